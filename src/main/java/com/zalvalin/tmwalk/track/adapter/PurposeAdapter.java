/*
 * Shows FilterBean rows by their getDzmmc() text and highlights the row whose position was passed
 * to setSelected. No method here fills the list, so data stays null unless it is assigned from the
 * same package. getSelected always returns null and getSelectedId always returns 0, so a caller
 * sees only the row highlight change.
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

public class PurposeAdapter extends BasePopAdapter{
    /**
     * Package-visible and null until assigned; getCount, getItem and getView all dereference it.
     */
    ArrayList<FilterBean> data;
    Context context;
    /**
     * -1 leaves every row unmarked.
     */
    private int clickPosition = -1;
    public PurposeAdapter(Context context){
        this.context=context;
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
        // Comparing against the stored position on every bind clears a stale highlight from a
        // recycled view.
        if (clickPosition == position) {
            holder.item_tv.setSelected(true);
        } else {
            holder.item_tv.setSelected(false);
        }
        return convertView;
    }

    @Override
    public void setSelected(int position) {
        this.clickPosition=position;
    }

    @Override
    public Object getSelected() {
        return null;
    }

    @Override
    public int getSelectedId() {
        return 0;
    }

    static final class ViewHolder {
        TextView item_tv;
    }
}
