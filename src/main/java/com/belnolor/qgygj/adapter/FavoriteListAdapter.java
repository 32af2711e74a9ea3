/*
 * Shows saved favorites as rows with a title, a creation time labelled 收藏 ("favorited") and an
 * image, and passes a tapped row's FavoriteEntity to an optional listener. The row's tag links the
 * two steps: onBindViewHolder stores the entity there, and onClick reads it back.
 */
package com.belnolor.qgygj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnolor.qgygj.R;
import com.belnolor.qgygj.entity.FavoriteEntity;
import com.belnolor.qgygj.util.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FavoriteListAdapter extends RecyclerView.Adapter<FavoriteListAdapter.ItemViewHolder>
        implements View.OnClickListener{

        private Context context;
        private List<FavoriteEntity> items;

        public FavoriteListAdapter(Context context, List<FavoriteEntity> items){
            this.context = context;
            this.items = items;
        }
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_favorite_list_item, parent, false);
            final ItemViewHolder holder = new ItemViewHolder(view);
            // The adapter handles every row's click and identifies the item by the view's tag.
            view.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            LogUtil.i("DrugListAdapter onBindViewHolder ");
            FavoriteEntity entity = items.get(position);
            holder.itemView.setTag(entity);
            holder.title.setText(entity.getTitle());
            // The creation time is followed by " 收藏", so a null time is shown as "null 收藏".
            holder.time.setText(entity.getCreateAt() + " 收藏");
            // The string address goes straight to SimpleDraweeView's setImageURI(String) overload,
            // without the Uri.parse step the other adapters use.
            holder.image.setImageURI(entity.getImgURL());
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener is registered.
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取数据
                mOnItemClickListener.onItemClick(v, (FavoriteEntity)v.getTag());
            }
        }


        /**
         * Finds the three row views once, when the row is inflated.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {

            public TextView title;

            public TextView time;

            public SimpleDraweeView image;

            public ItemViewHolder(View view) {
                super(view);
                title = (TextView)view.findViewById(R.id.favorite_list_item_title);
                time = (TextView)view.findViewById(R.id.favorite_list_item_createTime);
                image = (SimpleDraweeView)view.findViewById(R.id.favorite_list_item_image);
            }
        }

        /**
         * 创建一个回调接口
         */
        public interface OnRecyclerViewItemClickListener {
            void onItemClick(View view, FavoriteEntity data);
        }

        /**
         * 声明自定义的接口
         */
        private OnRecyclerViewItemClickListener mOnItemClickListener = null;


        /**
         * description: 自定义的点击事件
         */
        public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
            // A null listener stops click reporting, and each call replaces the previous listener.
            this.mOnItemClickListener = listener;
        }
}
