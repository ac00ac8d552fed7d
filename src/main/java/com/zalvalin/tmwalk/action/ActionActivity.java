/*
 * Shows the detail screen for one activity, identified by the "sa_id" intent extra. The detail is
 * loaded through the presenter and handed to a RecyclerView adapter, and the bottom button's text,
 * background, enabled state and click listener are then chosen from uActStatus and the start, end
 * and sign-up deadline times. Most presenter callbacks and both EventBus subscribers end by
 * requesting the detail again, so the screen is rebuilt from server data after each action. The
 * adapter calls back into prepare, sign, note, answer and treasure for per-task actions. adbean is
 * assigned only by a successful detail load, so every handler that reads it expects that load to
 * have happened first.
 */
package com.zalvalin.tmwalk.action;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvalin.mvplibrary.utils.Alert;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.widget.TimeSelector;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.action.adapter.ActionAdatper;
import com.zalvalin.tmwalk.action.adapter.ActionExpandableAdapter;
import com.zalvalin.tmwalk.action.contract.ActionContract;
import com.zalvalin.tmwalk.action.model.ActionModelImpl;
import com.zalvalin.tmwalk.action.presenter.ActionPresenterImpl;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.ActionDetailsBean;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.BasePageListBean;
import com.zalvalin.tmwalk.bean.eventbusbean.ActionTaskBean;
import com.zalvalin.tmwalk.bean.eventbusbean.NoteTaskBean;
import com.zalvalin.tmwalk.bean.eventbusbean.TaskCompleteBean;
import com.zalvalin.tmwalk.track.NoteActivity;
import com.zalvalin.tmwalk.track.pop.NoteSkipDialog;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.utils.TimeUtils;
import com.zalvalin.tmwalk.venue.QuestionsListActivity;
import com.zalvalin.tmwalk.venue.TreasureHuntActivity;
import com.zalvalin.tmwalk.venue.VenuePreviewActivity;
import com.zalvalin.tmwalk.widget.DefeatDialog;
import com.zalvalin.tmwalk.widget.SucceedDialog;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明 活动详情
 */

public class ActionActivity extends TmBaseActivity<ActionPresenterImpl, ActionModelImpl>
        implements ActionContract.ActionView, TencentLocationListener, ActionExpandableAdapter.IActionStatus {

    /**
     * Created in initView with sa_id. It receives each loaded detail through setData and the
     * presenter's countdown ticks through doInterval.
     */
    ActionAdatper adapter;
    @BindView(R.id.RecyclerView)
    RecyclerView RecyclerView;
    @BindView(R.id.rl_top_fixed)
    RelativeLayout rlTopFixed;
    /**
     * Scales from nothing up to 1.3 times around the view's centre (pivots at 0.5 of its own
     * size). initView sets it to 300 ms, and it plays only when the icon switches to the collected
     * image.
     */
    ScaleAnimation animation_ScaleAnimation = new ScaleAnimation(0, 1.3f, 0, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.btn_join)
    Button btn_join;
    @BindView(R.id.btn_againReport)
    Button btn_againReport;
    /**
     * Tracks which collect icon is showing. Each detail load resets it from getIsCollect() == 1.
     */
    boolean isCollected = false;
    /**
     * The first list item of the last successful detail response. It stays null until
     * showActDetail assigns it.
     */
    ActionDetailsBean adbean;
    /**
     * Read from the intent in initView. Every request and every started screen is keyed by it.
     */
    private String sa_id;
    /**
     * The task being signed in. sign() sets it, the location callback and the time picker send it,
     * and getTaskFinishResult clears it to "" after a "200" reply.
     */
    private String ss_id;
    private TimeSelector timeSelector;
    // 腾讯定位
    private TencentLocationManager mLocationManager;
    /**
     * Built in note(). onRequestPermissionsResult calls changePermission on it, so note() must
     * have run before a non-location request with code 123 returns.
     */
    NoteSkipDialog noteSkipDialog;
    /**
     * Minute-precision pattern. It formats the picker's upper bound and parses the picked time
     * before it is sent as seconds.
     */
    SimpleDateFormat selectorformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparent(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.action_layout;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the two @Subscribe methods reload the
        // detail only while the screen exists.
        EventBus.getDefault().register(this);
        sa_id = getIntent().getStringExtra("sa_id");
        // finish() does not return, so the rest of initView still runs after the toast.
        if (TextUtils.isEmpty(sa_id)) {
            showToast(getString(R.string.nullidStr));
            finish();
        }
        mLocationManager = TencentLocationManager.getInstance(this);

        // Hidden on every load. Only status "4" in showActDetail makes it visible.
        btn_againReport.setVisibility(View.GONE);
        adapter = new ActionAdatper(this,sa_id);
        RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.setAdapter(adapter);
        // Every scroll recomputes the fixed header's background alpha from the estimated scroll
        // offset.
        RecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                setBackgroudAlpha(getScollYDistance());
            }
        });

        back.setOnClickListener(v -> {
            finish();
        });
        //收藏按钮
        animation_ScaleAnimation.setDuration(300);
        imgCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.changeFollow(sa_id);
                // The icon and isCollected flip before the server answers. getChangeFollow ignores the
                // reply, so only the next detail load in showActDetail brings them back in line
                // with the server.
                if (!isCollected) {
                    imgCollect.setImageResource(R.drawable.icon_collect_purse);
                    imgCollect.startAnimation(animation_ScaleAnimation);
                } else {
                    imgCollect.setImageResource(R.drawable.icon_collect);
                }
                isCollected = !isCollected;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops the location listener in case a sign-in fix was still pending when the screen
        // closed.
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void initdata() {
        // The loading state started here ends through onDone in showActDetail or onError in
        // showDetailError.
        onLoading();
        mPresenter.getActDetail(sa_id);
    }

    /**
     * Estimates the scroll offset from the first visible row, assuming the rows above it share its
     * height. For position 0 or 1 it returns position × height − top: for example, position 1,
     * height 400 and top −50 give 450. Past position 1 it returns 510, the cap that
     * setBackgroudAlpha uses.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) RecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        if (position > 1) {
            return 510;
        } else {
            return (position) * itemHeight - firstVisiableChildView.getTop();
        }

    }


    /**
     * Maps an offset of 0..510 to an alpha of 0..255 by halving it. Subtracting 0xff000000 strips
     * the opaque alpha byte from colorPrimaryDark, and multiplying by 16^6 shifts the alpha into
     * the top byte. For example, y = 200 gives alpha 100 (0x64), and y = 510 gives 255, fully
     * opaque.
     */
    private void setBackgroudAlpha(int y) {
        if (y > 510) {
            y = 510;
        }
        int base = 2;
        int baseColor = ContextCompat.getColor(this, R.color.colorPrimaryDark) - 0xff000000;
        int newAlpha = y / base;
        int newColor = baseColor + (newAlpha * 16 * 16 * 16 * 16 * 16 * 16);
        rlTopFixed.setBackgroundColor(newColor);
    }

    /**
     * On API 23 and above, this asks for coarse location with request code 123 unless it is
     * already granted, and onRequestPermissionsResult starts locating once access is allowed. On
     * older versions, or when access is already granted, it locates at once.
     */
    public void getPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
            int permissionState = checkSelfPermission(permissions[0]);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, 123);
            } else {
                startLocation();
            }
        } else {
            startLocation();
        }
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // The listener is this activity. onLocationChanged removes the updates after its first
        // callback, so each sign-in handles one fix.
        mLocationManager.requestLocationUpdates(TencentLocationRequest.create().setRequestLevel(0),
                this);
    }

    /**
     * Used for failed action requests: it ends the loading state and shows a network-error toast.
     * Detail load failures go to showDetailError instead.
     */
    @Override
    public void showError(Throwable e) {
        onDone();
        showToast(getString(R.string.netErrorStr));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void doInterval(int time) {
        adapter.doInterval(time);
    }

    @Override
    public void showDetailError(Throwable e) {
        onError(R.string.netErrorStr);
    }

    /**
     * The response is not inspected; the detail is simply reloaded to show the new status.
     */
    @Override
    public void makeReportResult(BaseBean b) {
        mPresenter.getActDetail(sa_id);
    }

    @Override
    public void newReportResult(BaseBean baseBean) {
        // Only code "200" shows the toast and reloads. Any other code leaves the screen unchanged
        // and shows no message.
        if ("200".equals(baseBean.getCode())) {
            showToast("重新生成成功");
            mPresenter.getActDetail(sa_id);
        }
    }

    @Override
    public void getActtaskfinishResult(TaskCompleteBean baseBean) {
        // Reply to the time-picker sign-in (type "3"). On "200" the detail is reloaded so the task
        // list reflects the record.
        if ("200".equals(baseBean.getCode())) {
            mPresenter.getActDetail(sa_id);
            showToast("记录成功");
        }
    }

    @OnClick(R.id.btn_againReport)
    public void btn_againReport() {
        // Asks for confirmation before newReport. The cancel handler does nothing, and the result
        // arrives in newReportResult.
        Alert.getDialog(getContext(), getString(R.string.tipStr), getString(R.string.newReportMessage),
                getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        mPresenter.newReport(sa_id);
                    }
                }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    @Override
    public void showActDetail(BaseClassBean<BasePageListBean<ActionDetailsBean>> bean) {
        // Reset on every load so the regenerate button never carries over from an earlier status.
        btn_againReport.setVisibility(View.GONE);
        onDone();
        if ("200".equals(bean.getCode())) {
            // Expects a non-empty list, and only its first element is used.
            adbean = bean.getData().getList().get(0);
            // An is_open value of "0" closes the screen with a toast before anything else is
            // rendered.
            if ("0".equals(adbean.getIs_open())) {
                showToast(getString(R.string.repeatapplyStr));
                finish();
                return;
            }
            if (adbean.getIsCollect() == 1) {
                imgCollect.setImageResource(R.drawable.icon_collect_purse);
                isCollected = true;
            } else {
                imgCollect.setImageResource(R.drawable.icon_collect);
                isCollected = false;
            }


            //status判断
            adapter.setData(bean.getData().getList().get(0));
            // Branches by uActStatus. "0" leads to the join flow, "1" to the report-or-write flow
            // based on times, "2" to the success dialog, and "3" and "4" to report viewing. Any
            // other value leaves the button as it was, and so do the early returns in "0" and "2"
            // for its listener.
            switch (adbean.getuActStatus()) {
                case "0":
                    // checkEndTime is true while the sign-up deadline, or else the end time, has
                    // not been reached. Even then, a result of 1 from comparing now with end_time
                    // disables the button with the ended text.
                    if (checkEndTime()) {
                        if (TimeUtils.compareTimeForLong(TimeUtils.getSysTime(), Long.valueOf(adbean.getEnd_time())) == 1) {
                            btn_join.setBackgroundResource(R.drawable.bg_find_edit_gray);
                            btn_join.setText(R.string.actionendStr);
                            btn_join.setEnabled(false);
                            return;
                        }
                        btn_join.setOnClickListener(new OnBottomOnClickListener(adbean.getuActStatus()));
                        btn_join.setText(getString(R.string.imjoininStr));
                        // checkRemain returns 1 only for a capped activity with no places left.
                        // Both −1 (uncapped) and 0 leave the join button usable.
                        if (checkRemain() == 1) {
                            btn_join.setBackgroundResource(R.drawable.bg_find_edit_gray);
                            btn_join.setText(getString(R.string.noLastNumStr));
                            btn_join.setEnabled(false);
                            return;
                        }


                    } else {
                        // The sign-up window has closed (or neither time is set), so joining is
                        // disabled.
                        btn_join.setBackgroundResource(R.drawable.bg_find_edit_gray);
                        btn_join.setEnabled(false);
                        btn_join.setText(getString(R.string.actionTimeEndTipStr));
                        return;
                    }

                    break;
                case "1":
                    // After the end time, the button opens the report page. Before it, the button
                    // changes only when now lies between the start and end times; otherwise it
                    // keeps its earlier text and listener.
                    if (TimeUtils.compareTimeForLong(TimeUtils.getSysTime(), Long.valueOf(adbean.getEnd_time())) == 1) {
                        btn_join.setText(R.string.actionEndseemyReportStr);
                        btn_join.setOnClickListener(new OnBottomShowReportOnClickListener(adbean.getuActStatus()));
                    } else {
                        //活动是否开始
                        if (TimeUtils.compare_dateForNow(Long.valueOf(adbean.getStart_time()), Long.valueOf(adbean.getEnd_time()))) {   //活动开始直接写报告
                            btn_join.setText(getString(R.string.writeReportStr));
                            btn_join.setOnClickListener(new OnBottomOnClickListener(adbean.getuActStatus()));
                        }
                    }
                    break;
                case "2":
                    btn_join.setText(getString(R.string.finishSeeTaskStr));
                    // A missing addcoin is treated as a bad response. Otherwise the presenter is
                    // told about the popup through changeActFinishPopStatus and the success dialog
                    // shows the sf_id, coin and growth values.
                    if (bean.getData().getList().get(0).getAddcoin() != null) {
                        mPresenter.changeActFinishPopStatus(sa_id);
                        new SucceedDialog(ActionActivity.this, adbean.getSf_id(), adbean.getAddcoin(), adbean.getGrowthValue()).show();
                    } else {
                        showToast(getString(R.string.netExceptionStr));
                    }

                    break;
                case "3":
                    btn_join.setText(getString(R.string.actionEndseemyReportStr));
                    btn_join.setOnClickListener(new OnBottomOnClickListener(adbean.getuActStatus()));
                    break;
                case "4":
                    btn_join.setText(getString(R.string.seemyReportStr));
                    btn_join.setOnClickListener(new OnBottomOnClickListener(adbean.getuActStatus()));
                    // Only status "4" offers regeneration of the report.
                    btn_againReport.setVisibility(View.VISIBLE);
                    break;
            }

        } else {
            onError(bean.getInfo());
        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String reason) {
        // Ends the progress that sign() started with onLoadingSubmit before asking for permission.
        stopProgressDialog();
        // Error code 0 sends a type "2" task finish with longitude and latitude as strings. Any
        // other code shows the failure dialog. Updates are removed in both cases.
        if (errorCode == 0) {
            mPresenter.taskfinish(sa_id, adbean.getPa_id(), CacheUtil.getUser().getS_id(), ss_id, "2", tencentLocation.getLongitude() + "", tencentLocation.getLatitude() + "");
        } else {
            new DefeatDialog(ActionActivity.this, 1).show();
        }
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void getTaskFinishResult(TaskCompleteBean bean) {
        // On "200", an ActionTaskBean(2) with the finished ss_id is posted for other subscribers,
        // and this screen's handler is called to reload. ss_id is cleared only after it has been
        // copied into the event.
        switch (bean.getCode()) {
            case "200":
                ActionTaskBean actionTaskBean = new ActionTaskBean(2);
                actionTaskBean.setSs_id(ss_id);
                EventBus.getDefault().post(actionTaskBean);
                onEventMainThread(actionTaskBean);
                ss_id = "";
                new SucceedDialog(ActionActivity.this, bean.getSf_id(), bean.getAddcoin(), bean.getGrowthValue()).show();
                break;
            // This code shows the same failure dialog as a failed location fix.
            case "100408":
                new DefeatDialog(ActionActivity.this, 1).show();
                break;
            default:
                showToast(getString(R.string.requestFieldStr));
                break;
        }
    }

    /**
     * Opens the venue preview for one task. pa_id comes from adbean, so a detail must have loaded.
     */
    @Override
    public void prepare(String ssId, int status) {
        Intent intent = new Intent(this, VenuePreviewActivity.class);
        intent.putExtra("sa_id", sa_id);
        intent.putExtra("pa_id", adbean.getPa_id());
        intent.putExtra("ss_id", ssId);
        intent.putExtra("status", status);
        startActivity(intent);
    }

    /**
     * ss_id is kept in a field because the location callback and the picker handler both run
     * later. "立即签到" shows progress, then the permission check leads to location and a type "2"
     * finish. The other button opens a minute picker bounded above by the current time.
     */
    @Override
    public void sign(String ss_id) {
        this.ss_id = ss_id;
        String now = selectorformat.format(System.currentTimeMillis());
        Alert.getDialogYesCancle(this, getString(R.string.tipStr), "请选择签到类型", "立即签到", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onLoadingSubmit();
                getPermissions();

            }
        }, "我去过/我学过", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                timeSelector = new TimeSelector(ActionActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        try {
                            // The picked time is sent in seconds: for example, 1500000000000 ms
                            // becomes "1500000000". The request goes out as type "3", and its
                            // reply arrives in getActtaskfinishResult.
                            mPresenter.acttaskfinish(sa_id, adbean.getPa_id(), CacheUtil.getUser().getS_id(), ActionActivity.this.ss_id, "3", selectorformat.parse(time).getTime() / 1000 + "");
                        } catch (ParseException e) {
                            // If the picked text fails to parse, only the stack trace is printed
                            // and no request is sent.
                            e.printStackTrace();
                        }
                    }
                }, "1989-01-30 00:00", now);
                timeSelector.show();
            }
        }).show();
    }

    @Override
    public void note(String ssId, String taskName, String status) {
         // Status "0" gives source type ACTIV, and any other status gives ACTIV_VIRTUAL.
         noteSkipDialog = new NoteSkipDialog(this).setSource_type("0".equals(status) ? NoteActivity.ACTIV : NoteActivity.ACTIV_VIRTUAL).setData(ssId,taskName,adbean.getPa_id(),adbean.getDzmmc(),sa_id,adbean.getName() );
        // Once the dialog is shown, an analytics event carrying the activity id and name is sent
        // through toZhuge. A JSONException only prints its stack trace, and the dialog is already
        // open by then.
        noteSkipDialog.show();
        try {
            JSONObject j = new JSONObject();
            j.put("活动ID", sa_id);
            j.put("活动名称", adbean.getName());
            toZhuge("访问_万里行_发表笔记", j);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void answer(String ssId, String taskName) {
        // Opens the question list with the task id and name plus pa_id, sa_id and the activity
        // name from adbean.
        Intent intent = new Intent(this, QuestionsListActivity.class);
        intent.putExtra("ss_id", ssId);
        intent.putExtra("name", taskName);
        intent.putExtra("pa_id", adbean.getPa_id());
        intent.putExtra("sa_id", sa_id);
        intent.putExtra("actName", adbean.getName());
        startActivity(intent);
    }

    @Override
    public void treasure(String ssId, String taskName) {
        // Opens the treasure hunt with the same five extras as answer().
        Intent intent = new Intent(this, TreasureHuntActivity.class);
        intent.putExtra("ss_id", ssId);
        intent.putExtra("name", taskName);
        intent.putExtra("pa_id", adbean.getPa_id());
        intent.putExtra("sa_id", sa_id);
        intent.putExtra("actName", adbean.getName());
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 123 is used for two requests. A result holding exactly the coarse-location
        // permission starts or abandons locating. Any other result with this code needs at least
        // three grants, all granted, before noteSkipDialog.changePermission is called.
        switch (requestCode) {
            case 123:
                if (permissions.length == 1 && Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[0])) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startLocation();
                    } else {
                        Toast.makeText(getContext(), R.string.noPermissionsStr, Toast.LENGTH_SHORT).show();
                        stopProgressDialog();
                    }
                    return;
                }
                if (grantResults.length >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    noteSkipDialog.changePermission();
                } else {
                    Toast.makeText(getContext(), R.string.noPermissionsStr, Toast.LENGTH_SHORT).show();
                    stopProgressDialog();
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The status is captured when the listener is built, so a click acts on the status of the load
     * that installed the listener.
     */
    class OnBottomOnClickListener implements View.OnClickListener {
        private String status;

        public OnBottomOnClickListener(String status) {
            this.status = status;
        }

        @Override
        public void onClick(View v) {
            if (status != null) {
                switch (status) {
                    case "0":
                        // checkSubtime decides whether a coin confirmation must come before
                        // joinAct.
                        checkSubtime();

                        break;

                    case "1":
                        // Only while now lies between the start and end times is the user asked to
                        // confirm makeReport, whose result reloads the detail through
                        // makeReportResult. Outside that window a "not started" toast is shown.
                        if (TimeUtils.compare_dateForNow(Long.valueOf(adbean.getStart_time()), Long.valueOf(adbean.getEnd_time()))) {   //活动开始直接写报告
                            Alert.getDialog(getContext(), getString(R.string.tipStr), getString(R.string.finishAndMakeReport),
                                    getString(R.string.makeReport), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            mPresenter.makeReport(sa_id);
                                        }
                                    }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).show();
                        } else { // 活动没有开始toast提示活动还没开始
                            showToast(getString(R.string.actionNoOpenStr));
                        }
                        break;

                    // Statuses "2", "3" and "4" all open the report page for this activity.
                    case "2":
                        Intent intent = new Intent(ActionActivity.this, ReportWebViewActivity.class);
                        intent.putExtra("sa_id", sa_id);
                        startActivity(intent);
                        break;

                    case "3":
                    case "4":
                        intent = new Intent(ActionActivity.this, ReportWebViewActivity.class);
                        intent.putExtra("sa_id", sa_id);
                        startActivity(intent);
                        break;
                }
            }
        }
    }

    /**
     * The stored status is never read: every click opens the report page.
     */
    class OnBottomShowReportOnClickListener implements View.OnClickListener {
        private String status;

        public OnBottomShowReportOnClickListener(String status) {
            this.status = status;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(ActionActivity.this, ReportWebViewActivity.class);
            intent.putExtra("sa_id", sa_id);
            startActivity(intent);
        }
    }

    /**
     * A non-empty applyend other than "0" takes priority, and the result is true only when
     * comparing now with it returns −1. Otherwise end_time is checked the same way. With applyend
     * "0" and an empty end_time the result is false, which showActDetail shows as closed sign-up.
     */
    private boolean checkEndTime() {


        //报名结束的时间是否存在
        if (!TextUtils.isEmpty(adbean.getApplyend()) && !"0".equals(adbean.getApplyend())) {
            if (TimeUtils.compareTimeForLong(TimeUtils.getSysTime(), Long.valueOf((adbean.getApplyend()))) == -1) {
                return true;
            } else {
                return false;
            }
        } else {
            //判断结束时间是否存在
            if (!TextUtils.isEmpty(adbean.getEnd_time())) {
                //存在 判断结束时间
                if (TimeUtils.compareTimeForLong(TimeUtils.getSysTime(), Long.valueOf((adbean.getEnd_time()))) == -1) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;

        }

    }


    //判断需要支付的万里币
    private void checkSubtime() {
        // A needcoin that is empty or "0" joins at once. Any other value is first shown in a
        // confirmation dialog, whose second button has no listener.
        if (TextUtils.isEmpty(adbean.getNeedcoin()) || "0".equals(adbean.getNeedcoin())) {
            onLoadingSubmit();
            mPresenter.joinAct(sa_id);
        } else {
            Alert.getDialog(this, getString(R.string.tipStr), String.format(getString(R.string.joinFirstTipStr), adbean.getNeedcoin()),
                    getString(R.string.okJoinStr), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onLoadingSubmit();
                            mPresenter.joinAct(sa_id);
                        }
                    }, getString(R.string.goWantStr), null).show();
        }
    }

    //是否有剩余名额
    private int checkRemain() {
        //不限制人数
        if (TextUtils.isEmpty(adbean.getCanApplyNum()) || "0".equals(adbean.getCanApplyNum())) {
            // An empty or "0" canApplyNum means no cap. Otherwise remain is parsed, so a
            // non-numeric value throws NumberFormatException. For example, canApplyNum "50" with
            // remain "0" returns 1.
            return -1;
        }
        //限制人数
        //剩余的人数
        if (Integer.valueOf(adbean.getRemain()) > 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void getChangeFollow(BaseBean bean) {

    }

    @Override
    public void getJoinActResult(BaseBean bean) {
        // Ends the progress that checkSubtime started. On "200" the toast depends on whether now
        // lies between the start and end times, then the detail reloads. Other codes show the
        // server's info text.
        onDone();
        switch (bean.getCode()) {
            case "200":
                if (!TimeUtils.compare_dateForNow(Long.valueOf((adbean.getStart_time())), Long.valueOf((adbean.getEnd_time())))) {
                    showToast(getString(R.string.joinSuccTimeOutStr));
                } else {
                    showToast(getString(R.string.joinokStr));
                }
                onLoading();
                mPresenter.getActDetail(sa_id);

                //刷新当前页

                break;

            default:
                showToast(bean.getInfo());
                break;
        }

    }

    @Override
    public void getChangeActFinishPopStatus(BaseBean baseBean) {
        "200".equals(baseBean.getCode());
    }

    /**
     * Default EventBus delivery runs this on the posting thread. getTaskFinishResult also calls it
     * directly after a successful finish.
     */
    @Subscribe
    public void onEventMainThread(ActionTaskBean bean) {
        mPresenter.getActDetail(sa_id);
    }

    /**
     * Reloads the detail when a note changes, so note-task states stay current.
     */
    @Subscribe
    public void onEventMainThread(NoteTaskBean bean) {//修改笔记后刷新
        mPresenter.getActDetail(sa_id);
    }

    @Override
    public void onStatusUpdate(String provider, int status, String des) {

    }

}
