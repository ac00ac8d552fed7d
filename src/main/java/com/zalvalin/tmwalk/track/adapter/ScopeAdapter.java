/*
 * Offers a fixed two-entry list of strings with the same single-choice behaviour as the other pop
 * adapters. setSelected stores the chosen index, which can be read back as the index or as the
 * string at that index.
 */
package com.zalvalin.tmwalk.track.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvalin.tmwalk.R;

public class ScopeAdapter extends BasePopAdapter{
    /**
     * Fixed order: position 0 is the first label and position 1 the second, so getSelectedId also
     * serves as the index into this array.
     */
    String data[]= {"公开","本校"};
    Context context;
    private int clickPosition = -1;
    public ScopeAdapter(Context context){
        this.context=context;
    }
    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String bean=data[position];
        ViewHolder holder;
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.choose_purpose_item_layout,null);
            holder.item_tv=(TextView) convertView.findViewById(R.id.item_tv);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.item_tv.setText(bean);
        // Both branches set the state, so a reused row never keeps an old highlight.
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
    public int getSelectedId() {
        return clickPosition;
    }

    /**
     * Narrows the return type to String; -1 yields null, and 0 or 1 yields the matching label.
     */
    @Override
    public String getSelected() {
        return clickPosition>=0?data[clickPosition]:null;
    }

    static final class ViewHolder {
        TextView item_tv;
    }
}
