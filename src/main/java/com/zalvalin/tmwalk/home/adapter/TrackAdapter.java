/*
 * Feeds a list of track posts into a RecyclerView, one row per TrackItemBean. Each row can show
 * pictures or a voice clip, the author, the activity and venue links, an optional rating and
 * delete action, and a block of likes and comments. Callers fill the list through refreshData or
 * addData and change single items through delData, sflike and postReply. Each of these rebinds the
 * whole list. Comment, like and delete taps are not handled here; they are passed back through the
 * three listener interfaces. A "more" popup on each row offers comment and like.
 */
package com.zalvalin.tmwalk.home.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvalin.mvplibrary.utils.Alert;
import com.zalvalin.mvplibrary.utils.LogUtil;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.action.ActionActivity;
import com.zalvalin.tmwalk.bean.CommentBean;
import com.zalvalin.tmwalk.bean.TrackItemBean;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.utils.DensityUtil;
import com.zalvalin.tmwalk.utils.ImageUrlUtil;
import com.zalvalin.tmwalk.utils.TimeUtils;
import com.zalvalin.tmwalk.utils.UPlayer;
import com.zalvalin.tmwalk.venue.VenueActivity;
import com.zalvalin.tmwalk.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the UPlayer listener so the shared player below can report when a clip finishes. The
 * callback body is empty.
 */
public class TrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements UPlayer.UplayerListener {
    /**
     * Measured size of the popup content, filled in showMore before the popup is placed and used
     * for its offsets.
     */
    private int mShowMorePopupWindowWidth;
    private int mShowMorePopupWindowHeight;
    /**
     * Only one popup reference is kept; each showMore call replaces it with a new window.
     */
    private PopupWindow mMorePopupWindow;
    Context context;
    /**
     * Owned by the adapter. refreshData and addData copy the caller's items in, so the caller's
     * list is not kept.
     */
    ArrayList<TrackItemBean> data;
    OnCommentListener onCommentListener;
    OnZanListener onZanListener;
    DeleteListener deleteListener;

    public TrackAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    public void setOnCommentListener(OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }

    public void setOnZanListener(OnZanListener onZanListener) {
        this.onZanListener = onZanListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Clears and then copies, so passing an empty list empties the feed.
     */
    public void refreshData(ArrayList<TrackItemBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Throws if position is outside the list. A full notifyDataSetChanged rebinds every row, so
     * the positions captured by click listeners are refreshed after the shift.
     */
    public void delData(int position) {
        this.data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces the like list with the caller's and flips the upvote flag. "0" becomes "1"; any
     * other value, including null, becomes "0". For example, "1" becomes "0" and null also becomes
     * "0".
     */
    public void sflike(int position, List<TrackItemBean.Like_unameBean> like_unames) {
        this.data.get(position).setLike_uname(like_unames);
        if (!"0".equals(this.data.get(position).getUpvote())) {
            this.data.get(position).setUpvote("0");
        } else {
            this.data.get(position).setUpvote("1");
        }


        notifyDataSetChanged();
    }

    /**
     * 增加评论
     */
    public void postReply(int position, String content, String replyName, String replyId) {
        // Builds the comment locally from the cached user instead of a server reply, so no comment
        // id is set. A tap on it later passes whatever getId returns.
        CommentBean cb = new CommentBean();

        cb.setU_id(CacheUtil.getUser().getU_id());
        cb.setU_name(CacheUtil.getUser().getU_name());
        cb.setU_nickname(CacheUtil.getUser().getU_nickname());
        cb.setContent(content);
        cb.setReply_name(replyName);
        cb.setReply_id(replyId);
        // Appending to the item's own comment list is what makes the new comment appear when
        // setCommentAndZan runs for this row.
        this.data.get(position).getComment().add(cb);
        notifyDataSetChanged();
    }

    public void addData(ArrayList<TrackItemBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is only logged; every row is inflated from the same layout.
        LogUtil.i("viewType:" + viewType);
        View view = inflate(parent, R.layout.track_item_layout);
        return new ListItemHolder(view);
    }

    /**
     * Passing parent supplies the layout params, while attachToRoot false leaves attaching the
     * view to the RecyclerView.
     */
    private View inflate(ViewGroup parent, int layoutID) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holders, final int position) {
        // position and bean are captured by the click listeners below. They stay valid because
        // every data change rebinds all rows.
        final TrackItemBean bean = data.get(position);
        final ListItemHolder holder = (ListItemHolder) holders;
        // Only the first media entry's type is checked, and it decides the display for the whole
        // list. "1" shows the picture grid; any other value is treated as a voice clip.
        if (bean.getMedia() != null && bean.getMedia().size() > 0) {
            if (bean.getMedia().get(0).getType().equals("1")) {   //判断是否图片
                // A fresh PicAdapter is built on every bind. It lays out into the 3-column grid
                // set up in the holder constructor.
                PicAdapter adapter = new PicAdapter(context, bean.getMedia());
                holder.recyclerView.setAdapter(adapter);
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.voiceLayout.setVisibility(View.GONE);
            } else {   //语音
                holder.recyclerView.setVisibility(View.GONE);
                holder.voiceLayout.setVisibility(View.VISIBLE);
                // Loads an animated gif from the app's assets into gifIv as the voice indicator.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse("asset://com.zalvalin.tmwalk/icon_recoder_gif_g.gif")) //设置uri
                        .build();
                holder.gifIv.setController(controller);

                // Shows the first clip's recorded length, formatted by TimeUtils.
                holder.voiceTimeTv.setText(TimeUtils.long2Time(bean.getMedia().get(0).getRecordtimeForLong()));
                holder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The path is read at click time from the bound bean and handed to the
                        // adapter-wide player, together with this row's two image views.
                        String mVideoSource = bean.getMedia().get(0).getPath();
                        if (mVideoSource.startsWith("http://")) {
                        } else if (mVideoSource.startsWith("https://")) {

                        }
                        uPlayer.setDataSoure(mVideoSource, holder.gifIv, holder.gifUpIv);
                    }
                });
            }
        } else {
            // With no media, both the picture grid and the voice block are hidden. Recycled rows
            // therefore do not keep the old item's media area visible.
            holder.recyclerView.setVisibility(View.GONE);
            holder.voiceLayout.setVisibility(View.GONE);
        }
        // A null activity name is shown as an empty string.
        holder.actionName.setText(bean.getActName() == null ? "" : bean.getActName());
        holder.actionName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An actseeRange of "1" means an open activity, which opens ActionActivity for any
                // user if sa_id is set. Otherwise it opens only when the item's s_id matches the
                // current user's; other users get a dialog that cannot be cancelled.
                if ("1".equals(bean.getActseeRange())){
                    //开放活动
                    if (!TextUtils.isEmpty(bean.getSa_id())){
                        Intent actionIntent = new Intent(context, ActionActivity.class);
                        actionIntent.putExtra("sa_id",bean.getSa_id());
                        context.startActivity(actionIntent);
                    }
                }else {
                    //学校定制活动
                    //如果是本校的活动
                    if (CacheUtil.getUser().getS_id().equals(bean.getS_id())){
                        if(!TextUtils.isEmpty(bean.getSa_id())){
                            Intent actionIntent = new Intent(context, ActionActivity.class);
                            actionIntent.putExtra("sa_id",bean.getSa_id());
                            context.startActivity(actionIntent);
                        }
                    }else {
                        //如果不是本校的活动
                        Alert.getCanNotCancelDialog(context, "提示", "很遗憾。该活动为学校定制活动，非本校学生无法查看", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                    }
                }
            }
        });
        // Duration gets the 分钟 suffix; an empty or null value shows nothing.
        holder.parttime.setText(TextUtils.isEmpty(bean.getPratime()) ? "" : bean.getPratime()+"分钟");
        holder.nameTv.setText(bean.getU_name());

        // Requests the avatar sized 40dp square in pixels, with default_head shown both while
        // loading and on error.
        Glide.with(context)
                .load(ImageUrlUtil.getImageUrl(bean.getU_logo_pic(), DensityUtil.dip2px(context, 40), DensityUtil.dip2px(context, 40), 100))
                .dontAnimate()
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .centerCrop()
                .into(holder.avatar);

        // Visibility is set in both branches so a recycled row never keeps the previous item's
        // badge.
        if ("1".equals(bean.getIselite())) {
            holder.iv_elite.setVisibility(View.VISIBLE);
        } else {
            holder.iv_elite.setVisibility(View.GONE);
        }

        holder.contentTv.setText(bean.getContent());
        // Empty parts still leave their separator spaces. For example, s_name "A", empty sa_name,
        // grade "2016" and class "3" give "A  2016级 3班".
        holder.classTv.setText(
                  (TextUtils.isEmpty(bean.getS_name())?"":bean.getS_name()) + " "
                + (TextUtils.isEmpty(bean.getSa_name())?"":bean.getSa_name()) + " "
                + (TextUtils.isEmpty(bean.getGrade())?"":(bean.getGrade() + "级") + " ")
                + (TextUtils.isEmpty(bean.getClassX())?"":(bean.getClassX() + "班"))
        );
        holder.typeTv.setText(bean.getPaname());
        // INVISIBLE keeps the label's space in the layout; GONE would collapse it.
        if (null != bean.getPaname() && !bean.getPaname().equals("")){
            holder.typeTv.setVisibility(View.VISIBLE);
        }
        else {
            holder.typeTv.setVisibility(View.INVISIBLE);
        }
        holder.time_tv.setText(TimeUtils.getDateFormatString(bean.getRegtime(), "yyyy年MM月dd日"));
        holder.venueName.setText(bean.getAddress());
        // The venue link does nothing when ss_id is empty.
        holder.venueName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.getSs_id())) {
                    Intent intent = new Intent(context, VenueActivity.class);
                    intent.putExtra("ss_id", bean.getSs_id());
                    context.startActivity(intent);
                }
            }
        });
        // Type "4" items carry a score shown as the star rating; other types hide the bar.
        if (bean.getType().equals("4")) {//是评价类型
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(bean.getScoreForFloat());//设置评价星级
        } else {
            holder.ratingBar.setVisibility(View.GONE);
        }
        // Delete appears only on type "4" items posted by the current user. The listener receives
        // the item's sf_id and the bound position.
        if (bean.getType().equals("4") && bean.getU_id().equals(CacheUtil.getUser().getU_id()))
        {//是当前用户自己的则可以删除
            holder.deleteTv.setVisibility(View.VISIBLE);
            holder.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onDelete(bean.getSf_id(), position);
                    }
                }
            });
        } else {
            holder.deleteTv.setVisibility(View.GONE);
        }

        //评论-点赞区域
        setCommentAndZan(holder, bean, position);

        //更多操作
        holder.moreBtn.setTag(bean);
        // Each tap builds a new popup next to the tapped button for this row's bean.
        holder.moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMore(v, position, bean);
            }
        });

    }

    /**
     * Hides the whole block when there are no comments and no likes. The divider line shows only
     * when both are present. The comment list is rebuilt from scratch on every bind.
     */
    private void setCommentAndZan(ListItemHolder holder, TrackItemBean bean, final int position) {
        if (bean.getComment().size() != 0 || bean.getLike_uname().size() != 0) {//评论点赞区域可见
            holder.commentZanLayout.setVisibility(View.VISIBLE);
            if (bean.getComment().size() > 0 && bean.getLike_uname().size() > 0) {
                holder.commentLine.setVisibility(View.VISIBLE);
            } else {
                holder.commentLine.setVisibility(View.GONE);
            }
            if (bean.getLike_uname().size() > 0) {
                holder.zanTv.setVisibility(View.VISIBLE);
                holder.zanTv.setText(bean.getLike_unameForListToString());
            } else {
                holder.zanTv.setVisibility(View.GONE);
            }
            if (bean.getComment().size() > 0) {
                holder.commentLayout.setVisibility(View.VISIBLE);
                // Needed because holders are recycled; without it comment views from a previously
                // bound item would pile up.
                holder.commentLayout.removeAllViews();
                for (final CommentBean c : bean.getComment()) {
                    // One TextView per comment, sized 12 with small padding.
                    TextView textView = new TextView(context);
                    textView.setLayoutParams(new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
                    textView.setTextSize(12);
                    textView.setPadding(5, 2, 0, 3);
                    textView.setLineSpacing(3, 1.5f);
                    SpannableStringBuilder content = new SpannableStringBuilder();
                    content.append(getName(c));
                    // The commenter's display name, taken from getName, is coloured from 0 to its
                    // length.
                    content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dynamic_blue)), 0, getName(c).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (c.getReply_name() != null) {
                        content.append(" 回复 " + c.getReply_name());
                        // The offset 4 is the length of " 回复 ". For example, name "Li" and reply
                        // name "Wang" give "Li 回复 Wang", and the span covers 6 to 10, which is
                        // "Wang".
                        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dynamic_blue)), getName(c).length() + 4, getName(c).length() + 4 + c.getReply_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // The colon and the comment text are appended uncoloured after the names.
                    content.append(":" + c.getContent());
                    textView.setText(content);

                    holder.commentLayout.addView(textView);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onCommentListener != null) {
                                // Tapping your own comment opens a plain comment with null reply
                                // fields. Tapping anyone else's passes their display name, user id
                                // and comment id so the reply targets them.
                                if (c.getU_id().equals(CacheUtil.getUser().getU_id())) {
                                    onCommentListener.onComment(bean, position, null, null, null);
                                } else {
                                    onCommentListener.onComment(bean, position, TextUtils.isEmpty(c.getU_nickname()) ? c.getU_name() : c.getU_nickname(), c.getU_id(), c.getId()
                                    );
                                }
                            }

                        }
                    });
                }
            } else {
                holder.commentLayout.setVisibility(View.GONE);
            }

        } else {
            holder.commentZanLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Nickname when set, otherwise the user name.
     */
    private String getName(CommentBean cb) {
        return TextUtils.isEmpty(cb.getU_nickname()) ? cb.getU_name() : cb.getU_nickname();
    }


    @Override
    public int getItemCount() {

        return data.size();
    }

    /**
     * Builds a new popup from layout_more and measures it before showing so its size is known for
     * placement. Its two actions forward to the listeners and then dismiss the popup.
     */
    private void showMore(View anchor, final int mPosition, final TrackItemBean bean) {
        LayoutInflater inflater = (LayoutInflater) anchor.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(R.layout.layout_more, null, false);
        // 创建PopupWindow实例
        mMorePopupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mMorePopupWindow.setOutsideTouchable(true);
        mMorePopupWindow.setTouchable(true);
        // UNSPECIFIED specs let the content take its natural size, which fills the measured width
        // and height read next.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mShowMorePopupWindowWidth = popupView.getMeasuredWidth();
        mShowMorePopupWindowHeight = popupView.getMeasuredHeight();
        View contentView = mMorePopupWindow.getContentView();

        LinearLayout likeLayout = (LinearLayout) contentView.findViewById(R.id.like_layout);
        TextView likeTv = (TextView) contentView.findViewById(R.id.like);
        TextView commentTv = (TextView) contentView.findViewById(R.id.comment);

        // The label follows the same upvote rule as sflike: anything other than "0" counts as
        // already liked.
        if (!"0".equals(bean.getUpvote())){  //已经点赞了
            likeTv.setText(R.string.cancleZanStr);
        }else {
            likeTv.setText(R.string.zanStr);
        }

        //评论
        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentListener != null) {
                    // Null name, user id and comment id mean a top-level comment on the post, as
                    // in the own-comment case above.
                    onCommentListener.onComment(bean, mPosition, null, null,null);
                }
                mMorePopupWindow.dismiss();
            }
        });
        //点赞
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onZanListener != null) {
                    onZanListener.onZan(bean, mPosition);
                }
                mMorePopupWindow.dismiss();
            }
        });
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            int height = anchor.getHeight();
            // showAsDropDown places the popup at the anchor's bottom-left. An x offset of minus
            // the popup width moves it fully to the left of the button. The y offset centres it on
            // the button: with an anchor 40 high and a popup 60 high it is -50, so the popup spans
            // from 10 above the anchor's top to 50 below it, centred at 20.
            mMorePopupWindow.showAsDropDown(anchor, -mShowMorePopupWindowWidth,   -(mShowMorePopupWindowHeight + height)/2);
        }
    }

    /**
     * Playback completion needs no row update here.
     */
    @Override
    public void onUplayerCompletion(MediaPlayer mediaPlayer, SimpleDraweeView gifIv, ImageView gifUpIv) {

    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, through the binding class for this
     * holder.
     */
    static class ListItemHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.delete_tv)
        TextView deleteTv;
        @BindView(R.id.iv_elite)
        ImageView iv_elite;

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
        @BindView(R.id.parttime)
        TextView parttime;

        ListItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The 3-column grid is set once per holder; each bind only swaps the adapter.
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));

        }
    }

    /**
     * One player is shared by all rows, with this adapter as its completion listener.
     */
    UPlayer uPlayer = new UPlayer(this);

    /**
     * name, u_id and com_id identify the comment being answered, or are all null for a comment on
     * the post itself.
     */
    public interface OnCommentListener {
        void onComment(TrackItemBean bean, int position, String name, String u_id, String com_id);
    }

    /**
     * Called from the popup's like action with the row's bean and bound position.
     */
    public interface OnZanListener {
        void onZan(TrackItemBean bean, int position);
    }

    /**
     * Receives the item's sf_id and its position at bind time.
     */
    public interface DeleteListener {
        void onDelete(String sf_id, int position);
    }


}
