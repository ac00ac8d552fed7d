/*
 * Feeds a list of FilterBean items into a list view, one text row each showing getDzmmc(), and
 * tracks one selected row by index. The hosting dialog writes the index through setSelected and
 * reads it back with getSelectedId or getSelected. Rows repaint the choice only after
 * notifyDataSetChanged.
 */
package com.zalvalin.tmwalk.track.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.FilterBean;

import java.util.ArrayList;
import java.util.List;

public class AimAdapter extends BasePopAdapter{
    /**
     * Starts empty, so getCount is 0 before refreshData; after that, refreshData keeps the
     * caller's list itself.
     */
    List<FilterBean> data=new ArrayList<>();
    Context context;
    /**
     * -1 means nothing is chosen; the index is kept when refreshData replaces the list.
     */
    private int clickPosition = -1;
    public AimAdapter(Context context){
        this.context=context;
    }
    public void refreshData(List<FilterBean> data){
        this.data=data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterBean bean=data.get(position);
        ViewHolder holder;
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.choose_purpose_item_layout,null);
            holder.item_tv=(TextView) convertView.findViewById(R.id.item_tv);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.item_tv.setText(bean.getDzmmc());
        // Each row is re-marked on every bind because a recycled view may still carry the selected
        // state of the row it showed before; the selected state is what state-list resources in
        // the item layout can react to.
        if (clickPosition == position) {
            holder.item_tv.setSelected(true);
        } else {
            holder.item_tv.setSelected(false);
        }
        return convertView;
    }
    static final class ViewHolder {
        TextView item_tv;
    }

    @Override
    public void setSelected(int clickPosition) {
        this.clickPosition=clickPosition;
    }

    @Override
    public int getSelectedId() {
        return clickPosition;
    }

    @Override
    public FilterBean getSelected() {
        // Returns null for -1; an index past the end of the current list throws from get.
        return clickPosition>=0?data.get(clickPosition):null;
    }
}
