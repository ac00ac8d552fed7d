/*
 * Feeds a RecyclerView on a venue screen from one VenueAllBean: a media carousel at the top, a
 * block with the venue's name and HTML description, a section title, one row per related activity,
 * and a notes block holding one inflated row per note. setData stores the bean and triggers a full
 * rebind. getItemCount and getItemViewType derive each row's type from its position and the
 * related-activity count n, and onBindViewHolder subtracts the same offsets to index into the
 * lists. Clicks start other activities with ids in the intent, and the notes block reports events
 * through ZhuGeUtil. setSs_id must be called for the notes extras, and the context must be an
 * Activity for photo previews.
 */
package com.zalvalin.tmwalk.venue.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvalin.mvplibrary.utils.LogUtil;
import com.zalvalin.mvplibrary.widget.TimeSelector;
import com.zalvalin.mvplibrary.widget.recyclerview.BaseQuickAdapter;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.action.ActionActivity;
import com.zalvalin.tmwalk.action.FindActionActivity;
import com.zalvalin.tmwalk.bean.VenueAllBean;
import com.zalvalin.tmwalk.bean.VenueBean;
import com.zalvalin.tmwalk.bean.VenueDetailBean;
import com.zalvalin.tmwalk.bean.VenueNotesBean;
import com.zalvalin.tmwalk.bean.VenueRelactBean;
import com.zalvalin.tmwalk.home.AllNoteListActVenActivity;
import com.zalvalin.tmwalk.home.NoteDetailActivity;
import com.zalvalin.tmwalk.photopicker.PhotoPreview;
import com.zalvalin.tmwalk.track.pop.NoteSkipDialog;
import com.zalvalin.tmwalk.utils.DensityUtil;
import com.zalvalin.tmwalk.utils.ImageUrlUtil;
import com.zalvalin.tmwalk.utils.TimeUtils;
import com.zalvalin.tmwalk.utils.ZhuGeUtil;
import com.zalvalin.tmwalk.venue.VenueActivity;
import com.zalvalin.tmwalk.venue.holder.ViewPagerHolder;
import com.zalvalin.tmwalk.widget.HtmlHttpImageGetter;
import com.zalvalin.tmwalk.widget.RoundAngleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * All row content comes from info, which stays null until setData; while info is null the adapter
 * reports zero rows.
 */
public class VirtualVenueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. onCreateViewHolder handles six of them; BOTTOM_VIEW and any other value
     * reach its IllegalArgumentException.
     */
    public static final int HEADER_VIEW = 0x01;
    public static final int DATA_VIEW = 0x02;
    public static final int LIST_TITLE_VIEW = 0x03;
    public static final int LIST_RELACT_ITEM_VIEW = 0x04;  //活动
    public static final int LIST_NOTE_ITEM_VIEW = 0x05;
    public static final int LIST_RADOMSTA_ITEM_VIEW = 0x06;  //相关站点
    public static final int BOTTOM_VIEW = 0x07;
    /**
     * Current page data, read by the bind methods and by getItemViewType.
     */
    VenueAllBean info;
    BaseQuickAdapter mPagerAdapter;
    Context context;
    /**
     * Most recently created header holder, kept so doInterval can drive its carousel; it is
     * replaced each time a header holder is created.
     */
    ViewPagerHolder viewPagerHolder;
    View.OnClickListener OnClickListener;
    public boolean isstate = true;
    NoteSkipDialog noteSkipDialog;

    SimpleDateFormat selectorformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public void setOnClickListener(View.OnClickListener onClickListener) {
        OnClickListener = onClickListener;
    }

    /**
     * context is used for strings, drawables, inflating note rows and starting activities.
     * OpenBigPicOnClick casts it to Activity, so it must be one by the time note images are
     * tapped.
     */
    public VirtualVenueAdapter(Context context, TimeSelector.ResultHandler resultHandler) {
        this.context = context;
        long time = System.currentTimeMillis();
        selectorformat.format(time);
    }

    /**
     * Inflates the layout matching viewType and wraps it in the holder whose ButterKnife bindings
     * fit that layout; the header holder is also stored in viewPagerHolder. Any type without a
     * case falls through to the exception after the switch.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LogUtil.d("viewType:"+viewType);
        switch (viewType) {
            case HEADER_VIEW:
                view = inflate(parent, R.layout.home_header);
                viewPagerHolder = new ViewPagerHolder(view, parent.getContext());
                return viewPagerHolder;
            case DATA_VIEW:
                view = inflate(parent, R.layout.virtual_venue_data_layout);
                return new DataHolder(view);
            case LIST_TITLE_VIEW:
               view = inflate(parent,R.layout.venue_item_title_layout);
                return new TitleViewHolder(view);
            case LIST_RADOMSTA_ITEM_VIEW:
                view = inflate(parent,R.layout.venue_radomsta_item_layout);
                return new RadomstaViewHolder(view);
            case LIST_RELACT_ITEM_VIEW:    //活动
                view = inflate(parent,R.layout.venue_activity_list_item_layout);
                return new ActivityItemViewHolder(view);
            case LIST_NOTE_ITEM_VIEW:
                view = inflate(parent, R.layout.action_note_layout);
                return new NoteViewHolder(view);
            default:
                break;
        }
        throw new IllegalArgumentException("Wrong type!");
    }
    /**
     * attachToRoot is false because RecyclerView adds the view itself; passing parent still lets
     * the layout's params be resolved against it.
     */
    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * Recomputes the type for position and passes each holder its list index. Activity rows
     * subtract the 3 fixed rows before them, so position 3 binds relact index 0. Types without a
     * case, including BOTTOM_VIEW, bind nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEADER_VIEW:
                onBindViewPagerHolder((ViewPagerHolder) holder);
                break;
            case DATA_VIEW:
                onBindViewDataHolder((DataHolder) holder);
                break;
            case LIST_TITLE_VIEW:
                onBindViewTitleyHolder((TitleViewHolder) holder,position);
                break;
            case LIST_RADOMSTA_ITEM_VIEW:
                // The radomSta index is position minus 4 and minus n; for example, with n = 2,
                // position 6 maps to index 0.
                onBindViewRadomStaHolder((RadomstaViewHolder) holder,position-4-info.getRelact().size());
                break;
            case LIST_RELACT_ITEM_VIEW:  //活动
                onBindViewActivityHolder((ActivityItemViewHolder) holder,position-3);
                break;
            case LIST_NOTE_ITEM_VIEW:
                onBindNoteView((NoteViewHolder) holder);
                break;
        }

    }

    /**
     * Sets the title by position. Position 2 gets sameActionStr with its left icon and opens
     * FindActionActivity on click. Position n + 3 gets guessLikeStr and drops any click listener
     * the recycled view carried. Other positions leave the holder unchanged.
     */
    private void onBindViewTitleyHolder(TitleViewHolder holder, int position) {
           if(info == null){
               return;
           }
           if(position == 2){
               holder.itemTitleTv.setText(R.string.sameActionStr);
               holder.ivLeftimg.setVisibility(View.VISIBLE);
               holder.itemView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) { // 相关活动
                       Intent intent = new Intent(context, FindActionActivity.class);
                       context.startActivity(intent);
                   }
               });
           }else if(position == info.getRelact().size()+3){
               holder.itemTitleTv.setText(R.string.guessLikeStr);
               holder.itemView.setOnClickListener(null);
           }
    }
    /**
     * 个人笔记
     * @param holder
     */
    private void onBindNoteView(NoteViewHolder holder) {
        // A null notes object, a null list or an empty list shows the empty tip, hides show-all
        // and clears old rows, because a recycled holder may still hold rows from an earlier bind.
        // Otherwise the rows are rebuilt and show-all gets its listener.
        if(info.getNotes() == null
                || info.getNotes().getList() == null
                || info.getNotes().getList().size() == 0){
            holder.tv_noListTip.setVisibility(View.VISIBLE);
            holder.ll_showall.setVisibility(View.GONE);
            holder.ll_notelayout.removeAllViews();
        }else{
            holder.tv_noListTip.setVisibility(View.GONE);
            holder.ll_showall.setVisibility(View.VISIBLE);
            addViewToNoteView(holder);
            holder.ll_showall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 用户个人笔记
                    Intent intent = new Intent(context, AllNoteListActVenActivity.class);
                    // ss_id comes from setSs_id; if that was never called, the extra is null.
                    intent.putExtra("ss_id",ss_id);
                    context.startActivity(intent);

                    // 诸葛
                    try {
                        JSONObject obj = new JSONObject();
                        // The event properties are ss_id and the detail's ss_name, read at click
                        // time from the current info. The activity has already started before the
                        // event is built, so a JSONException only skips the event.
                        obj.put("基地ID", ss_id);
                        obj.put("基地名称", info.getDetail().getSs_name());
                        ZhuGeUtil.toZhuge("访问_万里行_笔记", obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // rl_jump opens the same all-notes screen and reports the same event, and it is wired even
        // when there are no notes.
        holder.rl_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用户个人笔记
                Intent intent = new Intent(context, AllNoteListActVenActivity.class);
                intent.putExtra("ss_id",ss_id);
                context.startActivity(intent);

                // 诸葛
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("基地ID", ss_id);
                    obj.put("基地名称", info.getDetail().getSs_name());
                    ZhuGeUtil.toZhuge("访问_万里行_笔记", obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 笔记列表
     */
    private void addViewToNoteView(NoteViewHolder holder) {
        // Clearing first keeps rebinds from stacking duplicate rows; one row is then added per
        // note in list order, so three notes give three rows.
        holder.ll_notelayout.removeAllViews();
        for (int i = 0; i < info.getNotes().getList().size(); i++) {
            holder.ll_notelayout.addView(getNoteView(i,holder));
        }
    }
     /**
     * 单个笔记
     *
     * @param position
     * @return
     */
    private View getNoteView(int position,NoteViewHolder holder) {
        // With a null parent, the root's layout attributes are ignored, and ll_notelayout's
        // default params apply when addView inserts the row.
        View view = LayoutInflater.from(context).inflate(R.layout.comment_layout, null, false);
        ImageView civ_head = view.findViewById(R.id.civ_head);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_time = view.findViewById(R.id.tv_time);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_place = view.findViewById(R.id.tv_place);
        LinearLayout voice_layout = view.findViewById(R.id.voice_layout);
        LinearLayout ll_allimg = view.findViewById(R.id.ll_allimg);
        ImageView iv_elite = view.findViewById(R.id.iv_elite);

       // The three fixed thumbnail slots in order, indexed by media position.
       final List<ImageView> imageViews = new ArrayList<>();
        imageViews.add((ImageView) view.findViewById(R.id.iv_1));
        imageViews.add((ImageView) view.findViewById(R.id.iv_2));
        imageViews.add((ImageView) view.findViewById(R.id.iv_3));
        final    VenueNotesBean.ListBean notetemp = info.getNotes().getList().get(position);


        // The avatar is cropped to a circle and shows default_head while it loads.
        Glide.with(holder.itemView.getContext())    //加载图片
                .load(notetemp.getU_logo_pic())
                .crossFade()
                .bitmapTransform(new CropCircleTransformation(holder.itemView.getContext()))
                .placeholder(R.drawable.default_head)
                .into(civ_head);
        tv_name.setText(notetemp.getU_name());
        tv_time.setText(TimeUtils.getDateFormatString(notetemp.getRegtime(), "yyyy.MM.dd  HH:mm"));
        tv_content.setText(notetemp.getContent());
        tv_place.setText(notetemp.getPaname());

        // Only the string "1" shows the badge; any other value, including null, hides it.
        if ("1".equals(notetemp.getIselite())) {   //是否加精 1是  0否
            iv_elite.setVisibility(View.VISIBLE);
        } else {
            iv_elite.setVisibility(View.GONE);
        }
        // A null mtype hides both the image row and the voice layout. "1" hides voice and fills
        // the thumbnails. Any other value hides only the image row and leaves voice_layout as
        // inflated.
        if (null != notetemp.getMtype()) {

            if("1".equals(notetemp.getMtype())){
                voice_layout.setVisibility(View.GONE);
                // All three slots start INVISIBLE so unused ones keep their space; for example,
                // one media item leaves iv_2 and iv_3 invisible but still laid out.
                for (int i = 0; i < imageViews.size(); i++) {
                    imageViews.get(i).setVisibility(View.INVISIBLE);
                }

                // Only the first three media entries are used; with five, indexes 3 and 4 are
                // skipped. Each image is requested at 90dp square through ImageUrlUtil, and
                // tapping it opens a preview of the whole list at its own index.
                for (int i = 0; i < notetemp.getMedia().size(); i++) {
                    if (i < 3) {
                        Glide.with(holder.itemView.getContext())
                                .load(ImageUrlUtil.getImageUrl(notetemp.getMedia().get(i), DensityUtil.dip2px(context,90), DensityUtil.dip2px(context,90), 100))
                                .placeholder(R.drawable.default_img_square)
                                .error(R.drawable.default_img_square)
                                .into(imageViews.get(i));
                        imageViews.get(i).setVisibility(View.VISIBLE);

                        imageViews.get(i).setOnClickListener(new OpenBigPicOnClick(notetemp.getMedia(),i,imageViews.get(i)));
                    }
                }
            }else {
                ll_allimg.setVisibility(View.GONE);
            }

        } else {
            ll_allimg.setVisibility(View.GONE);
            voice_layout.setVisibility(View.GONE);
        }
        // Tapping the row opens NoteDetailActivity for this note's sf_id and reports a single-note
        // event with ss_id and the detail's ss_name.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,NoteDetailActivity.class);
                intent.putExtra("sf_id",notetemp.getSf_id());
                context.startActivity(intent);
                 // 诸葛
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("基地ID", ss_id);
                    obj.put("基地名称", info.getDetail().getSs_name());
                    ZhuGeUtil.toZhuge("访问_万里行_单个笔记回复", obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }
    /**
     * Venue id supplied by setSs_id and put into note intents and events; it is not read from
     * info.
     */
    String ss_id;

    public void setSs_id(String ss_id) {
        this.ss_id = ss_id;
    }

    /**
     * 附近站点
     * @param holder
     * @param position
     */
    private void onBindViewRadomStaHolder(RadomstaViewHolder holder, int position) {
        // Fills a row from radomSta at the index computed in onBindViewHolder. The cover is
        // requested at 150 by 85 dp and center-cropped, and a click opens VenueActivity for that
        // entry's ss_id.
        if(info == null){
            return;
        }
        final VenueBean venueBean = info.getRadomSta().get(position);
        holder.titleTv.setText(venueBean.getSs_name());
        holder.typeTv.setText(venueBean.getScore());
        holder.subtitleTv.setText(venueBean.getAddress());
        holder.typeTv.setText(venueBean.getOpentime());
        holder.coordinateTv.setText(String.format(context.getString(R.string.toyoulengthStr),venueBean.getDistanceForFormat()));
        holder.score_tv.setText(venueBean.getScore());
        Glide.with(context)
                .load(ImageUrlUtil.getImageUrl(venueBean.getCover_pic(), DensityUtil.dip2px(context,150), DensityUtil.dip2px(context,85), 100))
                .dontAnimate()
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .centerCrop()
                .into(holder.siteIv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,VenueActivity.class);
                intent.putExtra("ss_id",venueBean.getSs_id());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 活动
     * @param holder
     * @param position
     */
    private void onBindViewActivityHolder(ActivityItemViewHolder holder, int position) {
        if(info == null){
            return;
        }
        // Only the last activity (index n - 1) shows the more link to FindActionActivity; with n =
        // 3, index 2 shows it. Other rows hide it explicitly, since a recycled holder may have
        // shown it before.
        if(position == info.getRelact().size()-1){
            holder.more.setVisibility(View.VISIBLE);
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { // 相关活动
                    Intent intent = new Intent(context, FindActionActivity.class);
                    context.startActivity(intent);
                }
            });
        }else{
            holder.more.setVisibility(View.GONE);
        }
        final VenueRelactBean relactBean = info.getRelact().get(position);

        holder.titleTv.setText(relactBean.getName());
        holder.typeTv.setText(relactBean.getPa_name());
        holder.labelTv.setText(String.format(context.getString(R.string.goagainStr), relactBean.getPartiNum()));
        // The subtitle is actiontimeStr followed by the start and end dates as yyyy.MM.dd, joined
        // by a hyphen.
        holder.subtitleTv.setText(context.getString(R.string.actiontimeStr)+TimeUtils.getDateFormatString(relactBean.getStart_time(),"yyyy.MM.dd")+"-"+TimeUtils.getDateFormatString(relactBean.getEnd_time(),"yyyy.MM.dd"));
        holder.score_tv.setText(relactBean.getScore());
        holder.coordinateTv.setText(String.format(context.getString(R.string.xiangguanStr), relactBean.getRelStaNum()));
        // An empty or "0" applyend hides the deadline line; any other value is formatted as a date
        // into applyendStr.
        if (TextUtils.isEmpty(relactBean.getApplyend()) || "0".equals(relactBean.getApplyend())) {
            holder.tv_endtime.setVisibility(View.GONE);
        } else {
            holder.tv_endtime.setVisibility(View.VISIBLE);
            holder.tv_endtime.setText(String.format(context.getString(R.string.applyendStr),TimeUtils.getDateFormatString(relactBean.getApplyend(),"yyyy.MM.dd")));
        }
        Glide.with(context)
                .load(ImageUrlUtil.getImageUrl(relactBean.getCover_pic(), DensityUtil.dip2px(context,150), DensityUtil.dip2px(context,85), 100))
                .dontAnimate()
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .centerCrop()
                .into(holder.siteIv);
        // 0=未参加；1=已参加；2=已完成
        switch (relactBean.getStatus()){
            // Status values outside 0 to 2 set no image, so the holder keeps whichever icon it
            // had.
            case 0:  //未参加
                holder.status.setImageResource(R.drawable.not_joined);
                break;
            case 1: // 已参加
                holder.status.setImageResource(R.drawable.already_joined);
                break;
            case 2: //已完成
                holder.status.setImageResource(R.drawable.completed);
                break;
        }
        // A row click opens ActionActivity with this activity's sa_id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActionActivity.class);
                intent.putExtra("sa_id",relactBean.getSa_id());
                context.startActivity(intent);
            }
        });
    }



    /**
     * 获取修改了html内容
     * @param html
     * @return
     */
    private String getNewContent(String html) {

        // Jsoup wraps the fragment in html, head and body, and doc.toString returns that whole
        // document. Every img gets width 100% and height auto, so <img src=a> comes back inside
        // body as <img src=a width="100%" height="auto">. The result is also logged under tag
        // VACK.
        Document doc = Jsoup.parse(html);

        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        Log.d("VACK", doc.toString());
        return doc.toString();
    }

    /**
     * 中间数据内容
     * @param holder
     */
    private void onBindViewDataHolder(final DataHolder holder) {
        // Bind is skipped until setData has supplied data with a detail.
        if(info == null || info.getDetail() == null){
            return;
        }
        VenueDetailBean detail = info.getDetail();
        holder.venueNameTv.setText(detail.getSs_name());

        // The getter is given tvInstruction and handles img tags during Html.fromHtml. An empty
        // description skips setText, which leaves the view's previous text in place.
        HtmlHttpImageGetter imgGetter = new HtmlHttpImageGetter(holder.tvInstruction);
        if (!TextUtils.isEmpty(detail.getDescription())) {
            holder.tvInstruction.setText(Html.fromHtml(detail.getDescription(),imgGetter,null));
        }
        holder.typeTv.setText(detail.getDzmmc());
        holder.personNum.setText(String.format(context.getString(R.string.goagainStr),detail.getPersonNum()));


        // Toggles the description between unlimited lines and 2 lines, swapping the label and the
        // arrow. isopen starts false, so the first tap expands. isopen belongs to the adapter, not
        // the holder, so it survives rebinds.
        holder.tvShowall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isopen){
                    holder.tvInstruction.setMaxLines(Integer.MAX_VALUE);
                    holder.tvShowall.setText(context.getString(R.string.shouqiStr));
                    Drawable nav_up=context.getResources().getDrawable(R.drawable.icon_pull_up_gray);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; without this the arrow would have empty bounds
                    // and not show.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    holder.tvShowall.setCompoundDrawables(null, null, nav_up,null);
                }else{
                    holder.tvInstruction.setMaxLines(2);
                    holder.tvShowall.setText(context.getString(R.string.showAllStr));
                    Drawable nav_up=context.getResources().getDrawable(R.drawable.icon_pull_down);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    holder.tvShowall.setCompoundDrawables(null, null, nav_up,null);
                }
                isopen = !isopen;
            }
        });
    }
    /**
     * 顶部栏
     * @param holder
     */
    private void onBindViewPagerHolder(ViewPagerHolder holder) {

        // The carousel binds only when there is at least one media entry; otherwise the header
        // holder keeps its previous content.
        if(info == null || info.getDetail() == null || info.getDetail().getMedia() == null || info.getDetail().getMedia().size() == 0){
            return;
        }

        holder.onBindViewPagerHolder(info.getDetail().getMedia());
    }
    /**
     * 初始化指示器
     */
    private void initIndicators(ViewGroup indicators) {
        // Dots are rebuilt only when the child count differs from the media count and there are at
        // least two media entries. One dot is added per mPagerAdapter item, each with a left
        // margin, and the first is marked selected. For example, three media and no dots yet give
        // three dots if mPagerAdapter also has three items.
        if (indicators.getChildCount() != info.getDetail().getMedia().size() && info.getDetail().getMedia().size() > 1) {
            indicators.removeAllViews();
            int margin = indicators.getResources().getDimensionPixelOffset(R.dimen.indicator_margin);
            for (int i = 0; i < mPagerAdapter.getItemCount(); i++) {
                ImageView imageView = new ImageView(indicators.getContext());

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, 0, 0, 0);
                params.gravity = Gravity.CENTER;
                imageView.setLayoutParams(params);
                imageView.setImageResource(R.drawable.dot_not_selected);
                indicators.addView(imageView);
            }

            ImageView imageView = (ImageView) indicators.getChildAt(0);
            imageView.setImageResource(R.drawable.dot_selected);
        }
    }

    @Override

    public int getItemViewType(int position) {
        // Layout with n related activities: 0 header, 1 data, 2 title, 3 to n + 2 activity rows, n
        // + 3 notes block. For example, n = 2 makes positions 3 and 4 activities and position 5
        // the notes block.
        if (position == 0) {
            return HEADER_VIEW;
        } else if(position == 1){
            return DATA_VIEW;
        }else if(position == 2){
            return LIST_TITLE_VIEW;
        }else if(position > 2 && position < info.getRelact().size()+3){
            return LIST_RELACT_ITEM_VIEW;
        }else if(position == (info.getRelact().size()+3)){
            return  LIST_NOTE_ITEM_VIEW;
        }else if (position + 1 == getItemCount()) {
            return BOTTOM_VIEW;
        }
        return LIST_NOTE_ITEM_VIEW;
    }


    @Override

    public int getItemCount() {
        // With no data the list is empty, so no bind method runs before setData.
        if(info == null){
            return 0;
        }
        // Three fixed rows, n activity rows and the notes block; n = 0 gives 4.
        return 3+info.getRelact().size()+1;
    }

    /**
     * Replaces the whole data set and rebinds every row. The bean must carry a non-null relact
     * list, since item counting calls its size.
     */
    public void setData(VenueAllBean info) {
        this.info = info;

        notifyDataSetChanged();
    }

    /**
     * 轮播
     */
    public void doInterval(int position) {
            // Advances the header carousel one page and wraps to page 0 after the last; with 3
            // pages, page 2 goes to 0. Does nothing until a header holder with vpTop exists.
            if(viewPagerHolder !=null  &&  viewPagerHolder.vpTop != null ){
                int currentPosition = viewPagerHolder.vpTop.getActualCurrentPosition();
                if (currentPosition < viewPagerHolder.vpTop.getAdapter().getItemCount() - 1) {
                    viewPagerHolder.vpTop.smoothScrollToPosition(currentPosition + 1);
                } else {
                    viewPagerHolder.vpTop.smoothScrollToPosition(0);
                }
            }

    }



    public NoteSkipDialog getNoteSkipDialog() {
        return noteSkipDialog;
    }
    /**
     * Each holder fills its annotated fields in the constructor through ButterKnife.bind, which
     * uses the matching _ViewBinding class; a missing id in the inflated layout fails there.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.venue_name_tv)
        TextView venueNameTv;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holder for virtual_venue_data_layout. onBindViewDataHolder fills the name, description, type
     * and person count, and captures the holder in the show-all listener.
     */
    class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.venue_name_tv)
        TextView venueNameTv;
        @BindView(R.id.type_tv)
        TextView typeTv;
        @BindView(R.id.personNum)
        TextView personNum;
        @BindView(R.id.tv_instruction)
        TextView tvInstruction;
        @BindView(R.id.imageView2)
        ImageView imageView2;
        @BindView(R.id.tv_showall)
        TextView tvShowall;

        DataHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holder for venue_item_title_layout, used for the title positions handled in
     * onBindViewTitleyHolder.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title_tv)
        TextView itemTitleTv;
        @BindView(R.id.iv_leftimg)
        ImageView ivLeftimg;

        TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holder for venue_activity_list_item_layout; more and tv_endtime are shown or hidden on every
     * bind.
     */
    class ActivityItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.site_iv)
        RoundAngleImageView siteIv;
        @BindView(R.id.status)
        ImageView status;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.type_tv)
        TextView typeTv;
        @BindView(R.id.subtitle_tv)
        TextView subtitleTv;
        @BindView(R.id.label_tv)
        TextView labelTv;
        @BindView(R.id.coordinate_tv)
        TextView coordinateTv;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.devide)
        View devide;
        @BindView(R.id.more)
        RelativeLayout more;
        @BindView(R.id.score_tv)
        TextView score_tv;
        @BindView(R.id.tv_endtime)
        TextView tv_endtime;

        ActivityItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Holder for venue_radomsta_item_layout, filled by onBindViewRadomStaHolder from radomSta.
     */
    class RadomstaViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.site_iv)
        RoundAngleImageView siteIv;
        @BindView(R.id.status)
        ImageView status;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.type_tv)
        TextView typeTv;
        @BindView(R.id.coordinate_tv)
        TextView coordinateTv;
        @BindView(R.id.label_tv)
        TextView labelTv;
        @BindView(R.id.subtitle_tv)
        TextView subtitleTv;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.devide)
        View devide;
        @BindView(R.id.score_tv)
        TextView score_tv;
        RadomstaViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for action_note_layout; ll_notelayout receives one inflated row per note.
     */
    class NoteViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_showall)
        LinearLayout ll_showall;
        @BindView(R.id.rl_jump)
        RelativeLayout rl_jump;
        @BindView(R.id.ll_notelayout)
        LinearLayout ll_notelayout;
        @BindView(R.id.tv_noListTip)
        TextView tv_noListTip;
        public NoteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Expansion state of the description, shared across the adapter. It starts collapsed and is
     * flipped on each show-all tap.
     */
    private boolean isopen = false;

    /**
     * Opens PhotoPreview on the full media list at the tapped index.
     */
    class OpenBigPicOnClick implements View.OnClickListener {
        int position;
        ArrayList<String> notetemp;
        ImageView  imageView;
        public OpenBigPicOnClick(List<String> media, int i, ImageView imageView) {
             // The cast requires media to be an ArrayList at runtime; any other List type throws
             // ClassCastException here.
             notetemp = (ArrayList<String>) media;
             position = i;
             this.imageView = imageView;
        }

        @Override
        public void onClick(View v) {
              // start needs an Activity, so context is cast; a non-Activity context throws
              // ClassCastException on tap.
              PhotoPreview.builder()
                    .setPhotos(notetemp)
                    .setAction(android.R.attr.action)
                    .setCurrentItem(position)
                    .start((Activity) context);
            }
        }
}
