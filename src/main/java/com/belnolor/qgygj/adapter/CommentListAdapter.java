/*
 * Shows comments as rows with a nick name, time, content and avatar, and passes a tapped row's
 * CommentEntity to an optional listener. The row view carries the entity in its tag from binding
 * until a click, where onClick casts it back. getCount and getItemId are extra helpers next to the
 * RecyclerView callbacks: getCount reports zero for a null list, and getItemId returns the
 * position itself.
 */
package com.belnolor.qgygj.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnolor.qgygj.R;
import com.belnolor.qgygj.entity.CommentEntity;
import com.belnolor.qgygj.util.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ItemViewHolder> implements View.OnClickListener{


    private Context context;
    private List<CommentEntity> items;


    public CommentListAdapter(Context context, List<CommentEntity> items){
        this.context = context;
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        CommentEntity entity = items.get(position);
        // Setting the tag on every bind keeps the tapped row and the reported comment in step
        // after recycling.
        holder.itemView.setTag(entity);
        holder.content.setText(entity.getContent());
        holder.createTime.setText(entity.getCreateAt());
        holder.nickName.setText(entity.getNickName());
        // The avatar is set on every bind, so a recycled row never keeps the previous comment's
        // image; a comment without one clears it.
        holder.avator.setImageURI(StringUtil.isNotBlank(entity.getAvator()) ? Uri.parse(entity.getAvator()) : null);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_comment_list_item, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        // The adapter is the shared click listener for all rows.
        view.setOnClickListener(this);
        return holder;
    }


    @Override
    public void onClick(View v) {
        // Clicks made before a listener is registered are dropped.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (CommentEntity) v.getTag());
        }
    }


    /**
     * Unlike getItemCount, this checks for a null list and answers 0.
     */
    public int getCount() {
        return items != null?items.size():0;
    }

    /**
     * The id is the position, so an item's id changes when items before it are added or removed.
     */
    public long getItemId(int position) {
        return position;
    }


    /**
     * Caches the row's four views, found once when the row is inflated.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView nickName;

        public TextView createTime;

        public TextView content;

        public SimpleDraweeView avator;

        public ItemViewHolder(View view) {
            super(view);
            nickName = (TextView)view.findViewById(R.id.comment_nick_name);
            createTime = (TextView)view.findViewById(R.id.comment_time);
            content = (TextView)view.findViewById(R.id.comment_content);
            avator = (SimpleDraweeView)view.findViewById(R.id.comment_image);
        }
    }

    /**
     * 创建一个回调接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, CommentEntity data);
    }

    /**
     * 声明自定义的接口
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    /**
     * description: 自定义的点击事件
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        // A null listener switches click reporting off, and a new call replaces the old listener.
        this.mOnItemClickListener = listener;
    }
}
