/*
 * Shows articles as rows with a title, a provider, a shortened creation time and an image loaded
 * through SimpleDraweeView. Rows are inflated with the adapter as their click listener, and
 * binding stores each ArticleEntity in the row's tag. onClick passes that tag to the listener set
 * through setOnItemClickListener, if one is set.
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
import com.belnolor.qgygj.entity.ArticleEntity;
import com.belnolor.qgygj.util.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.ItemViewHolder> implements View.OnClickListener{

    private Context context;
    private List<ArticleEntity> items;


    public ArticleListAdapter(Context context, List<ArticleEntity> items){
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
        holder.itemView.setTag(entity);
        holder.title.setText(entity.getTitle());
        holder.provider.setText(entity.getProvider());
        // A non-blank time string loses its last three characters, so "12:30:45" would be shown as
        // "12:30"; a blank or null value is passed to the view unchanged.
        String dateTime = entity.getCreateAt();
        if (StringUtil.isNotBlank(dateTime)) {
            dateTime = dateTime.substring(0,  dateTime.length() - 3);
        }
        holder.createAt.setText(dateTime);
        // The image URI is parsed and set on every bind, so a recycled row always gets the current
        // article's picture.
        holder.image.setImageURI(Uri.parse(entity.getImgURL()));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_article_list_item, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        // Every row shares this adapter as its click listener, and the tag set in onBindViewHolder
        // identifies which article was tapped.
        view.setOnClickListener(this);
        return holder;
    }


    @Override
    public void onClick(View v) {
        // Without a registered listener the tap is ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (ArticleEntity)v.getTag());
        }
    }


    /**
     * Holds the four views, found once when the row is inflated, so binding only sets their
     * content.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public TextView createAt;

        public TextView provider;

        public SimpleDraweeView image;
        public ItemViewHolder(View view) {
            super(view);
            provider = (TextView)view.findViewById(R.id.article_list_item_provider);
            createAt = (TextView)view.findViewById(R.id.article_list_item_createAt);
            title = (TextView)view.findViewById(R.id.article_list_item_title);
            image = (SimpleDraweeView)view.findViewById(R.id.article_list_item_image);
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
    private ArticleListAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;


    /**
     * description: 自定义的点击事件
     */
    public void setOnItemClickListener(ArticleListAdapter.OnRecyclerViewItemClickListener listener){
        // A null listener turns click reporting off, and each call replaces the previous listener.
        this.mOnItemClickListener = listener;
    }
}
