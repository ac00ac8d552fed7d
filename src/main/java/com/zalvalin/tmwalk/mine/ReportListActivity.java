/*
 * Shows a single, non-paginated list of the user's reports. The presenter fetches them and hands
 * the result back through the getReportList view callback. The base activity is expected to call
 * initView before initdata, because the adapter must exist before data arrives. A swipe layout
 * wraps the RecyclerView, but both of its gestures are turned off.
 */
package com.zalvalin.tmwalk.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.ReportListBean;
import com.zalvalin.tmwalk.mine.adapter.MyReportListAdapter;
import com.zalvalin.tmwalk.mine.contract.IReportList;
import com.zalvalin.tmwalk.mine.model.ReportListModelImpl;
import com.zalvalin.tmwalk.mine.presenter.MyReportListPresenterImpl;

public class ReportListActivity extends TmBaseActivity<MyReportListPresenterImpl, ReportListModelImpl> implements IReportList.ReportListNoteView{

    TitleBuilder titleBuilder;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    MyReportListAdapter adapter;

    @Override
    public View getTitleView() {
        titleBuilder = new TitleBuilder(this)
                .setTitleText(getString(R.string.reportStr))
                .setLeftImage(R.drawable.icon_back)
                .setViewLineVisiable()
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        return titleBuilder.build();
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recycler_swipe_layout;

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Pull-to-refresh and load-more are both disabled, so the list is requested once in
        // initdata and is never reloaded or extended from this screen.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);

        // The adapter is created before initdata sends the request, because getReportList appends
        // to it as soon as the presenter responds.
        adapter = new MyReportListAdapter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initdata() {
        // The response comes back through getReportList on this view. Any failure is routed to
        // showError instead.
        mPresenter.getReportList();
    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public void getReportList(ReportListBean reportListBean) {
        // Data is added only when the response code is the string "200". Any other code is dropped
        // silently, just like an error. The "200".equals form means a null code is treated as a
        // failure rather than throwing.
        if ("200".equals(reportListBean.getCode())) {
            adapter.addData(reportListBean.getData());
        }
    }

    @Override
    public Context getContext() {
        // Gives the presenter the activity itself as its Context.
        return this;
    }
}
