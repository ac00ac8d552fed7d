/*
 * Maps each city to a section code equal to the upper-cased first character of its sort letters. A
 * section's start is found by scanning for the first city with that code. A row shows the letter
 * header only when it is that first city. The list must already be grouped by letter, or a letter
 * heads only its first run.
 */
package com.zalvalin.tmwalk.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.CityResultBean;

import java.util.List;

/**
 * City list sorted by first letter; the letter header is shown above the first city of each
 * letter.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private List<CityResultBean.CityBean> list;
    private Context mContext;

    public SortAdapter(Context mContext, List<CityResultBean.CityBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void updateListView(List<CityResultBean.CityBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // There is no null check, so the list given to the constructor or to updateListView must
        // not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_city_selecter, parent, false);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        CityResultBean.CityBean city = list.get(position);
        // Example: for sort letters a, a, b, row 1 has section 'A', whose first row is 0, so its
        // header is hidden. Row 2 is the first 'B', so its header shows.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(city.getSortLetters().substring(0, 1).toUpperCase());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(city.getName());
        return view;
    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the character's numeric value; for example, 'A' gives 65. An empty
        // sort-letter string makes charAt throw here.
        return list.get(position).getSortLetters().toUpperCase().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Each getView can scan up to the whole list. The result -1 means no city starts with that
        // letter.
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
