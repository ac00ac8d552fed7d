/*
 * Lays out one header row followed by the records, so adapter position p holds record p-1. The
 * count is always one more than the data. The string set through setDczye only feeds the header.
 * refreshData replaces the records and addData appends more. Both skip a null main list, and both
 * refresh the whole list.
 */
package com.zalvalin.tmwalk.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.MyGrowthBean;

import java.util.ArrayList;

/**
 * Growth value record: a header with the current growth value, then one row per change.
 */
public class MyGrowthGrowthValueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;
    /**
     * Null until set. While null, the header shows "0" in the format string.
     */
    private String dczye;
    private ArrayList<MyGrowthBean.MainBean> data = new ArrayList<>();

    public MyGrowthGrowthValueAdapter(Context context) {
        this.context = context;
    }

    public void setDczye(String dczye) {
        this.dczye = dczye;
        notifyDataSetChanged();
    }

    /**
     * The bean itself must not be null; only its main list is checked.
     */
    public void refreshData(MyGrowthBean bean) {
        data.clear();
        if (bean.getMain() != null) {
            data.addAll(bean.getMain());
        }
        notifyDataSetChanged();
    }

    public void addData(MyGrowthBean bean) {
        if (bean.getMain() != null) {
            data.addAll(bean.getMain());
        }
        // Refreshes every row, the header included, even though only rows were appended.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so an empty data list still shows one header row.
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new GrowthHeaderHolder(inflater.inflate(R.layout.my_growth_header_layout, parent, false));
        }
        return new GrowthItemHolder(inflater.inflate(R.layout.my_growth_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by holder class, which matches getItemViewType. For example,
        // position 3 binds data index 2.
        if (holder instanceof GrowthHeaderHolder) {
            ((GrowthHeaderHolder) holder).balanceTv.setText(
                    context.getString(R.string.widget_growth_value_balance, dczye == null ? "0" : dczye));
        } else {
            ((GrowthItemHolder) holder).bind(data.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the header; for example, 5 records give 6 rows.
        return data.size() + 1;
    }

    static class GrowthHeaderHolder extends RecyclerView.ViewHolder {
        TextView balanceTv;

        GrowthHeaderHolder(View itemView) {
            super(itemView);
            balanceTv = (TextView) itemView.findViewById(R.id.growth_balance_tv);
        }
    }

    /**
     * One change row: its description, time and amount. Shared with MyGrowthMoneyAdapter.
     */
    static class GrowthItemHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView timeTv;
        TextView amountTv;

        GrowthItemHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.growth_name_tv);
            timeTv = (TextView) itemView.findViewById(R.id.growth_time_tv);
            amountTv = (TextView) itemView.findViewById(R.id.growth_amount_tv);
        }

        void bind(MyGrowthBean.MainBean bean) {
            // Uses getDpt whenever it is non-null and falls back to getDlx_name otherwise, so an
            // empty getDpt still wins.
            nameTv.setText(bean.getDpt() != null ? bean.getDpt() : bean.getDlx_name());
            timeTv.setText(bean.getCdate());
            // The amount is shown exactly as the bean returns it, with no sign or formatting added
            // here.
            amountTv.setText(bean.getDje());
        }
    }
}
