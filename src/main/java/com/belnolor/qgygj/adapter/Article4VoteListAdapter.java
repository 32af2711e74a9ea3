/*
 * Shows articles as rows with a title, creation time and provider, and passes a tapped row's
 * ArticleEntity to an optional listener. onCreateViewHolder inflates a row and makes the adapter
 * itself its click listener. onBindViewHolder stores the bound entity in the row's tag, and
 * onClick reads that tag back and forwards it. A tap made while no listener is set does nothing.
 */
package com.belnolor.qgygj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnolor.qgygj.R;
import com.belnolor.qgygj.entity.ArticleEntity;

import java.util.List;

public class Article4VoteListAdapter extends RecyclerView.Adapter<Article4VoteListAdapter.ItemViewHolder> implements View.OnClickListener{


    private Context context;
    private List<ArticleEntity> items;


    public Article4VoteListAdapter(Context context, List<ArticleEntity> items){
        this.context = context;
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ArticleEntity entity = items.get(position);
        // onClick hands this tag to the listener, so it must be set on every bind; otherwise a
        // recycled row would report the article it showed before.
        holder.itemView.setTag(entity);
        holder.title.setText(entity.getTitle());
        holder.time.setText(entity.getCreateAt());
        holder.provider.setText(entity.getProvider());
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_article4vote_list_item, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        // One adapter instance is the listener for every row, and the tapped item is identified by
        // the view's tag rather than by its position.
        view.setOnClickListener(this);
        return holder;
    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (ArticleEntity)v.getTag());
        }
    }


    /**
     * Looks up the three text views once per inflated row, so binding only sets their text.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public TextView provider;

        public TextView time;
        public ItemViewHolder(View view) {
            super(view);
            provider = (TextView)view.findViewById(R.id.vote_list_item_provider);
            title = (TextView)view.findViewById(R.id.vote_list_item_title);
            time = (TextView)view.findViewById(R.id.vote_list_item_createTime);
        }
    }

    /**
     * 创建一个回调接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ArticleEntity data);
    }

    /**
     * 声明自定义的接口
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    /**
     * description: 自定义的点击事件
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        // Passing null turns click reporting off, and a later call replaces the earlier listener.
        this.mOnItemClickListener = listener;
    }
}
