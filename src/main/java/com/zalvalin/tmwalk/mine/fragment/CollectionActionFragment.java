/*
 * Shows the user's collected activities in a paged, pull-to-refresh list under four dropdown
 * filter tabs, and switches an edit mode on and off from messages sent by the hosting activity.
 * initData requests the filter options and the first page. showActResult builds the filter tabs
 * from those options, and each selection rewrites one key in paraMap and requests page 1 again.
 * showActList replaces or appends items depending on the page it is given, and compares the item
 * count with total to enable or disable load-more. The swipe callbacks, filter listeners and
 * result and error callbacks all share page, total and paraMap.
 */
package com.zalvalin.tmwalk.mine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalvalin.mvplibrary.widget.ExpandTabView;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.action.adapter.ActionPublisherFilterAdatper;
import com.zalvalin.tmwalk.action.adapter.ActionStatusFilterAdatper;
import com.zalvalin.tmwalk.action.contract.ActionContract;
import com.zalvalin.tmwalk.action.model.ActionListModelImpl;
import com.zalvalin.tmwalk.action.presenter.ActionListPresenterImpl;
import com.zalvalin.tmwalk.base.TmBaseFragment;
import com.zalvalin.tmwalk.bean.ActionListBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.FilterAllBean;
import com.zalvalin.tmwalk.mine.MyCollectionActivity;
import com.zalvalin.tmwalk.mine.adapter.MyCollectionActionAdapter;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.venue.adapter.FindFilterAdapter;
import com.zalvalin.tmwalk.venue.adapter.FindOrderAdapter;
import com.zalvalin.tmwalk.widget.FilterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CollectionActionFragment extends TmBaseFragment<ActionListPresenterImpl, ActionListModelImpl>
        implements ActionContract.ActionListView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recycle;
    @BindView(R.id.expandtab_view)//筛选view
    ExpandTabView expandtabView;
    MyCollectionActionAdapter adapter;
    BaseClassBean<FilterAllBean> bean;
    /**
     * The index of each view in this list is its tab position in expandtabView, which getPositon
     * relies on to find the tab whose title should change.
     */
    private ArrayList<View> mViewArray = new ArrayList<View>();//筛选内容
    /**
     * Query parameters sent with every list request, so paging and refresh keep the user ids and
     * any active filters.
     */
    private Map<String, String> paraMap = new HashMap<>();
    /**
     * Holds the last page requested; showActList and showError roll it back when a later page
     * fails.
     */
    private int page = 1;//第一页
    /**
     * Item count reported by the last successful response, compared with the adapter's item count
     * to decide whether more pages exist.
     */
    private int total;

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter = new MyCollectionActionAdapter(getActivity());
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycle.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            toZhuge("访问_万里行_我的收藏-活动");
        }
    }

    @Override
    public void initData() {
        mPresenter.getActFilter();
        // The user ids go into paraMap rather than a single call, so every later page and filter
        // request reuses them.
        paraMap.put("s_id", CacheUtil.getUser().getS_id());
        paraMap.put("mycollect", "1");
        paraMap.put("u_id", CacheUtil.getUser().getU_id());
        mPresenter.getActList(1, paraMap);
    }

    @Override
    protected void initLazyView() {

    }

    @Override
    public void onLoadMore() {
        // Example: total 25 with 20 items shown requests page 2; with 25 shown the spinner is just
        // stopped.
        if (adapter.getItemCount() < total) {
            page++;
            mPresenter.getActList(page, paraMap);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 but keeps the current filters in paraMap.
        page = 1;
        mPresenter.getActList(page, paraMap);
    }

    @Override
    public void showActResult(BaseClassBean<FilterAllBean> bean) {
        // Kept in the field so the selection listeners below can map a tab position back to an
        // option.
        this.bean = bean;
        //1,筛选布局 初始化：
        final FilterView areaView = new FilterView(getContext(), 0);

        //2.初始化 各筛选列表对象，设置adapter
        ActionPublisherFilterAdatper areaViewAdapter = new ActionPublisherFilterAdatper(getContext(), this.bean.getData().getPublisher());
        areaView.setAdapter(areaViewAdapter);

        final FilterView aimView = new FilterView(getContext(), 1);
        FindFilterAdapter aimViewAdapter = new FindFilterAdapter(getContext(), this.bean.getData().getAim());
        aimView.setAdapter(aimViewAdapter);

        final FilterView statusView = new FilterView(getContext(), 2);
        ActionStatusFilterAdatper statusViewViewAdapter = new ActionStatusFilterAdatper(getContext(), this.bean.getData().getStatus());
        statusView.setAdapter(statusViewViewAdapter);

        final FilterView orderView = new FilterView(getContext(), 3);
        FindOrderAdapter orderViewAdapter = new FindOrderAdapter(getContext(), this.bean.getData().getOrder());
        orderView.setAdapter(orderViewAdapter);


        mViewArray.add(areaView);
        mViewArray.add(aimView);
        mViewArray.add(statusView);
        mViewArray.add(orderView);

        //3.添加对应筛选项名称
        ArrayList<String> mTextArray = new ArrayList<>();
        mTextArray.add(getString(R.string.senderStr));
        mTextArray.add(getString(R.string.targetStr));
        mTextArray.add(getString(R.string.filterStr));
        mTextArray.add(getString(R.string.orderbyStr));


        //4.对应筛选项，筛选点击事件设置
        expandtabView.setValue(mTextArray, mViewArray);
        areaView.setOnSelectListener(new FilterView.OnSelectListener() {
            @Override
            public void getValue(int position, int tab_position) {
                // Position 0 is the first entry in the dropdown: it restores the tab's default
                // title and drops the filter key. Any other position indexes the option list at
                // tab_position - 1, e.g. 2 picks the second publisher. This calls the private
                // onRefresh overload, which resets page to 1 and updates the title but does not
                // load; the request follows.
                if (tab_position == 0) {
                    onRefresh(areaView, getString(R.string.senderStr));
                    paraMap.remove("releaseType");
                } else {
                    onRefresh(areaView, bean.getData().getPublisher().get(tab_position - 1).getName());
                    paraMap.put("releaseType", bean.getData().getPublisher().get(tab_position - 1).getCode() + "");//添加帅选项
                }
                mPresenter.getActList(1, paraMap);

            }
        });

        aimView.setOnSelectListener(new FilterView.OnSelectListener() {
            @Override
            public void getValue(int position, int tab_position) {
                // Same scheme as the publisher tab, using the aim list's dzmmc for the title and
                // dzmbh as the pa_id value.
                if (tab_position == 0) {
                    onRefresh(aimView, getString(R.string.targetStr));
                    paraMap.remove("pa_id");
                } else {
                    onRefresh(aimView, bean.getData().getAim().get(tab_position - 1).getDzmmc());
                    paraMap.put("pa_id", bean.getData().getAim().get(tab_position - 1).getDzmbh());
                }
                mPresenter.getActList(1, paraMap);

            }
        });

        statusView.setOnSelectListener(new FilterView.OnSelectListener() {
            @Override
            public void getValue(int position, int tab_position) {
                // Same scheme, writing the chosen status code into the status key.
                if (tab_position == 0) {
                    onRefresh(statusView, getString(R.string.filterStr));
                    paraMap.remove("status");
                } else {
                    onRefresh(statusView, bean.getData().getStatus().get(tab_position - 1).getName());
                    paraMap.put("status", bean.getData().getStatus().get(tab_position - 1).getCode() + "");//添加帅选项
                }
                mPresenter.getActList(1, paraMap);

            }
        });

        orderView.setOnSelectListener(new FilterView.OnSelectListener() {
            @Override
            public void getValue(int position, int tab_position) {
                // Same scheme, writing the chosen order's filter value into the filter key.
                if (tab_position == 0) {
                    onRefresh(orderView, getString(R.string.orderbyStr));
                    paraMap.remove("filter");
                } else {
                    onRefresh(orderView, bean.getData().getOrder().get(tab_position - 1).getName());
                    paraMap.put("filter", bean.getData().getOrder().get(tab_position - 1).getFilter());//添加帅选项
                }
                mPresenter.getActList(1, paraMap);

            }
        });


    }

    @Override
    public void showActList(BaseClassBean<ActionListBean> bean, int page) {
        // Both spinners stop whatever the outcome, so a failed response does not leave the list
        // stuck loading.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (bean.isRet()) {
            total = bean.getTotal();
            // The page comes from the request, not the field, so a filter or refresh result always
            // replaces the list.
            if (page == 1) {
                adapter.refreshData(bean.getData().getList());
            } else {
                adapter.addData(bean.getData().getList());
            }
            // Example: total 25 after two pages of 10 leaves 20 items, so load-more stays enabled;
            // at 25 it is disabled.
            if (adapter.getItemCount() < total) {
                swipeToLoadLayout.setLoadMoreEnabled(true);
            } else {
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }
        } else if (page > 1) {
            // A failed later page sets the counter one below it, so the next load-more asks for
            // the same page again.
            this.page = page - 1;
        }
    }

    /**
     * Resets paging and closes the open dropdown; it only updates the tab title and never requests
     * data itself.
     */
    private void onRefresh(View view, String showText) {
        page = 1;
        expandtabView.onPressBack();//关闭下拉列表
        int position = getPositon(view);
        // A position of -1 means the view is not one of the tabs, and the title is left alone; the
        // title is set only when it actually changes.
        if (position >= 0 && !expandtabView.getTitle(position).equals(showText)) {

            expandtabView.setTitle(showText, position);
        }

    }

    private int getPositon(View view) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == view) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void showError(Throwable e) {
        // Rolls back only when a load-more was in flight; a failed refresh is already on page 1.
        if (swipeToLoadLayout.isLoadingMore() && page > 1) page--;
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any spinner left running, so it is not still showing when the fragment is shown
        // again.
        if (swipeToLoadLayout.isRefreshing()) swipeToLoadLayout.setRefreshing(false);
        if (swipeToLoadLayout.isLoadingMore()) swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection;
    }

    @Override
    public View getTitleView() {
        return null;
    }


    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        ((MyCollectionActivity) context).setmHandlerAction(mHandler);
    }

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1 leaves edit mode; 2 enters it, hiding the filter bar and disabling
            // pull-to-refresh; 3 leaves edit mode and reloads from page 1; 4 calls the adapter's
            // checkALL.
            switch (msg.what) {
                case 1://取消编辑
                    closeLeftView();
                    break;
                case 2://开启编辑
                    if (adapter != null) {
                        adapter.openEidtModel();
                    }
                    if (expandtabView != null) {
                        expandtabView.setVisibility(View.GONE);
                    }
                    swipeToLoadLayout.setRefreshEnabled(false);
                    break;
                case 3:
                    closeLeftView();
                    onRefresh();
                    break;
                case 4:
                    adapter.checkALL();
                    break;
            }
        }
    };

    /**
     * Undoes case 2 of mHandler: the adapter leaves edit mode, the filter bar shows again and
     * pull-to-refresh is re-enabled.
     */
    private void closeLeftView() {
        if (adapter != null) {
            adapter.cancelEditModel();
        }
        if (expandtabView != null) {
            expandtabView.setVisibility(View.VISIBLE);
        }
        swipeToLoadLayout.setRefreshEnabled(true);
    }
}
