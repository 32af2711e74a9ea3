/*
 * Lists drug-use records with a name, an optional brand, specification and category, start and end
 * dates, a day count and, when a drug id is present, a link that opens the drug's instructions in
 * WebViewActivity. onBindViewHolder decides for each row which optional views show and which end
 * date counts, and getDays turns the two date strings into a whole number of days. Row taps go
 * through the adapter's onClick to the listener from setOnItemClickListener by way of the row tag.
 * The instruction link has its own listener and starts the activity directly.
 */
package com.belnolor.qgygj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnolor.qgygj.R;
import com.belnolor.qgygj.activity.WebViewActivity;
import com.belnolor.qgygj.consts.BizConsts;
import com.belnolor.qgygj.entity.DrugUseEntity;
import com.belnolor.qgygj.util.DateUtil;
import com.belnolor.qgygj.util.StringUtil;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class DrugUseListAdapter extends RecyclerView.Adapter<DrugUseListAdapter.ItemViewHolder>
        implements View.OnClickListener{

    private Context context;
    private List<DrugUseEntity> items;

    public DrugUseListAdapter(Context context, List<DrugUseEntity> items){
        this.context = context;
        this.items = items;
    }


    @Override
    public void onClick(View v) {
        // Row taps are dropped while no listener is set.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (DrugUseEntity)v.getTag());
        }
    }

    /**
     * 创建一个回调接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, DrugUseEntity data);
    }

    /**
     * 声明自定义的接口
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    /**
     * description: 自定义的点击事件
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        // Null turns row-click reporting off, and the instruction link is not affected.
        this.mOnItemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_drug_use_list_item, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        // Rows share this adapter as their click listener, while the instruction view gets its own
        // listener in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        DrugUseEntity entity = items.get(position);
        holder.itemView.setTag(entity);
        holder.drugName.setText(entity.getDrugName());

        // Each optional field sets visibility in both branches, so a recycled row hides views the
        // previous record filled and shows them again when needed.
        if (StringUtil.isNotBlank(entity.getBrand())) {
            holder.brand.setVisibility(View.VISIBLE);
            holder.brand.setText(entity.getBrand());
        } else {
            holder.brand.setVisibility(View.GONE);
        }

        if (StringUtil.isNotBlank(entity.getStandard())) {
            holder.standard.setVisibility(View.VISIBLE);
            holder.standard.setText(entity.getStandard());
        } else {
            holder.standard.setVisibility(View.GONE);
        }

        if (StringUtil.isNotBlank(entity.getCatalog())) {
            holder.catalog.setVisibility(View.VISIBLE);
            // Within a non-blank catalog, only DYY is labelled 滴眼液 (eye drops), and any other
            // value is labelled 口服药 (oral medicine).
            if (BizConsts.DrugCatalog.DYY.equals(entity.getCatalog())) {
                holder.catalog.setText("滴眼液");
            } else {
                holder.catalog.setText("口服药");
            }
        } else {
            holder.catalog.setVisibility(View.GONE);
        }

        String startDate = entity.getStartAt();

        String endDate = entity.getEndAt();

        holder.startTime.setText(startDate);

        // For a record whose status is 在用药 (in use), the stored end date is ignored: the end
        // becomes the string DateUtil.getDateStr returns for the pattern yyyy-MM-dd, and the text
        // reads 已用N天 ("used N days"). Any other status keeps the stored end date and reads 共用N天
        // ("N days in total").
        if ("在用药".equals(entity.getUseStatus())) {
            endDate = DateUtil.getDateStr("yyyy-MM-dd");
            holder.useDays.setText("已用" + getDays(startDate, endDate) + "天");

        } else {
            holder.useDays.setText("共用" + getDays(startDate, endDate) + "天");
        }

        // Shows whichever end date went into the day count, so for an in-use record the two agree.
        holder.endTime.setText(endDate);

        // Copied to final locals so the anonymous click listener below can capture them.
        final String drugId = entity.getDrugId();

        final String drugName = entity.getDrugName();

        // Without a drug id the link is hidden, so a recycled row never keeps a link to an earlier
        // drug. With an id, a fresh listener bound to this row's id and name replaces the old one.
        if (StringUtil.isNotBlank(drugId)) {
            holder.instruction.setVisibility(View.VISIBLE);
            holder.instruction.setText("查看说明书");
            holder.instruction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity receives the page address built from drugId under the extra
                    // "url" and the drug name under "title".
                    Intent intent = new Intent(context,WebViewActivity.class);
                    intent.putExtra("url", "https://drugs.example/drug/" + drugId +  ".html");
                    intent.putExtra("title", drugName);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.instruction.setVisibility(View.GONE);
        }

    }

    /**
     * Parses both strings through Joda-Time and counts whole days from start to end. A start on
     * day 1 and an end on day 11 of the same month give 10, and an end before the start gives a
     * negative count. A string that does not parse as a date makes the DateTime constructor throw.
     */
    private int getDays(String startDate, String endDate) {
        DateTime dateTimeStart = new DateTime(startDate);
        DateTime dateTimeEnd = new DateTime(endDate);
        Period period = new Period(dateTimeStart, dateTimeEnd, PeriodType.days());
        return period.getDays();
    }

    /**
     * Caches the row's eight text views once per inflation.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView brand;

        public TextView standard;

        public TextView drugName;

        public TextView catalog;

        public TextView startTime;

        public TextView endTime;

        public TextView useDays;

        public TextView instruction;


        public ItemViewHolder(View view) {
            super(view);
            brand = (TextView)view.findViewById(R.id.drug_brand);
            standard = (TextView)view.findViewById(R.id.drug_standard);
            drugName = (TextView)view.findViewById(R.id.drug_name);
            catalog = (TextView)view.findViewById(R.id.drug_catalog);
            startTime = (TextView)view.findViewById(R.id.start_time);
            endTime = (TextView)view.findViewById(R.id.end_time);
            useDays = (TextView)view.findViewById(R.id.use_days);
            instruction = (TextView)view.findViewById(R.id.see_instruction);
        }
    }
}
