/*
 * Shows a paged, filterable list of venues. initdata fills paraMap with the search key or pa_id,
 * the selected city or the isVirtual flag, then asks the presenter for page 1; the result comes
 * back to showBaseList or showError. The four dropdowns built in showFilter edit the same paraMap
 * and reload from page 1. Pull-to-refresh and load-more reuse paraMap, and page and total decide
 * whether more pages exist. For non-virtual lists, once coarse location is granted, each fix
 * writes longitude and latitude into paraMap for later requests.
 */
package com.zalvalin.tmwalk.venue;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalvalin.mvplibrary.widget.ExpandTabView;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.AreaBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.FilterAllBean;
import com.zalvalin.tmwalk.bean.FilterBean;
import com.zalvalin.tmwalk.bean.OrderBean;
import com.zalvalin.tmwalk.bean.VenueListBean;
import com.zalvalin.tmwalk.home.SearchActivity;
import com.zalvalin.tmwalk.venue.adapter.FindAreaAdapter;
import com.zalvalin.tmwalk.venue.adapter.FindFilterAdapter;
import com.zalvalin.tmwalk.venue.adapter.FindOrderAdapter;
import com.zalvalin.tmwalk.venue.adapter.FindVenueAdapter;
import com.zalvalin.tmwalk.venue.contract.VenueContract;
import com.zalvalin.tmwalk.venue.model.VenueListModel;
import com.zalvalin.tmwalk.venue.presenter.VenueListPresenter;
import com.zalvalin.tmwalk.widget.EmptyRecyclerView;
import com.zalvalin.tmwalk.widget.FilterView;
import com.zalvalin.tmwalk.widget.TitleFindView;
import com.zalvalin.tmwalk.widget.ViewLeft;
import com.zalvalin.tmwalk.widget.ViewRight;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 基地列表页
 */
public class FindVenueActivity extends TmBaseActivity<VenueListPresenter, VenueListModel>
        implements TitleFindView.FindListener,
        VenueContract.VenueListView, OnRefreshListener, OnLoadMoreListener, TencentLocationListener {


    @BindView(R.id.expandtab_view)
    ExpandTabView expandtabView;
    @BindView(R.id.swipe_target)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private ViewLeft viewLeft;
    private ViewRight viewRight;
    private FindVenueAdapter adapter;
    /**
     * Filter views in tab order: area, target, filter, order. getPositon finds a tab's index
     * through this list, so its order must match mTextArray in showFilter.
     */
    private ArrayList<View> mViewArray = new ArrayList<View>();
    /**
     * Both come from intent extras. A non-empty searchKey takes precedence, so at most one of them
     * becomes a request parameter.
     */
    private String searchKey, pa_id;
    /**
     * Total item count from the last successful response. Load-more is allowed only while the
     * adapter holds fewer items than this.
     */
    private int total;
    private static final int REQUEST_CODE_ASK_PERMISSIONS_LOCAL = 456;

    /**
     * Last page loaded successfully. showBaseList sets it to the page it was handed, and
     * onLoadMore asks for page + 1, so it only advances when a response arrives.
     */
    private int page = 1;
    /**
     * Request parameters shared by every list call. Search, city, filters and location all write
     * into it, so each reload carries the whole current state. Clearing a filter means removing
     * its key.
     */
    private Map<String, String> paraMap = new HashMap<>();
    TitleFindView view;

    @Override
    public View getTitleView() {
        view = (TitleFindView) getFindTitle();
        view.setmFindListener(this);
        view.setId(R.id.titlebar);
        view.setBackModel();
        view.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back reports RESULT_OK with an empty intent before closing, so a caller waiting
                // for a result sees a normal return.
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
        return view;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.find_site_layout;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public void initView(Bundle savedInstanceState) {
        searchKey = getIntent().getStringExtra("searchkey");
        pa_id = getIntent().getStringExtra("pa_id");
        adapter = new FindVenueAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // Fetched here because initdata and onDestroy both call removeUpdates on it, so initView
        // must run before either of them.
        mLocationManager = TencentLocationManager.getInstance(this);


        // When scrolling stops, load-more is switched on only if the list cannot scroll further
        // down and fewer items than total are shown. For example, 20 of 25 items at the bottom
        // turns it on; 25 of 25 turns it off.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == recyclerView.SCROLL_STATE_IDLE && swipeToLoadLayout != null) {
                    //ViewCompat.canScrollVertically 判断是否快速拖动到底部，true代表可以滚动，false滚动到底部
                    if (!ViewCompat.canScrollVertically(recyclerView, 1) && adapter.getItemCount() < total) {
                        swipeToLoadLayout.setLoadingMore(true);
                    } else {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                }
            }

        });


        // Only one starting criterion is sent: the name search if present, otherwise pa_id.
        if (!TextUtils.isEmpty(searchKey)) {
            paraMap.put("name", searchKey);
            view.setFindValue(searchKey);
        } else if (!TextUtils.isEmpty(pa_id)) {
            paraMap.put("pa_id", pa_id);
            view.setFindValue(searchKey);
        }

        // tv_empty is handed to EmptyRecyclerView as the view for an empty list.
        recyclerView.setEmptyView(findViewById(R.id.tv_empty));



    }

    @Override
    protected void onResume() {
        super.onResume();
        view.refreshDot();
    }


    @Override
    public void initdata() {
        // Starts the loading state, which onDone in showBaseList or showError ends.
        onLoadingSubmit();
        // Filter data is requested separately; the tabs are built in showBaseFilter once it
        // arrives.
        mPresenter.getBaseFilter();
        // With isVirtual "1" the filter tabs are hidden and neither city nor location is applied,
        // so the list is requested once with only isVirtual set.
        if ("1".equals(getIntent().getStringExtra("isVirtual"))) {
            toZhuge("访问_万里行_虚拟基地列表");
            expandtabView.setVisibility(View.GONE);
            paraMap.put("isVirtual", "1");
            mPresenter.getBaseList(1, paraMap);
        } else {
            toZhuge("访问_万里行_基地列表");
            // Non-virtual lists are limited to the app's selected city when one exists; area_id
            // and level are always set together.
            if (TmWalkApp.getInstance().getSel_city() != null) {
                paraMap.put("area_id", TmWalkApp.getInstance().getSel_city().getId());
                paraMap.put("level", TmWalkApp.getInstance().getSel_city().getLevel());
            }
            paraMap.put("isVirtual", "0");
            // The list is requested before any location is known. removeUpdates drops any earlier
            // registration before getPermissions may register again. A later fix only changes
            // paraMap for the next request.
            mPresenter.getBaseList(1, paraMap);
            mLocationManager.removeUpdates(this);
            getPermissions();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears any spinning refresh or load-more indicator so it is not left running while the
        // page is in the background.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location callbacks so the manager no longer calls onLocationChanged on a destroyed
        // activity.
        mLocationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onFind(String search) {

    }

    @Override
    public void onFindClick() {
        // When this page was opened with a search key, finishing returns to the previous screen
        // instead of opening another SearchActivity.
        if (!TextUtils.isEmpty(searchKey)) {
            finish();
        } else {
            startActivity(new Intent(this, SearchActivity.class));
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // A failed request ends loading and both indicators but keeps the current list, page and
        // total.
        onDone();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showBaseList(VenueListBean bean, int loadMode) {
        onDone();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (bean.isRet()) {
            page = loadMode;
            total = bean.getTotal();
            if (loadMode == 1) {
                adapter.refreshData(bean.getData().getList());
            } else {
                adapter.addData(bean.getData().getList());
            }
            if (adapter.getItemCount() < total) {
                swipeToLoadLayout.setLoadMoreEnabled(true);
            } else {
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }
        }
    }

    @Override
    public void showBaseFilter(BaseClassBean<FilterAllBean> bean) {
        showFilter(bean.getData());
    }

    /**
     * Builds four tabs with indices 0 to 3. In each tab listener, position 0 is the "all" entry,
     * which removes that tab's key. Any other position n selects entry n - 1 of the matching list:
     * in filterView1, position 3 uses getFilter1().get(2).
     */
    private void showFilter(final FilterAllBean bean) {
        final FilterView areaView = new FilterView(this, 0);
        if (bean.getArea() != null) {
            areaView.setAdapter(new FindAreaAdapter(this, bean.getArea()));
        } else {
            areaView.setAdapter(new FindAreaAdapter(this, new ArrayList<>()));
        }
        final FilterView filterView1 = new FilterView(this, 1);
        filterView1.setAdapter(new FindFilterAdapter(this, bean.getFilter1()));
        final FilterView filterView2 = new FilterView(this, 2);
        filterView2.setAdapter(new FindFilterAdapter(this, bean.getFilter2()));
        final FilterView orderView = new FilterView(this, 3);
        orderView.setAdapter(new FindOrderAdapter(this, bean.getOrder()));

        // This order must match mTextArray below and the indices passed to the FilterView
        // constructors.
        mViewArray.add(areaView);
        mViewArray.add(filterView1);
        mViewArray.add(filterView2);
        mViewArray.add(orderView);
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add(getString(R.string.allcityStr));
        mTextArray.add(getString(R.string.targetStr));
        mTextArray.add(getString(R.string.filterStr));
        mTextArray.add(getString(R.string.orderbyStr));

        expandtabView.setValue(mTextArray, mViewArray);
        areaView.setOnSelectListener(new FilterView.OnSelectListener() {

            @Override
            public void getValue(int showText, int position) {
                // Resetting the area restores the app's selected city rather than leaving the list
                // unrestricted by area.
                if (position == 0) {
                    onRefresh(areaView, getString(R.string.allcityStr));
                    paraMap.remove("area_id");
                    paraMap.remove("level");
                    if (TmWalkApp.getInstance().getSel_city() != null) {
                        paraMap.put("area_id", TmWalkApp.getInstance().getSel_city().getId());
                        paraMap.put("level", TmWalkApp.getInstance().getSel_city().getLevel());
                    }
                    mPresenter.getBaseList(1, paraMap);
                } else {
                    if(bean.getArea()!=null){
                        onRefresh(areaView, bean.getArea().get(position - 1).getName());
                        paraMap.put("area_id", bean.getArea().get(position - 1).getId());
                        // A chosen area is always sent with level "3", overriding the level taken
                        // from the selected city.
                        paraMap.put("level", "3");
                    }
                    mPresenter.getBaseList(1, paraMap);
                }
            }
        });

        filterView1.setOnSelectListener(new FilterView.OnSelectListener() {

            @Override
            public void getValue(int showText, int position) {
                if (position == 0) {
                    onRefresh(filterView1, getString(R.string.targetStr));
                    // This also drops a pa_id that came from the intent in initView.
                    paraMap.remove("pa_id");
                    mPresenter.getBaseList(1, paraMap);
                } else {
                    onRefresh(filterView1, bean.getFilter1().get(position - 1).getDzmmc());
                    paraMap.put("pa_id", bean.getFilter1().get(position - 1).getDzmbh());
                    mPresenter.getBaseList(1, paraMap);
                }
            }
        });

        filterView2.setOnSelectListener(new FilterView.OnSelectListener() {

            @Override
            public void getValue(int showText, int position) {
                if (position == 0) {
                    onRefresh(filterView2, getString(R.string.filterStr));
                    paraMap.remove("bt_id");
                    mPresenter.getBaseList(1, paraMap);
                } else {
                    onRefresh(filterView2, bean.getFilter2().get(position - 1).getDzmmc());
                    paraMap.put("bt_id", bean.getFilter2().get(position - 1).getDzmbh());
                    mPresenter.getBaseList(1, paraMap);
                }
            }
        });

        orderView.setOnSelectListener(new FilterView.OnSelectListener() {

            @Override
            public void getValue(int showText, int position) {
                if (position == 0) {
                    onRefresh(orderView, getString(R.string.orderbyStr));
                    paraMap.remove("filter");
                    mPresenter.getBaseList(1, paraMap);
                } else {
                    onRefresh(orderView, bean.getOrder().get(position - 1).getName());
                    paraMap.put("filter", bean.getOrder().get(position - 1).getFilter());
                    mPresenter.getBaseList(1, paraMap);
                }
            }
        });

        // When opened with pa_id, the target tab (index 1) is labelled with the matching filter1
        // name. The match is found by comparing getDzmbh with equals; with no match, the default
        // title stays.
        if (!TextUtils.isEmpty(pa_id)) {
            int position = -1;
            for (int i = 0; i < bean.getFilter1().size(); i++) {
                if (bean.getFilter1().get(i).getDzmbh().equals(pa_id)) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                expandtabView.setTitle(bean.getFilter1().get(position).getDzmmc(), 1);
            }

        }


    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 with the current parameters.
        page = 1;
        mPresenter.getBaseList(page, paraMap);
    }

    @Override
    public void onLoadMore() {

        // Asks for the next page only while fewer items than total are shown; otherwise it just
        // stops the indicator.
        if (adapter.getItemCount() < total) {
            mPresenter.getBaseList(page + 1, paraMap);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Closes the open dropdown and relabels its tab without sending a request; each tab listener
     * requests the list itself. The title changes only when it differs, and a view not in
     * mViewArray (-1) is ignored.
     */
    private void onRefresh(View view, String showText) {
        page = 1;
        expandtabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandtabView.getTitle(position).equals(showText)) {
            expandtabView.setTitle(showText, position);
        }

    }

    /**
     * Matches by reference, not equals, so only the exact view instances stored in mViewArray are
     * found.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    public void getPermissions() {

        // From Android M, coarse location must be requested at runtime and the answer arrives in
        // onRequestPermissionsResult. Older versions grant it at install, so location starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] persimmions = {Manifest.permission.ACCESS_COARSE_LOCATION};
            if (checkSelfPermission(persimmions[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(persimmions, REQUEST_CODE_ASK_PERMISSIONS_LOCAL);
            } else {
                // 已经拥有所需要的权限
                startLocation();
            }
        } else {
            startLocation();
        }
    }

    private TencentLocationManager mLocationManager;

    public void startLocation() {
        TencentLocationRequest request = TencentLocationRequest.create().setRequestLevel(0);
        // 创建定位对象
        mLocationManager.requestLocationUpdates(request, this);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Only error code 0 is taken as a valid fix. Coordinates are stored as strings and no
        // reload is sent; the next list request carries them.
        if (i == 0) {
            paraMap.put("longitude", "" + tencentLocation.getLongitude());
            paraMap.put("latitude", "" + tencentLocation.getLatitude());
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_LOCAL: {
                // If the grant is denied, page 1 is requested again without coordinates. If it is
                // granted, location starts and no extra request is made.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                } else {
                    mPresenter.getBaseList(1, paraMap);
                }

                break;
            }

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }
}
