/*
 * Presents one venue as a single RecyclerView list built from a VenueAllBean: a media carousel, a
 * detail panel with task entries, a title, the related activities, a notes block, a second title
 * and recommended venues. Row positions are derived from the sizes of the relact and radomSta
 * lists, so getItemCount, getItemViewType, onBindViewHolder and onBindViewTitleyHolder must agree
 * on the same offsets. Nothing shows until setData supplies a bean; binds then read that bean plus
 * ss_id, which the caller sets separately. Most taps start another activity carrying ss_id, and
 * some also send a tracking event through ZhuGeUtil.
 */
package com.zalvalin.tmwalk.venue.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager;
import com.zalvalin.mvplibrary.utils.LogUtil;
import com.zalvalin.mvplibrary.widget.TimeSelector;
import com.zalvalin.mvplibrary.widget.recyclerview.BaseQuickAdapter;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.action.ActionActivity;
import com.zalvalin.tmwalk.action.FindActionActivity;
import com.zalvalin.tmwalk.bean.UTaskStatusBean;
import com.zalvalin.tmwalk.bean.VenueAllBean;
import com.zalvalin.tmwalk.bean.VenueBean;
import com.zalvalin.tmwalk.bean.VenueDetailBean;
import com.zalvalin.tmwalk.bean.VenueNotesBean;
import com.zalvalin.tmwalk.bean.VenueRelactBean;
import com.zalvalin.tmwalk.home.AllNoteListActVenActivity;
import com.zalvalin.tmwalk.home.MyVenueTaskListActivity;
import com.zalvalin.tmwalk.home.NoteDetailActivity;
import com.zalvalin.tmwalk.map.TencentMapActivity;
import com.zalvalin.tmwalk.photopicker.PhotoPreview;
import com.zalvalin.tmwalk.track.NoteActivity;
import com.zalvalin.tmwalk.track.pop.NoteSkipDialog;
import com.zalvalin.tmwalk.utils.DensityUtil;
import com.zalvalin.tmwalk.utils.ImageUrlUtil;
import com.zalvalin.tmwalk.utils.TimeUtils;
import com.zalvalin.tmwalk.utils.ZhuGeUtil;
import com.zalvalin.tmwalk.venue.QuestionsListActivity;
import com.zalvalin.tmwalk.venue.TreasureHuntActivity;
import com.zalvalin.tmwalk.venue.VenueActivity;
import com.zalvalin.tmwalk.venue.VenuePreviewActivity;
import com.zalvalin.tmwalk.venue.holder.ViewPagerHolder;
import com.zalvalin.tmwalk.widget.RoundAngleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class VenueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds handed from getItemViewType to onCreateViewHolder, which inflates a different
     * layout and holder for each and throws IllegalArgumentException for any value outside this
     * set.
     */
    public static final int HEADER_VIEW = 1;
    public static final int DATA_VIEW = 2;
    public static final int LIST_TITLE_VIEW = 3;
    public static final int LIST_RELACT_ITEM_VIEW = 4;
    public static final int LIST_NOTE_ITEM_VIEW = 5;
    public static final int LIST_RADOMSTA_ITEM_VIEW = 6;
    public static final int BOTTOM_VIEW = 7;

    /**
     * Data for the whole screen. It is null until setData runs and getItemCount then reports 0, so
     * no bind method runs while it is null; once set, getRelact and getRadomSta must return lists,
     * because item counting and position math call size on them directly.
     */
    VenueAllBean info;
    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Formats the current time as the upper bound handed to the TimeSelector in the constructor.
     */
    SimpleDateFormat selectorformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    Context context;

    /**
     * Points at the most recently created header holder; stays null until RecyclerView first
     * creates a header row.
     */
    ViewPagerHolder viewPagerHolder;
    /**
     * External handler for the sign-in entry of the detail row. It is read when that row is bound,
     * so setting it later only takes effect once the row is bound again, for example after
     * setData.
     */
    View.OnClickListener OnClickListener;

    public void setOnClickListener(View.OnClickListener OnClickListener) {
        this.OnClickListener = OnClickListener;
    }

    /**
     * Venue id put into intents and tracking payloads; it is set apart from info through setSs_id
     * and is null until then.
     */
    String ss_id;

    public void setSs_id(String ss_id) {
        this.ss_id = ss_id;
    }

    BaseQuickAdapter mPagerAdapter;

    /**
     * Date-time picker opened by the been entry; the chosen value goes to the ResultHandler given
     * to the constructor, not back to this adapter.
     */
    private TimeSelector timeSelector;
    String lng;
    String lat;

    /**
     * Last note dialog opened from the detail row's note entry, kept so getNoteSkipDialog can hand
     * it out; null until that entry is first tapped.
     */
    NoteSkipDialog noteSkipDialog;

    public VenueAdapter(Context context, TimeSelector.ResultHandler resultHandler, String lng, String lat) {
        this.context = context;
        // The picker's range runs from a fixed earliest value up to the clock time taken here, in
        // yyyy-MM-dd HH:mm form, so the upper bound stays at the moment this adapter was built.
        long currentTime = System.currentTimeMillis();

        //当前计算机时间
        String now = selectorformat.format(currentTime);
        timeSelector = new TimeSelector(context, resultHandler, "1989-01-30 00:00", now);
        this.lng = lng;
        this.lat = lat;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.d("viewType:" + viewType);
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case HEADER_VIEW:
                View layoutOne = inflate(parent, R.layout.home_header);
                // The header holder is also stored in viewPagerHolder and is given the parent's
                // context for its carousel.
                viewPagerHolder = new ViewPagerHolder(layoutOne, parent.getContext());
                viewHolder = viewPagerHolder;
                break;
            case DATA_VIEW:
                View layoutTwo = inflate(parent, R.layout.venue_data_layout);
                viewHolder = new DataHolder(layoutTwo);
                break;
            case LIST_TITLE_VIEW:
                View layoutThree = inflate(parent, R.layout.venue_item_title_layout);
                viewHolder = new TitleViewHolder(layoutThree);
                break;
            case LIST_RELACT_ITEM_VIEW:
                View layoutFour = inflate(parent, R.layout.venue_activity_list_item_layout);
                viewHolder = new ActivityItemViewHolder(layoutFour);
                break;
            case LIST_NOTE_ITEM_VIEW:
                View layoutRadomSta = inflate(parent, R.layout.action_note_layout);
                viewHolder = new NoteViewHolder(layoutRadomSta);
                break;
            case LIST_RADOMSTA_ITEM_VIEW:
                View layoutFive = inflate(parent, R.layout.venue_radomsta_item_layout);
                viewHolder = new RadomstaViewHolder(layoutFive);
                break;
            case BOTTOM_VIEW:
                View layoutBottom = inflate(parent, R.layout.action_bottom_layout);
                viewHolder = new BottomViewHolder(layoutBottom);
                break;
            // Unknown kinds throw IllegalArgumentException instead of returning a null holder to
            // RecyclerView.
            default:
                throw new IllegalArgumentException("Wrong type!");
        }
        return viewHolder;
    }

    private View inflate(ViewGroup parent, int layout) {
        // attachToRoot is false: RecyclerView attaches the view itself, while parent still
        // supplies the layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The kind is recomputed from position, then the position is turned into an index into the
        // list that row shows. With two related activities: position 3 is activity 0, position 5
        // the notes block, position 6 the second title, and position 7 becomes recommended venue 0
        // through 7 - 5 - 2.
        int viewtype = getItemViewType(position);
        switch (viewtype) {
            // The carousel is bound only when media has at least one entry; otherwise
            // onBindViewPagerHolder is not called at all.
            case HEADER_VIEW:
                //绑定轮播
                if (info != null && info.getDetail() != null && info.getDetail().getMedia() != null && info.getDetail().getMedia().size() != 0) {
                    //头部视图
                    ((ViewPagerHolder) holder).onBindViewPagerHolder(info.getDetail().getMedia());
                }
                break;
            case DATA_VIEW:
                onBindViewDataHolder((DataHolder) holder);
                break;
            case LIST_TITLE_VIEW:
                onBindViewTitleyHolder((TitleViewHolder) holder, position);
                break;
            case LIST_RELACT_ITEM_VIEW:
                // Activities begin at position 3, after the header, detail panel and first title,
                // hence the 3 subtracted.
                onBindViewActivityHolder((ActivityItemViewHolder) holder, position - 3);
                break;
            case LIST_NOTE_ITEM_VIEW:
                onBindNoteView((NoteViewHolder) holder);
                break;

            case LIST_RADOMSTA_ITEM_VIEW:
                // Five fixed rows (header, detail, first title, notes, second title) plus every
                // activity row come before the first recommended venue.
                onBindViewRadomStaHolder((RadomstaViewHolder) holder, position - 5 - info.getRelact().size());
                break;
        }
    }

    /**
     * With at least one note it hides the empty tip, shows the show-all bar and rebuilds the note
     * cards; with none it does the reverse and empties the container, so a recycled holder never
     * keeps an earlier venue's notes. The header bar's tap opens the full note list in both cases.
     */
    private void onBindNoteView(NoteViewHolder holder) {
        if (info.getNotes() != null && info.getNotes().getList() != null && info.getNotes().getList().size() != 0) {
            holder.tv_noListTip.setVisibility(View.GONE);
            holder.ll_showall.setVisibility(View.VISIBLE);
            addViewToNoteView(holder);
            holder.ll_showall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AllNoteListActVenActivity.class);
                    intent.putExtra("ss_id", ss_id);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.tv_noListTip.setVisibility(View.VISIBLE);
            holder.ll_showall.setVisibility(View.GONE);
            holder.ll_notelayout.removeAllViews();
        }
        holder.rl_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AllNoteListActVenActivity.class);
                intent.putExtra("ss_id", ss_id);
                context.startActivity(intent);
            }
        });
    }


    private void addViewToNoteView(NoteViewHolder holder) {
        // Emptied first because a rebound holder still holds the cards added on its last bind;
        // without this, cards would pile up on each rebind.
        holder.ll_notelayout.removeAllViews();
        // One card is built per note, so every note in the list appears here.
        for (int i = 0; i < info.getNotes().getList().size(); i++) {
            holder.ll_notelayout.addView(getNoteView(i, holder));
        }
    }

    /**
     * Builds one note card from note i: avatar, name, time, text, place, an elite badge and up to
     * three thumbnails, with a tap leading to the note detail screen. Each call inflates a new
     * view.
     */
    private View getNoteView(int i, NoteViewHolder holder) {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_layout, null, false);
        ImageView iv_head = (ImageView) view.findViewById(R.id.civ_head);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_conetnt = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_place = (TextView) view.findViewById(R.id.tv_place);
        LinearLayout voice_layout = (LinearLayout) view.findViewById(R.id.voice_layout);
        LinearLayout ll_alllimg = (LinearLayout) view.findViewById(R.id.ll_allimg);
        List<ImageView> allImag = new ArrayList<>();
        allImag.add((ImageView) view.findViewById(R.id.iv_1));
        allImag.add((ImageView) view.findViewById(R.id.iv_2));
        allImag.add((ImageView) view.findViewById(R.id.iv_3));
        ImageView iv_elise = (ImageView) view.findViewById(R.id.iv_elite);
        final VenueNotesBean.ListBean listBean = info.getNotes().getList().get(i);
        // The avatar URL is requested at 40dp converted to pixels in both directions.
        String url = ImageUrlUtil.getImageUrl(listBean.getU_logo_pic(), DensityUtil.dip2px(context, 40), (DensityUtil.dip2px(context, 40)), 100);
        // Loaded through the holder's context and cropped to a circle, with default_head shown
        // until it arrives.
        Glide.with(holder.itemView.getContext())
                .load(url)
                .crossFade()
                .bitmapTransform(new CropCircleTransformation(holder.itemView.getContext()))
                .placeholder(R.drawable.default_head)
                .into(iv_head);
        tv_name.setText(listBean.getU_name());
        tv_time.setText(TimeUtils.getDateFormatString(listBean.getRegtime(), "yyyy.MM.dd HH:mm"));
        tv_conetnt.setText(listBean.getContent());
        tv_place.setText(listBean.getPaname());
        // Only the exact string 1 shows the elite badge; any other value, null included, hides it.
        if ("1".equals(listBean.getIselite())) {
            iv_elise.setVisibility(View.VISIBLE);
        } else {
            iv_elise.setVisibility(View.GONE);
        }
        // Media type picks the layout: null hides both the image row and voice_layout, 1 shows
        // images, and any other value hides only the image row and leaves voice_layout as
        // inflated.
        if (listBean.getMtype() != null) {
            if ("1".equals(listBean.getMtype())) {
//                图文模式
                voice_layout.setVisibility(View.GONE);
                // All three slots are made INVISIBLE first, so unused ones keep their space in the
                // row while showing nothing.
                for (int j = 0; j < allImag.size(); j++) {
                    allImag.get(j).setVisibility(View.INVISIBLE);
                }
                // Capped at three because there are only three image slots. Example: five media
                // entries fill iv_1 to iv_3; one entry fills iv_1 and leaves the other two
                // invisible.
                for (int j = 0; j < listBean.getMedia().size() && j < 3; j++) {
                    Glide.with(holder.itemView.getContext()).load(ImageUrlUtil.getImageUrl(listBean.getMedia().get(j), DensityUtil.dip2px(context, 40), (DensityUtil.dip2px(context, 40)), 100))
                            .placeholder(R.drawable.default_img_square)
                            .error(R.drawable.default_img_square).into(allImag.get(j));
                    allImag.get(j).setVisibility(View.VISIBLE);
                    // Tapping a thumbnail opens the full-size viewer on the note's media list,
                    // starting at that index.
                    allImag.get(j).setOnClickListener(new OpenBigPicOnClick(listBean.getMedia(), j, allImag.get(j)));
                }
            } else {
                ll_alllimg.setVisibility(View.GONE);
            }
        } else {
            ll_alllimg.setVisibility(View.GONE);
            voice_layout.setVisibility(View.GONE);
        }

        // Opens the note by sf_id, then sends a tracking event with the venue id and name; a
        // JSONException while building that payload is only printed, and the navigation has
        // already started by then.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NoteDetailActivity.class);
                intent.putExtra("sf_id", listBean.getSf_id());
                context.startActivity(intent);
                try {
                    JSONObject object = new JSONObject();
                    object.put("基地ID", ss_id);
                    object.put("基地名称", info.getDetail().getSs_name());
                    ZhuGeUtil.toZhuge("访问_万里行_单个笔记回复", object);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
        return view;
    }

    /**
     * Both title rows share this holder, so each branch sets text, icon visibility and the tap
     * listener; otherwise a holder recycled from the other title would keep its icon and click
     * target.
     */
    private void onBindViewTitleyHolder(TitleViewHolder holder, int position) {
        if (info == null) {
            return;
        }

        // Position 2 is the related-activities title; its tap opens FindActionActivity.
        if (position == 2) {
            holder.itemTitleTv.setText(R.string.sameActionStr);
            holder.iv_leftimg.setVisibility(View.VISIBLE);
            holder.rl_jump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, FindActionActivity.class);
                    context.startActivity(intent);
                }
            });
        } else if (position == (2 + 2 + info.getRelact().size())) {
            holder.itemTitleTv.setText(R.string.guysjoinotherStr);
            holder.iv_leftimg.setVisibility(View.GONE);
            // Clearing the listener removes any tap target left from the first title when this
            // holder is recycled.
            holder.rl_jump.setOnClickListener(null);
        }
    }

    /**
     * Shows entry position of radomSta, where position is already offset by onBindViewHolder, and
     * makes the whole row open that venue's own VenueActivity.
     */
    private void onBindViewRadomStaHolder(RadomstaViewHolder holder, int position) {
        if (info == null) {
            return;
        }
        final VenueBean venueBean = info.getRadomSta().get(position);
        holder.titleTv.setText(venueBean.getSs_name());
        holder.score_tv.setText(venueBean.getScore());
        holder.subtitleTv.setText(venueBean.getAddress());
        holder.labelTv.setText(venueBean.getPaname());
        // The distance line is hidden when the venue has no distance text and set visible again
        // otherwise, so recycled rows get it back.
        if (TextUtils.isEmpty(venueBean.getDistance())) {
            holder.coordinateTv.setVisibility(View.GONE);
        } else {
            holder.coordinateTv.setVisibility(View.VISIBLE);
            // The text uses getDistanceForFormat inside toyoulengthStr, not the raw getDistance
            // checked above.
            holder.coordinateTv.setText(String.format(context.getString(R.string.toyoulengthStr), venueBean.getDistanceForFormat()));
        }

        holder.typeTv.setText(venueBean.getOpentime());

        // The cover is requested at 150 by 85 dp in pixels, center-cropped, with default_img both
        // while loading and on error.
        Glide.with(context).load(ImageUrlUtil.getImageUrl(venueBean.getCover_pic(),
                DensityUtil.dip2px(context, 150), DensityUtil.dip2px(context, 85), 100))
                .dontAnimate()
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .centerCrop()
                .into(holder.siteIv);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZhuGeUtil.toZhuge("访问_万里行_推荐基地");
                Intent intent = new Intent(context, VenueActivity.class);
                intent.putExtra("ss_id", venueBean.getSs_id());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Binds activity number position of relact: text fields, cover, a state badge, an optional
     * signup deadline and a more link that only the last row shows.
     */
    private void onBindViewActivityHolder(ActivityItemViewHolder holder, int position) {
        if (info == null) {
            return;
        }
        // Only the final activity row shows the more bar, which opens FindActionActivity; every
        // other row hides it so recycled rows drop it. Example: with three activities only index 2
        // shows it.
        if (position == info.getRelact().size() - 1) {
            holder.more.setVisibility(View.VISIBLE);
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, FindActionActivity.class);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.more.setVisibility(View.GONE);
        }

        final VenueRelactBean relactBean = info.getRelact().get(position);
        holder.titleTv.setText(relactBean.getName());
        holder.typeTv.setText(relactBean.getPa_name());
        // start_time and end_time are each formatted yyyy.MM.dd and joined by a dash after the
        // actiontimeStr prefix.
        holder.subtitleTv.setText(context.getString(R.string.actiontimeStr) + TimeUtils.getDateFormatString(relactBean.getStart_time(), "yyyy.MM.dd") + "-" + TimeUtils.getDateFormatString(relactBean.getEnd_time(), "yyyy.MM.dd"));
        holder.labelTv.setText(String.format(context.getString(R.string.goagainStr), relactBean.getPartiNum()));
        holder.score_tv.setText(relactBean.getScore());
        // An empty or 0 applyend means no deadline is shown; any other value is formatted as a
        // date into applyendStr.
        if (TextUtils.isEmpty(relactBean.getApplyend()) || "0".equals(relactBean.getApplyend())) {
            holder.tv_endtime.setVisibility(View.GONE);
        } else {
            holder.tv_endtime.setVisibility(View.VISIBLE);
            holder.tv_endtime.setText(String.format(context.getString(R.string.applyendStr), TimeUtils.getDateFormatString(relactBean.getApplyend(), "yyyy.MM.dd")));
        }
        holder.coordinateTv.setText(String.format(context.getString(R.string.xiangguanStr), relactBean.getRelStaNum()));

        Glide.with(context).load(ImageUrlUtil.getImageUrl(relactBean.getCover_pic(),
                DensityUtil.dip2px(context, 150), DensityUtil.dip2px(context, 85), 100))
                .dontAnimate()
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .centerCrop()
                .into(holder.siteIv);

        // isend 0 shows the in-progress badge on red, 1 the ended badge on green; any other value
        // hides the badge.
        if (relactBean.getIsend() == 0) {
            holder.status_tv.setText(context.getString(R.string.actiondoingStr));
            holder.status_tv.setBackgroundResource(R.drawable.bg_flag_red);
            holder.status_tv.setVisibility(View.VISIBLE);
        } else if (relactBean.getIsend() == 1) {
            holder.status_tv.setText(context.getString(R.string.actionendStr));
            holder.status_tv.setBackgroundResource(R.drawable.bg_flag_green);
            holder.status_tv.setVisibility(View.VISIBLE);
        } else {
            holder.status_tv.setVisibility(View.GONE);
        }

        // Tapping the row opens that activity by sa_id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActionActivity.class);
                intent.putExtra("sa_id", relactBean.getSa_id());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Opens the dialer with phone filled in, only when the whole string consists of at least three
     * characters from digits, '-', '*' and '#'; anything else does nothing. Example: 400-123
     * passes, 12 is too short, and a leading plus sign fails.
     */
    private void call(final String phone) {
        // Pattern.matches needs the entire input to match, so the reluctant {3,}? still has to
        // cover every character.
        String regexp = "[0-9\\-\\*\\#]{3,}?";
        if (Pattern.matches(regexp, phone)) {
            Uri uri = Uri.parse("tel:" + phone);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            // NEW_TASK lets the start succeed even when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
    }

    /**
     * Fills the detail panel and decides which task entries are enabled. Listeners are attached
     * first and clickability is set afterwards, because View.setOnClickListener marks a view
     * clickable; the later setClickable(false) calls would otherwise be undone.
     */
    private void onBindViewDataHolder(DataHolder holder) {
        if (info == null || info.getDetail() == null) {
            return;
        }
        final VenueDetailBean detailBean = info.getDetail();

        // The task status list may be null; then only the defaults and the exam and treasure
        // counts below apply.
        List<UTaskStatusBean> uTaskStatusBeanList = info.getuTaskStatus();
        holder.venueNameTv.setText(detailBean.getSs_name());
        holder.ratingBar.setRating(detailBean.getScore());
        holder.typeTv.setText(detailBean.getDzmmc());
        holder.personNum.setText(detailBean.getPersonNum()+"位同学去过");
        holder.openTimeTv.setText(detailBean.getOpentime());
        holder.locationTv.setText(detailBean.getAddress());
        holder.phoneTv.setText(detailBean.getContact());

        // Tapping the phone row dials the contact string through call, which does nothing for
        // values that don't pass its pattern.
        holder.phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call(detailBean.getContact());
            }
        });

        // The default preview tap passes status 0; the task loop below replaces this listener with
        // one passing status 1 when a preview task is marked 1.
        holder.previewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VenuePreviewActivity.class);
                intent.putExtra("ss_id", ss_id);
                intent.putExtra("pa_id", info.getDetail().getPa_id());
                intent.putExtra("status", 0);
                context.startActivity(intent);

                try {
                    JSONObject object = new JSONObject();
                    object.put("基地ID", ss_id);
                    object.put("基地名称", info.getDetail().getSs_name());
                    ZhuGeUtil.toZhuge("访问_万里行_预习",object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Sign-in behaviour comes entirely from the external listener; if none was set, null is
        // attached and the entry has no handler.
        holder.signInLayout.setOnClickListener(OnClickListener);

        holder.answerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, QuestionsListActivity.class);
                intent.putExtra("ss_id", ss_id);
                intent.putExtra("name", info.getDetail().getSs_name());
                intent.putExtra("pa_id", info.getDetail().getPa_id());
                context.startActivity(intent);
            }
        });

        // Opens the constructor's TimeSelector, whose result goes to the caller's ResultHandler,
        // then sends a tracking event.
        holder.beenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeSelector.show();
                try {
                    JSONObject object = new JSONObject();
                    object.put("基地ID", ss_id);
                    object.put("基地名称", info.getDetail().getSs_name());
                    ZhuGeUtil.toZhuge("访问_万里行_我去过",object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Treasure hunt receives ss_id, venue name and pa_id, the same extras as the question list
        // above.
        holder.treasureHuntLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TreasureHuntActivity.class);
                intent.putExtra("ss_id", ss_id);
                intent.putExtra("name", info.getDetail().getSs_name());
                intent.putExtra("pa_id", info.getDetail().getPa_id());
                context.startActivity(intent);
            }
        });

        holder.noteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog for this venue is built on each tap, stored for getNoteSkipDialog
                // and shown; the last data argument is null.
                noteSkipDialog = new NoteSkipDialog(context).setSource_type(NoteActivity.VENUE).setData(ss_id,info.getDetail().getSs_name(),info.getDetail().getPa_id(),info.getDetail().getDzmmc(),null);
                noteSkipDialog.show();
                try {
                    JSONObject object = new JSONObject();
                    object.put("基地ID", ss_id);
                    object.put("基地名称", info.getDetail().getSs_name());
                    ZhuGeUtil.toZhuge("访问_万里行_发表笔记",object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //地址条点击
        holder.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map opens only when both coordinates are non-empty strings; otherwise the
                // tap does nothing.
                if (!TextUtils.isEmpty(info.getDetail().getLongitude()) && !TextUtils.isEmpty(info.getDetail().getLatitude())) {
                    Intent i = new Intent(context, TencentMapActivity.class);
                    i.putExtra("lng",info.getDetail().getLongitude());
                    i.putExtra("lat",info.getDetail().getLatitude());
                    i.putExtra("name", info.getDetail().getSs_name());
                    i.putExtra("address", info.getDetail().getAddress());
                    context.startActivity(i);
                }
            }
        });

        // Note, answer and treasure start disabled on each bind so a recycled holder doesn't keep
        // an earlier venue's unlocked state; only the task loop turns them back on.
        holder.noteLayout.setClickable(false);
        holder.answerLayout.setClickable(false);
        holder.treasureHuntLayout.setClickable(false);

        // Only entries whose status is the string 1 count, and each acts by its task type; types
        // other than 1 to 3 are ignored. Several entries can apply in turn, and later ones add to
        // the effects of earlier ones.
        if (uTaskStatusBeanList != null) {
            for (UTaskStatusBean uTaskStatusBean : uTaskStatusBeanList) {
                if (uTaskStatusBean.getStatus().equals("1")) {
                    switch (uTaskStatusBean.getTasktypeForInt()) {
                        case 1:
                            //预习
                            holder.previewLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(context, VenuePreviewActivity.class);
                                    intent.putExtra("ss_id", ss_id);
                                    intent.putExtra("pa_id", info.getDetail().getPa_id());
                                    intent.putExtra("status", 1);
                                    context.startActivity(intent);
                                    try {
                                        JSONObject object = new JSONObject();
                                        object.put("基地ID", ss_id);
                                        object.put("基地名称", info.getDetail().getSs_name());
                                        ZhuGeUtil.toZhuge("访问_万里行_预习",object);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;
                        case 2:
                            //点亮
                            holder.noteLayout.setClickable(true);
                            holder.answerLayout.setClickable(true);
                            holder.treasureHuntLayout.setClickable(true);

                            //全部点亮
                            holder.noteIv.setBackgroundResource(R.drawable.bg_circle_green);
                            holder.answerIv.setBackgroundResource(R.drawable.bg_circle_green);
                            holder.treasureHuntIv.setBackgroundResource(R.drawable.bg_circle_green);
                            break;
                        // Type 3 does what type 2 does and also disables the been entry with a
                        // gray icon.
                        case 3:
                            //全部点亮
                            holder.noteLayout.setClickable(true);
                            holder.noteIv.setBackgroundResource(R.drawable.bg_circle_green);
                            holder.answerLayout.setClickable(true);
                            holder.answerIv.setBackgroundResource(R.drawable.bg_circle_green);
                            holder.treasureHuntLayout.setClickable(true);
                            holder.treasureHuntIv.setBackgroundResource(R.drawable.bg_circle_green);

                            holder.beenLayout.setClickable(false);
                            holder.beenIv.setBackgroundResource(R.drawable.bg_circle_gray);
                            break;
                    }
                }
            }
        }

        // These checks run after the loop and override it: with examnum 0 or treanum 0 that entry
        // stays disabled and gray even if a type 2 or 3 task enabled it. Example: type 2 done and
        // treanum 0 leaves note and answer green and treasure gray.
        if ("0".equals(detailBean.getExamnum())) {
            holder.answerLayout.setClickable(false);
            holder.answerIv.setBackgroundResource(R.drawable.bg_circle_gray);
        }
        if ("0".equals(detailBean.getTreanum())) {
            holder.treasureHuntLayout.setClickable(false);
            holder.treasureHuntIv.setBackgroundResource(R.drawable.bg_circle_gray);
        }

        // Opens this venue's task record list with isVirtual 2 and a fixed title.
        holder.rl_showallTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZhuGeUtil.toZhuge("访问_万里行_我的任务记录");
                Intent intent = new Intent(context, MyVenueTaskListActivity.class);
                intent.putExtra("ss_id", ss_id);
                intent.putExtra("isVirtual","2");
                intent.putExtra("title","我的任务记录");
                context.startActivity(intent);
            }
        });
    }

    private void initIndicators(ViewGroup indicatorsContainer) {
        if (indicatorsContainer.getChildCount() != info.getDetail().getMedia().size() && info.getDetail().getMedia().size() > 1) {
            //创建dots
            indicatorsContainer.removeAllViews();
            int margin = indicatorsContainer.getResources().getDimensionPixelOffset(R.dimen.indicator_margin);
            for (int i = 0; i < mPagerAdapter.getItemCount(); i++) {
                ImageView dot = new ImageView(indicatorsContainer.getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(margin, 0, 0, 0);
                layoutParams.gravity = Gravity.CENTER;
                dot.setLayoutParams(layoutParams);
                dot.setImageResource(R.drawable.dot_not_selected);
                indicatorsContainer.addView(dot);
            }
            ((ImageView) indicatorsContainer.getChildAt(0)).setImageResource(R.drawable.dot_selected);
        }
    }

    /**
     * Maps a position to a row kind using R, the related-activity count. With R = 2: 0 header, 1
     * detail, 2 title, 3 and 4 activities, 5 notes, 6 title, 7 onward recommended venues. With R =
     * 0 the activity range is empty and position 3 is the notes block.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW;
        } else if (position == 1) {
            return DATA_VIEW;
        } else if (position == 2) {
            return LIST_TITLE_VIEW;
        } else if (position > 2 && position < (2 + info.getRelact().size() + 1)) {
            return LIST_RELACT_ITEM_VIEW;
        } else if (position == (2 + info.getRelact().size() + 1)) {
            return LIST_NOTE_ITEM_VIEW;
        } else if (position == (2 + 2 + info.getRelact().size())) {
            return LIST_TITLE_VIEW;
        } else {
            // Anything past the second title is a recommended venue; getItemCount keeps positions
            // inside that list.
            return LIST_RADOMSTA_ITEM_VIEW;
        }
    }

    @Override
    public int getItemCount() {
        // No rows at all until setData supplies a bean.
        if (info == null) {
            return 0;
        }
        // Five fixed rows (header, detail, two titles, notes) plus one per related activity and
        // one per recommended venue; e.g. 2 activities and 3 venues give 10 rows.
        return 1 + 1 + 1 + info.getRelact().size() + 1 + 1 + info.getRadomSta().size();
    }

    /**
     * Replaces the whole data set and rebinds every row; ss_id is not read from info and still has
     * to be set through setSs_id.
     */
    public void setData(VenueAllBean info) {
        this.info = info;
        notifyDataSetChanged();

    }

    public void doInterval(int mDelay) {
        if (viewPagerHolder != null) {

            LoopRecyclerViewPager vpTop = viewPagerHolder.vpTop;
        }

    }


    class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 基地头部
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.venue_name_tv)
        TextView venueNameTv;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 基地数据部分
     */
    class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.venue_name_tv)
        TextView venueNameTv;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.type_tv)
        TextView typeTv;
        @BindView(R.id.personNum)
        TextView personNum;
        @BindView(R.id.imageView2)
        ImageView imageView2;
        @BindView(R.id.open_time_tv)
        TextView openTimeTv;
        @BindView(R.id.icon_location)
        ImageView iconLocation;
        @BindView(R.id.location_tv)
        TextView locationTv;
        @BindView(R.id.traffic_tv)
        TextView trafficTv;
        @BindView(R.id.phone_tv)
        TextView phoneTv;
        @BindView(R.id.task_title)
        TextView taskTitle;
        @BindView(R.id.preview_iv)
        ImageView previewIv;
        @BindView(R.id.preview_layout)
        LinearLayout previewLayout;
        @BindView(R.id.sign_in_iv)
        ImageView signInIv;
        @BindView(R.id.sign_in_layout)
        LinearLayout signInLayout;
        @BindView(R.id.been_iv)
        ImageView beenIv;
        @BindView(R.id.been_layout)
        LinearLayout beenLayout;
        @BindView(R.id.note_iv)
        ImageView noteIv;
        @BindView(R.id.note_layout)
        LinearLayout noteLayout;
        @BindView(R.id.answer_iv)
        ImageView answerIv;
        @BindView(R.id.answer_layout)
        LinearLayout answerLayout;
        @BindView(R.id.treasure_hunt_iv)
        ImageView treasureHuntIv;
        @BindView(R.id.treasure_hunt_layout)
        LinearLayout treasureHuntLayout;
        @BindView(R.id.address_layout)
        RelativeLayout addressLayout;
        @BindView(R.id.rl_showallTask)
        RelativeLayout rl_showallTask;
        @BindView(R.id.phone_layout)
        LinearLayout phoneLayout;

        DataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 标题部分
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_title_tv)
        TextView itemTitleTv;
        @BindView(R.id.iv_leftimg)
        ImageView iv_leftimg;
        @BindView(R.id.rl_jump)
        RelativeLayout rl_jump;

        TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 活动栏目item
     */
    class ActivityItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.site_iv)
        RoundAngleImageView siteIv;
        @BindView(R.id.status_tv)
        TextView status_tv;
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
        @BindView(R.id.tv_endtime)
        TextView tv_endtime;
        @BindView(R.id.score_tv)
        TextView score_tv;

        ActivityItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 随机基地栏目item
     */
    class RadomstaViewHolder extends RecyclerView.ViewHolder {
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

        RadomstaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the notes block: container for note cards, show-all bar, header tap area and the
     * empty-list tip.
     */
    class NoteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_notelayout)
        LinearLayout ll_notelayout;
        @BindView(R.id.ll_showall)
        LinearLayout ll_showall;
        @BindView(R.id.rl_jump)
        RelativeLayout rl_jump;
        @BindView(R.id.tv_noListTip)
        TextView tv_noListTip;

        public NoteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Thumbnail tap handler that opens the photo preview on a note's media list at a given index.
     * The list passed in must be an ArrayList, since the constructor casts it, and the adapter's
     * context must be an Activity, since onClick casts it.
     */
    class OpenBigPicOnClick implements View.OnClickListener {
        ArrayList<String> photos;
        int position;
        ImageView imageView;

        public OpenBigPicOnClick(List<String> photos, int position, ImageView imageView) {
            this.photos = (ArrayList<String>) photos;
            this.position = position;
            this.imageView = imageView;
        }

        @Override
        public void onClick(View view) {
            PhotoPreview.builder().setPhotos(photos).setAction(android.R.attr.action).setCurrentItem(position).start((Activity) context);
        }
    }

    /**
     * Returns the last dialog opened from the note entry, or null if that entry has not been
     * tapped yet.
     */
    public NoteSkipDialog getNoteSkipDialog() {
        return noteSkipDialog;
    }
}
