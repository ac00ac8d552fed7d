/*
 * Lists venues fetched with the mycollect flag and the cached user's id, as a paged list with
 * pull-to-refresh and three dropdown tabs that narrow or sort it. initData asks for the filter
 * options and fires the first list request, and the presenter answers through showBaseFilter and
 * showBaseList. Refresh, load-more and every tab selection send the shared paraMap to getBaseList,
 * so a chosen filter stays in force on later pages until its tab is reset to position 0. The page
 * counter is advanced before a request and stepped back on failure. The hosting activity drives
 * edit mode by sending codes to mHandler, which onAttach hands to it.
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
import com.zalvalin.tmwalk.base.TmBaseFragment;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.FilterAllBean;
import com.zalvalin.tmwalk.bean.VenueListBean;
import com.zalvalin.tmwalk.mine.MyCollectionActivity;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.venue.adapter.FindFilterAdapter;
import com.zalvalin.tmwalk.venue.adapter.FindOrderAdapter;
import com.zalvalin.tmwalk.venue.adapter.FindVenueAdapter;
import com.zalvalin.tmwalk.venue.contract.VenueContract;
import com.zalvalin.tmwalk.venue.model.VenueListModel;
import com.zalvalin.tmwalk.venue.presenter.VenueListPresenter;
import com.zalvalin.tmwalk.widget.FilterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CollectionVenueFragment extends TmBaseFragment<VenueListPresenter, VenueListModel>
        implements VenueContract.VenueListView, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recycle;
    @BindView(R.id.expandtab_view)
    ExpandTabView expandtabView;

    /**
     * The three filter panels in tab order; an index here is the tab position that getPositon
     * returns and setTitle uses.
     */
    private ArrayList<View> mViewArray = new ArrayList<>();

    private FindVenueAdapter adapter;

    /**
     * Page most recently requested; set back to 1 by every refresh and tab selection.
     */
    private int page = 1;
    /**
     * Item count from the last successful response; load-more is allowed only while the adapter
     * holds fewer rows than this.
     */
    private int total;

    BaseClassBean<FilterAllBean> bean;

    /**
     * Query sent with every list request: mycollect and u_id from initData, plus pa_id, bt_id and
     * filter while their tabs hold a non-default choice.
     */
    private Map<String,String> paraMap = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection;
    }

    /**
     * Routes pull-to-refresh and load-more to this fragment and attaches an empty venue adapter;
     * rows arrive later through showBaseList.
     */
    @Override
    public void initUI(View views, @Nullable Bundle savedInstanceState) {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter = new FindVenueAdapter(getActivity());
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycle.setAdapter(adapter);
    }

    @Override
    protected void initLazyView() {

    }

    /**
     * Passes an event name to toZhuge each time this page becomes visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            toZhuge("访问_万里行_我的收藏-基地");
        }
    }

    /**
     * Called when a request fails. A page above 1 is stepped back so the next load-more asks for
     * the same page again, then both spinners stop.
     */
    @Override
    public void showError(Throwable msg) {
        if(page>1){
            page--;
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * The fixed parameters must be in paraMap before onRefresh sends it, so they are put first and
     * the first list request comes last.
     */
    @Override
    public void initData() {
        mPresenter.getBaseFilter();
        paraMap.put("mycollect","1");
        paraMap.put("u_id", CacheUtil.getUser().getU_id());
        onRefresh();
    }

    @Override
    public View getTitleView() {
        return null;
    }

    /**
     * Restarts from page 1 and keeps whatever tab filters are currently in paraMap.
     */
    @Override
    public void onRefresh() {
        page=1;
        mPresenter.getBaseList(page,paraMap);
    }

    /**
     * With total 25 and 20 rows shown, page goes from 1 to 2 and is requested; with 25 rows shown
     * the spinner is just stopped.
     */
    @Override
    public void onLoadMore() {
        if(adapter.getItemCount()<total){
            page++;
            mPresenter.getBaseList(page,paraMap);
        }else{
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * A totalPage of 1 replaces the rows and any other value appends them; the spinners are
     * stopped first in every case.
     */
    @Override
    public void showBaseList(VenueListBean bean, int totalPage) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);

        if(bean.isRet()){
            total = bean.getTotal();

            if(totalPage==1){
                adapter.refreshData(bean.getData().getList());
            }else {
                adapter.addData(bean.getData().getList());
            }
            // Load-more stays on only while rows remain unfetched; 30 rows of a total of 30 turns
            // it off.
            if(adapter.getItemCount()<total){
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }else{
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }
        }else if(totalPage>1){
            page=totalPage-1;
        }
    }

    /**
     * Builds the three tab panels from the filter response and hooks their selections. In each
     * listener position 0 is the default entry: it restores the tab's default title and removes
     * that tab's key from paraMap. Any other position n uses list item n-1, so position 1 picks
     * the first item.
     */
    @Override
    public void showBaseFilter(final BaseClassBean<FilterAllBean> bean) {
        this.bean = bean;
        final FilterView filterView1 = new FilterView(getContext(),1);
        filterView1.setAdapter(new FindFilterAdapter(getContext(),bean.getData().getFilter1()));

        final FilterView filterView2 = new FilterView(getContext(),2);
        filterView2.setAdapter(new FindFilterAdapter(getContext(),bean.getData().getFilter2()));

        final FilterView orderView = new FilterView(getContext(),3);
        orderView.setAdapter(new FindOrderAdapter(getContext(),bean.getData().getOrder()));

        // Added in tab order so each index matches the title given at the same index below.
        mViewArray.add(filterView1);
        mViewArray.add(filterView2);
        mViewArray.add(orderView);

        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add(getString(R.string.targetStr));
        mTextArray.add(getString(R.string.filterStr));
        mTextArray.add(getString(R.string.orderbyStr));

        expandtabView.setValue(mTextArray, mViewArray);

        filterView1.setOnSelectListener(new FilterView.OnSelectListener() {
            @Override
            public void getValue(int id, int position) {
                // Every selection restarts from page 1 and asks for page 1 straight away, with the
                // other tabs' keys left in paraMap.
                page=1;
                if(position==0){
                    onRefresh(filterView1, getString(R.string.targetStr));
                    paraMap.remove("pa_id");
                    mPresenter.getBaseList(1,paraMap);
                }else {
                    onRefresh(filterView1,bean.getData().getFilter1().get(position-1).getDzmmc());
                    // Position 3, for example, stores the getDzmbh value of filter1 item 2 under
                    // pa_id.
                    paraMap.put("pa_id",bean.getData().getFilter1().get(position-1).getDzmbh());
                    mPresenter.getBaseList(1,paraMap);
                }
            }
        });

        filterView2.setOnSelectListener(new FilterView.OnSelectListener() {
            @Override
            public void getValue(int id, int position) {
                page=1;
                if(position==0){
                    onRefresh(filterView2, getString(R.string.filterStr));
                    paraMap.remove("bt_id");
                    mPresenter.getBaseList(1,paraMap);
                }else {
                    onRefresh(filterView2,bean.getData().getFilter2().get(position-1).getDzmmc());
                    paraMap.put("bt_id",bean.getData().getFilter2().get(position-1).getDzmbh());
                    mPresenter.getBaseList(1,paraMap);
                }
            }
        });

        orderView.setOnSelectListener(new FilterView.OnSelectListener() {
            @Override
            public void getValue(int id, int position) {
                page=1;
                if(position==0){
                    onRefresh(orderView, getString(R.string.orderbyStr));
                    paraMap.remove("filter");
                    mPresenter.getBaseList(1,paraMap);
                }else {
                    onRefresh(orderView,bean.getData().getOrder().get(position-1).getName());
                    // The order tab stores the chosen entry's getFilter value under the key
                    // filter.
                    paraMap.put("filter",bean.getData().getOrder().get(position-1).getFilter());
                    mPresenter.getBaseList(1,paraMap);
                }
            }
        });
    }

    /**
     * Closes the open dropdown, then shows the chosen text as that tab's title; the title is set
     * only when the view is found in mViewArray and the text differs.
     */
    private void onRefresh(View view,String text){
        expandtabView.onPressBack();
        int position = getPositon(view);
        if(position>=0&&!expandtabView.getTitle(position).equals(text)){
            expandtabView.setTitle(text, position);
        }
    }
    /**
     * Matches by identity, not equals; returns -1 when the view is not in mViewArray.
     */
    private int getPositon(View view){
        for(int i=0;i<mViewArray.size();i++){
            if(mViewArray.get(i)==view){
                return i;
            }
        }
        return -1;
    }

    /**
     * Stops any running refresh or load-more spinner when the page is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Takes edit-mode commands from the hosting activity: 1 leaves edit mode, 3 leaves it and
     * reloads page 1, 2 enters it by hiding the tabs and turning off pull-to-refresh, and 4 calls
     * checkALL on the adapter; other codes are ignored. Built without a Looper argument, it runs
     * on the looper of the thread that creates the fragment.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    closeLeftView();
                    break;
                case 3:
                    closeLeftView();
                    onRefresh();
                    break;
                case 2:
                    if (adapter != null) {
                        adapter.openEidtModel();
                    }
                    if (expandtabView != null) {
                        expandtabView.setVisibility(View.GONE);
                    }
                    swipeToLoadLayout.setRefreshEnabled(false);
                    break;
                case 4:
                    adapter.checkALL();
                    break;
            }
        }
    };

    /**
     * Hands mHandler to the host; the cast means the fragment must be attached to a
     * MyCollectionActivity, or a ClassCastException is thrown.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MyCollectionActivity) activity).setmHandlerVeneue(mHandler);

    }

    /**
     * Reverses what code 2 does: ends the adapter's edit mode, shows the tab bar again and turns
     * pull-to-refresh back on.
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
