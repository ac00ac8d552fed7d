/*
 * Holds the current city list, which setCitys replaces as a whole, and inflates one
 * item_city_layout row per city. Each bound row gets a click listener that passes its CityBean to
 * the listener registered through setCityOnSelecterListener; if none is registered, taps do
 * nothing.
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
 * Right column of the city picker: the cities of the chosen region; a tap reports the city.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount works before setCitys is called.
     */
    private List<CityResultBean.CityBean> citys = new ArrayList<>();
    private CityOnSelecterListener cityOnSelecterListener;

    public CityAdapter(Context context) {
        this.context = context;
    }

    public void setCitys(List<CityResultBean.CityBean> citys) {
        // null becomes an empty list, so getItemCount never sees null. A non-null list is kept,
        // not copied, so outside changes to it show after the next refresh.
        this.citys = citys == null ? new ArrayList<CityResultBean.CityBean>() : citys;
        notifyDataSetChanged();
    }

    public void setCityOnSelecterListener(CityOnSelecterListener cityOnSelecterListener) {
        this.cityOnSelecterListener = cityOnSelecterListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_city_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listener captures this row's city. A recycled holder gets a
        // fresh listener on each bind, so a tap always reports the city it currently shows.
        final CityResultBean.CityBean city = citys.get(position);
        holder.cityTv.setText(city.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one registered after binding still
                // receives taps.
                if (cityOnSelecterListener != null) {
                    cityOnSelecterListener.CityOnSelecter(city);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return citys.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView cityTv;

        ViewHolder(View itemView) {
            super(itemView);
            cityTv = (TextView) itemView.findViewById(R.id.city_tv);
        }
    }

    public interface CityOnSelecterListener {
        void CityOnSelecter(CityResultBean.CityBean city);
    }
}
