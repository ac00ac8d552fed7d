/*
 * Shows the user's own venue list in a pull-to-refresh, load-more RecyclerView. initData requests
 * page 1 from the presenter, which replies through getMyStudyVenueDataResult. That callback
 * replaces the list for page 1, appends for later pages, and enables load-more only while fewer
 * items are shown than the server total. onRefresh and onLoadMore request page 1 or page + 1 with
 * the same paraMap, which nothing in this class fills, so these requests add no parameters of
 * their own.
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
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.VenueBean;
import com.zalvalin.tmwalk.mine.adapter.MyStudyVenueAdapter;
import com.zalvalin.tmwalk.mine.contract.IMyStudyContract;
import com.zalvalin.tmwalk.mine.model.MyStudyVenueModelmpl;
import com.zalvalin.tmwalk.mine.presenter.MyStudyVenuePresenterImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyStudyVenueFragment extends TmBaseFragment<MyStudyVenuePresenterImpl, MyStudyVenueModelmpl> implements IMyStudyContract.IMyStudyVenueView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView recycle;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    MyStudyVenueAdapter adapter;
    /**
     * Last page answered successfully; it is set only in getMyStudyVenueDataResult.
     */
    private int              page   = 1;
    private int              total;
    private Map<String, String> paraMap = new HashMap<>();

    @Override
    protected void initLazyView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.recycler_swipe_layout;
    }

    @Override
    public View getTitleView() {
        return null;
    }


    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter = new MyStudyVenueAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(linearLayoutManager);
        recycle.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // Reports a visit event through toZhuge each time this page becomes visible.
            toZhuge("访问_万里行_我的研学-基地");
        }
    }

    @Override
    public void initData() {
        // Unlike the activity fragment, this runs the base class's initData before requesting
        // data.
        super.initData();
        mPresenter.getMyStudyVenueData(1, paraMap);
    }

    @Override
    public void showError(Throwable e) {
        // Failure stops both spinners and leaves page, total and the shown items unchanged.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void getMyStudyVenueDataResult(BaseClassBean<List<VenueBean>> data, int page) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (data.isRet()) {
            total = data.getTotal();
            this.page = page;
            // Example: a page 1 reply with 10 venues and total 15 replaces the list and keeps
            // load-more on. A page 2 reply with 5 more appends them, and at 15 of 15 load-more is
            // turned off.
            if (page == 1) {
                //刷新
                adapter.refreshData(data.getData());
            } else {
                //加载更多
                adapter.addData(data.getData());
            }
            if (adapter.getItemCount() < total) {
                swipeToLoadLayout.setLoadMoreEnabled(true);
            } else {
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.getMyStudyVenueData(page, paraMap);
    }

    @Override
    public void onLoadMore() {
        // page advances only when a reply arrives, so pulling again before then asks for the same
        // page.
        if (adapter.getItemCount() < total) {
            mPresenter.getMyStudyVenueData(page + 1, paraMap);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
