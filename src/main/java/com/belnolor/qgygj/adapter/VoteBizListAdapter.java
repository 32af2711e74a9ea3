/*
 * Lists comments in a RecyclerView, each row showing the related item's title and a line 我的态度【…】
 * whose bracketed part is styled. The adapter is the click listener of every row and reads the
 * bound comment back from the row tag. Taps go to the one registered listener.
 */
package com.belnolor.qgygj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnolor.qgygj.R;
import com.belnolor.qgygj.entity.CommentEntity;
import com.jaychang.st.SimpleText;

import java.util.List;

public class VoteBizListAdapter extends RecyclerView.Adapter<VoteBizListAdapter.ItemViewHolder>
        implements View.OnClickListener {

    // RV条目点击监听器
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    private Context context = null;
    private List<CommentEntity> items = null;

    /**
     * The list is held by reference; getItemCount and onBindViewHolder read it directly, so it
     * must not be null.
     */
    public VoteBizListAdapter(Context context, List<CommentEntity> items) {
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
            // With no listener registered, the tap is ignored.
            mOnItemClickListener.onItemClick(view, (CommentEntity) view.getTag());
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
        View view = layoutInflater.inflate(R.layout.layout_vote_biz_list_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);

        view.setOnClickListener(this);

        return holder;
    }



    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        CommentEntity comment = items.get(position);
        // 在绑定的时候,将数据与View的实例绑定起来,这样就可以取到数据了
        holder.itemView.setTag(comment);

        holder.title.setText(comment.getBizTitle());

        String text = "我的态度【" + comment.getBizExt3() + "】";
        // first styles only the first occurrence of the bracketed text, bold and in the orange
        // colour resource. If getBizExt3 returns null, concatenation puts the text null inside the
        // brackets, and that gets styled.
        SimpleText simpleText = SimpleText.create(context, text).first("【" + comment.getBizExt3() + "】").bold().textColor(R.color.orange);
        holder.name.setText(simpleText);
    }

    /**
     * Unlike getItemCount, this returns 0 for a null list instead of throwing.
     */
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items are inserted or removed
        // above it.
        return position;
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView name;

        public ItemViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.vote_list_item_title);
            name = (TextView) view.findViewById(R.id.vote_list_item_name);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, CommentEntity comment);
    }
}
