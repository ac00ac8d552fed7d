/*
 * Shows a list of TreDetailsItemBean rows in a RecyclerView, each with a picture, a
 * found/not-found mark and a scan button. A row counts as found when its bean says finished or
 * when a status map holds 1 for its std_id. That map is loaded from CacheUtil and saved back to it
 * under the ss_id, sa_id and st_id triple. For a row not yet found, when the adapter is not in
 * finished mode, tapping scan starts EasyARActivity for a result and sends an analytics event.
 * putstatus records a status, saves the map and redraws all rows.
 */
package com.zalvalin.tmwalk.venue.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.TreDetailsItemBean;
import com.zalvalin.tmwalk.easyar.EasyARActivity;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.utils.DensityUtil;
import com.zalvalin.tmwalk.utils.DisplayUtil;
import com.zalvalin.tmwalk.utils.ImageUrlUtil;
import com.zalvalin.tmwalk.utils.ZhuGeUtil;
import com.zalvalin.tmwalk.venue.TreasureDetailsActivity;
import com.zalvalin.tmwalk.widget.RoundAngleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TreDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context context;
    Point point;
    ArrayList<TreDetailsItemBean> data;
    /**
     * Set only in the constructor, so every row, including recycled holders, takes the same branch
     * of the isfinish checks in onBindViewHolder.
     */
    boolean isfinish;
    String ss_id;
    String name;
    String sa_id;
    String st_id;
    String actname;

    /**
     * key   =   std_id
     *       1：完成
     */
    HashMap<String,Integer> map = new HashMap<>();

    public TreDetailsAdapter(Context context, boolean isfinish,String ss_id,String name,String sa_id,String st_id,String actname) {
        this.context = context;
        point = DisplayUtil.getScreenMetrics(context);
        this.isfinish = isfinish;
        this.ss_id = ss_id;
        this.name = name;
        this.st_id = st_id;
        this.sa_id = sa_id;
        this.actname = actname;
        // The empty map from the field initializer is replaced by the cached map for this triple.
        // putstatus writes back under the same three ids.
        map = CacheUtil.getTreMap(ss_id,sa_id,st_id);
    }

    /**
     * Stores the status for one std_id, persists the whole map, then rebinds every row. Example:
     * putstatus("42", 1) makes the row whose bean has std_id "42" show scan_found and the grey
     * already-found text.
     */
    public void putstatus(String key,int status){
        map.put(key,status);
        CacheUtil.putTreMap(ss_id,sa_id,st_id,map);
        notifyDataSetChanged();
    }

    public ArrayList<TreDetailsItemBean> getData() {
        return data;
    }

    public void setData(ArrayList<TreDetailsItemBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public HashMap<String, Integer> getMap() {
        return map;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.ter_details_item_layout);
        return new TreDetailsAdapter.ViewHolder(view);
    }
    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TreDetailsAdapter.ViewHolder viewHolder = (TreDetailsAdapter.ViewHolder) holder;
        TreDetailsItemBean bean = data.get(position);
        // In finished mode the bean name goes into flag and the hint view is hidden. Otherwise
        // flag is hidden and the hint is shown.
        if(isfinish){
            viewHolder.flag.setVisibility(View.VISIBLE);
            viewHolder.flag.setText(bean.getName());
            viewHolder.contextTv.setVisibility(View.GONE);
        }else{
            viewHolder.flag.setVisibility(View.GONE);
            viewHolder.contextTv.setText(bean.getHint());
        }
        // The null check comes first because comparing a null Integer with 1 would unbox it and
        // throw NullPointerException. Example: map {"7":1} and an unfinished bean with std_id "7"
        // gives scan_found.
        if(bean.isfinish() ||(map.get(bean.getStd_id())!=null && map.get(bean.getStd_id())==1) ){
            viewHolder.isfound.setImageResource(R.drawable.scan_found);
        }else{
            viewHolder.isfound.setImageResource(R.drawable.scan_not_found);
        }
        // Width is the screen width point.x minus dip2px(context,60), and height is
        // dip2px(context,261). If dip2px(60) were 180 on a 1080 px wide screen, the requested
        // width would be 900.
        Glide.with(context).load(ImageUrlUtil.getImageUrl(bean.getPicUrl(),point.x-DensityUtil.dip2px(context,60),DensityUtil.dip2px(context,261),100))
                .dontAnimate().placeholder(R.drawable.default_img)
                .error(R.drawable.default_img).centerCrop()
                .into(viewHolder.siteIv);
        // Every branch sets text, color, icon and listener, since a recycled holder would
        // otherwise keep them from another row. Clearing the listener makes found and finished
        // rows do nothing on tap.
        if(bean.isfinish() || (map.get(bean.getStd_id())!=null && map.get(bean.getStd_id())==1)){
            viewHolder.scanBt.setText(context.getString(R.string.alreadyfoundStr));
            viewHolder.scanBt.setTextColor(ContextCompat.getColor(context, R.color.grey_999999));
            viewHolder.scanBt.setCompoundDrawables(null,null,null,null);
            viewHolder.scanBt.setOnClickListener(null);
        }else{
            if(isfinish){
                viewHolder.scanBt.setText(context.getString(R.string.nullidStr));
                viewHolder.scanBt.setTextColor(ContextCompat.getColor(context, R.color.grey_999999));
                viewHolder.scanBt.setCompoundDrawables(null,null,null,null);
                viewHolder.scanBt.setOnClickListener(null);
            }else{
                viewHolder.scanBt.setText(context.getString(R.string.clickScreanStr));
                viewHolder.scanBt.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_scan);
                // setCompoundDrawables draws with the drawable's current bounds, so without these
                // intrinsic bounds the icon would have zero size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                viewHolder.scanBt.setCompoundDrawables(drawable,null,null,null);
                viewHolder.scanBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // context must be an Activity. The scan result comes back to it under
                        // request code TREANSWERRESULT.
                        Intent intent = new Intent(context,EasyARActivity.class);
                        intent.putExtra("url",bean.getPicUrl());
                        intent.putExtra("std_id",bean.getStd_id());
                        ((Activity)context).startActivityForResult(intent,TreasureDetailsActivity.TREANSWERRESULT);
                        // The event always carries the base id and name. The activity id and name
                        // are added only when sa_id is not null. A JSONException is printed and
                        // dropped after the scan screen has already been started.
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("基地ID",ss_id);
                            jsonObject.put("基地名称",name);
                            if (sa_id!=null){
                                jsonObject.put("活动ID",sa_id);
                                jsonObject.put("活动名称",actname);
                            }
                            ZhuGeUtil.toZhuge("访问_万里行_寻宝扫描",jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // Stays empty until setData supplies a list.
        if(data==null)return 0;
        return data.size();
    }

    /**
     * 适配器VIEW初始化
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.site_iv)
        RoundAngleImageView siteIv;
        @BindView(R.id.isfound)
        ImageView isfound;
        @BindView(R.id.flag)
        TextView flag;
        @BindView(R.id.context_tv)
        TextView contextTv;
        @BindView(R.id.scan_bt)
        TextView scanBt;
        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through TreDetailsAdapter$ViewHolder_ViewBinding, which
            // assigns them directly, so they stay package-private.
            ButterKnife.bind(this, view);
        }
    }
}
