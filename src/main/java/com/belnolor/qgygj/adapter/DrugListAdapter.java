/*
 * Shows drugs as rows with a name, a category label, a brand, a labelled specification and an
 * image. onCreateViewHolder inflates a row and makes the adapter its click listener.
 * onBindViewHolder fills the row and stores the DrugEntity in its tag, and onClick gives that
 * entity to the listener set with setOnItemClickListener, doing nothing while none is set.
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
import com.belnolor.qgygj.consts.BizConsts;
import com.belnolor.qgygj.entity.DrugEntity;
import com.belnolor.qgygj.util.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DrugListAdapter extends RecyclerView.Adapter<DrugListAdapter.ItemViewHolder>
        implements View.OnClickListener{

    private Context context;
    private List<DrugEntity> items;

    public DrugListAdapter(Context context, List<DrugEntity> items){
        this.context = context;
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_drug_list_item, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        // All rows share this adapter as their listener, and the tag tells them apart.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        LogUtil.i("DrugListAdapter onBindViewHolder ");
        DrugEntity entity = items.get(position);
        holder.itemView.setTag(entity);
        holder.drugName.setText(entity.getDrugName());
        // Only a catalog equal to BizConsts.DrugCatalog.DYY shows 滴眼液 (eye drops); every other
        // value, null included, shows 口服药 (oral medicine).
        if (BizConsts.DrugCatalog.DYY.equals(entity.getCatalog())) {
            holder.catalog.setText("滴眼液");
        } else {
            holder.catalog.setText("口服药");
        }
        holder.brand.setText(entity.getBrand());
        // The specification follows the label 规格: ("specification:"), so a null one is shown as
        // 规格:null.
        holder.standard.setText("规格:" + entity.getStandard());
        // The image is parsed and set on every bind, so a recycled row shows the current drug's
        // image.
        holder.drugImg.setImageURI(Uri.parse(entity.getImageURL()));
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while no listener is set.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (DrugEntity)v.getTag());
        }
    }


    /**
     * Caches the five row views once per inflation.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView drugName;

        public TextView catalog;

        public TextView brand;

        public TextView standard;

        public SimpleDraweeView drugImg;

        public ItemViewHolder(View view) {
            super(view);
            drugName = (TextView)view.findViewById(R.id.drug_name);
            catalog = (TextView)view.findViewById(R.id.drug_type);
            brand = (TextView)view.findViewById(R.id.brand);
            standard = (TextView)view.findViewById(R.id.standard);
            drugImg = (SimpleDraweeView)view.findViewById(R.id.drug_image);
        }
    }

    /**
     * 创建一个回调接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, DrugEntity data);
    }

    /**
     * 声明自定义的接口
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    /**
     * description: 自定义的点击事件
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        // Null turns click reporting off, and a new call replaces the old listener.
        this.mOnItemClickListener = listener;
    }
}
