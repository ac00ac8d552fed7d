/*
 * Shows the signed-in user's own activity list in a pull-to-refresh, load-more RecyclerView, with
 * four filter tabs above it. initData asks the presenter for the filter options and for page 1.
 * The presenter answers through showActResult, which builds the tabs and their listeners, and
 * through showActList, which replaces or appends list items. Every request sends the shared
 * paraMap, so a filter chosen in a tab stays in force for later refreshes and load-more calls.
 * page and total are set only from a successful list response, and they decide whether load-more
 * asks for another page.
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
import com.zalvalin.tmwalk.mine.adapter.MyStudyActionAdapter;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.venue.adapter.FindFilterAdapter;
import com.zalvalin.tmwalk.venue.adapter.FindOrderAdapter;
import com.zalvalin.tmwalk.widget.FilterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyStudyActionFragment extends TmBaseFragment<ActionListPresenterImpl, ActionListModelImpl> implements ActionContract.ActionListView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.expandtab_view)
    ExpandTabView          expandtabView;
    /**
     * Filter views in tab order; getPositon relies on each view's index here matching its tab
     * index in expandtabView.
     */
    private ArrayList<View> mViewArray = new ArrayList<View>();
    /**
     * Query parameters sent with every list request; the user keys are set once in initData and
     * the filter keys are added or removed by the tab listeners.
     */
    private Map<String, String> paraMap = new HashMap<>();
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView      recycle;
    MyStudyActionAdapter adapter;
    /**
     * Last page number the server answered successfully; onLoadMore asks for page + 1.
     */
    private int page = 1;
    /**
     * Item count reported by the server, compared with the adapter's item count to decide whether
     * more pages exist.
     */
    private int total;
    BaseClassBean<FilterAllBean> bean;

    @Override
    protected void initLazyView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mystudy_action;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // The fragment itself handles both gestures, through onRefresh() and onLoadMore().
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter=new MyStudyActionAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(manager);
        recycle.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // Reports a visit event through toZhuge each time this page becomes visible to the
            // user.
            toZhuge("访问_万里行_我的研学-活动");
        }
    }

    @Override
    public void initData() {
       // Filter options and the first list page are requested one after the other, and the tabs
       // appear whenever showActResult runs, independently of the list.
       mPresenter.getActFilter();
        // CacheUtil.getUser() must return a user here, because its ids are read directly.
        paraMap.put("s_id", CacheUtil.getUser().getS_id());
        paraMap.put("myact", "1");
        paraMap.put("u_id", CacheUtil.getUser().getU_id());
        mPresenter.getActList(1, paraMap);
    }

    @Override
    public void onLoadMore() {
        // Asks for more only while fewer items are shown than the server total; otherwise it just
        // stops the load-more spinner. page advances only in showActList, so pulling again before
        // the reply arrives requests the same page again.
        if (adapter.getItemCount()<total){
            mPresenter.getActList(page + 1,paraMap);
        }else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 with the current paraMap, so any filters already chosen still apply.
        page=1;
        mPresenter.getActList(page,paraMap);
    }

    @Override
    public void showError(Throwable t) {
        // Stops both spinners on failure; page, total and the shown items stay as they were, so
        // the user can simply pull again.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showActResult(final BaseClassBean<FilterAllBean> bean) {
        this.bean = bean;
        // The numbers 0 to 3 passed to the views equal the order in which they are added to
        // mViewArray.
        final FilterView areaView = new FilterView(getContext(), 0);
        areaView.setAdapter(new ActionPublisherFilterAdatper(getContext(), bean.getData().getPublisher()));
        final FilterView filterView = new FilterView(getContext(), 1);
        filterView.setAdapter(new FindFilterAdapter(getContext(), bean.getData().getAim()));
        final FilterView statusView = new FilterView(getContext(), 2);
        statusView.setAdapter(new ActionStatusFilterAdatper(getContext(), bean.getData().getStatus()));
        final FilterView orderView = new FilterView(getContext(), 3);
        orderView.setAdapter(new FindOrderAdapter(getContext(), bean.getData().getOrder()));
        mViewArray.add(areaView);
        mViewArray.add(filterView);
        mViewArray.add(statusView);
        mViewArray.add(orderView);
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add(getString(R.string.senderStr));
        mTextArray.add(getString(R.string.targetStr));
        mTextArray.add(getString(R.string.filterStr));
        mTextArray.add(getString(R.string.orderbyStr));
        // Titles and views are paired by index, so both lists must stay in the same order.
        expandtabView.setValue(mTextArray, mViewArray);
        areaView.setOnSelectListener(new FilterView.OnSelectListener() {
            @Override
            public void getValue(int type, int position) {
                // In each listener, position 0 clears the filter key and restores the tab's
                // default title. Any other position picks list entry position - 1: for example,
                // position 3 uses the publisher at index 2 for both the title and the releaseType
                // value. Each pick then reloads page 1.
                if (position==0){
                    onRefresh(areaView, getString(R.string.senderStr));
                    paraMap.remove("releaseType");
                    mPresenter.getActList(1, paraMap);
                }else {
                    onRefresh(areaView, bean.getData().getPublisher().get(position - 1).getName());
                    // The code is turned into a String by concatenation because paraMap holds only
                    // strings.
                    paraMap.put("releaseType", bean.getData().getPublisher().get(position - 1).getCode()+"");
                    mPresenter.getActList(1, paraMap);
                }
            }
        });
        filterView.setOnSelectListener(new FilterView.OnSelectListener() {
            @Override
            public void getValue(int type, int position) {
                if (position==0){
                    onRefresh(filterView, getString(R.string.targetStr));
                    paraMap.remove("pa_id");
                    mPresenter.getActList(1, paraMap);
                }else {
                    onRefresh(filterView, bean.getData().getAim().get(position - 1).getDzmmc());
                    paraMap.put("pa_id", bean.getData().getAim().get(position - 1).getDzmbh());
                    mPresenter.getActList(1, paraMap);
                }
            }
        });
        statusView.setOnSelectListener(new FilterView.OnSelectListener() {
            @Override
            public void getValue(int type, int position) {
                if (position==0){
                    onRefresh(statusView, getString(R.string.filterStr));
                    paraMap.remove("status");
                    mPresenter.getActList(1, paraMap);
                }else {
                    onRefresh(statusView, bean.getData().getStatus().get(position - 1).getName());
                    paraMap.put("status", bean.getData().getStatus().get(position - 1).getCode()+"");
                    mPresenter.getActList(1, paraMap);
                }

            }
        });
        orderView.setOnSelectListener(new FilterView.OnSelectListener() {

            @Override
            public void getValue(int type, int position) {
                if (position==0){
                    onRefresh(orderView, getString(R.string.orderbyStr));
                    paraMap.remove("filter");
                    mPresenter.getActList(1, paraMap);
                }else {
                    onRefresh(orderView, bean.getData().getOrder().get(position - 1).getName());
                    // For this tab the entry's filter value, not a code, becomes the filter
                    // parameter.
                    paraMap.put("filter", bean.getData().getOrder().get(position - 1).getFilter());
                    mPresenter.getActList(1, paraMap);
                }

            }
        });
    }

    @Override
    public void showActList(BaseClassBean<ActionListBean> data, int page) {
        // Spinners stop for every reply, including one whose isRet() is false. page, total and the
        // items change only when isRet() is true.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (data.isRet()){
            this.page = page;
            total = data.getTotal();
            // Page 1 replaces the list (refresh or new filter); any later page appends to it.
            if (page == 1) {
                //刷新
                adapter.refreshData(data.getData().getList());
            } else {
                //加载更多
                adapter.addData(data.getData().getList());
            }
            // Example: with total 25 and 20 items shown, load-more stays enabled; once the next
            // page brings the count to 25, it is disabled.
            if (adapter.getItemCount() < total) {
                swipeToLoadLayout.setLoadMoreEnabled(true);
            } else {
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }
        }
    }

    /**
     * 刷新tab TitleView的值
     */
    private void onRefresh(View v, String value) {
        // Closes the open dropdown, then shows the picked value as the tab title. The title is set
        // only when the view is found in mViewArray and its text differs.
        expandtabView.onPressBack();
        // Every filter pick requests page 1, so load-more starts again from there.
        page = 1;
        int position = getPositon(v);
        if (position >= 0 && !expandtabView.getTitle(position).equals(value))
            expandtabView.setTitle(value, position);

    }

    /**
     * 判断是哪个tab
     */
    private int getPositon(View tView) {
        // Compares by identity and returns the view's index, or -1 when it is not one of the tabs.
        for (int i =0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Clears any running refresh or load-more indicator when the fragment pauses.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
