/*
 * Shows one note looked up by the sf_id intent extra. initdata sends that id and the cached user's
 * id to the presenter, and getDetailResult fills the header, media, rating, delete button and
 * comment/like block from the returned TrackItemBean. Commenting, liking and deleting each go
 * through the presenter behind a progress dialog. The show* callbacks stop the dialog and, on
 * success, either re-run initdata to reload the whole note or, after a delete, post an event and
 * close the screen. The loaded note sits in the bean field, and the click listeners set up while
 * rendering read it when clicked.
 */
package com.zalvalin.tmwalk.home;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvalin.mvplibrary.utils.Alert;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.CommentBean;
import com.zalvalin.tmwalk.bean.TrackItemBean;
import com.zalvalin.tmwalk.bean.eventbusbean.NoteTaskBean;
import com.zalvalin.tmwalk.home.adapter.PicAdapter;
import com.zalvalin.tmwalk.home.contract.INoteDetailsContract;
import com.zalvalin.tmwalk.home.model.NoteDetailModelImpl;
import com.zalvalin.tmwalk.home.presenter.NoteDetailPresenterImpl;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.utils.DensityUtil;
import com.zalvalin.tmwalk.utils.ImageUrlUtil;
import com.zalvalin.tmwalk.utils.TimeUtils;
import com.zalvalin.tmwalk.utils.UPlayer;
import com.zalvalin.tmwalk.widget.CircleImageView;
import com.zalvalin.tmwalk.widget.EditPop;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NoteDetailActivity extends TmBaseActivity<NoteDetailPresenterImpl, NoteDetailModelImpl> implements INoteDetailsContract.NoteDetailView, UPlayer.UplayerListener, EditPop.OnSendListener {

    /**
     * Parameters for the detail request; every reload puts the same sf_id and u_id keys again, so
     * old values are overwritten.
     */
    Map<String, String> paraMap = new HashMap<>();
    /**
     * Note from the last successful detail response; listeners read this field when clicked, so
     * they always see the latest load.
     */
    TrackItemBean bean;
    /**
     * Player for voice notes, built with this activity, which implements its listener interface.
     */
    UPlayer uPlayer = new UPlayer(this);

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.class_tv)
    TextView classTv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.venue_name)
    TextView venueName;
    @BindView(R.id.action_name)
    TextView actionName;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.more_btn)
    ImageView moreBtn;
    @BindView(R.id.sv_layout)
    ScrollView sv_layout;
    @BindView(R.id.delete_tv)
    TextView deleteTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.voice_layout)
    LinearLayout voiceLayout;
    @BindView(R.id.gif_iv)
    SimpleDraweeView gifIv;
    @BindView(R.id.gif_up_iv)
    ImageView gifUpIv;
    @BindView(R.id.voice_time_tv)
    TextView voiceTimeTv;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.comment_zan_layout)
    LinearLayout commentZanLayout;
    @BindView(R.id.zan_tv)
    TextView zanTv;
    @BindView(R.id.comment_line)
    View commentLine;
    @BindView(R.id.gif_layout)
    FrameLayout gifLayout;
    @BindView(R.id.parttime)
    TextView parttime;
    @BindView(R.id.view)
    View view;
    /**
     * Popup with the like and comment actions; it is rebuilt on every tap of the more button.
     */
    private PopupWindow mMorePopupWindow;
    /**
     * Measured size of the popup content, used to place it to the left of the more button and
     * centred on it.
     */
    private int mShowMorePopupWindowWidth;
    private int mShowMorePopupWindowHeight;
    TitleBuilder titleBuilder;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        // Light mode is turned on because the bar itself is white.
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public View getTitleView() {
        // The title stays empty; the back arrow just closes the screen.
        titleBuilder = new TitleBuilder(this)
                .setTitleText("")
                .setLeftImage(R.drawable.icon_back)
                .setViewLineVisiable()
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        return titleBuilder.build();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notedetails;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Pictures are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    public void initdata() {
        // With no sf_id there is nothing to fetch, so the screen closes before any request goes
        // out.
        if (TextUtils.isEmpty(getIntent().getStringExtra("sf_id"))) {
            finish();
            return;
        }
        paraMap.put("sf_id", getIntent().getStringExtra("sf_id"));
        paraMap.put("u_id", CacheUtil.getUser().getU_id());
        // The answer arrives in getDetailResult, or in showError on failure.
        mPresenter.getDetail(paraMap);
    }

    @Override
    public void getDetailResult(BaseClassBean<TrackItemBean> bean) {
        // The code is compared as a string; any value other than "200" closes the screen instead
        // of showing partial data.
        if (!"200".equals(bean.getCode())) {
            finish();
            return;
        }
        this.bean = bean.getData();
        // Only the first media item's type decides the layout: "1" shows every item in the picture
        // grid, and anything else treats the first item as a voice recording.
        if (this.bean.getMedia() != null && this.bean.getMedia().size() > 0) {
            if (this.bean.getMedia().get(0).getType().equals("1")) {
                PicAdapter adapter = new PicAdapter(this, this.bean.getMedia());
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
                voiceLayout.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                voiceLayout.setVisibility(View.VISIBLE);
                // An animated recorder icon is loaded from the app assets through Fresco for the
                // voice row.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse("asset://com.zalvalin.tmwalk/icon_recoder_gif_g.gif"))
                        .build();
                gifIv.setController(controller);
                voiceTimeTv.setText(TimeUtils.long2Time(this.bean.getMedia().get(0).getRecordtimeForLong()));
                voiceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The path is read at click time from the current note, and both icon
                        // views go to the player.
                        uPlayer.setDataSoure(NoteDetailActivity.this.bean.getMedia().get(0).getPath(), gifIv, gifUpIv);
                    }
                });
            }
        } else {
            // With no media, both the picture grid and the voice row are hidden.
            recyclerView.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
        }
        nameTv.setText(this.bean.getU_name());
        // The avatar is requested at 40dp by 40dp and falls back to the default head image while
        // loading or on error.
        Glide.with(this).load(ImageUrlUtil.getImageUrl(this.bean.getU_logo_pic(), DensityUtil.dip2px(this, 40), DensityUtil.dip2px(this, 40), 100)).dontAnimate().placeholder(R.drawable.default_head).error(R.drawable.default_head).centerCrop().into(avatar);
        contentTv.setText(this.bean.getContent());
        // Empty parts drop out but their separating spaces stay: s_name "A", empty sa_name, grade
        // "3" and class "2" give "A  3级 2班".
        classTv.setText((TextUtils.isEmpty(this.bean.getS_name()) ? "" : this.bean.getS_name()) + " " + (TextUtils.isEmpty(this.bean.getSa_name()) ? "" : this.bean.getSa_name()) + " " + (TextUtils.isEmpty(this.bean.getGrade()) ? "" : this.bean.getGrade() + "级 ") + (TextUtils.isEmpty(this.bean.getClassX()) ? "" : this.bean.getClassX() + "班"));
        // Blank when pratime is empty; otherwise it is shown with the minutes suffix.
        parttime.setText(TextUtils.isEmpty(this.bean.getPratime()) ? "" : this.bean.getPratime() + "分钟");
        actionName.setText(this.bean.getSaName());
        typeTv.setText(this.bean.getPaname());
        if (this.bean.getPaname() != null && !this.bean.getPaname().equals("")) {
            typeTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the type label keeps its space and the row does not
            // shift.
            typeTv.setVisibility(View.INVISIBLE);
        }
        // regtime is shown as a year-month-day date.
        time_tv.setText(TimeUtils.getDateFormatString(this.bean.getRegtime(), "yyyy年MM月dd日"));
        venueName.setText(this.bean.getAddress());
        ratingBar.setRating(this.bean.getScoreForFloat());
        // only the author can delete notes of type "4"
        if (this.bean.getType().equals("4") && this.bean.getU_id().equals(CacheUtil.getUser().getU_id())) {
            deleteTv.setVisibility(View.VISIBLE);
            deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDelete(NoteDetailActivity.this.bean.getSf_id());
                }
            });
        } else {
            // Hidden in every other case, so a reload after a change of owner or type cannot leave
            // a stale delete button.
            deleteTv.setVisibility(View.GONE);
        }
        setCommentAndZan(NoteDetailActivity.this.bean);
        moreBtn.setTag(this.bean);
        // The handler reads the bean field rather than the tag, so it always works on the latest
        // load.
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMore(v, NoteDetailActivity.this.bean);
            }
        });
    }

    /**
     * Shows the likes line and the comment list under the note, hiding the whole block when both
     * are empty. It calls size() on both lists, so the bean must supply non-null lists.
     */
    private void setCommentAndZan(final TrackItemBean bean) {
        if (bean.getComment().size() == 0 && bean.getLike_uname().size() == 0) {
            commentZanLayout.setVisibility(View.GONE);
        } else {
            commentZanLayout.setVisibility(View.VISIBLE);
            // The divider appears only when there is something on both sides of it.
            if (bean.getComment().size() > 0 && bean.getLike_uname().size() > 0) {
                commentLine.setVisibility(View.VISIBLE);
            } else {
                commentLine.setVisibility(View.GONE);
            }
            if (bean.getLike_uname().size() > 0) {
                zanTv.setVisibility(View.VISIBLE);
                zanTv.setText(bean.getLike_unameForListToString());
            } else {
                zanTv.setVisibility(View.GONE);
            }
            if (bean.getComment().size() > 0) {
                commentLayout.setVisibility(View.VISIBLE);
                // This runs again after every reload, so old comment rows are removed first;
                // otherwise each reload would append duplicates.
                commentLayout.removeAllViews();
                for (final CommentBean c : bean.getComment()) {
                    TextView view = new TextView(this);
                    // Each comment becomes its own wrap-content text row with small text and
                    // spacing.
                    view.setLayoutParams(new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
                    view.setTextSize(12);
                    view.setPadding(5, 2, 0, 3);
                    view.setLineSpacing(3, 1.5f);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(getName(c));
                    // Only the commenter's display name is coloured blue.
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.dynamic_blue)), 0, getName(c).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (c.getReply_name() != null) {
                        builder.append(" 回复 " + c.getReply_name());
                        // The reply name begins right after the 4-character " 回复 " text: with the
                        // name "Li" (length 2) and reply name "Wang", the blue span covers
                        // positions 6 to 10.
                        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.dynamic_blue)), getName(c).length() + 4, getName(c).length() + 4 + c.getReply_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    builder.append(":" + c.getContent());
                    view.setText(builder);
                    commentLayout.addView(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping one's own comment opens a plain comment box; tapping someone
                            // else's starts a reply to that person, passing their name, user id
                            // and comment id.
                            if (c.getU_id().equals(CacheUtil.getUser().getU_id())) {
                                onComment(bean, null, null, null);
                            } else {
                                onComment(bean, getName(c), c.getU_id(), c.getId());
                            }
                        }
                    });
                }
            } else {
                commentLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The nickname is used when present, otherwise the user name.
     */
    private String getName(CommentBean bean) {
        return TextUtils.isEmpty(bean.getU_nickname()) ? bean.getU_name() : bean.getU_nickname();
    }

    private void showMore(View view, final TrackItemBean bean) {
        // A fresh content view is inflated and wrapped in a new popup on every call.
        LayoutInflater layoutInflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.layout_more, null, false);
        mMorePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background plus outside touchability lets a touch outside the popup dismiss it.
        mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mMorePopupWindow.setOutsideTouchable(true);
        mMorePopupWindow.setTouchable(true);
        // The content is measured before showing so that its size can be used for the offsets
        // below.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mShowMorePopupWindowWidth = contentView.getMeasuredWidth();
        mShowMorePopupWindowHeight = contentView.getMeasuredHeight();
        contentView = mMorePopupWindow.getContentView();
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.like_layout);
        final TextView likeTv = (TextView) contentView.findViewById(R.id.like);
        TextView commentTv = (TextView) contentView.findViewById(R.id.comment);
        // Any upvote value other than "0" shows the cancel-like label; "0" shows the like label.
        if (!"0".equals(bean.getUpvote())) {
            likeTv.setText(R.string.cancleZanStr);
        } else {
            likeTv.setText(R.string.zanStr);
        }
        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onComment(bean, null, null, null);
                mMorePopupWindow.dismiss();
            }
        });
        // The whole like row is the touch target, not just its text.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onZan(bean);
                mMorePopupWindow.dismiss();
            }
        });
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            // With popup width 120 and height 40 beside a 60-high button, offsetX -120 puts the
            // popup to the button's left, and offsetY -(40+60)/2 = -50 lifts it so both centres
            // line up.
            int offsetX = -mShowMorePopupWindowWidth;
            int offsetY = (-(mShowMorePopupWindowHeight + view.getHeight())) / 2;
            mMorePopupWindow.showAsDropDown(view, offsetX, offsetY);
        }
    }

    private void onComment(TrackItemBean bean, String name, String u_id, String id) {
        // Opens the input popup at the bottom of the scroll view with type 0; name, u_id and id
        // are null for a plain comment.
        EditPop editPop = new EditPop(this, bean, 0, name, u_id, id);
        editPop.setOnSendListener(this);
        editPop.showAtLocation(sv_layout, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onSend(TrackItemBean bean, int type, String content, String name, String u_id, String id) {
        // The progress dialog stays up until showPostReply or showError stops it.
        mPresenter.postReply(type, bean.getSf_id(), u_id, content, name);
        startProgressDialog(this);
    }

    @Override
    public void showPostReply(BaseBean bean, int type, String content, String name, String id) {
        stopProgressDialog();
        // Only a "200" code counts as success; otherwise the dialog just closes.
        if ("200".equals(bean.getCode())) {
            CommentBean c = new CommentBean();
            c.setU_id(CacheUtil.getUser().getU_id());
            c.setU_name(CacheUtil.getUser().getU_name());
            c.setU_nickname(CacheUtil.getUser().getU_nickname());
            c.setContent(content);
            c.setReply_name(name);
            c.setReply_id(id);
            // The comment is added to the local note, then initdata fetches the note again, and
            // that response redraws the whole screen.
            this.bean.getComment().add(c);
            initdata();
        }
    }

    private void onZan(TrackItemBean bean) {
        // Liking and unliking use the same call; the server's answer decides which one it was, and
        // the reload shows the new state.
        mPresenter.sflike(bean.getSf_id());
        startProgressDialog(this);
    }

    @Override
    public void showSflike(BaseBean bean) {
        stopProgressDialog();
        // Success is judged by isRet here, not by the "200" code used for replies.
        if (bean.isRet()) {
            initdata();
        }
    }

    private void onDelete(final String sf_id) {
        // Deleting starts only after the user confirms in the dialog.
        Alert.getDialog(this, getString(R.string.tipStr), getString(R.string.deltipStr), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.delNote(sf_id);
                startProgressDialog(getContext());
            }
        }).show();
    }

    @Override
    public void showDelNote(BaseBean bean) {
        stopProgressDialog();
        if (bean.isRet()) {
            NoteTaskBean noteTaskBean = new NoteTaskBean();
            // Posts an empty NoteTaskBean so subscribers elsewhere can react to the delete before
            // this screen closes.
            EventBus.getDefault().post(noteTaskBean);
            showToast(getString(R.string.delsuccStr));
            finish();
        }
    }

    @Override
    public void onUplayerCompletion(MediaPlayer uPlayer, SimpleDraweeView simpleDraweeView, ImageView imageView) {

    }

    @Override
    public void showError(Throwable e) {
        // Every request path starts a progress dialog, so it is stopped here too; the toast
        // appears only when the error has a message.
        stopProgressDialog();
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            showToast(e.getMessage());
        }
    }

}
