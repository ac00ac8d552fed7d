/*
 * Holds the region list and the index of the highlighted region. Binding marks only the row at
 * that index as selected. A tap moves the index to the tapped region, rebinds every row, and
 * passes that region's nested list to the listener if one is set. A null list passed to setCitys
 * becomes an empty one.
 */
package com.zalvalin.tmwalk.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.CityResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Left column of the city picker: the regions. The first is selected when a list is set; a tap
 * selects a region and hands its cities to the listener.
 */
public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ViewHolder> {
    private Context context;
    /**
     * Never null: it starts empty and setCitys swaps null for an empty list, so getItemCount needs
     * no check.
     */
    private List<CityResultBean.CityBean> citys = new ArrayList<>();
    private int selected = 0;
    private ProvinceOnSelecterListener provinceOnSelecterListener;

    public ProvinceAdapter(Context context) {
        this.context = context;
    }

    public void setCitys(List<CityResultBean.CityBean> citys) {
        this.citys = citys == null ? new ArrayList<CityResultBean.CityBean>() : citys;
        selected = 0;
        notifyDataSetChanged();
    }

    public void setProvinceOnSelecterListener(ProvinceOnSelecterListener provinceOnSelecterListener) {
        this.provinceOnSelecterListener = provinceOnSelecterListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_province_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CityResultBean.CityBean province = citys.get(position);
        holder.provinceTv.setText(province.getName());
        holder.provinceTv.setSelected(position == selected);
        holder.provinceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Found by indexOf on the current list, not from the bind position. This relies on
                // the bean's equals, so of two equal beans the first is highlighted. A bean no
                // longer in the list gives -1, and then no row is highlighted.
                selected = citys.indexOf(province);
                // A full refresh is needed because the previously highlighted row must also be
                // rebound to lose its selected state.
                notifyDataSetChanged();
                if (provinceOnSelecterListener != null) {
                    // The listener receives the tapped region's nested city list. By the time it
                    // runs, the highlight has already moved.
                    provinceOnSelecterListener.provinceOnSelecter(province.getList());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return citys.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView provinceTv;

        ViewHolder(View itemView) {
            super(itemView);
            provinceTv = (TextView) itemView.findViewById(R.id.province_tv);
        }
    }

    public interface ProvinceOnSelecterListener {
        void provinceOnSelecter(List<CityResultBean.CityBean> citys);
    }
}
