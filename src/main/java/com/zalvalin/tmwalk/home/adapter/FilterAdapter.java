/*
 * Lists cities by name in a ListView and implements SectionIndexer over each city's sort letters,
 * so an index bar can jump to the first city under a letter. Rows reuse SortAdapter's view holder,
 * and the catalog letter view is hidden on every bind, so only names show. updateListView swaps in
 * a new list and refreshes.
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

public class FilterAdapter extends BaseAdapter implements SectionIndexer {
    private List<CityResultBean.CityBean> list = null;
    private Context mContext;

    public FilterAdapter(Context mContext, List<CityResultBean.CityBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<CityResultBean.CityBean> list) {
        // The list reference is replaced, not copied, so later changes by the caller appear on the
        // next refresh.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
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
    public View getView(int position, View view, ViewGroup arg2) {
        CityResultBean.CityBean mContent = list.get(position);
        SortAdapter.ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new SortAdapter.ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_city_selecter, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SortAdapter.ViewHolder) view.getTag();
        }

        getSectionForPosition(position);
        // Hidden on every bind, including on recycled views, so no letter header ever shows in
        // this list.
        viewHolder.tvLetter.setVisibility(View.GONE);

        viewHolder.tvTitle.setText(this.list.get(position).getName());

        return view;

    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the first sort letter; e.g. "B" gives 66, the same kind
        // of value getPositionForSection compares against.
        return list.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first city whose upper-cased first sort letter equals the section
        // code; returns -1 when no city matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Returns the upper-cased first character after trimming if it is A to Z, otherwise "#"; e.g.
     * " beijing" gives "B" and "上海" gives "#".
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

}
