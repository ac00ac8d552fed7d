/*
 * Shows the PsyMoney records as a paged list with pull-to-refresh and load-more, using the same
 * presenter and model types as the growth-value page. Refresh and load-more clear beanIN and
 * beanOUT, set the page and pass it to the presenter's getMyGrowthPsyMoney. The answer comes back
 * through getMyGrowthPsyMoney(bean, str): with code 200, page 1 replaces the rows and later pages
 * append, while a failed later page steps page back.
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
import com.zalvalin.tmwalk.mine.adapter.MyGrowthMoneyAdapter;
import com.zalvalin.tmwalk.mine.contract.IMyGrowthContract;
import com.zalvalin.tmwalk.mine.model.MyGrowthModelImpl;
import com.zalvalin.tmwalk.mine.presenter.MyGrowthPresenterImpl;

/**
 * 类的功能描述：小思金币
 */
public class MyGrowthPsyMoneyFragment extends TmBaseFragment<MyGrowthPresenterImpl, MyGrowthModelImpl>
        implements IMyGrowthContract.IMyGrowthView, OnRefreshListener, OnLoadMoreListener{

    @BindView(R.id.swipe_target)
    RecyclerView recycle;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    MyGrowthMoneyAdapter adapter;

    /**
     * Both set to null at the start of every refresh and load-more.
     */
    MyGrowthBean beanIN,beanOUT;

    /**
     * Page most recently requested; initData loads page 1 with it.
     */
    private int page =1;
    @Override
    public int getLayoutId() {
        return R.layout.recycler_swipe_layout;
    }

    /**
     * Attaches an empty MyGrowthMoneyAdapter and routes pull-to-refresh and load-more to this
     * fragment.
     */
    @Override
    public void initUI(View views, @Nullable Bundle savedInstanceState) {
        adapter = new MyGrowthMoneyAdapter(getActivity());
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycle.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initLazyView() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            toZhuge("访问_万里行_我的成长-小思金币");
        }
    }

    @Override
    public void initData() {
        mPresenter.getMyGrowthPsyMoney(page);
    }

    @Override
    public View getTitleView() {
        return null;
    }

    /**
     * Advances page before the request; showError or a failed answer steps it back.
     */
    @Override
    public void onLoadMore() {
        beanIN =null;
        beanOUT = null;
        page++;
        mPresenter.getMyGrowthPsyMoney(page);
    }

    @Override
    public void onRefresh() {
        beanIN =null;
        beanOUT = null;
        page=1;
        mPresenter.getMyGrowthPsyMoney(page);
    }

    @Override
    public void showError(Throwable msg) {
        // Stops the spinners. A page advanced by a failed load-more is stepped back.
        if (swipeToLoadLayout.isLoadingMore() && page > 1) {
            page--;
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * The contract's growth-value callback; this page takes no action on it.
     */
    @Override
    public void getMyGrowthData(MyGrowthBean bean, int str) {

    }

    /**
     * Unlike the growth-value page there is no empty-list check, so even an empty page 1 goes to
     * refreshData; a non-200 answer for page 1 leaves page at 1.
     */
    @Override
    public void getMyGrowthPsyMoney(MyGrowthBean bean, int str) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if ("200".equals(bean.getCode())) {
            if (str == 1) {
                adapter.refreshData(bean);
            } else {
                adapter.addData(bean);
            }
        } else if (str > 1) {
            // A failed answer for page 2 sets page back to 1, so the next load-more asks for page
            // 2 again.
            page = str - 1;
        }
    }

}
