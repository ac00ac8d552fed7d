/*
 * Grid adapter for city entries that shows each city's short name in an item_remen_city cell.
 * Views are recycled through a holder kept in the view tag. The city list is the MyBaseAdapter
 * superclass field, which the constructor also assigns.
 */
package com.zalvalin.tmwalk.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.CityResultBean;

import java.util.List;

public class MyGridViewAdapter extends MyBaseAdapter<CityResultBean.CityBean , GridView> {
    private LayoutInflater inflater;

    public MyGridViewAdapter(Context context, List<CityResultBean.CityBean> list) {
        super(context, list);
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        // Only a new view is inflated and searched; a recycled one reuses the TextView cached in
        // its holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_remen_city, null);
            holder.id_tv_cityname = (TextView) convertView
                    .findViewById(R.id.id_tv_cityname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CityResultBean.CityBean city = list.get(position);
         holder.id_tv_cityname.setText(city.getShortname());

        return convertView;
    }

    class ViewHolder {
        TextView id_tv_cityname;

    }

}
