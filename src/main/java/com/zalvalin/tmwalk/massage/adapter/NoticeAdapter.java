/*
 * Feeds a RecyclerView list of notice messages, each row built from a MessageBean whose content
 * string is parsed as JSON into text and media previews. Callers replace or append the list and
 * delete rows, and every change redraws the whole list. Two modes share the beans' check flags. In
 * browsing, tapping a row's source area opens a venue, note or activity screen chosen by message
 * type. In editing, taps toggle checkboxes and each toggle posts a CancleMsgBean on the default
 * EventBus. openEidtModel, cancelEditModel and checkALL switch modes and clear or set the flags.
 */
package com.zalvalin.tmwalk.massage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalvalin.mvplibrary.utils.LogUtil;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.action.ActionActivity;
import com.zalvalin.tmwalk.bean.MediaBean;
import com.zalvalin.tmwalk.bean.MessageBean;
import com.zalvalin.tmwalk.bean.MessageItemBean;
import com.zalvalin.tmwalk.bean.eventbusbean.CancleMsgBean;
import com.zalvalin.tmwalk.home.NoteDetailActivity;
import com.zalvalin.tmwalk.utils.DensityUtil;
import com.zalvalin.tmwalk.utils.ImageUrlUtil;
import com.zalvalin.tmwalk.venue.VenueActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {
    /**
     * Optional; when set, it gets the message id and row position after a tap on the source area
     * starts a screen, and it is skipped when null.
     */
    OnFromClickListener onFromClickListener;

    public void setOnFromClickListener(OnFromClickListener onFromClickListener) {
        this.onFromClickListener = onFromClickListener;
    }

    /**
     * Owned by the adapter: refreshData and addData copy elements into it, so the caller's list
     * object itself is not kept.
     */
    ArrayList<MessageBean> data;
    Context context;
    /**
     * True is normal browsing with checkboxes hidden, and false is selection mode with checkboxes
     * shown.
     */
    boolean isBrowsing = true;
    /**
     * Direction of the next checkALL: true marks every row checked, false clears them. Each call
     * flips it, and cancelEditModel resets it to true.
     */
    boolean isCheckAll = true;

    public NoticeAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * A null argument leaves the list empty.
     */
    public void refreshData(ArrayList<MessageBean> newData) {
        data.clear();
        if (newData != null) {
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    /**
     * A null argument changes nothing but still redraws.
     */
    public void addData(ArrayList<MessageBean> newData) {
        if (newData != null) {
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    /**
     * An index outside 0 to size-1 makes ArrayList.remove throw before any redraw.
     */
    public void delData(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = inflate(parent, R.layout.message_notice_layout);
        return new NoticeViewHolder(item);
    }

    private View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);

    }

    @Override
    public void onBindViewHolder(final NoticeViewHolder holder, final int position) {
        final MessageBean bean = data.get(position);
        try {
            // Content is reparsed on every bind. Malformed JSON lands in the first catch, and a
            // null content or missing text makes getText().replace throw into the second; both
            // fall back to the raw content with no previews.
            bean.setContentClass(new Gson().fromJson(bean.getContent(), MessageItemBean.class));
            LogUtil.e(bean.getContentClass().getText());
            // The literal sequence backslash-n-backslash-r becomes a real line break, e.g. stored
            // text a\n\rb shows a on one line and b on the next.
            holder.vContxtTv.setText(bean.getContentClass().getText().replace("\\n\\r", "\n"));
            // Both preview views get a visibility on every path because holders are recycled and
            // would otherwise keep the previous row's state.
            if (bean.getContentClass().getMedia() != null && bean.getContentClass().getMedia().size() > 0) {
                // Only the first media item's type picks the layout: "1" shows the image strip,
                // "2" shows msgVideoIv, anything else shows neither.
                if (bean.getContentClass().getMedia().get(0).getType() != null && bean.getContentClass().getMedia().get(0).getType().equals("1")) {
                    holder.llAllimg.setVisibility(View.VISIBLE);
                    holder.msgVideoIv.setVisibility(View.GONE);

                    List<ImageView> imageViews = new ArrayList<>();
                    imageViews.add((ImageView) holder.llAllimg.findViewById(R.id.iv_1));
                    imageViews.add((ImageView) holder.llAllimg.findViewById(R.id.iv_2));
                    imageViews.add((ImageView) holder.llAllimg.findViewById(R.id.iv_3));
                    // Slots start INVISIBLE rather than GONE, so a row with one image still keeps
                    // the space of the other two.
                    for (int i = 0; i < imageViews.size(); i++) {
                        imageViews.get(i).setVisibility(View.INVISIBLE);
                    }
                    for (int i = 0; i < bean.getContentClass().getMedia().size(); i++) {
                        // At most three thumbnails load, e.g. five media items fill iv_1 to iv_3
                        // and the last two are ignored.
                        if (i < 3) {
                            // Each URL asks for a 40dp square converted to device pixels, and the
                            // square default image shows while loading and on error.
                            Glide.with(holder.itemView.getContext())
                                    .load(ImageUrlUtil.getImageUrl(bean.getContentClass().getMedia().get(i).getPath(), DensityUtil.dip2px(context, 40), DensityUtil.dip2px(context, 40), 100))
                                    .placeholder(R.drawable.default_img_square)
                                    .error(R.drawable.default_img_square)
                                    .into(imageViews.get(i));
                            imageViews.get(i).setVisibility(View.VISIBLE);
                        }
                    }
                } else if (bean.getContentClass().getMedia().get(0).getType() != null && bean.getContentClass().getMedia().get(0).getType().equals("2")) {
                    holder.llAllimg.setVisibility(View.GONE);
                    holder.msgVideoIv.setVisibility(View.VISIBLE);
                } else {
                    holder.llAllimg.setVisibility(View.GONE);
                    holder.msgVideoIv.setVisibility(View.GONE);
                }
            } else {
                holder.llAllimg.setVisibility(View.GONE);
                holder.msgVideoIv.setVisibility(View.GONE);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            LogUtil.e(bean.getContent());
            holder.vContxtTv.setText(bean.getContent().replace("\\n\\r", "\n"));
            holder.llAllimg.setVisibility(View.GONE);
            holder.msgVideoIv.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(bean.getContent());
            holder.vContxtTv.setText(bean.getContent().replace("\\n\\r", "\n"));
            holder.llAllimg.setVisibility(View.GONE);
            holder.msgVideoIv.setVisibility(View.GONE);
        }
        // Message type decides the source icon and the screen opened on tap
        switch (bean.getTypeForInt()) {
            case 42:
            case 44:
            case 48:
                holder.siteIv.setImageResource(R.drawable.msg_mao_icon);
                holder.acticityLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, VenueActivity.class);
                        intent.putExtra("ss_id", bean.getForm());
                        context.startActivity(intent);
                        // The listener is notified only after the new screen has been started.
                        if (onFromClickListener != null) {
                            onFromClickListener.onFromClick(bean.getId(), position);
                        }
                    }
                });
                break;
            case 43:
                holder.siteIv.setImageResource(R.drawable.msg_jin_icon);
                holder.acticityLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, NoteDetailActivity.class);
                        intent.putExtra("sf_id", bean.getForm());
                        context.startActivity(intent);
                        if (onFromClickListener != null) {
                            onFromClickListener.onFromClick(bean.getId(), position);
                        }
                    }
                });
                break;
            case 41:
            case 45:
                holder.siteIv.setImageResource(R.drawable.msg_act_icon);
                holder.acticityLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ActionActivity.class);
                        intent.putExtra("sa_id", bean.getForm());
                        context.startActivity(intent);
                        if (onFromClickListener != null) {
                            onFromClickListener.onFromClick(bean.getId(), position);
                        }
                    }
                });
                break;
            // Unknown types clear the icon and the listener so a recycled row does not keep the
            // previous message's target.
            default:
                holder.siteIv.setImageDrawable(null);
                holder.acticityLayout.setOnClickListener(null);
                break;
        }
        // The checkbox is set to the bean's check flag.
        holder.cb_cancle.setChecked(bean.isCheck());
        // In edit mode a tap anywhere on the row flips the bean flag and the checkbox together,
        // then posts the message id.
        if (!isBrowsing) {
            holder.cb_cancle.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setCheck(!bean.isCheck());
                    // The checkbox is set by hand because a tap on the row outside the box does
                    // not toggle it.
                    if (holder.cb_cancle.isChecked()) {
                        holder.cb_cancle.setChecked(false);
                    } else {
                        holder.cb_cancle.setChecked(true);
                    }
                    CancleMsgBean messageBean = new CancleMsgBean();
                    messageBean.setId(bean.getId());
                    EventBus.getDefault().post(messageBean);
                }
            });
            // This runs after the switch so it overrides the listener set there. In browsing mode
            // the switch sets a listener again, which makes the area clickable again.
            holder.acticityLayout.setOnClickListener(null);
            holder.acticityLayout.setClickable(false);
        } else {
            holder.cb_cancle.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }
        // A direct tap already toggles the box itself, so only the bean flag is flipped here. The
        // event carries just the id, not the new state.
        holder.cb_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setCheck(!bean.isCheck());
                CancleMsgBean messageBean = new CancleMsgBean();
                messageBean.setId(bean.getId());
                EventBus.getDefault().post(messageBean);
            }
        });
        holder.userName.setText(bean.getTitle());
        // Status "2" shows the title in grey; any other status, including null, shows it in the
        // darker colour.
        if ("2".equals(bean.getStatus())) {
            holder.userName.setTextColor(ContextCompat.getColor(context, R.color.grey_999999));
        } else {
            holder.userName.setTextColor(ContextCompat.getColor(context, R.color.black_555555));
        }
        holder.vNameTv.setText(bean.getSub_title());
        holder.timeTv.setText(bean.getCreated_at());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Enters edit mode with every row unchecked; the redraw shows the checkboxes.
     */
    public void openEidtModel() {
        isBrowsing = false;
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Leaves edit mode and clears all flags, so the next checkALL checks everything.
     */
    public void cancelEditModel() {
        isBrowsing = true;
        isCheckAll = true;
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setCheck(false);
        }
        notifyDataSetChanged();
    }
    /**
     * The fields are filled by ButterKnife.bind through the matching _ViewBinding class, and each
     * id must exist in message_notice_layout.
     */
    static class NoticeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.triangle)
        ImageView triangle;
        @BindView(R.id.site_iv)
        ImageView siteIv;
        @BindView(R.id.v_name_tv)
        TextView vNameTv;
        @BindView(R.id.v_contxt_tv)
        TextView vContxtTv;
        @BindView(R.id.imageView4)
        ImageView imageView4;
        @BindView(R.id.acticity_layout)
        LinearLayout acticityLayout;
        @BindView(R.id.msg_video_iv)
        ImageView msgVideoIv;
        @BindView(R.id.ll_allimg)
        LinearLayout llAllimg;
        @BindView(R.id.cb_cancle)
        CheckBox cb_cancle;

        NoticeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public void checkALL() {
        // Checking all posts one CancleMsgBean per row with that row's id, including rows already
        // checked. Clearing posts a single event with type -1 and no id. With three rows, the
        // first call posts three events and the next posts one.
        if (isCheckAll) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setCheck(true);
                CancleMsgBean messageBean = new CancleMsgBean();
                messageBean.setId(data.get(i).getId());
                EventBus.getDefault().post(messageBean);
            }
        } else {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setCheck(false);
            }
            CancleMsgBean messageBean = new CancleMsgBean();
            messageBean.setType(-1);
            EventBus.getDefault().post(messageBean);
        }
        isCheckAll = !isCheckAll;
        notifyDataSetChanged();
    }
}
