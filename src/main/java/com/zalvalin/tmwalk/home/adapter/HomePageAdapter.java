/*
 * Drives the home screen list: a RecyclerView adapter that draws one HomePageResultBean as four
 * fixed rows (banner header, quick-entry grid, horizontal option strip, recommended and hot
 * activity sections) followed by one row per hot venue. setData stores the response and calls
 * notifyDataSetChanged, and each bind then reads from that shared field. Nested adapters are built
 * on the first bind and reused on later binds. The banner header loops through pictures with a row
 * of dots and a Handler-driven advance every 3000 ms, which pauses while the pager is detached or
 * being scrolled. Clicks on banners and rows start other activities and pass ids as extras.
 */
package com.zalvalin.tmwalk.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager;
import com.zalvalin.mvplibrary.widget.recyclerview.BaseQuickAdapter;
import com.zalvalin.mvplibrary.widget.recyclerview.BaseViewHolder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.action.ActionActivity;
import com.zalvalin.tmwalk.action.FindActionActivity;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.bean.HomePageResultBean;
import com.zalvalin.tmwalk.bean.IndexBannerBean;
import com.zalvalin.tmwalk.home.NoteDetailActivity;
import com.zalvalin.tmwalk.home.WebViewActivity;
import com.zalvalin.tmwalk.home.listener.HeaderListener;
import com.zalvalin.tmwalk.utils.DensityUtil;
import com.zalvalin.tmwalk.utils.DisplayUtil;
import com.zalvalin.tmwalk.utils.ImageUrlUtil;
import com.zalvalin.tmwalk.utils.TimeUtils;
import com.zalvalin.tmwalk.venue.FindVenueActivity;
import com.zalvalin.tmwalk.venue.VenueActivity;

public class HomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating item views, reading strings and dimensions, loading images and starting
     * every activity the rows open.
     */
    Context context;
    /**
     * The whole home response. Null until setData runs, and while it is null getItemCount reports
     * no rows.
     */
    HomePageResultBean info;
    Drawable drawable;
    /**
     * The header holder most recently created in onCreateViewHolder. setData and doInterval reach
     * the banner pager through it, and it stays null until the header row has been created.
     */
    ViewPagerHolder viewPagerHolder;
    /**
     * Assigned in the FastEnterHolder constructor. onBindFastEnterHolder depends on that holder
     * having been created first, and RecyclerView always creates a holder before binding it.
     */
    HomeFastEnterAdapter homeFastEnterAdapter ;
    /**
     * The banner adapter, built on the first header bind. While it is still null, setData only
     * refreshes the list and leaves the banner to be filled by that first bind.
     */
    BaseQuickAdapter mPagerAdapter;

    /**
     * View type codes. getItemViewType assigns them by position: 0 through 3 are the fixed
     * sections, and position 4 onward are venue rows.
     */
    private static final int HEADER_VIEW = 1;

    private static final int FASTENTER_VIEW = 2;

    private static final int OPTION_VIEW = 3;

    private static final int LIST_SCHOOLACTION_VIEW = 4;

    private static final int LIST_ITEM_VIEW = 5;

    /**
     * Loads the star drawable once so it is ready for the life of the adapter.
     */
    public HomePageAdapter(Context context) {
        this.context = context;
        drawable = ContextCompat.getDrawable(context, R.drawable.icon_star);

    }

    /**
     * Inflates the layout for each type without attaching it, because RecyclerView attaches the
     * view itself. The header holder is also kept in viewPagerHolder so the adapter can drive the
     * banner outside of binding. Any other type code throws.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_VIEW:
                View headerView = inflate(parent, R.layout.home_header);
                viewPagerHolder = new ViewPagerHolder(headerView,parent.getContext());
                return viewPagerHolder;
            case FASTENTER_VIEW:
                View fastenterView = inflate(parent, R.layout.default_recycleview_warp);
                return new FastEnterHolder(fastenterView);
            case OPTION_VIEW:
                View optionView = inflate(parent, R.layout.home_h_recyclerview);
                return new OptionHolder(optionView);
            case LIST_SCHOOLACTION_VIEW:
                View schoolActionView = inflate(parent, R.layout.home_recommend_list_layout);
                return new RecommendHolder(schoolActionView);
            case LIST_ITEM_VIEW:
                View listItemView = inflate(parent, R.layout.venue_list_item_layout);
                return new ListItemHolder(listItemView);
        }
        throw new IllegalArgumentException("Wrong type!");
    }

    /**
     * Inflates against the parent so the layout's root layout_* attributes take effect, but does
     * not attach the view, as RecyclerView requires.
     */
    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * Sends each position to a section binder according to getItemViewType. The casts hold because
     * onCreateViewHolder made the matching holder class for the same type code.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEADER_VIEW:
                onBindViewPagerHolder((ViewPagerHolder) holder);
                break;
            case FASTENTER_VIEW:
                onBindFastEnterHolder((FastEnterHolder) holder);
                break;
            case OPTION_VIEW:
                onBindOptionHolder((OptionHolder) holder);
                break;
            case LIST_SCHOOLACTION_VIEW:
                onBindSchoolActionHolder((RecommendHolder) holder);
                break;
            case LIST_ITEM_VIEW:
                onBindListItemHolder((ListItemHolder) holder, position);
                break;
        }
    }

    /**
     * Builds the banner pager once and, on each later bind, restarts the auto-advance if there is
     * more than one picture. Later picture changes are pushed in through setData, not through this
     * method.
     */
    private void onBindViewPagerHolder(final ViewPagerHolder holder) {
        // With no pictures the pager is made INVISIBLE rather than GONE, so the header keeps its
        // space.
        if(info==null||info.getAdvData()==null||info.getAdvData().size()<=0){
            holder.vpTop.setVisibility(View.INVISIBLE);
        }else {
            // An adapter already on the pager means it was set up before. Creating it again would
            // stack another scroll listener and rebuild the dots.
            if (holder.vpTop.getAdapter() == null) {
                holder.vpTop.setVisibility(View.VISIBLE);
                mPagerAdapter = new BaseQuickAdapter<HomePageResultBean.AdvDataBean, BaseViewHolder>(R.layout.item_daily_header, info.getAdvData()) {
                    @Override
                    protected void convert(BaseViewHolder helper, HomePageResultBean.AdvDataBean item) {
                        // Uses the application instance so the image request is not tied to this
                        // adapter's context. The picture is requested at screen width and at the
                        // same 16:9 height given to the pager in ViewPagerHolder.
                        Glide.with(TmWalkApp.getInstance())
                                .load(ImageUrlUtil.getImageUrl(item.getPic(), DisplayUtil.getScreenMetrics(context).x, DisplayUtil.getScreenMetrics(context).x / 16 * 9, 100))
                                .crossFade()
                                .placeholder(R.drawable.default_img)
                                .into((ImageView) helper.getView(R.id.iv_top_image));

                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(item.getLink().indexOf("app://")>=0){
                                    String jsonStr=item.getLink().replace("app://","");
                                    IndexBannerBean  bannerbean=  new Gson().fromJson(jsonStr, IndexBannerBean.class);
                                    // "base" opens a venue with ss_id and "note" opens a note with
                                    // sf_id. Any other type, including null, falls through to
                                    // ActionActivity with sa_id.
                                    if("base".equals(bannerbean.getType())){
                                        Intent intent = new Intent(context, VenueActivity.class);
                                        intent.putExtra("ss_id",bannerbean.getData().getSs_id());
                                        context.startActivity(intent);
                                    } else if ("note".equals(bannerbean.getType())) {
                                        Intent intent = new Intent(context, NoteDetailActivity.class);
                                        intent.putExtra("sf_id", bannerbean.getData().getSf_id());
                                        context.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, ActionActivity.class);
                                        intent.putExtra("sa_id", bannerbean.getData().getSa_id());
                                        context.startActivity(intent);
                                    }
                                }
                                else{
                                    Intent intent = new Intent(context,WebViewActivity.class);
                                    intent.putExtra("url",item.getLink());
                                    intent.putExtra("title",item.getName());
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                };
                holder.vpTop.setAdapter(mPagerAdapter);
                // The dots are built after setAdapter because initIndicators counts items through
                // mPagerAdapter. HeaderListener is added only once, together with the adapter, and
                // receives the picture count as it stands at that moment.
                initIndicators(holder.indicators);
                holder.vpTop.addOnScrollListener(new HeaderListener(holder.vpTop, holder.indicators, info.getAdvData().size()));
            }
            // A single picture is never auto-advanced.
            if(info.getAdvData().size()>1)
            holder.setTopAnStart();
        }
    }

    /**
     * The isAddData check stops a rebind from appending the same entries to the grid a second
     * time.
     */
    private void onBindFastEnterHolder(FastEnterHolder holder) {
        if(info!=null&&info.getPadata()!=null&&!homeFastEnterAdapter.isAddData()){
            homeFastEnterAdapter.addData(info.getPadata());
        }

    }

    /**
     * Sets up the horizontal strip once, and only after the response and its vname list exist. A
     * later bind that still finds no adapter gets another chance once data arrives.
     */
    private void onBindOptionHolder(OptionHolder holder) {
        if (holder.recycler_view.getAdapter() == null&&info!=null&&info.getVname()!=null) {
            LinearLayoutManager layoutManager=new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recycler_view.setLayoutManager(layoutManager);
            HomeOptionAdapter itemAdapter = new HomeOptionAdapter(context, info.getVname());
            holder.recycler_view.setAdapter(itemAdapter);
        }
        // The click listener is replaced on every bind. The "1" extra is passed as a String.
        holder.rl_optionlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FindVenueActivity.class);
                intent.putExtra("isVirtual","1");
                context.startActivity(intent);
            }
        });


    }

    /**
     * Fills the two activity sections with child views. Each list is emptied first, so a rebind
     * replaces the rows instead of adding duplicates. A section with no items is set to GONE.
     */
    private void onBindSchoolActionHolder(RecommendHolder holder) {
        if(info!=null){
            if(info.getSRecAct()!=null&&info.getSRecAct().size()>0){
                // The "more" label is formatted with the sRecNum count, which is turned into a
                // string by appending an empty string.
                holder.tv_MoreSchoolActionText.setText(String.format(context.getString(R.string.allactionStr),info.getsRecNum()+""));
                holder.ll_SchoolActionList.removeAllViews();
                for(int i=0;i<info.getSRecAct().size();i++){
                    holder.ll_SchoolActionList.addView(getSchoolActView(info.getSRecAct().get(i)));
                }
                holder.ll_SchoolAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context,FindActionActivity.class);
                        // The extra is passed as the int 1. The hot-activity listener below opens
                        // the same screen without it.
                        intent.putExtra("isSchoolRec", 1);
                        context.startActivity(intent);
                    }
                });
                holder.ll_SchoolAction.setVisibility(View.VISIBLE);
            } else{
                holder.ll_SchoolAction.setVisibility(View.GONE);
            }
            if(info.getsHotAct()!=null&&info.getsHotAct().size()>0){
                holder.ll_HotActionList.removeAllViews();
                for(int i=0;i<info.getsHotAct().size();i++){
                    holder.ll_HotActionList.addView(getSchoolActView(info.getsHotAct().get(i)));
                }
                holder.ll_HotAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context,FindActionActivity.class);
                        context.startActivity(intent);
                    }
                });
                holder.ll_HotAction.setVisibility(View.VISIBLE);
            } else{
                holder.ll_HotAction.setVisibility(View.GONE);
            }
            // The hot-venue entry is wired whenever info exists and opens the venue finder with no
            // extras.
            holder.ll_HotVenue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,FindVenueActivity.class);
                    context.startActivity(intent);
                }
            });

        }
    }

    /**
     * Builds one activity row as a standalone view for the section lists. Because it is inflated
     * with a null parent, the root's layout_* attributes are dropped, and LinearLayout.addView
     * applies its default layout params instead.
     */
    private View getSchoolActView(HomePageResultBean.SRecActBean bean){
        View listItemView = LayoutInflater.from(context).inflate(R.layout.action_list_item_layout,null,false);
        ItemHolder mholder = new ItemHolder(listItemView);
        mholder.setdata(bean);
        return mholder.getView();
    }

    /**
     * Keeps one dot per banner. The dots are rebuilt only when the current count does not match
     * the number of pictures, so a rebind with the same pictures leaves them, and the selected
     * dot, as they are. With three pictures and no dots, three dots are added, each with a left
     * margin of indicator_margin, and the first one is marked selected. Expects mPagerAdapter to
     * be set already.
     */
    private void initIndicators(ViewGroup indicators) {
        // With zero or one picture there is nothing to page through, so all dots are removed.
        if(info.getAdvData().size()<=1)
            indicators.removeAllViews();
        if(indicators.getChildCount()!=info.getAdvData().size()&&info.getAdvData().size()>1){
            indicators.removeAllViews();
            int margin = indicators.getResources()
                    .getDimensionPixelOffset(R.dimen.indicator_margin);
            for (int i = 0; i < mPagerAdapter.getItemCount(); i++) {
                ImageView indicator = new ImageView(indicators.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, 0, 0, 0);
                params.gravity = Gravity.CENTER;
                indicator.setLayoutParams(params);
                indicator.setImageResource(R.drawable.dot_not_selected);
                indicators.addView(indicator);
            }
            // set current item
            ((ImageView) indicators.getChildAt(0)).setImageResource(R.drawable.dot_selected);
        }
    }

    /**
     * Venue rows start at adapter position 4. Position 4 shows hotbase item 0, so with 5 venues
     * positions 4 through 8 map to indices 0 through 4.
     */
    private void onBindListItemHolder(final ListItemHolder holder, int position) {
        if (info != null) {
            final HomePageResultBean.HotbaseBean hotbaseBean = info.getHotbase().get(position-4);
            // The image is requested at 150×85 dp converted to pixels, matching the size used for
            // activity rows.
            Glide.with(context)
                    .load(ImageUrlUtil.getImageUrl(hotbaseBean.getCover_pic(), DensityUtil.dip2px(context,150),DensityUtil.dip2px(context,85), 100))
                    .dontAnimate()
                    .placeholder(R.drawable.default_img)
                    .error(R.drawable.default_img)
                    .centerCrop()
                    .into(holder.siteIv);
            holder.titleTv.setText(hotbaseBean.getSs_name());
            holder.titleTv.setText(hotbaseBean.getSs_name());
            holder.subtitleTv.setText(hotbaseBean.getAddress());
            holder.siteIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.scoreTv.setText(hotbaseBean.getScore());
            holder.tv_entertime.setText(hotbaseBean.getOpentime());
            // The distance line is shown only when a formatted distance exists, and it is set back
            // to GONE otherwise, so a recycled view does not keep a previous row's distance.
            if(!TextUtils.isEmpty(hotbaseBean.getDistanceForFormat())){
                holder.distanceTv.setText(String.format(context.getString(R.string.toyoulengthStr),hotbaseBean.getDistanceForFormat()));
                holder.distanceTv.setVisibility(View.VISIBLE);
            }
            else{
                holder.distanceTv.setVisibility(View.GONE);
            }
            holder.labelTv.setText(hotbaseBean.getDzmmc());

            // Opens the venue with the row's id passed as the ss_id extra.
            holder.rl_mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, VenueActivity.class);
                    intent.putExtra("ss_id", hotbaseBean.getId());
                    context.startActivity(intent);
                }
            });


        }
    }

    /**
     * Four fixed rows plus one per hot venue. For example, 5 venues gives 9 rows. When no data has
     * been set, the list is empty and not even the header is shown.
     */
    @Override
    public int getItemCount() {
        if(info!=null)
            return info.getHotbase().size() + 4;
        return 0;
    }

    /**
     * Replaces the response and refreshes every row.
     */
    public void setData(HomePageResultBean info) {
        this.info = info;
        notifyDataSetChanged();
        // The refresh alone cannot update the banner, because onBindViewPagerHolder skips setup
        // once the pager has an adapter. So the existing banner adapter is given the new pictures
        // here, the dots are rebuilt, and the auto-advance is reset.
        if (mPagerAdapter != null) {
            if(info==null||info.getAdvData()==null||info.getAdvData().size()<=0){
                viewPagerHolder.vpTop.setVisibility(View.INVISIBLE);
                viewPagerHolder.indicators.removeAllViews();
            }else {
                viewPagerHolder.vpTop.setVisibility(View.VISIBLE);
                mPagerAdapter.setData(info.getAdvData());
                initIndicators(viewPagerHolder.indicators);
                // The explicit stop matters when the new data has only one picture: the timer from
                // the previous data is cancelled and not restarted.
                viewPagerHolder.setTopAnStop();
                if (info.getAdvData().size() > 1)
                    viewPagerHolder.setTopAnStart();
            }
        }
    }



    /**
     * Moves the banner one page forward, using the same step as the holder's runnable. It does
     * nothing until the header holder exists.
     */
    public void doInterval(int currentpos) {
        if(viewPagerHolder!=null&&viewPagerHolder.vpTop!=null) {
            int currItem=viewPagerHolder.vpTop.getActualCurrentPosition();
            // Wraps to the first page from the last. With 3 items, position 2 goes back to 0.
            if (currItem < (viewPagerHolder.vpTop.getAdapter().getItemCount() - 1)) {
                viewPagerHolder.vpTop.smoothScrollToPosition(currItem + 1);
            } else {
                viewPagerHolder.vpTop.smoothScrollToPosition(0);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW;
        }
        else if(position == 1){
            return FASTENTER_VIEW;
        }
        else if(position == 2){
            return OPTION_VIEW;
        }
        else if(position==3){
            return LIST_SCHOOLACTION_VIEW;
        }
        else {
            return LIST_ITEM_VIEW;
        }
    }

    /**
     * Hosts the quick-entry grid, four columns wide. Its adapter is created here rather than at
     * bind time, so it belongs to this holder and is published through homeFastEnterAdapter.
     */
    class FastEnterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_view)
        RecyclerView recycler_view;


        public FastEnterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Reassigns the shared field each time a holder of this type is created, so the field
            // always points at the newest grid.
            homeFastEnterAdapter=new HomeFastEnterAdapter(context);
            recycler_view.setLayoutManager(new GridLayoutManager(context, 4));
            recycler_view.setAdapter(homeFastEnterAdapter);

        }
    }
    /**
     * Holds the horizontal option strip and its tappable header. The adapter is attached later, in
     * onBindOptionHolder.
     */
    class OptionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_optionlayout)
        RelativeLayout rl_optionlayout;
        @BindView(R.id.recycler_view)
        RecyclerView recycler_view;


        public OptionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Holds both activity sections and the hot-venue entry. Their rows are inflated separately in
     * getSchoolActView and added as children of the two LinearLayouts.
     */
    class RecommendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_HotTitle)
        TextView tv_HotTitle;
        @BindView(R.id.tv_MoreSchoolActionText)
        TextView tv_MoreSchoolActionText;
        @BindView(R.id.ll_SchoolAction)
        RelativeLayout ll_SchoolAction;
        @BindView(R.id.ll_SchoolActionList)
        LinearLayout ll_SchoolActionList;
        @BindView(R.id.ll_HotAction)
        RelativeLayout ll_HotAction;
        @BindView(R.id.ll_HotActionList)
        LinearLayout ll_HotActionList;
        @BindView(R.id.ll_HotVenue)
        RelativeLayout ll_HotVenue;

        RecommendHolder(View holderView) {
            super(holderView);
            ButterKnife.bind(this, holderView);

        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One hot-venue row. Its fields are filled in onBindListItemHolder.
     */
    class ListItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.site_iv)
        ImageView siteIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.subtitle_tv)
        TextView subtitleTv;
        @BindView(R.id.tv_entertime)
        TextView tv_entertime;
        @BindView(R.id.score_tv)
        TextView scoreTv;
        @BindView(R.id.distance_tv)
        TextView distanceTv;
        @BindView(R.id.label_tv)
        TextView labelTv;
        @BindView(R.id.devide)
        View devide;
        @BindView(R.id.rl_mainlayout)
        RelativeLayout rl_mainlayout;

        ListItemHolder(View holderView) {
            super(holderView);
            ButterKnife.bind(this, holderView);
            holderView.setOnClickListener((View v) -> {

            });

        }
    }

    /**
     * Binds one activity row that is not a RecyclerView holder. getSchoolActView creates one for
     * each activity and keeps only the view it returns.
     */
    class ItemHolder {
        View vtemp;
        @BindView(R.id.title_lb)
        TextView title_lb;
        @BindView(R.id.site_iv)
        ImageView siteIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.subtitle_tv)
        TextView subtitleTv;
        @BindView(R.id.score_tv)
        TextView scoreTv;
        @BindView(R.id.distance_tv)
        TextView distanceTv;
        @BindView(R.id.label_tv)
        TextView labelTv;
        @BindView(R.id.tv_endtime)
        TextView tv_endtime;
        @BindView(R.id.status_tv)
        TextView status_tv;
        @BindView(R.id.rl_mainlayout)
        RelativeLayout rl_mainlayout;
        ItemHolder(View view) {
            vtemp=view;
            ButterKnife.bind(this,vtemp);
        }
        /**
         * Fills the row and sets up its click target. Every field is taken from the bean, and the
         * click opens ActionActivity with the bean's sa_id.
         */
        public void setdata(final HomePageResultBean.SRecActBean sRecActBean){
            Glide.with(context)
                    .load(ImageUrlUtil.getImageUrl(sRecActBean.getCover_pic(), DensityUtil.dip2px(context,150),DensityUtil.dip2px(context,85), 100))
                    .dontAnimate()
                    .placeholder(R.drawable.default_img)
                    .error(R.drawable.default_img)
                    .centerCrop()
                    .into(siteIv);
            titleTv.setText(sRecActBean.getName());
            // The period reads as the label text followed by the start and end dates, both
            // formatted yyyy.MM.dd and joined by "-".
            subtitleTv.setText(context.getString(R.string.actiontimeStr)+ TimeUtils.getDateFormatString(sRecActBean.getStart_time(), "yyyy.MM.dd")+"-"+TimeUtils.getDateFormatString(sRecActBean.getEnd_time(), "yyyy.MM.dd"));
            title_lb.setText(sRecActBean.getDzmmc());

            distanceTv.setText(String.format(context.getString(R.string.xiangguanStr),sRecActBean.getStaNum()));
            labelTv.setText(String.format(context.getString(R.string.goagainStr),sRecActBean.getPartiNum()));
            scoreTv.setText(sRecActBean.getScore());

            // A deadline that is empty or exactly "0" counts as no deadline, and the line is
            // hidden.
            if(!TextUtils.isEmpty(sRecActBean.getApplyend())&&!"0".equals(sRecActBean.getApplyend()))
                tv_endtime.setText(String.format(context.getString(R.string.applyendStr), TimeUtils.getDateFormatString(sRecActBean.getApplyend(),"yyyy.MM.dd")));
            else
                tv_endtime.setVisibility(View.GONE);
            //status_tv
            status_tv.setVisibility(View.VISIBLE);
            // An isend of 0 shows the "in progress" flag on red, and 1 shows the "ended" flag on
            // green. Any other value hides the flag.
            if(sRecActBean.getIsend()==0){
                status_tv.setText(context.getString(R.string.actiondoingStr));
                status_tv.setBackgroundResource(R.drawable.bg_flag_red);
            } else if(sRecActBean.getIsend()==1){
                status_tv.setText(context.getString(R.string.actionendStr));
                status_tv.setBackgroundResource(R.drawable.bg_flag_green);
            } else {
                status_tv.setVisibility(View.GONE);
            }
            rl_mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ActionActivity.class);
                    intent.putExtra("sa_id", sRecActBean.getSa_id());
                    context.startActivity(intent);
                }
            });
        }

        public View getView() {
            return vtemp;
        }
    }

    /**
     * The banner header: a looping horizontal pager and its dot row. The pager height is fixed to
     * a 16:9 ratio of the screen width, and the holder owns the timer that advances the pager.
     */
    class ViewPagerHolder extends RecyclerView.ViewHolder {
        /**
         * Created while the holder is constructed, so it posts to that thread's looper. Every
         * pending advance, whether posted here or by the scroll listener, goes through this one
         * Handler, which lets setTopAnStop cancel them all at once.
         */
        Handler handler = new Handler();
        /**
         * Ensures the idle-scroll listener is added only once, however many times setTopAnStart
         * runs.
         */
        boolean autoScrollListenerAdded;
        LoopRecyclerViewPager vpTop;
        ViewGroup indicators;
        public ViewPagerHolder(View itemView, Context context) {
            super(itemView);
            vpTop = (LoopRecyclerViewPager) itemView.findViewById(R.id.vp_top);
            vpTop.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false));
            indicators = (ViewGroup) itemView.findViewById(R.id.indicators);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vpTop.getLayoutParams();
            // Integer division happens before the multiply. For a width of 1080, 1080 / 16 gives
            // 67, and 67 × 9 gives 603 pixels.
            params.height = DisplayUtil.getScreenMetrics(context).x / 16 * 9;
            vpTop.setLayoutParams(params);
            // Stops the timer while the pager is off the window and restarts it on return if there
            // is more than one picture, so pages are not advanced while the header is not showing.
            vpTop.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (info != null && info.getAdvData() != null && info.getAdvData().size() > 1)
                        setTopAnStart();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    setTopAnStop();
                }
            });
        }

        /**
         * Moves forward one page, or back to the first page from the last one. It does not repost
         * itself: the next step is scheduled by the scroll listener once this scroll comes to
         * rest.
         */
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                int currItem=vpTop.getActualCurrentPosition();
                if (currItem < (vpTop.getAdapter().getItemCount() - 1)) {
                    vpTop.smoothScrollToPosition(currItem + 1);
                } else {
                    vpTop.smoothScrollToPosition(0);
                }
            }
        };

        /**
         * Removes every pending callback and message on the handler, including those posted by the
         * scroll listener.
         */
        public void setTopAnStop() {
            handler.removeCallbacksAndMessages(null);
        }

        /**
         * Clears any pending advance first, so repeated calls leave exactly one advance scheduled
         * 3000 ms out.
         */
        public void setTopAnStart() {
            setTopAnStop();
            handler.postDelayed(runnable, 3000);
            if (autoScrollListenerAdded) return;
            autoScrollListenerAdded = true;
            // This listener keeps the loop going. When a scroll ends, it schedules the next
            // advance 3000 ms later. When any drag or settle begins, it cancels the pending
            // advances, so a swipe by hand postpones the timer instead of fighting it.
            vpTop.addOnScrollListener(new RecyclerView.OnScrollListener() {
                boolean isSlidingToLast = false;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {    // 滚动停止
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int currItem=vpTop.getActualCurrentPosition();
                                if (currItem < (vpTop.getAdapter().getItemCount() - 1)) {
                                    vpTop.smoothScrollToPosition(currItem + 1);
                                } else {
                                    vpTop.smoothScrollToPosition(0);
                                }
                            }
                        }, 3000);
                    } else {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            });
        }

    }

}
