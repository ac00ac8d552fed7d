/*
 * Shows a RecyclerView list whose position 0 is a header holding the djbye text and whose other
 * positions are the MainBean rows, so a row's list index is its position minus 1. refreshData
 * replaces both the rows and djbye, even with null. addData appends a further page and keeps the
 * old djbye when the new page has none. Both redraw everything, and the header and row holders
 * used are the ones declared in MyGrowthGrowthValueAdapter.
 */
package com.zalvalin.tmwalk.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.MyGrowthBean;

import java.util.ArrayList;

/**
 * Coin record: a header with the coin balance of the latest page, then one row per change.
 */
public class MyGrowthMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;
    private String djbye;
    private ArrayList<MyGrowthBean.MainBean> data = new ArrayList<>();

    public MyGrowthMoneyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Used for a first page: djbye is taken as given, so a null value makes the header show "0".
     */
    public void refreshData(MyGrowthBean bean) {
        djbye = bean.getDjbye();
        data.clear();
        if (bean.getMain() != null) {
            data.addAll(bean.getMain());
        }
        notifyDataSetChanged();
    }

    /**
     * Used for a next page: existing rows stay and the new ones follow them in order.
     */
    public void addData(MyGrowthBean bean) {
        if (bean.getDjbye() != null) {
            djbye = bean.getDjbye();
        }
        if (bean.getMain() != null) {
            data.addAll(bean.getMain());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new MyGrowthGrowthValueAdapter.GrowthHeaderHolder(inflater.inflate(R.layout.my_growth_header_layout, parent, false));
        }
        return new MyGrowthGrowthValueAdapter.GrowthItemHolder(inflater.inflate(R.layout.my_growth_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header is recognised by holder type, which matches position 0 through
        // getItemViewType.
        if (holder instanceof MyGrowthGrowthValueAdapter.GrowthHeaderHolder) {
            ((MyGrowthGrowthValueAdapter.GrowthHeaderHolder) holder).balanceTv.setText(
                    context.getString(R.string.widget_money_balance, djbye == null ? "0" : djbye));
        } else {
            ((MyGrowthGrowthValueAdapter.GrowthItemHolder) holder).bind(data.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // One more than the rows, so an empty list still shows the header; for example, 3 rows
        // give 4 items and position 1 binds row 0.
        return data.size() + 1;
    }
}
