// Stand-in for the ValueBar library, which no registry serves: a bar that draws its value between
// min and max in its formatter's colour, with its formatter's text. Only the members the app calls.
package com.philjay.valuebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.philjay.valuebar.colors.BarColorFormatter;

public class ValueBar extends View {

    private float minVal = 0f;
    private float maxVal = 100f;
    private float interval = 1f;
    private float value = 0f;
    private boolean drawBorder = true;
    private boolean drawMinMaxText = true;
    private int overlayColor = Color.TRANSPARENT;
    private BarColorFormatter colorFormatter;
    private ValueTextFormatter valueTextFormatter;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ValueBar(Context context) {
        this(context, null);
    }

    public ValueBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.GRAY);
        textPaint.setColor(Color.BLACK);
        setValueTextSize(14);
    }

    public void setMinMax(float min, float max) {
        this.minVal = min;
        this.maxVal = max;
        invalidate();
    }

    public void setInterval(float interval) {
        this.interval = interval;
    }

    /** The value is kept within min and max, on a step of the interval. */
    public void setValue(float value) {
        float v = Math.max(minVal, Math.min(maxVal, value));
        if (interval > 0) {
            v = minVal + Math.round((v - minVal) / interval) * interval;
        }
        this.value = v;
        invalidate();
    }

    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
    }

    public void setValueTextSize(float sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
    }

    public void setDrawMinMaxText(boolean drawMinMaxText) {
        this.drawMinMaxText = drawMinMaxText;
    }

    /** This bar takes no touches. */
    public void setTouchEnabled(boolean touchEnabled) {
    }

    public void setOverlayColor(int color) {
        this.overlayColor = color;
    }

    public void setColorFormatter(BarColorFormatter formatter) {
        this.colorFormatter = formatter;
    }

    public void setValueTextFormatter(ValueTextFormatter formatter) {
        this.valueTextFormatter = formatter;
    }

    private int getBarColor() {
        return colorFormatter == null ? Color.rgb(69, 152, 220) : colorFormatter.getColor(value, minVal, maxVal);
    }

    private String getValueText() {
        return valueTextFormatter == null ? String.valueOf(value) : valueTextFormatter.getValueText(value, minVal, maxVal);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float share = maxVal > minVal ? (value - minVal) / (maxVal - minVal) : 0f;
        barPaint.setColor(getBarColor());
        canvas.drawRect(0, 0, width * share, height, barPaint);
        if (overlayColor != Color.TRANSPARENT) {
            barPaint.setColor(overlayColor);
            barPaint.setAlpha(60);
            canvas.drawRect(0, 0, width * share, height / 2, barPaint);
        }
        if (drawBorder) {
            canvas.drawRect(0, 0, width - 1, height - 1, borderPaint);
        }
        float baseline = (height - textPaint.ascent() - textPaint.descent()) / 2;
        String text = getValueText();
        canvas.drawText(text, (width - textPaint.measureText(text)) / 2, baseline, textPaint);
        if (drawMinMaxText && valueTextFormatter != null) {
            canvas.drawText(valueTextFormatter.getMinVal(minVal), 4, baseline, textPaint);
            String max = valueTextFormatter.getMaxVal(maxVal);
            canvas.drawText(max, width - textPaint.measureText(max) - 4, baseline, textPaint);
        }
    }
}
