/*
 * Shows the growth-value records as a paged list with pull-to-refresh and load-more. Refresh
 * resets page to 1 and load-more advances it, and each passes that page to the presenter's
 * getMyGrowthData. The answer comes back through getMyGrowthData(bean, str), where str is treated
 * as the page number: page 1 replaces the rows, later pages are appended, and a failed later page
 * steps page back.
 */
package com.zalvalin.tmwalk.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseFragment;
import com.zalvalin.tmwalk.bean.MyGrowthBean;
import com.zalvalin.tmwalk.mine.adapter.MyGrowthGrowthValueAdapter;
import com.zalvalin.tmwalk.mine.contract.IMyGrowthContract;
import com.zalvalin.tmwalk.mine.model.MyGrowthModelImpl;
import com.zalvalin.tmwalk.mine.presenter.MyGrowthPresenterImpl;

/**
 * 类的功能描述：成长值
 */
public class MyGrowthGrowthValueFragment extends TmBaseFragment<MyGrowthPresenterImpl, MyGrowthModelImpl>
        implements IMyGrowthContract.IMyGrowthView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView recycle;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    MyGrowthGrowthValueAdapter adapter;

    /**
     * Page most recently requested; initData loads page 1 with it.
     */
    private int page = 1;
    MyGrowthBean bean = null;
    @Override
    public int getLayoutId() {
        return R.layout.recycler_swipe_layout;
    }

    @Override
    public void initUI(View views, @Nullable Bundle savedInstanceState) {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        adapter = new MyGrowthGrowthValueAdapter(getActivity());
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycle.setAdapter(adapter);
    }

    @Override
    protected void initLazyView() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            toZhuge("访问_万里行_我的成长-成长值");
        }
    }

    @Override
    public void initData() {
        mPresenter.getMyGrowthData(page);
    }

    @Override
    public View getTitleView() {
        return null;
    }

    /**
     * Advances page before asking for it; a failure rolls it back in showError or getMyGrowthData.
     */
    @Override
    public void onLoadMore() {
        page++;
        mPresenter.getMyGrowthData(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.getMyGrowthData(page);
    }

    @Override
    public void showError(Throwable msg) {
        // A failed load-more rolls the page number back so the same page is requested again.
        if (swipeToLoadLayout.isLoadingMore() && page > 1) {
            page--;
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * A code of 200 counts as success. The dczye value reaches the adapter before the empty check,
     * so it updates even when the page has no rows.
     */
    @Override
    public void getMyGrowthData(MyGrowthBean bean, int str) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if ("200".equals(bean.getCode())) {
            adapter.setDczye(bean.getDczye());
            // A null or empty main list leaves the current rows untouched, even on a refresh.
            if(bean.getMain()==null||bean.getMain().size()<=0){
                return;
            }
            if(str==1){
                adapter.refreshData(bean);
            }else{
                adapter.addData(bean);
            }
        } else if (str > 1) {
            page = str - 1;
        }
    }

    /**
     * The contract's money callback; this page takes no action on it.
     */
    @Override
    public void getMyGrowthPsyMoney(MyGrowthBean bean, int str) {

    }

}
