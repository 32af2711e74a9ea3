/*
 * Shows each report's title in a RecyclerView row and passes a tapped row, with the report bound
 * to it, to one registered listener. onCreateViewHolder inflates the row and makes the adapter its
 * click listener. onBindViewHolder stores the report in the row's tag, which onClick reads back.
 */
package com.belnolor.qgygj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnolor.qgygj.R;
import com.belnolor.qgygj.entity.ReportEntity;

import java.util.List;

public class ReportListAdapter extends RecyclerView.Adapter<ReportListAdapter.ItemViewHolder>
        implements View.OnClickListener {

    // RV条目点击监听器
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    private Context context = null;
    private List<ReportEntity> items = null;

    /**
     * The list is held by reference and must not be null, since getItemCount calls size on it.
     */
    public ReportListAdapter(Context context, List<ReportEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // 条目视图的tag在onBindViewHolder()中设置为对应的数据实体
        if (mOnItemClickListener != null) {
            // The tag holds the report set at bind time. With no listener registered, the tap is
            // dropped.
            mOnItemClickListener.onItemClick(view, (ReportEntity) view.getTag());
        }
    }
    //添加注册点击事件的接口
    public void setOnItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.mOnItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 为条目根视图绑定点击事件
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.layout_report_list_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);

        // Registered once per created row rather than per bind, so reused rows keep this listener
        // and only their tag changes.
        view.setOnClickListener(this);

        return holder;
    }



    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        ReportEntity report = items.get(position);
        // 在绑定的时候,将数据与View的实例绑定起来,这样就可以取到数据了
        holder.itemView.setTag(report);

        holder.title.setText(report.getTitle());
    }


    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ItemViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.title);

        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ReportEntity report);
    }
}
