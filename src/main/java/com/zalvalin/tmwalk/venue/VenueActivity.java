/*
 * Shows one base's details, lets the user follow it, and runs a location-based sign-in. initView
 * reads ss_id, lng and lat from the Intent and sets up the adapter. initdata loads the venue
 * through the presenter; the result arrives in showContent and is kept in venueAllBean. A sign-in
 * tap goes through the permission check to one location fix and then to presenter.taskfinish,
 * whose reply comes back in showTaskfinish. A time chosen in the TimeSelector goes to
 * hastaskfinish and returns through showHasTaskfinish. Both success paths and every ActionTaskBean
 * event reload the venue.
 */
package com.zalvalin.tmwalk.venue;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.widget.TimeSelector;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.VenueAllBean;
import com.zalvalin.tmwalk.bean.eventbusbean.ActionTaskBean;
import com.zalvalin.tmwalk.bean.eventbusbean.TaskCompleteBean;
import com.zalvalin.tmwalk.venue.adapter.VenueAdapter;
import com.zalvalin.tmwalk.venue.contract.VenueContract;
import com.zalvalin.tmwalk.venue.model.VenueModel;
import com.zalvalin.tmwalk.venue.presenter.VenuePresenter;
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

public class VenueActivity extends TmBaseActivity<VenuePresenter,VenueModel> implements VenueContract.VenueView, TencentLocationListener,View.OnClickListener,TimeSelector.ResultHandler {
    @BindView(R.id.RecyclerView)
    RecyclerView RecyclerView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    String lng;
    String lat;
    @BindView(R.id.rl_top_fixed)
    RelativeLayout rlTopFixed;
    VenueAdapter adapter;
    /**
     * Only assigned here, so every venue load sends "0".
     */
    String isVirtual = "0";
    /**
     * Scales from zero to 130 percent around the view's centre; the 300 ms duration is set in
     * initView.
     */
    ScaleAnimation animation_ScaleAnimation = new ScaleAnimation(0.0f, 1.3f, 0.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    /**
     * Set from the server in showContent and flipped locally on each tap of imgCollect.
     */
    boolean isCollected = false;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private final int REQUEST_CODE_ASK_PERMISSIONS_LOCAL = 456;
    private TencentLocationManager mLocationManager;
    private String ss_id;
    VenueAllBean venueAllBean;

    SimpleDateFormat selectorformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparent(this);
    }
    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toZhuge("访问_万里行_基地");
        EventBus.getDefault().register(this);
        ss_id = getIntent().getStringExtra("ss_id");
        lng = getIntent().getStringExtra("lng");
        lat = getIntent().getStringExtra("lat");
        mLocationManager = TencentLocationManager.getInstance(this);

        adapter = new VenueAdapter(this,this,lng,lat);
        adapter.setOnClickListener(this);
        adapter.setSs_id(ss_id);
        RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.setAdapter(adapter);
        RecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                setBackgroudAlpha(getScollYDistance());
            }
        });
        animation_ScaleAnimation.setDuration(300);
        // changeFollow is sent, and then the icon and isCollected flip without waiting for a
        // reply. Because getChangeFollow is empty, only the next showContent realigns them with
        // the server. The animation plays only on the switch to followed.
        imgCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.changeFollow(ss_id);
                if (!isCollected){
                    imgCollect.setImageResource(R.drawable.icon_collect_purse);
                    imgCollect.startAnimation(animation_ScaleAnimation);
                }else {
                    imgCollect.setImageResource(R.drawable.icon_collect);
                }
                isCollected = !isCollected;
                
            }
        });
        back.setOnClickListener(v -> finish());
    }
    @Override
    public int getLayoutId() {
        return R.layout.venue_layout;
    }


    @Override
    public void initdata() {
        mPresenter.getVenueData(ss_id, isVirtual);
        // showContent and showError both call onDone to end this loading state.
        onLoading();
    }

    @Override
    public void showError(Throwable e) {
        onDone();
        showToast(getString(R.string.netErrorStr));
    }

    @Override
    public void showContent(BaseClassBean<VenueAllBean> baseClassBean) {
        onDone();
        // The sign-in and time-selector paths read venueAllBean, so they rely on a successful load
        // having stored it. An isCollect of 1 shows the followed icon, and any other value shows
        // the plain one. A failed response keeps the previous bean and adapter data.
        if (baseClassBean.isRet()) {
            venueAllBean = baseClassBean.getData();
            adapter.setData(baseClassBean.getData());
            if (baseClassBean.getData().getDetail().getIsCollect() == 1){
                imgCollect.setImageResource(R.drawable.icon_collect_purse);
                isCollected = true;
            }else {
                imgCollect.setImageResource(R.drawable.icon_collect);
                isCollected = false;
            }

        } else {
            onError(R.string.requestFieldStr);
        }    }

    @Override
    public void getChangeFollow(BaseBean baseBean) {

    }

    @Override
    public void showDetailError(Throwable e) {
       onError(R.string.netErrorStr);
    }


    @Override
    public void doInterval(int i) {
        adapter.doInterval(i);
    }

    @Override
    public void showTaskfinish(TaskCompleteBean taskCompleteBean) {
        // Every outcome stops the progress dialog first. Code "200" reloads the venue and opens a
        // SucceedDialog with the sf_id, coins and growth value of the reply. "100412" shows the
        // server's info text, and any other code shows a DefeatDialog.
        stopProgressDialog();
        if ("200".equals(taskCompleteBean.getCode())){
            mPresenter.getVenueData(ss_id, isVirtual);
            SucceedDialog succeedDialog= new SucceedDialog(VenueActivity.this,taskCompleteBean.getSf_id(),taskCompleteBean.getAddcoin(),taskCompleteBean.getGrowthValue());
            succeedDialog.canFinish(false);
            succeedDialog.show();
        }else if ("100412".equals(taskCompleteBean.getCode())){
            showToast(taskCompleteBean.getInfo());
        }else {
            new DefeatDialog(VenueActivity.this).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void showHasTaskfinish(TaskCompleteBean taskCompleteBean) {
        stopProgressDialog();
        // Unlike showTaskfinish, success here is judged by isRet, not by a code.
        if (taskCompleteBean.isRet()) {
            mPresenter.getVenueData(ss_id, isVirtual);
            Toast.makeText(VenueActivity.this, R.string.saveSuccStr, Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(VenueActivity.this, R.string.saveFieldStr, Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Uses the same alpha mapping as TreasureHuntActivity: the capped distance is halved and
     * shifted into the alpha byte of colorPrimaryDark. A distance of 200 gives alpha 100, about 39
     * percent.
     */
    private void setBackgroudAlpha(int dis) {
        if (dis > 510) {
            dis = 510;
        }
        int i = dis / 2;
        int algpha = i * 16 * 16 * 16 * 16 * 16 * 16;
        int color = ContextCompat.getColor(this, R.color.colorPrimaryDark) - 0XFF000000 + algpha;
        rlTopFixed.setBackgroundColor(color);
    }

    /**
     * Returns 510 beyond position 1; at position 0 with top -40 it returns 40.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) RecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        if (position > 1) {
            return 510;
        }
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    //运行时权限
    public void getPermissions() {
        //Android6.0需要动态获取权限
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
            // Without the grant, startLocation waits for onRequestPermissionsResult; below API 23
            // the permission comes with installation, so location starts at once.
            if (checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS_LOCAL);
            } else { //已有权限，直接开启定位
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
        TencentLocationRequest request = TencentLocationRequest
                .create()
                .setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_GEO);
        // The fix arrives in onLocationChanged, because this activity is the listener.
        mLocationManager.requestLocationUpdates(request, this);
    }

    /**
     * 接收定位回调
     */
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        if (error == TencentLocation.ERROR_OK) {
            // A good fix is sent as the sign-in, with the venue's pa_id, the fixed arguments 2 and
            // 1, and the fix's longitude and latitude. Any error stops the progress dialog and
            // shows a DefeatDialog.
            mPresenter.taskfinish(ss_id,venueAllBean.getDetail().getPa_id(),2,1,location.getLongitude(),location.getLatitude());
        } else {
            stopProgressDialog();
            new DefeatDialog(VenueActivity.this).show();
        }
        // Updates are removed after the first callback, successful or not, so each tap yields one
        // fix.
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_LOCAL:
                // An empty grantResults, which a cancelled request produces, counts as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {  //允许授权
                    startLocation();
                } else {
                    stopProgressDialog();
                    new DefeatDialog(VenueActivity.this).show();
                }
                break;
            case REQUEST_CODE_ASK_PERMISSIONS:
                // All of the first three results must be granted before an open note-skip dialog
                // from the adapter gets changePermission; any refusal shows a toast and stops the
                // progress dialog.
                if (grantResults.length >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    if (adapter.getNoteSkipDialog() != null){
                        adapter.getNoteSkipDialog().changePermission();
                    }
                } else {
                    //拒绝授权
                    Toast.makeText(this, R.string.noPermissionsStr, Toast.LENGTH_SHORT).show();
                    stopProgressDialog();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sign_in_layout:
                // The loading state starts before the permission check, and every failure path of
                // the flow ends with stopProgressDialog. The event reads venueAllBean, so it needs
                // a loaded venue.
                onLoadingSubmit();
                getPermissions();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("基地ID",ss_id);
                    jsonObject.put("基地名称",venueAllBean.getDetail().getSs_name());
                    toZhuge("访问_万里行_签到",jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                toZhuge();
                break;
        }
    }

    @Override
    public void handle(String time) {
        try {
            // parse gives epoch milliseconds, and dividing by 1000 gives seconds. A string that
            // does not match the pattern is only logged, and nothing is sent.
            long datetamp = selectorformat.parse(time).getTime() / 1000;
            mPresenter.hastaskfinish(ss_id,venueAllBean.getDetail().getPa_id(),datetamp);
            startProgressDialog(this);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    @Subscribe
    public void onEventMainThread(ActionTaskBean actionTaskBean){
        // Plain @Subscribe runs on the posting thread; each event reloads the venue.
        mPresenter.getVenueData(ss_id, isVirtual);
        Log.i("msg","VenueActivity");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels any location request still waiting, so no fix reaches the destroyed activity.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public View getTitleView() {
        return null;
    }

}
