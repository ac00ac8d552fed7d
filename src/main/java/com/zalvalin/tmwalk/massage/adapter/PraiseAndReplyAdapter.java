/*
 * Shows praise and reply messages in a RecyclerView, one row for each MessageBean in data, and
 * lets the user select rows. refreshData, addData and delData change the list and then redraw
 * every row. Each bind parses the row's JSON content to pick a text, picture or video preview, and
 * sets up clicks that open the note detail screen. openEidtModel and cancelEditModel flip the
 * shared isBrowsing flag, which decides whether the checkboxes show. Row toggles and checkALL
 * announce selection changes by posting a CancleMsgBean on the default EventBus.
 */
package com.zalvalin.tmwalk.massage.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.zalvalin.tmwalk.bean.MessageBean;
import com.zalvalin.tmwalk.bean.MessageItemBean;
import com.zalvalin.tmwalk.bean.eventbusbean.CancleMsgBean;
import com.zalvalin.tmwalk.home.NoteDetailActivity;
import com.zalvalin.tmwalk.utils.DensityUtil;
import com.zalvalin.tmwalk.utils.ImageUrlUtil;
import com.zalvalin.tmwalk.widget.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Row list for praise and reply messages. isBrowsing is true in normal mode and false while the
 * selection checkboxes are shown.
 */
public class PraiseAndReplyAdapter extends RecyclerView.Adapter<PraiseAndReplyAdapter.ViewHolder> {

    /**
     * onBindViewHolder reads this on every bind, so a mode switch only shows through the
     * notifyDataSetChanged call that follows it.
     */
    boolean isBrowsing=true;
    /**
     * When true, the next checkALL call selects every row. checkALL flips it after each call, and
     * cancelEditModel resets it to true.
     */
    boolean isCheckAll=true;
    /**
     * Used to start NoteDetailActivity from a row click and to convert the 40dp thumbnail size to
     * pixels.
     */
    Context context;

    public PraiseAndReplyAdapter(Context context) {
        this.context = context;
        // Starts empty, so getItemCount returns 0 before any data arrives.
        data=new ArrayList<>();
    }

    /**
     * Replaces the whole list, and a null list just empties it. The elements are added to the
     * adapter's own list, so later changes to the caller's list do not reach the adapter.
     */
    public void refreshData( ArrayList<MessageBean> list) {
        data.clear();
        if (list!=null){
            data.addAll(list);
        }
        notifyDataSetChanged();
    }
    ArrayList<MessageBean>data;
    /**
     * Appends to the list. A null list adds nothing but still redraws every row.
     */
    public void addData(ArrayList<MessageBean> list) {
        if (list!=null){
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0..size-1, or ArrayList.remove throws IndexOutOfBoundsException.
     */
    public void delData(int position){
        data.remove(position);
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.i("viewType:"+viewType);
        // There is only one row layout, so viewType is logged and otherwise ignored.
        View view = inflate(parent, R.layout.praise_and_reply_item_layout);
        return new ViewHolder(view);
    }

    private View inflate(ViewGroup parent, int layout) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
      final  MessageBean bean = data.get(position);
        try {
            // The content string is parsed again on every bind and stored on the bean. Malformed
            // JSON jumps to the catch block below, which shows the raw string with the text icon.
            bean.setContentClass(new Gson().fromJson(bean.getContent(), MessageItemBean.class));
            holder.vContxtTv.setText(bean.getContentClass().getText());
            if (bean.getContentClass().getMedia() != null && bean.getContentClass().getMedia().size() > 0) {
                // Only the first media item's type picks the preview: "1" means pictures, "2"
                // means video, and any other value falls back to the text icon.
                if (bean.getContentClass().getMedia().get(0).getType().equals("1")) {
                    holder. siteIv.setImageResource(R.drawable.msg_pic_icon);
                    holder.llAllimg.setVisibility(View.VISIBLE);
                    holder.msgVideoIv.setVisibility(View.GONE);
                    List<ImageView> imageViewList = new ArrayList<>();
                    ImageView iv1 = (ImageView) holder.llAllimg.findViewById(R.id.iv_1);
                    ImageView iv2 = (ImageView) holder.llAllimg.findViewById(R.id.iv_2);
                    ImageView iv3 = (ImageView) holder.llAllimg.findViewById(R.id.iv_3);
                    imageViewList.add(iv1);
                    imageViewList.add(iv2);
                    imageViewList.add(iv3);
                    // All three slots are hidden first because holders are recycled, and INVISIBLE
                    // keeps their space where GONE would not. For example, a row with 2 pictures
                    // leaves iv_3 invisible even if the row bound here before showed 3.
                    for (int i = 0; i < imageViewList.size(); i++) {
                        //隐藏
                        imageViewList.get(i).setVisibility(View.INVISIBLE);
                    }
                    for (int i = 0; i < bean.getContentClass().getMedia().size(); i++) {
                        // At most the first three media paths are loaded, and any further items
                        // are ignored.
                        if (i > 2) break;
                        // Thumbnails are requested at 40dp, converted to pixels, for both width
                        // and height. The same square placeholder shows while loading and on
                        // error.
                        Glide.with(holder.itemView.getContext()).load(ImageUrlUtil.getImageUrl(bean.getContentClass().getMedia().get(i).getPath()
                                , DensityUtil.dip2px(context,40.0F), DensityUtil.dip2px(context,40.0F), 100))
                                .placeholder(R.drawable.default_img_square)
                                .error(R.drawable.default_img_square).into(imageViewList.get(i));
                        imageViewList.get(i).setVisibility(View.VISIBLE);
                    }
                } else if (bean.getContentClass().getMedia().get(0).getType().equals("2")) {
                    holder. siteIv.setImageResource(R.drawable.msg_video_icon);
                    holder.llAllimg.setVisibility(View.GONE);
                    holder.msgVideoIv.setVisibility(View.VISIBLE);
                }else {
                    holder. siteIv.setImageResource(R.drawable.msg_txt_icon);
                    holder. llAllimg.setVisibility(View.GONE);
                    holder.msgVideoIv.setVisibility(View.GONE);
                }
            }else {
                holder. siteIv.setImageResource(R.drawable.msg_txt_icon);
                holder. llAllimg.setVisibility(View.GONE);
                holder.msgVideoIv.setVisibility(View.GONE);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            holder.vContxtTv.setText(bean.getContent());
            holder.siteIv.setImageResource(R.drawable.msg_txt_icon);
            holder. llAllimg.setVisibility(View.GONE);
            holder.msgVideoIv.setVisibility(View.GONE);
        }

        // FROM_HTML_MODE_LEGACY exists from API 24, so older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.replyTv.setText(Html.fromHtml(bean.getTitle(), Html.FROM_HTML_MODE_LEGACY));
        else
            holder.replyTv.setText(Html.fromHtml(bean.getTitle()));
        // This is set on every bind, and setOnClickListener makes the layout clickable again. The
        // edit-mode branch below removes it, so it must come before that branch.
        holder.acticityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,NoteDetailActivity.class);
                intent.putExtra("sf_id",bean.getForm());
                context.startActivity(intent);
                // position is the value captured when this row was bound.
                if (onFromClickListener!=null){
                    onFromClickListener.onFromClick(bean.getId(),position);
                }
            }
        });
        holder.cb_cancle.setChecked(bean.isCheck());
        // In edit mode a tap anywhere on the row toggles its selection instead of opening the
        // note.
        if (!isBrowsing){
            holder.cb_cancle.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setCheck(!bean.isCheck());

                    // A tap on the row does not reach the checkbox, so the checkbox is flipped by
                    // hand to stay equal to bean.isCheck(), which was set at bind.
                    if (holder.cb_cancle.isChecked()){
                        holder.cb_cancle.setChecked(false);
                    }else {
                        holder.cb_cancle.setChecked(true);
                    }

                    CancleMsgBean cancleMsgBean=new CancleMsgBean();
                    cancleMsgBean.setId(bean.getId());
                    EventBus.getDefault().post(cancleMsgBean);
                }
            });
            // Clearing the listener alone would leave the layout clickable, and it would then take
            // the taps meant for the row.
            holder.acticityLayout.setOnClickListener(null);
            holder.acticityLayout.setClickable(false);
        }else {
            holder. cb_cancle.setVisibility(View.GONE);
            // Removes an edit-mode row listener left on a recycled holder.
            holder.itemView.setOnClickListener(null);
        }

        // The CheckBox flips its own checked state when tapped, so only the bean is toggled here.
        // This is set in both modes, but the checkbox can only be tapped while it is visible.
        holder.cb_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setCheck(!bean.isCheck());

                // The event carries only the row id, not whether the row is now checked.
                CancleMsgBean cancleMsgBean=new CancleMsgBean();
                cancleMsgBean.setId(bean.getId());
                EventBus.getDefault().post(cancleMsgBean);
            }
        });
        holder.vNameTv.setText(bean.getSub_title());
        holder.timeTv.setText( bean.getCreated_at());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.reply_tv)
        TextView replyTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.triangle)
        ImageView triangle;
        @BindView(R.id.site_iv)
        RoundAngleImageView siteIv;
        @BindView(R.id.v_name_tv)
        TextView vNameTv;
        @BindView(R.id.v_contxt_tv)
        TextView vContxtTv;
        @BindView(R.id.imageView4)
        ImageView imageView4;
        @BindView(R.id.msg_video_iv)
        ImageView msgVideoIv;
        @BindView(R.id.ll_allimg)
        LinearLayout llAllimg;
        @BindView(R.id.acticity_layout)
        LinearLayout acticityLayout;
        @BindView(R.id.cb_cancle)
        CheckBox cb_cancle;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Enters edit mode with every row unchecked. No event is posted for this reset.
     */
    public void openEidtModel(){
        isBrowsing=false;
       for (int i=0;i<data.size();i++){
            data.get(i).setCheck(false);
        }
        notifyDataSetChanged();
    }
    /**
     * Leaves edit mode, clears all checks and re-arms checkALL so that its next call selects all.
     */
    public void cancelEditModel(){
        isBrowsing=true;
        isCheckAll=true;
        for (int i=0;i<data.size();i++){
            data.get(i).setCheck(false);
        }
        notifyDataSetChanged();
    }
    /**
     * Alternates between selecting all rows and clearing them. For example, with 3 rows the first
     * call checks all three and posts three events carrying their ids. The second call unchecks
     * them and posts one event with type -1 and no id.
     */
    public void checkALL(){
        if (isCheckAll){

            for (int i=0;i<data.size();i++){
                data.get(i).setCheck(true);
                CancleMsgBean cancleMsgBean=new CancleMsgBean();
                cancleMsgBean.setId(data.get(i).getId());
                EventBus.getDefault().post(cancleMsgBean);
            }
        }else {
            for (int i=0;i<data.size();i++){
                data.get(i).setCheck(false);
            }
            CancleMsgBean cancleMsgBean=new CancleMsgBean();
            cancleMsgBean.setType(-1);
            EventBus.getDefault().post(cancleMsgBean);
        }
        isCheckAll=!isCheckAll;
        notifyDataSetChanged();
    }
    /**
     * Optional. It is notified after a tap on a row's activity layout opens the note detail
     * screen.
     */
    OnFromClickListener onFromClickListener;
    public void setOnFromClickListener(OnFromClickListener onFromClickListener) {
        this.onFromClickListener = onFromClickListener;
    }
}
