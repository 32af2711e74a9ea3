/*
 * Shows comments in a card list where each card's colour follows the comment's status and the
 * content starts with a highlighted label taken from getBizExt3. Rows are inflated with the
 * adapter as click listener, binding tags each row with its CommentEntity, and onClick forwards
 * that entity to the listener given to setOnItemClickListener. Next to the RecyclerView callbacks,
 * getCount tolerates a null list and getItemId uses the position as the id.
 */
package com.belnolor.qgygj.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnolor.qgygj.R;
import com.belnolor.qgygj.consts.BizConsts;
import com.belnolor.qgygj.entity.CommentEntity;
import com.belnolor.qgygj.util.LogUtil;
import com.belnolor.qgygj.util.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaychang.st.SimpleText;

import java.util.List;

public class Comment4VoteListAdapter extends RecyclerView.Adapter<Comment4VoteListAdapter.ItemViewHolder> implements View.OnClickListener{


    private Context context;
    private List<CommentEntity> items;


    public Comment4VoteListAdapter(Context context, List<CommentEntity> items){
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
        holder.itemView.setTag(entity);
        LogUtil.i("getStatus:"+entity.getStatus());
        // Both branches set a colour, so a recycled card never keeps the red of an earlier ABANDON
        // comment; every other status, null included, gets white.
        if (BizConsts.CommentStatus.ABANDON.equals(entity.getStatus())) {
            holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.red));
        } else {
            holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // The label is wrapped in 【】 and put in front of the content, and first() then styles the
        // first occurrence of that same label in bold orange while the rest keeps the default
        // style. For getBizExt3 "A" and content "text", the view shows 【A】text with only 【A】
        // highlighted, and a null value is written as null inside the brackets.
        String tmp =  "【"+entity.getBizExt3()+"】"+ entity.getContent();
        SimpleText simpleText = SimpleText.create(context, tmp)
                .first("【"+entity.getBizExt3()+"】")
                .bold().textColor(R.color.orange);
        holder.content.setText(simpleText);
        holder.createTime.setText(entity.getCreateAt());
        holder.nickName.setText(entity.getNickName());
        // The avatar is only loaded for a non-blank address; a blank one leaves the image view as
        // it was.
        if (StringUtil.isNotBlank(entity.getAvator())) {

            // A failure while parsing or loading the address is printed and skipped, so one bad
            // address does not break binding.
            try {
                holder.avator.setImageURI(Uri.parse(entity.getAvator()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_comment4vote_list_item, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        // The adapter itself handles clicks for all rows and tells them apart by the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }


    @Override
    public void onClick(View v) {
        // Taps are dropped while no listener is registered.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (CommentEntity) v.getTag());
        }
    }


    /**
     * Returns 0 instead of failing when the list is null.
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
     * Finds the row's five views once, when it is inflated.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView nickName;

        public TextView createTime;

        public TextView content;

        public CardView card;

        public SimpleDraweeView avator;

        public ItemViewHolder(View view) {
            super(view);
            nickName = (TextView)view.findViewById(R.id.comment_nick_name);
            createTime = (TextView)view.findViewById(R.id.comment_time);
            content = (TextView)view.findViewById(R.id.comment_content);
            card = (CardView)view.findViewById(R.id.comment_card);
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
        // A null argument turns click reporting off.
        this.mOnItemClickListener = listener;
    }
}
