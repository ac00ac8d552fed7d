/*
 * Shows the home list in a pull-to-refresh RecyclerView and ties its first load to a one-shot
 * location lookup. On data init the cached home data is shown first, then the coarse location
 * permission is checked. If it is granted, a location request starts, and its callback stores the
 * coordinates on TmWalkApp before asking the presenter for the list. If it is refused, the list is
 * requested straight away. Presenter results come back through showContent or showError, and both
 * stop the refresh and load-more indicators.
 */
package com.zalvalin.tmwalk.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalvalin.mvplibrary.utils.LogUtil;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.base.TmBaseFragment;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.HomePageResultBean;
import com.zalvalin.tmwalk.bean.eventbusbean.ActionTaskBean;
import com.zalvalin.tmwalk.home.SearchActivity;
import com.zalvalin.tmwalk.home.adapter.HomePageAdapter;
import com.zalvalin.tmwalk.home.contract.ITmWalkContract;
import com.zalvalin.tmwalk.home.model.HomeModelImpl;
import com.zalvalin.tmwalk.home.presenter.HomePresenterImpl;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.widget.TitleFindView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */

public class HomePageFragment extends TmBaseFragment<HomePresenterImpl, HomeModelImpl> implements ITmWalkContract.HomeView, TitleFindView.FindListener, TencentLocationListener {


    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Created in initUI and kept so that onDestroy can remove this fragment as a listener if no
     * location callback has arrived yet.
     */
    private TencentLocationManager mLocationManager;
    /**
     * Request code checked in onActivityResult; a result under it reloads the list with the
     * refresh indicator shown.
     */
    public final static int SELECT_REQUEST=101;

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
            mLocationManager = TencentLocationManager.getInstance(getActivity());

        // The same adapter is filled from the cache in initData, from presenter results in
        // showContent, and receives doInterval calls.
        hAdapter = new HomePageAdapter(getContext());

        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeTarget.setAdapter(hAdapter);

        swipeToLoadLayout.setOnRefreshListener(() -> {
            // Posting, even with zero delay, runs the request on a later turn of the UI message
            // loop instead of inside the refresh callback itself.
            swipeToLoadLayout.postDelayed(() -> {
                mPresenter.getHomeListData();
            }, 0);
        });
        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            swipeToLoadLayout.postDelayed(() -> {
            }, 0);
        });
        // Search clicks from the title bar arrive at onFindClick, which opens SearchActivity.
        title.setmFindListener(this);
    }

    @Override
    public View getTitleView() {
        return getFindTitle();
    }

    @Override
    protected void initLazyView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.homepage_fragment;
    }


    HomePageAdapter hAdapter;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visit is reported only when the page becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            toZhuge("访问_万里行_探索");
        }
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();
        // Data saved by the last successful showContent is shown before any network result; with
        // no cache the adapter keeps its initial content.
        if (CacheUtil.getHomePageData() != null) {
            hAdapter.setData(CacheUtil.getHomePageData());
        }
        // Leads, either through the location callback or through a refused permission, to the
        // first list request.
        getPermissions();
    }

    @Override
    public void onFind(String find) {
    }


    @Override
    public void onResume() {
        super.onResume();
       // Falls back to a fixed city label when no city has been selected on the app object.
       if(TmWalkApp.getInstance().getSel_city()!=null){
            title.setCityText(TmWalkApp.getInstance().getSel_city().getName());
       }else {
            title.setCityText("上海");
       }
        // Called on every resume so the title's dot reflects changes made while the page was away.
        title.refreshDot();
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }


    @Override
    public void showContent(BaseClassBean<HomePageResultBean> bean) {
        // Both indicators are cleared first, since this result may answer a pull refresh or the
        // reload started from onActivityResult.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // Only a code of "200" replaces both the cache and the list; any other code keeps the data
        // already shown and shows a toast.
        if ("200".equals(bean.getCode())) {
            CacheUtil.putHomePageData(bean.getData());
            hAdapter.setData(bean.getData());
        } else {
            showToast(R.string.requestFieldStr);
        }
    }

    @Override
    public void doInterval(int interval) {
        hAdapter.doInterval(interval);
    }

    @Override
    public void showError(Throwable e) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        e.printStackTrace();
        showToast(R.string.netErrorStr);
    }

    @Override
    public void onFindClick() {
        startActivity(new Intent( getActivity(), SearchActivity.class));
    }


    private void startLocation() {
        TencentLocationRequest request = TencentLocationRequest.create()
                .setRequestLevel(3);
        // Results arrive at onLocationChanged, which removes this listener after its first
        // callback.
        mLocationManager.requestLocationUpdates(request, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initUI created the manager; removing updates
        // stops a pending request from calling back into a destroyed fragment.
        if (mLocationManager != null)
            mLocationManager.removeUpdates(this);
    }


    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Coordinates are stored only when i is 0; on any other value the list is still requested,
        // just without new coordinates.
        if (i == 0) {
            LogUtil.e("接收定位");
            TmWalkApp.getInstance().setLatitude(tencentLocation.getLatitude());
            TmWalkApp.getInstance().setLongitude(tencentLocation.getLongitude());

        }

        //停止定位
        mPresenter.getHomeListData();
        // Removing the listener here makes each startLocation call a one-shot lookup.
        mLocationManager.removeUpdates(this);
    }


    /**
     * 请求权限
     */
    public void getPermissions() {
        // Below API 23 the permission is granted at install time, so location starts without
        // asking.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};

            if (getActivity().checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                // The answer comes back in onRequestPermissionsResult under the same code, 123.
                requestPermissions(permissions, 123);
            } else {
                startLocation();
            }
        } else {
            startLocation();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123://定位权限
                // An empty grantResults, as when the request is cancelled, is treated like a
                // refusal and loads the list without location.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                }else {
                    mPresenter.getHomeListData();
                }
           // The ActionTaskBean event is posted after either outcome, but only for the location
           // request code.
           ActionTaskBean eventBean=new ActionTaskBean(1);
           EventBus.getDefault().post(eventBean);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_REQUEST:
                // Any result under SELECT_REQUEST reloads, whatever its resultCode; showContent or
                // showError later clears the indicator this sets.
                swipeToLoadLayout.setRefreshing(true);
                mPresenter.getHomeListData();
        }
    }

}
