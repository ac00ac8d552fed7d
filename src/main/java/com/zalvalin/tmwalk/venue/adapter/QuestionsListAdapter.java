/*
 * Builds a three-part list: a banner header at position 0, a summary row at position 1, then one
 * row per exam from StaExamListBean. getItemViewType picks the part from the position alone, and
 * onBindItemViewHolder subtracts 2 to index the exam list. The setters for name and the ids only
 * store values. Row clicks read the id fields when the row is tapped, not when it is bound, so
 * values set after binding still reach the launched activity. doInterval advances the header's
 * carousel and wraps around; it uses the ViewPagerHolder saved when the header was created.
 */
package com.zalvalin.tmwalk.venue.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.StaExamItemBean;
import com.zalvalin.tmwalk.bean.StaExamListBean;
import com.zalvalin.tmwalk.utils.DensityUtil;
import com.zalvalin.tmwalk.utils.ImageUrlUtil;
import com.zalvalin.tmwalk.venue.QuestionsAnswerActivity;
import com.zalvalin.tmwalk.venue.QuestionsDetailsActivity;
import com.zalvalin.tmwalk.venue.holder.ViewPagerHolder;
import com.zalvalin.tmwalk.widget.RoundAngleImageView;

public class QuestionsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes, returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int HEADER_VIEW = 0x01;
    public static final int DATA_VIEW = 0x02;
    public static final int LIST_VIEW = 0x03;
    Context context;
    StaExamListBean data;
    String name;
    /**
     * Set only when a header holder is created; it is null until then, and doInterval checks for
     * that.
     */
    ViewPagerHolder viewPagerHolder;
    String pa_id;
    String sa_id;
    String ss_id;
    String actname;

    public QuestionsListAdapter(Context context) {
        this.context = context;
    }

    public void setData(StaExamListBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPa_id(String pa_id) {
        this.pa_id = pa_id;
    }

    public void setSa_id(String sa_id) {
        this.sa_id = sa_id;
    }

    public void setSs_id(String ss_id) {
        this.ss_id = ss_id;
    }

    public void setActname(String actname) {
        this.actname = actname;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (i) {
            case HEADER_VIEW:
                View view = inflate(viewGroup, R.layout.home_header);
                ViewPagerHolder holder = new ViewPagerHolder(view,viewGroup.getContext());
                // Only the most recently created header holder is kept, so doInterval always
                // drives that one.
                viewPagerHolder = holder;//保存ViewPagerHolder实例，方便使用轮播图
                return holder;
            case DATA_VIEW:
                view = inflate(viewGroup, R.layout.questions_list_data_layout);
                return new DataViewHolder(view);
            case LIST_VIEW:
                view = inflate(viewGroup, R.layout.questions_list_item_layout);
                return new ItemViewHolder(view);
            default:
                // Reached only if getItemViewType returns a code other than these three.
                throw new IllegalArgumentException("Wrong type!");
        }
    }

    private View inflate(ViewGroup viewGroup, int layoutRes) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        switch (getItemViewType(i)){
            case HEADER_VIEW:
                ViewPagerHolder holder= (ViewPagerHolder) viewHolder;
                // No null check on data is needed, because getItemCount returns 0 while data is
                // null, so nothing is bound.
                holder.onBindViewPagerHolder(data.getMedia());
                break;
            case DATA_VIEW:
                onBindDataViewHolder((DataViewHolder)viewHolder);
                break;
            case LIST_VIEW:
                // List rows start at adapter position 2, so position 2 maps to list index 0 and
                // position 4 to index 2.
                onBindItemViewHolder((ItemViewHolder)viewHolder, i-2);
                break;
        }

    }

    private void onBindItemViewHolder(ItemViewHolder holder, final int i) {
        final StaExamItemBean bean = data.getList().get(i);
        holder.nameTv.setText(bean.getName());
        holder.subtitleTv.setText(bean.getExplanation());
        holder.titleNumberTv.setText("共" + bean.getTi_num()+"题");
        holder.timeTv.setText("约" + bean.getLimitTime());
        holder.schoolName.setText(bean.getSource());
        // The cover URL is requested at 100dp by 85dp converted to pixels; the same default image
        // is shown while loading and on failure.
        Glide.with(context).load(ImageUrlUtil.getImageUrl(bean.getCover(),
                DensityUtil.dip2px(context, 100), DensityUtil.dip2px(context, 85), 100))
                .dontAnimate()
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .centerCrop()
                .into(holder.siteIv);
        // Both flags set visibility in each branch, so a reused holder never keeps a badge from
        // the exam it showed before.
        if (bean.isfinish()){
            holder.isfinish.setVisibility(View.VISIBLE);
        }else {
            holder.isfinish.setVisibility(View.GONE);
        }
        if (bean.isUact()){
            holder.isUact.setVisibility(View.VISIBLE);
        }else {
            holder.isUact.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A finished exam opens QuestionsAnswerActivity, which gets no pa_id. An
                // unfinished one opens QuestionsDetailsActivity, which does. Both receive se_id,
                // name, ss_id, sa_id and actName.
                if (bean.isfinish()){
                    Intent intent=new Intent(context, QuestionsAnswerActivity.class);
                    intent.putExtra("se_id",bean.getSe_id());
                    intent.putExtra("name",bean.getName());
                    intent.putExtra("ss_id",ss_id);
                    intent.putExtra("sa_id",sa_id);
                    intent.putExtra("actName",actname);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, QuestionsDetailsActivity.class);
                    intent.putExtra("se_id",bean.getSe_id());
                    intent.putExtra("name",bean.getName());
                    intent.putExtra("ss_id",ss_id);
                    intent.putExtra("pa_id",pa_id);
                    intent.putExtra("sa_id",sa_id);
                    intent.putExtra("actName",actname);
                    context.startActivity(intent);
                }
            }
        });
    }

    private void onBindDataViewHolder(DataViewHolder holder) {
        holder.nameTv.setText(name);
        // The answer_text format string must accept the total count and then the finished count,
        // in that order.
        holder.answerTv.setText(String.format(context.getResources().getString(R.string.answer_text)
                , data.getTotalnum(), data.getFinishnum()));
    }

    /**
     * Static nested holder for exam rows; the ViewBinding for it requires every id below in
     * questions_list_item_layout.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.site_iv)
        RoundAngleImageView siteIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.subtitle_tv)
        TextView subtitleTv;
        @BindView(R.id.title_number_tv)
        TextView titleNumberTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.school_name)
        TextView schoolName;
        @BindView(R.id.relativeLayout)
        RelativeLayout relativeLayout;
        @BindView(R.id.isfinish)
        ImageView isfinish;
        @BindView(R.id.isUact)
        TextView isUact;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Summary-row holder; textView2 is bound but never written here, so it keeps whatever its
     * layout sets.
     */
    static class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.textView2)
        TextView textView2;
        @BindView(R.id.answer_tv)
        TextView answerTv;

        DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns 0 with no data, 2 when the list is null (header and summary only), and otherwise the
     * list size plus 2, so three exams give 5 rows.
     */
    @Override
    public int getItemCount() {
        if (data==null){
            return 0;
        } else if (data.getList()==null){
            return 2;
        } else {
            return data.getList().size()+2;
        }
    }
    /**
     * Moves the carousel one page forward and jumps to page 0 from the last page. For example,
     * with 3 pages, position 2 goes to 0. It does nothing while no header exists. The seconds
     * argument is not read.
     */
    public void doInterval(int seconds) {
        if (viewPagerHolder != null && viewPagerHolder.vpTop != null) {
            int position = viewPagerHolder.vpTop.getActualCurrentPosition();
            if (position < viewPagerHolder.vpTop.getAdapter().getItemCount() - 1) {
                viewPagerHolder.vpTop.smoothScrollToPosition(position + 1);
            } else {
                viewPagerHolder.vpTop.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions 0 and 1 are special; every later position is an exam row.
        if (position == 0) {
            return HEADER_VIEW;
        } else if (position==1){
            return DATA_VIEW;
        }else {
            return LIST_VIEW;
        }
    }
}
