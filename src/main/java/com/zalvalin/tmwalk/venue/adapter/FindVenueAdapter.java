/*
 * Shows a mixed list of real and virtual venues and lets the user tick rows in an edit mode,
 * announcing each tick over EventBus. Each VenueBean's getIsVirtual string picks the layout in
 * getItemViewType and the bind branch in onBindViewHolder. Two adapter fields drive the rows:
 * isBrowsing decides whether checkboxes show and what a row tap does, and isCheckAll decides what
 * the next checkALL call does. The tick state lives on each bean, so openEidtModel,
 * cancelEditModel and checkALL change the beans and then rebind every row to redraw the boxes.
 * Ticks are posted as CancleCollectionBean events to the default bus, and the adapter keeps no
 * list of selected ids.
 */
package com.zalvalin.tmwalk.venue.adapter;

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
import com.zalvalin.tmwalk.bean.VenueBean;
import com.zalvalin.tmwalk.bean.eventbusbean.CancleCollectionBean;
import com.zalvalin.tmwalk.utils.DensityUtil;
import com.zalvalin.tmwalk.utils.ImageUrlUtil;
import com.zalvalin.tmwalk.venue.VenueActivity;
import com.zalvalin.tmwalk.venue.VirtualVenueActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FindVenueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * The adapter owns this list: refreshData and addData copy items into it instead of keeping
     * the caller's list, so later changes to that list do not reach the rows.
     */
    ArrayList<VenueBean> data;

    /**
     * True in browse mode, where checkboxes are hidden and a row tap opens the venue screen.
     * openEidtModel sets it false and cancelEditModel sets it back to true.
     */
    boolean isBrowsing = true;
    /**
     * Alternates on each checkALL call: true means the next call selects all, false means it
     * clears all. cancelEditModel resets it.
     */
    boolean isCheckAll = true;

    public FindVenueAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * The list must be non-null, since it is passed straight to addAll after the current items
     * have been cleared.
     */
    public void refreshData(ArrayList<VenueBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * A null or empty list is ignored and causes no redraw. Otherwise the items are appended after
     * the current ones and the whole list rebinds.
     */
    public void addData(ArrayList<VenueBean> list) {
        if (list != null && list.size() > 0) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * These are the only two view types, and getItemViewType returns one of them for every
     * position.
     */
    public final static int LIST_ITEM_VIEW_VENUE = 1;//场馆
    public final static int LIST_ITEM_VIEW_VIRTUALVENUE = 2;//virtual venue


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case LIST_ITEM_VIEW_VENUE: {
                view = inflate(parent, R.layout.venue_list_item_layout);
                return new ListItemHolder(view);
            }
            case LIST_ITEM_VIEW_VIRTUALVENUE: {
                view = inflate(parent, R.layout.virtual_venue_list_item_layout);
                return new ListItemVirtualHolder(view);
            }
        }
        // Reached only for a view type other than the two constants, which getItemViewType never
        // returns.
        return null;
    }

    /**
     * Inflates with attachToRoot false, so the RecyclerView adds the row itself while the parent's
     * layout params still apply.
     */
    private View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // getItemViewType chose the holder class from this same bean's getIsVirtual, which is what
        // lets the casts below succeed.
        final VenueBean bean = data.get(i);
        // For a null getIsVirtual, or any value other than "0" and "1", neither case runs, and the
        // row keeps whatever it showed when inflated or last bound.
        if (bean.getIsVirtual() != null) {
            switch (bean.getIsVirtual()) {
                case "0": {
                    final ListItemHolder listHolder = (ListItemHolder) holder;

                    //-----------------------------场馆-----------------------------------------------
                    listHolder.titleTv.setText(bean.getSs_name());
                    listHolder.subtitleTv.setText(bean.getAddress());
                    listHolder.siteIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    listHolder.tv_entertime.setText(bean.getOpentime());

                    listHolder.scoreTv.setText(bean.getScore());

                    // An empty getDistanceForFormat hides the distance view. Otherwise the value
                    // is inserted into the toyoulengthStr format resource and the view is shown.
                    if (!TextUtils.isEmpty(bean.getDistanceForFormat())) {
                        listHolder.distanceTv.setText(String.format(context.getString(R.string.toyoulengthStr), bean.getDistanceForFormat()));
                        listHolder.distanceTv.setVisibility(View.VISIBLE);
                    } else {
                        listHolder.distanceTv.setVisibility(View.GONE);
                    }

                    listHolder.labelTv.setText(bean.getDzmmc());
                    // default_img covers both the loading and the failed state. dontAnimate keeps
                    // a recycled row from fading between its old cover and the new one.
                    Glide.with(context)
                            .load(ImageUrlUtil.getImageUrl(bean.getCover_pic(),
                                    DensityUtil.dip2px(context, 150),
                                    DensityUtil.dip2px(context, 85), 100))
                            .dontAnimate()
                            .placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img)
                            .centerCrop()
                            .into(listHolder.siteIv);

                    // Edit mode is checked at click time through the checkbox's visibility, not
                    // through isBrowsing.
                    listHolder.rl_mainlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listHolder.cb_cancle.getVisibility() == View.VISIBLE) {
                                // The flag and the box are flipped together, so the box keeps
                                // showing the flag.
                                bean.setCheck(!bean.isCheck());
                                if (listHolder.cb_cancle.isChecked()) {
                                    listHolder.cb_cancle.setChecked(false);
                                } else {
                                    listHolder.cb_cancle.setChecked(true);
                                }

                                // The event carries only the bean's id and type 1, and it is
                                // posted for both ticking and unticking.
                                CancleCollectionBean cbean = new CancleCollectionBean();
                                cbean.setId(bean.getId());
                                cbean.setType(1);
                                EventBus.getDefault().post(cbean);


                            } else {
                                // In browse mode the tap opens VenueActivity, passing the venue's
                                // ss_id and coordinates, but only when isVittual() is false.
                                // Otherwise the tap does nothing.
                                if (!bean.isVittual()) {
                                    Intent intent_venue = new Intent(context, VenueActivity.class);
                                    intent_venue.putExtra("ss_id", bean.getSs_id());
                                    intent_venue.putExtra("lng", bean.getLongitude());
                                    intent_venue.putExtra("lat", bean.getLatitude());
                                    context.startActivity(intent_venue);
                                }
                            }
                        }
                    });

                    //-----------------------------是否可编辑-----------------------------------------------
                    listHolder.cb_cancle.setChecked(bean.isCheck());


                    // The box state was just set to bean.isCheck(). It is visible
                    // only while isBrowsing is false.
                    if (!isBrowsing) {
                        listHolder.cb_cancle.setVisibility(View.VISIBLE);
                    } else {
                        listHolder.cb_cancle.setVisibility(View.GONE);
                    }

                    // A CheckBox toggles its own checked state when clicked, so this listener only
                    // flips the bean flag to match and posts the event. Because this is a click
                    // listener and not a checked-change listener, the setChecked calls made during
                    // binding post nothing.
                    listHolder.cb_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bean.setCheck(!bean.isCheck());
                            CancleCollectionBean cbean = new CancleCollectionBean();
                            cbean.setId(bean.getId());
                            cbean.setType(1);
                            EventBus.getDefault().post(cbean);
                        }
                    });

                    break;
                }
                case "1": {
                    final ListItemVirtualHolder virtualHolder = (ListItemVirtualHolder) holder;

                    //-----------------------------虚拟场馆-----------------------------------------
                    Glide.with(context)
                            .load(ImageUrlUtil.getImageUrl(bean.getCover_pic(),
                                    DensityUtil.dip2px(context, 150),
                                    DensityUtil.dip2px(context, 85), 100))
                            .dontAnimate()
                            .placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img)
                            .centerCrop()
                            .into(virtualHolder.siteIv);

                    virtualHolder.titleTv.setText(bean.getSs_name());
                    virtualHolder.labelTv.setText(bean.getDzmmc());
                    // The virtual layout reuses distanceTv and scoreTv for the person count and
                    // the note count, each followed by a fixed suffix.
                    virtualHolder.distanceTv.setText(bean.getPersonNum() + "人");
                    virtualHolder.scoreTv.setText(bean.getNotenum() + "足迹");

                    virtualHolder.rl_mainlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (virtualHolder.cb_cancle.getVisibility() == View.VISIBLE) {
                                bean.setCheck(!bean.isCheck());
                                if (virtualHolder.cb_cancle.isChecked()) {
                                    virtualHolder.cb_cancle.setChecked(false);
                                } else {
                                    virtualHolder.cb_cancle.setChecked(true);
                                }

                                CancleCollectionBean cbean = new CancleCollectionBean();
                                cbean.setId(bean.getId());
                                cbean.setType(1);
                                EventBus.getDefault().post(cbean);
                            } else {
                                // Unlike the real-venue branch, a browse-mode tap always opens the
                                // virtual screen. That screen receives the bean's getId under the
                                // "ss_id" key, not getSs_id.
                                Intent intent_virtual = new Intent(context, VirtualVenueActivity.class);
                                intent_virtual.putExtra("ss_id", bean.getId());
                                context.startActivity(intent_virtual);
                            }

                        }
                    });

                    //-----------------------------是否可编辑-----------------------------------------------
                    virtualHolder.cb_cancle.setChecked(bean.isCheck());

                    // Visibility follows isBrowsing on every bind, so a notifyDataSetChanged after
                    // a mode change is enough to show or hide every box.
                    if (!isBrowsing) {
                        virtualHolder.cb_cancle.setVisibility(View.VISIBLE);
                    } else {
                        virtualHolder.cb_cancle.setVisibility(View.GONE);
                    }

                    // This works the same as the real-venue box: the box has already toggled
                    // itself, so only the flag is flipped and the event posted.
                    virtualHolder.cb_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bean.setCheck(!bean.isCheck());
                            CancleCollectionBean cbean = new CancleCollectionBean();
                            cbean.setId(bean.getId());
                            cbean.setType(1);
                            EventBus.getDefault().post(cbean);
                        }
                    });

                    break;
                }
            }
        }

    }

    /**
     * 开启编辑模式
     */
    public void openEidtModel() {
        // False turns edit mode on. Clearing every flag makes every box render unticked, because a
        // box shows its flag.
        isBrowsing = false;
        // No event is posted for this reset. isCheckAll is left unchanged, so it only goes back to
        // select-all through cancelEditModel or a second checkALL.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 取消编辑模式
     */
    public void cancelEditModel() {
        isBrowsing = true;
        // Resetting isCheckAll means the first checkALL in the next edit session selects all
        // instead of clearing.
        isCheckAll = true;
        // Unlike checkALL, clearing the flags here posts no CancleCollectionBean.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public void checkALL() {
        // Example with three rows and isCheckAll true: all three flags become true, three events
        // are posted, one per id, and isCheckAll becomes false. The next call clears the three
        // flags, posts one event and sets isCheckAll back to true. Rows that were already ticked
        // are posted again, because the loop does not read the current flag.
        if (isCheckAll) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setCheck(true);
                CancleCollectionBean cbean = new CancleCollectionBean();
                cbean.setId(data.get(i).getId());
                cbean.setType(1);
                EventBus.getDefault().post(cbean);
            }
        } else {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setCheck(false);
            }

            // The clear posts a single event whose id and type are left unset, not one event per
            // row.
            CancleCollectionBean cbean = new CancleCollectionBean();
            EventBus.getDefault().post(cbean);
        }
        // The toggle runs after either branch, so calls alternate even when data is empty.
        isCheckAll = !isCheckAll;
        notifyDataSetChanged();
    }


    /**
     * "0" and "1" map to their view types; any other value, or null, falls back to the real-venue type.
     */
    @Override
    public int getItemViewType(int position) {
        if (data != null) {
            String type = data.get(position).getIsVirtual();
            // A null type is mapped to the empty string because a switch on a null String throws
            // NullPointerException.
            switch (type == null ? "" : type) {
                case "0":
                    return LIST_ITEM_VIEW_VENUE;
                case "1":
                    return LIST_ITEM_VIEW_VIRTUALVENUE;
            }
        }
        return LIST_ITEM_VIEW_VENUE;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the views of one real-venue row. ButterKnife fills the fields in the constructor, so
     * they are set before onBindViewHolder runs.
     */
    class ListItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.site_iv)
        ImageView siteIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.subtitle_tv)
        TextView subtitleTv;
        @BindView(R.id.label_tv)
        TextView labelTv;
        @BindView(R.id.distance_tv)
        TextView distanceTv;
        @BindView(R.id.score_tv)
        TextView scoreTv;
        @BindView(R.id.devide)
        View devide;
        @BindView(R.id.tv_entertime)
        TextView tv_entertime;
        @BindView(R.id.cb_cancle)
        CheckBox cb_cancle;
        @BindView(R.id.rl_mainlayout)
        RelativeLayout rl_mainlayout;

        ListItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the seven views of a virtual-venue row, bound in the constructor in the same way as
     * ListItemHolder.
     */
    class ListItemVirtualHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.site_iv)
        ImageView siteIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.label_tv)
        TextView labelTv;
        @BindView(R.id.distance_tv)
        TextView distanceTv;
        @BindView(R.id.score_tv)
        TextView scoreTv;
        @BindView(R.id.cb_cancle)
        CheckBox cb_cancle;
        @BindView(R.id.rl_mainlayout)
        RelativeLayout rl_mainlayout;

        ListItemVirtualHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
