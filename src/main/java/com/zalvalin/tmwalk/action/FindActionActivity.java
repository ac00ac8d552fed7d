/*
 * Shows a paged, filterable list of activities with pull-to-refresh and load-more. initView wires
 * the swipe layout and the adapter. initdata requests the filter options and the first page, using
 * a shared parameter map that holds s_id, an optional isSchoolRec flag and an optional name
 * keyword. showActResult builds four dropdown filters; each selection adds or removes one key in
 * that map and reloads page 1. showActList either replaces or appends the adapter data and enables
 * load-more while fewer items are shown than the server total. onRefresh and onLoadMore send the
 * same map with the page to fetch.
 */
package com.zalvalin.tmwalk.action;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.widget.ExpandTabView;
import com.zalvalin.mvplibrary.widget.ZFlowLayout;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.action.adapter.ActionPublisherFilterAdatper;
import com.zalvalin.tmwalk.action.adapter.ActionStatusFilterAdatper;
import com.zalvalin.tmwalk.action.adapter.FindActionAdapter;
import com.zalvalin.tmwalk.action.contract.ActionContract;
import com.zalvalin.tmwalk.action.model.ActionListModelImpl;
import com.zalvalin.tmwalk.action.presenter.ActionListPresenterImpl;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.ActionListBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.FilterAllBean;
import com.zalvalin.tmwalk.home.SearchActivity;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.venue.adapter.FindFilterAdapter;
import com.zalvalin.tmwalk.venue.adapter.FindOrderAdapter;
import com.zalvalin.tmwalk.widget.EmptyRecyclerView;
import com.zalvalin.tmwalk.widget.FilterView;
import com.zalvalin.tmwalk.widget.TitleFindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FindActionActivity extends TmBaseActivity<ActionListPresenterImpl, ActionListModelImpl>
        implements ActionContract.ActionListView, TitleFindView.FindListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.flowLayout)
    ZFlowLayout flowLayout;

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

    /**
     * Page of the last accepted list response; onLoadMore asks for page + 1, so the value only
     * moves forward when showActList accepts a result.
     */
    private int page = 1;

    private FindActionAdapter adapter;

    /**
     * Query parameters shared by every list request. Each filter listener touches only its own
     * key, so selections combine: picking a publisher and then a status sends both releaseType and
     * status.
     */
    private Map<String, String> paraMap = new HashMap<>();

    /**
     * Dropdown views in tab order; getPositon returns an index into this list, and that index must
     * match the title list built in showFilter.
     */
    private ArrayList<View> mViewArray = new ArrayList<>();

    /**
     * Server-side item count from the last accepted response, compared with the adapter's count to
     * decide whether more pages exist.
     */
    private int total;

    /**
     * Keyword passed in through the "searchkey" intent extra; it is null when the screen is opened
     * without one.
     */
    private String searchKey;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }

    TitleFindView view;

    @Override
    public View getTitleView() {
        // Stored in a field because initdata fills in the keyword and onResume refreshes the dot
        // through it.
        view = (TitleFindView) super.getFindTitle();
        view.setmFindListener(this);
        view.setId(R.id.titlebar);
        view.setBackModel();
        view.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back returns RESULT_OK with an empty intent, so the caller gets a result and no
                // data.
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
        return view;
    }

    @Override
    public void onFind(String keyword) {

    }

    @Override
    public void onFindClick() {
        // With a keyword the screen simply closes; without one a new SearchActivity is started on
        // top of this list.
        if (!TextUtils.isEmpty(searchKey)) {
            finish();
        } else {
            startActivity(new Intent(this, SearchActivity.class));
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.find_action_layout;
    }

    @Override
    public void initView(Bundle bundle) {
        toZhuge("访问_万里行_活动列表");
        searchKey = getIntent().getStringExtra("searchkey");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter = new FindActionAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(findViewById(R.id.tv_empty));
    }

    @Override
    public void initdata() {
        // The loading indicator shown here is dismissed by onDone in showError, showActResult and
        // showActList.
        onLoadingSubmit();
        mPresenter.getActFilter();
        paraMap.put("s_id", CacheUtil.getUser().getS_id());
        // Any int extra other than the -1 default enables the flag, including 0; the extra's value
        // is never forwarded, only "1".
        if (getIntent().getIntExtra("isSchoolRec",-1)!=-1) {
            paraMap.put("isSchoolRec","1");
        }
        // The keyword both narrows the query through "name" and is shown in the title's search
        // box.
        if (!TextUtils.isEmpty(searchKey)) {
            paraMap.put("name", searchKey);
            view.setFindValue(searchKey);
        }
        // The first page always starts at 1; later pages come only through onLoadMore.
        mPresenter.getActList(1, paraMap);
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.refreshDot();
    }

    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    @Override
    protected void onPause() {
        super.onPause();
        // Clears any refresh or load-more indicator that is still running when the screen leaves
        // the foreground.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void showError(Throwable e) {
        onDone();
        // Both indicators are cleared because the failed request may have been either a refresh or
        // a load-more.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showActResult(BaseClassBean<FilterAllBean> bean) {
        onDone();
        showFilter(bean.getData());
    }

    /**
     * Position 0 of each dropdown means no filter: it restores the tab's default title and removes
     * its key. Any other position maps to item position - 1 of the matching list, so position 3
     * picks getPublisher().get(2).
     */
    private void showFilter(final FilterAllBean bean) {

        //发布者
        final FilterView areaView = new FilterView(this, 0);
        areaView.setAdapter(new ActionPublisherFilterAdatper(this, bean.getPublisher()));
        final FilterView filterView1 = new FilterView(this, 1);
        filterView1.setAdapter(new FindFilterAdapter(this, bean.getAim()));
        final FilterView filterView2 = new FilterView(this, 2);
        filterView2.setAdapter(new ActionStatusFilterAdatper(this, bean.getStatus()));
        final FilterView orderView = new FilterView(this, 3);
        orderView.setAdapter(new FindOrderAdapter(this, bean.getOrder()));
        mViewArray.add(areaView);
        mViewArray.add(filterView1);
        mViewArray.add(filterView2);
        mViewArray.add(orderView);
        // Titles must be added in the same order as mViewArray, because ExpandTabView pairs them
        // by index.
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add(getString(R.string.senderStr));
        mTextArray.add(getString(R.string.targetStr));
        mTextArray.add(getString(R.string.filterStr));
        mTextArray.add(getString(R.string.orderbyStr));
        expandtabView.setValue(mTextArray, mViewArray);

        areaView.setOnSelectListener(new FilterView.OnSelectListener() {

            @Override
            public void getValue(int group, int position) {
                if (position == 0) {
                    onRefresh(areaView, getString(R.string.senderStr));
                    paraMap.remove("releaseType");
                    mPresenter.getActList(1, paraMap);
                } else {
                    onRefresh(areaView, bean.getPublisher().get(position - 1).getName());
                    // The numeric code is turned into a string by appending "", since paraMap
                    // holds only strings.
                    paraMap.put("releaseType", bean.getPublisher().get(position - 1).getCode() + "");
                    mPresenter.getActList(1, paraMap);
                }
            }
        });


        filterView1.setOnSelectListener(new FilterView.OnSelectListener() {

            @Override
            public void getValue(int group, int position) {
                if (position == 0) {
                    onRefresh(filterView1, getString(R.string.targetStr));
                    paraMap.remove("pa_id");
                    mPresenter.getActList(1, paraMap);
                } else {
                    onRefresh(filterView1, bean.getAim().get(position - 1).getDzmmc());
                    paraMap.put("pa_id", bean.getAim().get(position - 1).getDzmbh());
                    mPresenter.getActList(1, paraMap);
                }
            }
        });

        filterView2.setOnSelectListener(new FilterView.OnSelectListener() {

            @Override
            public void getValue(int group, int position) {
                if (position == 0) {
                    onRefresh(filterView2, getString(R.string.filterStr));
                    paraMap.remove("status");
                    mPresenter.getActList(1, paraMap);
                } else {
                    onRefresh(filterView2, bean.getStatus().get(position - 1).getName());
                    paraMap.put("status", bean.getStatus().get(position - 1).getCode() + "");
                    mPresenter.getActList(1, paraMap);
                }
            }
        });

        orderView.setOnSelectListener(new FilterView.OnSelectListener() {

            @Override
            public void getValue(int group, int position) {
                if (position == 0) {
                    onRefresh(orderView, getString(R.string.orderbyStr));
                    paraMap.remove("filter");
                    mPresenter.getActList(1, paraMap);
                } else {
                    onRefresh(orderView, bean.getOrder().get(position - 1).getName());
                    paraMap.put("filter", bean.getOrder().get(position - 1).getFilter());
                    mPresenter.getActList(1, paraMap);
                }
            }
        });
    }

    /**
     * Closes the open dropdown, then finds the tab that owns the view. It sets that tab's title
     * only when the text differs; a view not found in mViewArray gives -1 and leaves every title
     * unchanged.
     */
    private void onRefresh(View view, String showText) {
        expandtabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandtabView.getTitle(position).equals(showText)) {
            expandtabView.setTitle(showText, position);
        }
    }

    /**
     * Matches by reference, not equals, so only the exact view instances built in showFilter are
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

    @Override
    public void showActList(BaseClassBean<ActionListBean> bean, int page) {
        // Both indicators are cleared and onDone runs even when the response has ret false.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        onDone();

        // On a false ret the page, total and list all keep their earlier values.
        if (bean.isRet()) {
            // The page comes from the request, so onLoadMore continues from the last page actually
            // shown.
            this.page = page;
            // An empty first page hides the whole swipe layout, so pull-to-refresh is unavailable
            // until a filter change returns items.
            if (page == 1 && bean.getData().getList().size() <= 0) {
                swipeToLoadLayout.setVisibility(View.GONE);
            } else {
                swipeToLoadLayout.setVisibility(View.VISIBLE);
            }
            total = bean.getTotal();
            // Page 1 replaces the list, covering refresh, filter changes and the first load; any
            // other page appends.
            if (page == 1) {
                adapter.refreshData(bean.getData().getList());
            } else {
                adapter.addData(bean.getData().getList());
            }

            // With total 25 and 20 items shown, load-more stays on; once all 25 are shown it is
            // turned off.
            if (adapter.getItemCount() < total) {
                swipeToLoadLayout.setLoadMoreEnabled(true);
            } else {
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }
        }
    }


    @Override
    public void onLoadMore() {
        // Checked again because a load-more gesture can arrive after the last page; the indicator
        // is then stopped without a request.
        if (adapter.getItemCount() < total) {
            mPresenter.getActList(page + 1, paraMap);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Only the page resets; paraMap is left alone, so active filters and the keyword still
        // apply to the refresh.
        page = 1;
        mPresenter.getActList(page, paraMap);
    }
}
