/*
 * Shows the user's collected activities in a RecyclerView and offers an edit mode for picking rows
 * to remove from the collection. onBindViewHolder fills each row from an ActionBean. It also
 * decides, per tap, whether to open ActionActivity or toggle the row's selection. Selection is
 * kept in each bean's check flag. Every selection change posts a CancleCollectionBean with type 2
 * on the default EventBus. openEidtModel, cancelEditModel and checkALL set or reset the flags and
 * the two mode fields, then redraw all rows.
 */
package com.zalvalin.tmwalk.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.action.ActionActivity;
import com.zalvalin.tmwalk.bean.ActionBean;
import com.zalvalin.tmwalk.bean.eventbusbean.CancleCollectionBean;
import com.zalvalin.tmwalk.utils.DensityUtil;
import com.zalvalin.tmwalk.utils.ImageUrlUtil;
import com.zalvalin.tmwalk.utils.TimeUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：我的收藏——活动适配器
 */
public class MyCollectionActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide loads, string lookups and starting activities.
     */
    Context context;
    /**
     * The adapter's own list: refreshData and addData copy items into it and never keep the
     * caller's list object.
     */
    ArrayList<ActionBean> data;

    /**
     * true means browsing: checkboxes are hidden and a row tap opens the activity. openEidtModel
     * sets it to false to show the checkboxes.
     */
    boolean isBrowsing=true;
    //为了标识全选操作
    boolean isCheckAll=true;

    public MyCollectionActionAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * Replaces every item and redraws; a null argument makes addAll throw.
     */
    public void refreshData(ArrayList<ActionBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current items but redraws the whole list rather than just the inserted
     * range.
     */
    public void addData(ArrayList<ActionBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored.
        View view = inflate(parent, R.layout.action_list_item_layout);
        return new ActionItemHolder(view);

    }

    private View inflate(ViewGroup parent, int resource) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets the XML layout params apply.
        return LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ActionBean bean = data.get(position);
        final ActionItemHolder itemHolder = (ActionItemHolder) holder;
        // Requests a cover image sized to 150 by 85 dp converted to pixels. Both placeholder and
        // error show default_img, so a failed load looks the same as a pending one.
        Glide.with(context).load(ImageUrlUtil.getImageUrl(bean.getCover_pic(), DensityUtil.dip2px(context, 150), DensityUtil.dip2px(context, 85), 100))
                .dontAnimate().placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .centerCrop()
                .into(itemHolder.siteIv);
        itemHolder.titleTv.setText(bean.getName());
        itemHolder.title_lb.setText(bean.getDzmmc());
        itemHolder.scoreTv.setText(bean.getScore());
        // goagainStr and xiangguanStr are format strings, filled here with the participant count
        // and the station count.
        itemHolder.labelTv.setText(String.format(context.getString(R.string.goagainStr),bean.getPartiNum()));
        itemHolder.subtitleTv.setText(TimeUtils.getDateFormatString(Long.valueOf(bean.getStart_time()), "yyyy.MM.dd")+"-"+TimeUtils.getDateFormatString(Long.valueOf(bean.getEnd_time()), "yyyy.MM.dd"));
        itemHolder.distanceTv.setText(String.format(context.getString(R.string.xiangguanStr),bean.getStaNum()));
        // Visibility is reset to VISIBLE first because a recycled holder may still be GONE from an
        // earlier row. isend 0 shows the running label on red, 1 shows the ended label on green,
        // and any other value hides the flag.
        itemHolder.status_tv.setVisibility(View.VISIBLE);
        if (bean.getIsend() == 0) {
            itemHolder.status_tv.setText(context.getString(R.string.actiondoingStr));
            itemHolder.status_tv.setBackgroundResource(R.drawable.bg_flag_red);
        } else if (bean.getIsend() == 1) {
            itemHolder.status_tv.setText(context.getString(R.string.actionendStr));
            itemHolder.status_tv.setBackgroundResource(R.drawable.bg_flag_green);

        }else {
            itemHolder.status_tv.setVisibility(View.GONE);
        }

        // An empty or "0" apply-end value hides the deadline line; otherwise the value is
        // formatted as yyyy.MM.dd.
        if(TextUtils.isEmpty(bean.getApplyend())||"0".equals(bean.getApplyend())){
            itemHolder.tv_endtime.setVisibility(View.GONE);
        }else {
            itemHolder.tv_endtime.setVisibility(View.VISIBLE);
            itemHolder.tv_endtime.setText(String.format(context.getString(R.string.applyendStr),TimeUtils.getDateFormatString(bean.getApplyend(),"yyyy.MM.dd")));
        }

        // Edit mode is read from the checkbox visibility, which the bind step below sets from
        // isBrowsing. A tap therefore either toggles selection or opens ActionActivity, passing
        // the activity id as "sa_id".
        itemHolder.rl_mainlayout.setOnClickListener(view -> {
            if (itemHolder.cb_cancle.getVisibility() == View.VISIBLE) {
                bean.setCheck(!bean.isCheck());
                if (itemHolder.cb_cancle.isChecked()) {
                    itemHolder.cb_cancle.setChecked(false);
                } else {
                    itemHolder.cb_cancle.setChecked(true);
                }
                // The event carries only the id and type 2; it does not say whether the row became
                // checked or unchecked.
                CancleCollectionBean canclecollBean = new CancleCollectionBean();
                canclecollBean.setId(bean.getSa_id());
                canclecollBean.setType(2);
                EventBus.getDefault().post(canclecollBean);
            } else {
                Intent intent = new Intent(context, ActionActivity.class);
                intent.putExtra("sa_id", bean.getSa_id());
                context.startActivity(intent);
            }
        });

        // The checkbox always shows isCheck. Both click paths flip the bean and the box together,
        // so they stay in step.
        itemHolder.cb_cancle.setChecked(bean.isCheck());
        // Both branches set visibility explicitly, because recycled holders keep whatever
        // visibility they had before.
        if (isBrowsing== false) {
            itemHolder.cb_cancle.setVisibility(View.VISIBLE);
        }else {
            itemHolder.cb_cancle.setVisibility(View.GONE);
        }
        // A CheckBox flips its own checked state on click, so this listener only mirrors the flip
        // in the bean and posts the same event as a row tap.
        itemHolder.cb_cancle.setOnClickListener(new  View.OnClickListener(){

            @Override
            public void onClick(View view) {
                bean.setCheck(!bean.isCheck());
                CancleCollectionBean canclecollBean = new CancleCollectionBean();
                canclecollBean.setId(bean.getSa_id());
                canclecollBean.setType(2);
                EventBus.getDefault().post(canclecollBean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * ButterKnife.bind fills these fields through the matching view binding class. The fields are
     * package-visible because that class writes them directly.
     */
    class ActionItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.site_iv)
        ImageView siteIv;
        @BindView(R.id.status_tv)
        TextView status_tv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.title_lb)
        TextView title_lb;
        @BindView(R.id.subtitle_tv)
        TextView subtitleTv;
        @BindView(R.id.label_tv)
        TextView labelTv;
        @BindView(R.id.score_tv)
        TextView scoreTv;
        @BindView(R.id.distance_tv)
        TextView distanceTv;
        @BindView(R.id.tv_endtime)
        TextView tv_endtime;
        @BindView(R.id.cb_cancle)
        CheckBox cb_cancle;
        @BindView(R.id.rl_mainlayout)
        RelativeLayout rl_mainlayout;

        ActionItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Clears every selection so no stale check flags show, then redraws so all checkboxes appear.
     */
    public void openEidtModel() {
        isBrowsing = false;
        for(int i=0;i<data.size();i++){
            data.get(i).setCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Also resets isCheckAll, so the next checkALL call selects everything again.
     */
    public void cancelEditModel() {
        isBrowsing = true;
        isCheckAll=true;
        for(int i=0;i<data.size();i++){
            data.get(i).setCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Alternates on each call. When isCheckAll is true, every bean is checked and one event per
     * row is posted. Otherwise all beans are cleared and a single event with no id or type set is
     * posted. With three rows, the first call posts three events and the second call posts one.
     */
    public void checkALL() {
        if(isCheckAll){
            for(int i=0;i<data.size();i++){
                data.get(i).setCheck(true);
                CancleCollectionBean canclecollBean = new CancleCollectionBean();
                canclecollBean.setId(data.get(i).getSa_id());
                canclecollBean.setType(2);
                EventBus.getDefault().post(canclecollBean);
            }
        }else {
            for(int i=0;i<data.size();i++){
                data.get(i).setCheck(false);
            }
            CancleCollectionBean canclecollBean = new CancleCollectionBean();
            EventBus.getDefault().post(canclecollBean);
        }
        isCheckAll=!isCheckAll;
        notifyDataSetChanged();
    }

}
