/*
 * Binds pressure readings to RecyclerView rows, each showing the measurement time, a time-of-day
 * label, a graded conclusion, two value bars and an optional note. onCreateViewHolder inflates a
 * row and makes the adapter its click listener. The holder constructor configures both bars once.
 * onBindViewHolder fills the row and stores the entity in the row's tag, which onClick hands to
 * the registered listener. Values up to 21 count as normal, up to 30 as raised and above 30 as
 * danger, in both the bar colour and the conclusion.
 */
package com.belnolor.qgygj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnolor.qgygj.R;
import com.belnolor.qgygj.entity.PressureEntity;
import com.belnolor.qgygj.util.DateUtil;
import com.belnolor.qgygj.util.StringUtil;
import com.philjay.valuebar.ValueBar;
import com.philjay.valuebar.ValueTextFormatter;
import com.philjay.valuebar.colors.BarColorFormatter;
import com.philjay.valuebar.colors.GreenToRedFormatter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PressListAdapter extends RecyclerView.Adapter<PressListAdapter.ItemViewHolder>
        implements View.OnClickListener {

    // RV条目点击监听器
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Labels drop the fraction through the int cast, so 21.7 shows as 21.
     */
    private static final ValueTextFormatter valueTextFormatter = new ValueTextFormatter() {
        @Override
        public String getValueText(float val, float minVal, float maxVal) {
            return (int)val + "";
        }

        @Override
        public String getMinVal(float var) {
            return (int)var + "";
        }

        @Override
        public String getMaxVal(float var) {
            return (int)var + "";
        }
    };

    /**
     * Colours each bar by its own value: 18 gives blue, 25 gold and 31 red. A NaN value fails both
     * comparisons and falls through to red.
     */
    private static final BarColorFormatter barColorFormatter = new BarColorFormatter() {
        @Override
        public int getColor(float val, float minVal, float maxVal) {
            if(val <=21) {
                return Color.rgb(69, 152, 220);
            } else if(21 < val && val <=30) {
                return Color.rgb(255, 215, 0);
            }else{
                return Color.rgb(255, 99, 71);
            }
        }
    };
    private  static final BarColorFormatter greenToRedFormatter = new GreenToRedFormatter();



    private Context context = null;
    private List<PressureEntity> items = null;

    /**
     * The list is held by reference and must not be null, because getItemCount calls size on it.
     */
    public PressListAdapter(Context context, List<PressureEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onClick(View view) {
        // 条目视图的tag在onBindViewHolder()中设置为对应的数据实体
        if (mOnItemClickListener != null) {
            // The cast relies on onBindViewHolder having stored a PressureEntity in this row's
            // tag. With no listener registered, the click is ignored.
            mOnItemClickListener.onItemClick(view, (PressureEntity) view.getTag());
        }
    }
    //添加注册点击事件的接口
    public void setOnItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.mOnItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 为条目根视图绑定点击事件
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.layout_press_list_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);

        // One adapter instance is the click listener for every row and tells rows apart only by
        // their tag.
        view.setOnClickListener(this);

        return holder;
    }



    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        PressureEntity pressureEntity = items.get(position);
        // 在绑定的时候,将数据与View的实例绑定起来,这样就可以取到数据了
        holder.itemView.setTag(pressureEntity);

        holder.date.setText(items.get(position).getMeasureAt());
        holder.interval.setText(getInterval(items.get(position).getMeasureAt()));
        setConclusionTextAndColor(holder.conclusion, items.get(position).getLeftValue(), items.get(position).getRightValue());

        // A value that does not parse as a float leaves the bars as they were, as it leaves the
        // conclusion.
        try {
            // The left bar is set before the right value is parsed, so if only the right value
            // fails, the left bar still updates and the right bar keeps its old value.
            holder.left.setValue(Float.parseFloat(items.get(position).getLeftValue()));
            holder.right.setValue(Float.parseFloat(items.get(position).getRightValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String description = items.get(position).getDescription();
        // Both branches set visibility and text because holders are reused; otherwise a recycled
        // row would keep an earlier item's note.
        if(StringUtil.isNotBlank(description)){
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText("备注：" + description);
        }else{
            holder.description.setVisibility(View.GONE);
            holder.description.setText("");
        }
    }

    /**
     * This is an inner class so that its constructor can reach the adapter's context through
     * initValueBar. Binding only changes the bar values.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView date; //测量日期
        public TextView interval; //时间段
        public TextView conclusion; //结论
        public TextView description; // 备注
        public ValueBar left; // 左侧值
        public ValueBar right; // 右侧值

        public ItemViewHolder(View view) {
            super(view);

            date = (TextView) view.findViewById(R.id.press_item_date);
            interval = (TextView) view.findViewById(R.id.press_item_interval);
            conclusion = (TextView) view.findViewById(R.id.press_item_conclusion);
            description = (TextView) view.findViewById(R.id.press_item_description);
            left = (ValueBar) view.findViewById(R.id.press_item_left);
            right = (ValueBar) view.findViewById(R.id.press_item_right);

            initValueBar(left);
            initValueBar(right);
        }
    }

    /**
     * Fixes a 0 to 45 scale in steps of 1 and disables touch, so the bar only displays a value.
     */
    private void initValueBar(ValueBar valueBar){
        valueBar.setMinMax(0, 45);
        valueBar.setInterval(1);
        valueBar.setDrawBorder(false);
        valueBar.setBorderColor(context.getResources().getColor(R.color.grad_color));
        valueBar.setValueTextSize(12);
        valueBar.setDrawMinMaxText(false);
        valueBar.setTouchEnabled(false);
        valueBar.setOverlayColor(context.getResources().getColor(R.color.yellow));
        valueBar.setColorFormatter(barColorFormatter);

        valueBar.setValueTextFormatter(valueTextFormatter);
    }

    /**
     * Maps the hour to a period: 0–5 凌晨, 6–11 上午, 12–19 下午, 20–23 夜间. For example, 19:30 gives 下午
     * and 20:00 gives 夜间. Because HOUR_OF_DAY is always 0–23, the empty string is returned only
     * when parsing or setting the time throws.
     */
    private String getInterval(String dateTimeStr){
        try {
            Date temp = DateUtil.getDate("yyyy-MM-dd HH:mm", dateTimeStr);
            Calendar cal = Calendar.getInstance();
            cal.setTime(temp);
            int hour = cal.get(Calendar.HOUR_OF_DAY);//获取测量时间的小时

            if(hour < 6){
                return "凌晨";
            }else if(hour < 12){
                return "上午";
            }else if(hour  < 20){
                return "下午";
            }else if(hour < 24){
                return "夜间";
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }

    /**
     * If both values are at most 21, the result is 正常. Otherwise, if neither exceeds 30, it is 偏高;
     * anything else is 危险. For example, 18 and 25 give 偏高, and 18 and 31 give 危险. A null value
     * throws NullPointerException, which this catch does not cover.
     */
    private void setConclusionTextAndColor(TextView textView, String leftValue, String rightValue){
        try {
            double leftNum = Double.parseDouble(leftValue);
            double rightNum = Double.parseDouble(rightValue);

            if(leftNum <= 21 && rightNum <= 21){
                textView.setBackgroundColor(Color.rgb(48, 134, 243));
                textView.setText("正常");
            }else if(!(leftNum > 30) && !(rightNum > 30)){
                textView.setBackgroundColor(Color.rgb(255, 215, 0));
                textView.setText("偏高");
            }else{
                textView.setBackgroundColor(Color.rgb(255, 99 ,71));
                textView.setText("危险");
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, PressureEntity pressureEntity);
    }
}
