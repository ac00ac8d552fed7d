/*
 * Renders one activity's detail page as a RecyclerView of six fixed rows, all drawn from the
 * single ActionDetailsBean given to setData: a media carousel, the summary and progress block, the
 * expandable task list, the instructions, the latest notes, and recommended activities.
 * getItemViewType maps each position straight to a row type, so onCreateViewHolder and
 * onBindViewHolder dispatch on position alone. Some holders publish their views into adapter
 * fields when created: the carousel holder is used by doInterval, and the progress bar is animated
 * by a Timer that feeds the main-thread Handler. One-shot flags (extIsload, loadProgress, isload)
 * keep rebinds from rebuilding the task list, replaying the animation or appending recommended
 * rows again. Taps open other screens and pass statistics events with a JSON payload to ZhuGeUtil.
 */
package com.zalvalin.tmwalk.action.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.action.ActionActivity;
import com.zalvalin.tmwalk.bean.ActionDetailsBean;
import com.zalvalin.tmwalk.home.AllNoteListActVenActivity;
import com.zalvalin.tmwalk.home.MyActionTaskListActivity;
import com.zalvalin.tmwalk.home.NoteDetailActivity;
import com.zalvalin.tmwalk.photopicker.PhotoPreview;
import com.zalvalin.tmwalk.utils.DensityUtil;
import com.zalvalin.tmwalk.utils.ImageUrlUtil;
import com.zalvalin.tmwalk.utils.TimeUtils;
import com.zalvalin.tmwalk.utils.ZhuGeUtil;
import com.zalvalin.tmwalk.venue.holder.ViewPagerHolder;
import com.zalvalin.tmwalk.widget.ActionExpandableListView;
import com.zalvalin.tmwalk.widget.RoundAngleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one bean rather than a list; every row reads from info, and with no data the count is zero
 * so no binder runs.
 */
public class ActionAdatper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


  /**
   * Captured in onCreateViewHolder so doInterval can scroll the carousel; null until the header
   * row has been created.
   */
  ViewPagerHolder viewPagerHolder;
  Context context;
  private ActionDetailsBean info;
  private String sa_id;

  private static final int HEADER_VIEW = 1;
  private static final int DATA_VIEW = 2;
  private static final int LIST_EXPANDABLE_ITEM_VIEW = 3;
  private static final int LIST_INSTRUCTION_ITEM_VIEW = 4;
  private static final int LIST_NOTE_ITEM_VIEW = 5;
  private static final int LIST_OTHERACT_ITEM_VIEW = 6;

  /**
   * Posts the progress target every 10 ms until the Handler cancels it and sets this field to
   * null.
   */
  private Timer mTimer;           // 计时器
  /**
   * Set by the DataHolder constructor, so it points at the bar of the most recently created
   * DataHolder; the Handler advances this bar.
   */
  RoundCornerProgressBar progress;
  /**
   * Set by the ExpandableViewHolder constructor to its list view.
   */
  ActionExpandableListView expListView;

  /**
   * True until the task list adapter is attached; setData sets it back so new data rebuilds that
   * list once.
   */
  boolean extIsload = true;


  /**
   * sa_id is passed to every screen opened from this page and to the task list adapter; context
   * inflates views, loads strings and starts activities, and photo previews cast it to Activity.
   */
  public ActionAdatper(Context context, String sa_id) {
    this.sa_id = sa_id;
    this.context = context;
  }

  /**
   * Inflates against the parent without attaching it, so RecyclerView adds the view itself and the
   * parent's layout params still apply.
   */
  private View inflate(ViewGroup parent, int layoutId) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return inflater.inflate(layoutId, parent, false);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    View view;
    // Stays null for a type outside the six constants; getItemViewType yields none of those for
    // positions below getItemCount.
    RecyclerView.ViewHolder holder = null;
    switch (viewType) {
      case HEADER_VIEW:
        view = inflate(parent, R.layout.home_header);
        // Stored so doInterval can drive this carousel.
        viewPagerHolder = new ViewPagerHolder(view, parent.getContext());
        holder = viewPagerHolder;
        break;
      case DATA_VIEW:
        view = inflate(parent, R.layout.action_data_layout);
        holder = new DataHolder(view);
        break;
      case LIST_EXPANDABLE_ITEM_VIEW:
        view = inflate(parent, R.layout.action_expandable_layout);
        holder = new ExpandableViewHolder(view);
        break;
      case LIST_INSTRUCTION_ITEM_VIEW:
        view = inflate(parent, R.layout.action_instruction_layout);
        holder = new InstructionViewHolder(view);
        break;
      case LIST_NOTE_ITEM_VIEW:
        view = inflate(parent, R.layout.action_note_layout);
        holder = new NoteViewHolder(view);
        break;
      case LIST_OTHERACT_ITEM_VIEW:
        view = inflate(parent, R.layout.other_act_ven_layout);
        holder = new OtherActViewHolder(view);
        break;
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int viewType = getItemViewType(position);
    switch (viewType) {
      case HEADER_VIEW:
        ViewPagerHolder headerViewHolder = (ViewPagerHolder) holder;
        // The cast needs getMedia to return an ArrayList instance, or binding the header throws
        // ClassCastException.
        headerViewHolder.onBindViewPagerHolder((ArrayList) info.getMedia());
        break;
      case DATA_VIEW:
        onBindViewData((DataHolder) holder);
        break;
      case LIST_EXPANDABLE_ITEM_VIEW:
        onBindExpandableView((ExpandableViewHolder) holder);
        break;
      case LIST_INSTRUCTION_ITEM_VIEW:
        onBindInstructionView((InstructionViewHolder) holder);
        break;
      case LIST_NOTE_ITEM_VIEW:
        onBindNoteView((NoteViewHolder) holder);
        break;
      case LIST_OTHERACT_ITEM_VIEW:
        onBindOtherActView((OtherActViewHolder) holder);
        break;
    }
  }

  @Override
  public int getItemCount() {
    // Six fixed rows once data is set and zero before, so no binder sees a null info.
    return info == null ? 0 : 6;
  }

  /**
   * Only extIsload is reset here; loadProgress, progressNum and isload keep their values, so a
   * second setData neither replays the progress animation nor adds the recommended rows again.
   */
  public void setData(ActionDetailsBean info) {
    this.info = info;
    extIsload = true;
    notifyDataSetChanged();
  }

  private void onBindViewData(DataHolder holder) {
    holder.name_tv.setText(info.getName());
    // An empty growth value prints 0: "" shows 0 and then the unit string, while "20" shows 20 and
    // then the unit string.
    holder.tv_exp.setText((TextUtils.isEmpty(info.getWillgrowthValue()) ? 0 : info.getWillgrowthValue()) + context.getString(R.string.mygrowthValueStr));
    holder.tv_psymoney.setText( ( TextUtils.isEmpty(info.getWilladdcoin()) ? 0 : info.getWilladdcoin()) + context.getString(R.string.psymoneyStr));

    // After the type name, the format string gets staNum first and tasknum second.
    holder.typeTv.setText(info.getDzmmc() + String.format(context.getString(R.string.showtypeStr), info.getStaNum(), info.getTasknum()));
    holder.personNum.setText(String.format(context.getString(R.string.goagainStr), info.getPartiNum()));
    // An empty value or "0" means there is no signup deadline, so the line is removed from the
    // layout.
    if (TextUtils.isEmpty(info.getApplyend()) || "0".equals(info.getApplyend())) {
      holder.tv_endtime.setVisibility(View.GONE);
    } else {
      holder.tv_endtime.setVisibility(View.VISIBLE);
      holder.tv_endtime.setText(String.format(context.getString(R.string.applyendStr), TimeUtils.getDateFormatString(info.getApplyend(), "yyyy.MM.dd")));
    }
    holder.open_end_tv.setText(context.getString(R.string.actiontimeStr) + TimeUtils.getDateFormatString(info.getStart_time(), "yyyy.MM.dd") + " - " + TimeUtils.getDateFormatString(info.getEnd_time(), "yyyy.MM.dd"));
    holder.tv_instruction.setText(info.getDescription());
    // INVISIBLE rather than GONE keeps the row's space when there is no apply limit; otherwise the
    // remaining count is shown.
    if (TextUtils.isEmpty(info.getCanApplyNum()) || "0".equals(info.getCanApplyNum())) {
      holder.tv_endnum.setVisibility(View.INVISIBLE);
    } else {
      holder.tv_endnum.setVisibility(View.VISIBLE);
      holder.tv_endnum.setText(context.getString(R.string.lastnumStr) + info.getRemain());
    }
    // The expanded state lives in the adapter-wide isopen flag, not in the holder; each tap
    // switches between unlimited lines with the collapse label and up arrow, and two lines with
    // the show-all label and down arrow.
    holder.tv_showall.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!isopen) {
          holder.tv_instruction.setMaxLines(Integer.MAX_VALUE);
          holder.tv_showall.setText(context.getString(R.string.shouqiStr));
          Drawable drawable = context.getResources().getDrawable(R.drawable.icon_pull_up_gray);
          // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
          // applied first.
          drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
          holder.tv_showall.setCompoundDrawables(null, null, drawable,
              null);
        } else {
          holder.tv_instruction.setMaxLines(2);
          holder.tv_showall.setText(context.getString(R.string.showAllStr));
          Drawable drawable = context.getResources().getDrawable(R.drawable.icon_pull_down);
          drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
          holder.tv_showall.setCompoundDrawables(null, null, drawable,
              null);
        }
        isopen = !isopen;
      }
    });

    // 设置参加状态为0，则不显示完成进度
    if (!"0".equals(info.getuActStatus())) {
      // 如果已经参与，显示完成进度
      holder.rl_progress.setVisibility(View.VISIBLE);

      // 设置完成进度和百分比
      holder.tv_progress.setText(info.getfTaskNum() + File.separator + info.getTasknum() + " " + context.getString(R.string.finishStr));
      // The percentage is finished tasks times the bar's max, divided by total tasks and
      // truncated: with 3 of 4 done and a max of 100 it shows 75%.
      holder.tv_percentage.setText((int) (info.getfTaskNum() * holder.rcp_progress.getMax() / info.getTasknum()) + "%");

      // 设置完成任务进度条
      if (loadProgress) {
        loadProgress = false;
        // Starts from zero before the timer begins feeding the Handler.
        progress.setProgress(0);
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
          @Override
          public void run() {
            // The timer thread only posts the target value; the Handler on the main looper is what
            // touches the view.
            Message message = new Message();
            // The Handler casts this to float, so the quotient must box to a Float; every tick
            // carries the same target.
            message.obj = info.getfTaskNum() * holder.rcp_progress.getMax() / info.getTasknum();
            handler.sendMessage(message);
          }

        }, 0, 10);
      }

      // 设置查看任务列表入口
      if ("1".equals(info.getuActStatus())
          && 1 == TimeUtils.compareTimeForLong(TimeUtils.getSysTime(), Long.valueOf(info.getEnd_time()))) {
        holder.tv_percentage.setVisibility(View.GONE);
        holder.tv_showMyTaskList.setVisibility(View.VISIBLE);

        holder.tv_showMyTaskList.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Intent intent = new Intent(context, MyActionTaskListActivity.class);
            intent.putExtra("sa_id", sa_id);
            context.startActivity(intent);
          }
        });
      } else {
        holder.tv_percentage.setVisibility(View.VISIBLE);
        holder.tv_showMyTaskList.setVisibility(View.GONE);
      }
    } else {
      holder.rl_progress.setVisibility(View.GONE);
    }
  }

  /**
   * Attaches the task list adapter at most once per setData, and only when the user has tasks;
   * collapsing and then expanding group 0 leaves the first group open.
   */
  private void onBindExpandableView(ExpandableViewHolder holder) {
    if(info!=null && info.getuActTask() != null && info.getuActTask().size() > 0 && extIsload){
      extIsload = false;
      mActionExpandableAdapter = new ActionExpandableAdapter(context, info,sa_id);
      holder.expandablelistview.setAdapter(mActionExpandableAdapter);
      holder.expandablelistview.collapseGroup(0);
      holder.expandablelistview.expandGroup(0);
    }
  }

  private void onBindInstructionView(InstructionViewHolder holder) {

    holder.tv_instruction.setText(info.getInstruction());
  }

  /**
   * With no notes, the list is cleared and a tip is shown; otherwise the note views are rebuilt
   * and the show-all link opens the full list for this sa_id.
   */
  private void onBindNoteView(NoteViewHolder holder) {
    if (null == info.getNotes() || info.getNotes().size() == 0) {
      holder.ll_showall.setVisibility(View.GONE);
      holder.tv_noListTip.setVisibility(View.VISIBLE);
      holder.ll_notelayout.removeAllViews();
    } else {
      holder.tv_noListTip.setVisibility(View.GONE);
      holder.ll_showall.setVisibility(View.VISIBLE);
      //添加笔记view
      addViewToNoteView(holder);

      holder.ll_showall.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent intent = new Intent(context, AllNoteListActVenActivity.class);
          intent.putExtra("sa_id",sa_id);
          context.startActivity(intent);
          // 统计：点击查看所有笔记
          try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("活动ID", sa_id);
            mJsonObject.put("活动名称", info.getName());
            ZhuGeUtil.toZhuge("访问_万里行_笔记", mJsonObject);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      });
    }

    // The jump row opens the same list and sends the same event whether or not any notes exist.
    holder.rl_jump.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(context, AllNoteListActVenActivity.class);
        intent.putExtra("sa_id",sa_id);
        context.startActivity(intent);
        // 统计：点击查看所有笔记
        try {
          JSONObject mJsonObject = new JSONObject();
          mJsonObject.put("活动ID", sa_id);
          mJsonObject.put("活动名称", info.getName());
          ZhuGeUtil.toZhuge("访问_万里行_笔记", mJsonObject);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });

  }


  private void addViewToNoteView(NoteViewHolder holder) {
    // Clearing first keeps a rebind from stacking duplicate note views.
    holder.ll_notelayout.removeAllViews();
    for (int i = 0; i < info.getNotes().size(); i++) {
      holder.ll_notelayout.addView(getNoteView(i, holder));
    }
  }

  private View getNoteView(int i, NoteViewHolder holder) {
    // Inflated with no parent, so the layout root's params are not applied; the caller adds the
    // view to ll_notelayout.
    final View view = LayoutInflater.from(context).inflate(R.layout.comment_layout, null, false);
    ImageView civ_head = (ImageView) view.findViewById(R.id.civ_head);
    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
    TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
    TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
    TextView tv_place = (TextView) view.findViewById(R.id.tv_place);
    LinearLayout ll_allimg = (LinearLayout) view.findViewById(R.id.ll_allimg);
    LinearLayout voice_layout = (LinearLayout) view.findViewById(R.id.voice_layout);

    ImageView iv_elite = (ImageView) view.findViewById(R.id.iv_elite);

    // The three fixed thumbnail slots; a note shows at most three images.
    final List<ImageView> lists = new ArrayList<>();
    lists.add((ImageView) view.findViewById(R.id.iv_1));
    lists.add((ImageView) view.findViewById(R.id.iv_2));
    lists.add((ImageView) view.findViewById(R.id.iv_3));

    final ActionDetailsBean.NotesBean notetemp = info.getNotes().get(i);
    // The avatar is requested from ImageUrlUtil at 40dp square and cropped to a circle, with a
    // default head shown while it loads.
    Glide.with(holder.itemView.getContext())
        .load(ImageUrlUtil.getImageUrl(notetemp.getU_logo_pic(), DensityUtil.dip2px(context, 40), DensityUtil.dip2px(context, 40), 100))
        .crossFade()
        .bitmapTransform(new CropCircleTransformation(holder.itemView.getContext()))
        .placeholder(R.drawable.default_head)
        .into(civ_head);

    tv_name.setText(notetemp.getU_name());
    tv_time.setText(TimeUtils.getDateFormatString(notetemp.getRegtime(), "yyyy.MM.dd  HH:mm"));
    tv_content.setText(notetemp.getContent());
    tv_place.setText(notetemp.getPaname());

    //是否是精华，"1" 为是
    if ("1".equals(notetemp.getIselite())) {
      iv_elite.setVisibility(View.VISIBLE);
    } else {
      iv_elite.setVisibility(View.GONE);
    }

    //显示图片或者语音

    if (null != notetemp.getMtype()) {
      //"1" 为图片，其余为语音

      if ("1".equals(notetemp.getMtype())) {
        voice_layout.setVisibility(View.GONE);
        // Every slot starts INVISIBLE so unused slots keep their space; with two media items, the
        // third slot stays blank.
        for (int j = 0; j < lists.size(); j++) {
          lists.get(j).setVisibility(View.INVISIBLE);
        }
        // Stops at three even if media holds more: five URLs fill iv_1 to iv_3, and the last two
        // are not shown.
        for (int j = 0; j < notetemp.getMedia().size() && j < 3; j++) {
          Glide.with(holder.itemView.getContext())
              .load(ImageUrlUtil.getImageUrl(notetemp.getMedia().get(j), DensityUtil.dip2px(context, 40), DensityUtil.dip2px(context, 40), 100))
              .placeholder(R.drawable.default_img_square)
              .error(R.drawable.default_img_square)
              .into(lists.get(j));
          lists.get(j).setVisibility(View.VISIBLE);
          // Each slot opens the note's full media list at its own index.
          lists.get(j).setOnClickListener(new OpenBigPicOnClick(notetemp.getMedia(), j, lists.get(j)));
        }
      } else {
        ll_allimg.setVisibility(View.GONE);
      }
    } else {
      ll_allimg.setVisibility(View.GONE);
      voice_layout.setVisibility(View.GONE);
    }

// 点击进入详情
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(context, NoteDetailActivity.class);
        intent.putExtra("sf_id", notetemp.getSf_id());
        context.startActivity(intent);

        // 统计：点开单个笔记
        try {
          JSONObject mJsonObject = new JSONObject();
          mJsonObject.put("活动ID", sa_id);
          mJsonObject.put("活动名称", info.getName());
          ZhuGeUtil.toZhuge("访问_万里行_单个笔记回复", mJsonObject);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });

    return view;

  }

  /**
   * The title is set on every bind, but recommended rows are added only on the first bind that
   * finds a non-empty guess list.
   */
  private void onBindOtherActView(OtherActViewHolder holder) {
    holder.tv_title.setText(context.getString(R.string.recommendActStr));
    if((null != info.getGuesslist()) && info.getGuesslist().size() != 0 && isload){
      isload=false;
      addViewToOtherActView(holder);
    }
  }
  /**
   * Guards addViewToOtherActView; nothing sets it back to true.
   */
  boolean isload=true;
  /**
   * Appends without clearing ll_notelayout, so it depends on isload to run only once.
   */
  private void addViewToOtherActView(OtherActViewHolder holder) {
    for (int i = 0; i < info.getGuesslist().size(); i++) {
      holder.ll_notelayout.addView(getOtherActView(i, holder));
    }
  }

  private View getOtherActView(int i, OtherActViewHolder holder) {
    // Inflated with no parent, like the note views; the caller adds it to the holder's layout.
    final View view = LayoutInflater.from(context).inflate(R.layout.action_list_item_layout, null, false);
    RoundAngleImageView site_iv = (RoundAngleImageView) view.findViewById(R.id.site_iv);
    TextView status_tv = (TextView) view.findViewById(R.id.status_tv);
    TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
    TextView title_lb = (TextView) view.findViewById(R.id.title_lb);
    TextView tv_endtime = (TextView) view.findViewById(R.id.tv_endtime);
    TextView subtitle_tv = (TextView) view.findViewById(R.id.subtitle_tv);
    TextView label_tv = (TextView) view.findViewById(R.id.label_tv);
    // The shared list item layout has a score field that this row does not use.
    view.findViewById(R.id.score_tv).setVisibility(View.GONE);
    TextView distance_tv = (TextView) view.findViewById(R.id.distance_tv);

    final ActionDetailsBean.GuesslistBean bean = info.getGuesslist().get(i);

    // The cover is requested at 150x85dp with no animation, and the default image serves as both
    // placeholder and error image.
    Glide.with(holder.itemView.getContext())
        .load(ImageUrlUtil.getImageUrl(bean.getCover_pic(), DensityUtil.dip2px(context, 150), DensityUtil.dip2px(context, 85), 100))
        .placeholder(R.drawable.default_img)
        .dontAnimate()
        .error(R.drawable.default_img)
        .into(site_iv);

    title_tv.setText(bean.getName());

    title_lb.setText(bean.getPaname());

    // An empty value or "0" means no signup deadline; otherwise the formatted date fills the
    // layout's own text view.
    if (TextUtils.isEmpty(bean.getApplyend()) || "0".equals(bean.getApplyend())) {
      tv_endtime.setVisibility(View.GONE);
    } else {
      tv_endtime.setText(String.format(context.getString(R.string.applyendStr), TimeUtils.getDateFormatString(bean.getApplyend(), "yyyy.MM.dd")));
    }

    subtitle_tv.setText(TimeUtils.getDateFormatString(bean.getStart_time(), "yyyy.MM.dd") + "-" +
        TimeUtils.getDateFormatString(bean.getEnd_time(), "yyyy.MM.dd"));

    label_tv.setText(String.format(context.getString(R.string.goagainStr), bean.getPartiNum()));
    // Both counts are parsed with Integer.valueOf, which throws NumberFormatException if either is
    // not a whole number; "12" and "3" show 15.
    distance_tv.setText(String.format(context.getString(R.string.xiangguanStr), Integer.valueOf(bean.getVirtualNum())+Integer.valueOf(bean.getEsseNum())+""));
    //是否结束 0未结束 1已结束
    status_tv.setVisibility(View.VISIBLE);
    // An isend of 0 shows the ongoing label on red, 1 shows the ended label on green, and any
    // other value hides the badge.
    if (bean.getIsend() == 0) {
      status_tv.setText(context.getString(R.string.actiondoingStr));
      status_tv.setBackgroundResource(R.drawable.bg_flag_red);
    } else if (bean.getIsend() == 1) {
      status_tv.setText(context.getString(R.string.actionendStr));
      status_tv.setBackgroundResource(R.drawable.bg_flag_green);
    } else {
      status_tv.setVisibility(View.GONE);
    }
    view.setOnClickListener(v -> {
      //跳转到活动
      Intent intent = new Intent(context, ActionActivity.class);
      intent.putExtra ("sa_id",bean.getSa_id());
      context.startActivity(intent);
    });
    return view;
  }

  /**
   * Moves the header carousel forward one page and wraps from the last page back to the first; it
   * does nothing until the header row exists.
   */
  public void doInterval(int i) {
    //轮播图自动滑动
    if (null != viewPagerHolder && null != viewPagerHolder.vpTop) {
      int j = viewPagerHolder.vpTop.getActualCurrentPosition();
      // With four pages, positions 0 to 2 step forward and position 3 jumps back to 0.
      if (j < viewPagerHolder.vpTop.getAdapter().getItemCount() - 1) {
        viewPagerHolder.vpTop.smoothScrollToPosition(j + 1);
      } else {
        viewPagerHolder.vpTop.smoothScrollToPosition(0);
      }
    }
  }

  /**
   * Runs on the main thread; each timer message moves the bar up by one until progressNum passes
   * the target, then the timer is cancelled. A target of 75 takes 76 updates, about 0.76 s at one
   * message per 10 ms.
   */
  Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      if (progressNum <= (float) msg.obj) {
        progress.setProgress(progressNum);
        progressNum++;
      } else if (mTimer != null) {
        mTimer.cancel();
        mTimer = null;
      }

    }
  };

  /**
   * One flag shared by every DataHolder; only the show-all listener flips it.
   */
  private boolean isopen = false;
  ActionExpandableAdapter mActionExpandableAdapter;
  private boolean loadProgress = true;
  /**
   * Animated progress value; it starts at 0 and is never reset, which matches the one-shot
   * loadProgress.
   */
  private int progressNum = 0;

  @Override
  public int getItemViewType(int position) {
    // -1 is returned for positions past 5, and getItemCount never produces such a position.
    int dataType = -1;
    if (position == 0) {
      dataType = HEADER_VIEW;
    } else if (position == 1) {

      dataType = DATA_VIEW;
    } else if (position == 2) {

      dataType = LIST_EXPANDABLE_ITEM_VIEW;
    } else if (position == 3) {
      dataType = LIST_INSTRUCTION_ITEM_VIEW;
    } else if (position == 4) {
      dataType = LIST_NOTE_ITEM_VIEW;
    } else if (position == 5) {
      dataType = LIST_OTHERACT_ITEM_VIEW;
    }

    return dataType;
  }


  class DataHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.personNum)
    TextView personNum;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;
    @BindView(R.id.open_end_tv)
    TextView open_end_tv;
    @BindView(R.id.tv_endnum)
    TextView tv_endnum;
    @BindView(R.id.tv_showall)
    TextView tv_showall;
    @BindView(R.id.tv_instruction)
    TextView tv_instruction;
    @BindView(R.id.rcp_progress)
    RoundCornerProgressBar rcp_progress;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_percentage)
    TextView tv_percentage;
    @BindView(R.id.tv_showMyTaskList)
    TextView tv_showMyTaskList;
    @BindView(R.id.rl_progress)
    RelativeLayout rl_progress;
    @BindView(R.id.tv_exp)
    TextView tv_exp;
    @BindView(R.id.tv_psymoney)
    TextView tv_psymoney;

    DataHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      // Publishes this holder's bar to the adapter so the Handler animates the visible row.
      progress = rcp_progress;
    }
  }


  class ExpandableViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.expandablelistview)
    ActionExpandableListView expandablelistview;

    public ExpandableViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      // Also exposed through the adapter field expListView.
      expListView = expandablelistview;
    }

  }

  class InstructionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_instruction)
    TextView tv_instruction;

    public InstructionViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

  }

  class NoteViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_showall)
    LinearLayout ll_showall;
    @BindView(R.id.ll_notelayout)
    LinearLayout ll_notelayout;
    @BindView(R.id.tv_noListTip)
     TextView tv_noListTip;
     @BindView(R.id.rl_jump)
    RelativeLayout rl_jump;

    public NoteViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  class OtherActViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_notelayout)
    LinearLayout ll_notelayout;

    @BindView(R.id.tv_title)
    TextView tv_title;

    public OtherActViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Opens the photo previewer on a note's images, starting at the tapped one.
   */
  class OpenBigPicOnClick implements View.OnClickListener {
    public OpenBigPicOnClick(List<String> imgs, int j,ImageView iv) {
      // The cast needs the media list to be an ArrayList instance; any other List type throws
      // ClassCastException when the listener is built.
      this.notetemp = (ArrayList<String>) imgs;
      this.j = j;
      this.imageView = iv;
    }

    ArrayList<String> notetemp;
    int j;
    ImageView imageView;

    @Override
    public void onClick(View view) {
      // context must be an Activity, or the cast throws when a thumbnail is tapped.
      PhotoPreview.builder()
          .setPhotos(notetemp)//要预览的图片
          .setAction(android.R.attr.action)
          .setCurrentItem(j)
          .start((Activity) context);
    }
  }


}
