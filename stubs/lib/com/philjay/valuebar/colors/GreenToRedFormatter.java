// Stand-in for the ValueBar library, which no registry serves: green at the minimum, red at the
// maximum.
package com.philjay.valuebar.colors;

import android.graphics.Color;

public class GreenToRedFormatter implements BarColorFormatter {

    @Override
    public int getColor(float value, float minVal, float maxVal) {
        float share = maxVal > minVal ? (value - minVal) / (maxVal - minVal) : 0f;
        share = Math.max(0f, Math.min(1f, share));
        return Color.rgb((int) (255 * share), (int) (255 * (1 - share)), 0);
    }
}
