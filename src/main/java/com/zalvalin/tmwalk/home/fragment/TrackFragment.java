/*
 * Shows a paged, pull-to-refresh list of track notes under three dropdown filters, and passes
 * delete, like and comment actions from the list to the presenter. The query parameters live in
 * paraMap, and every list request sends the whole map. Filter choices, refreshes, load-mores and
 * the event-bus signal all rewrite keys in that same map and either reset page or advance it.
 * Results come back through the TrackView callbacks: a list result replaces the adapter data or
 * appends to it, depending on isload. A failed load-more moves page back by one. initData
 * registers with EventBus and onDestroy unregisters.
 */
package com.zalvalin.tmwalk.home.fragment;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalvalin.mvplibrary.utils.Alert;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.mvplibrary.widget.ExpandTabView;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseFragment;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.BaseClassListBean;
import com.zalvalin.tmwalk.bean.BaseListBean;
import com.zalvalin.tmwalk.bean.TrackFilterBean;
import com.zalvalin.tmwalk.bean.TrackItemBean;
import com.zalvalin.tmwalk.home.adapter.AimFilterAdapter;
import com.zalvalin.tmwalk.home.adapter.SeeRangeViewFilterAdapter;
import com.zalvalin.tmwalk.home.adapter.TrackAdapter;
import com.zalvalin.tmwalk.home.adapter.TypeFilterAdapter;
import com.zalvalin.tmwalk.home.contract.ITmWalkContract;
import com.zalvalin.tmwalk.home.model.TrackModel;
import com.zalvalin.tmwalk.home.presenter.TrackPresenter;
import com.zalvalin.tmwalk.track.NoteActivity;
import com.zalvalin.tmwalk.track.pop.NoteSkipDialog;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.widget.EditPop;
import com.zalvalin.tmwalk.widget.FilterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * swipeToLoadLayout calls the no-argument onRefresh() and onLoadMore(); the private
 * onRefresh(View, String) is a separate overload that only the filter listeners use.
 */
public class TrackFragment extends TmBaseFragment<TrackPresenter, TrackModel>
        implements ITmWalkContract.TrackView, OnRefreshListener,
        OnLoadMoreListener, TrackAdapter.DeleteListener, TrackAdapter.OnCommentListener,
        TrackAdapter.OnZanListener, EditPop.OnSendListener {


    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.expandtab_view)
    ExpandTabView expandtabView;
    /**
     * Created only when the plus icon in the title bar is tapped, and onRequestPermissionsResult
     * calls into it, so until that tap it is null.
     */
    NoteSkipDialog noteSkipDialog;
    TrackAdapter adapter;

    /**
     * Request parameters shared by every list call, using the keys "s_id", "page", "type", "pa_id"
     * and "range". Resetting a filter to index 0 removes its key, so a request carries only the
     * filters that are active.
     */
    Map<String, String> paraMap = new HashMap<>();
    /**
     * Filter views in tab order; a view's index here is the tab position that getPositon returns
     * and that expandtabView uses for titles.
     */
    private ArrayList<View> mViewArray = new ArrayList<View>();
    TitleBuilder titleBuilder;

    @Override
    public int getLayoutId() {
        return R.layout.track_layout;
    }

    @Override
    protected void initLazyView() {

    }

    /**
     * Current page number. Refreshes and filter changes set it to 1, onLoadMore raises it before
     * the request, and a failed load-more lowers it again.
     */
    int page = 1;

    @Override
    public View getTitleView() {
        // Each tap on the right image builds a new NoteSkipDialog with source type NOTE and
        // replaces the previous reference.
        titleBuilder = new TitleBuilder(getActivity())
                .setTitleText(getString(R.string.track))
                .setRightImage(R.drawable.icon_plus).setRightOnClickListener(v -> {
                    noteSkipDialog = new NoteSkipDialog(getActivity(), TrackFragment.this)
                            .setSource_type(NoteActivity.NOTE);
                    noteSkipDialog.show();
                }).setStatusHeight();
        return titleBuilder.build();

    }

    /**
     * Holds the "type" argument; the value 1 hides the title bar in initUI.
     */
    private int mParam = 0;

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        adapter = new TrackAdapter(getActivity());
        adapter.setDeleteListener(this);
        adapter.setOnCommentListener(this);
        adapter.setOnZanListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Without arguments mParam stays 0 and the title bar stays visible.
        if (getArguments() != null) {
            mParam = getArguments().getInt("type");
            if (mParam == 1) {
                titleBuilder.getRootView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs each time the fragment becomes visible to the user, not only the first time.
        if (isVisibleToUser){
            toZhuge("访问_万里行_发表笔记");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Pairs with the unregister in onDestroy; onEventMainThread receives nothing until this
        // runs.
        EventBus.getDefault().register(this);
        // Uses the cached filter definitions when they exist; otherwise it fetches them, and the
        // reply arrives through showFilterResult.
        if (CacheUtil.getCitys() != null && CacheUtil.getCitys().getFoot() != null) {
            showFilter(CacheUtil.getCitys().getFoot());
        } else {
            mPresenter.getFilter();
        }
        // The first request sends s_id without a "page" key; every later request sets "page"
        // explicitly.
        paraMap.put("s_id", CacheUtil.getUser().getS_id());
        mPresenter.getFootPrintList(paraMap, false);
    }

    @Override
    public void showError(Throwable e) {
        // Only a failed load-more moves the page back, so the next pull retries the same page. For
        // example, a failure while loading page 3 sets page to 2, and the next onLoadMore asks for
        // 3 again.
        if (swipeToLoadLayout.isLoadingMore()) {
            page--;
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        stopProgressDialog();
        showToast("网络错误");
    }

    @Override
    public void showFilterResult(BaseClassBean<TrackFilterBean> bean) {
        // The reply can arrive after the fragment has detached, and the filter views and adapters
        // need an activity context.
        if (getActivity() == null) {
            return;
        }
        this.showFilter(bean.getData());
    }

    /**
     * Builds one FilterView per filter list, with indices 0, 1 and 2, registers them with
     * expandtabView beside their header labels, and attaches a listener to each. Each listener
     * updates its tab title, sets or clears its key in paraMap and reloads from page 1, replacing
     * the list.
     */
    void showFilter(final TrackFilterBean bean) {
        FilterView typeView = new FilterView(getActivity(), 0);
        TypeFilterAdapter typeAdapter = new TypeFilterAdapter(getActivity(), bean.getType());
        typeView.setAdapter(typeAdapter);

        FilterView aimView = new FilterView(getActivity(), 1);
        aimView.setAdapter(new AimFilterAdapter(getActivity(), bean.getAim()));

        FilterView seeRangeView = new FilterView(getActivity(), 2);
        seeRangeView.setAdapter(new SeeRangeViewFilterAdapter(getActivity(), bean.getSeeRange()));
        mViewArray.add(typeView);
        mViewArray.add(aimView);
        mViewArray.add(seeRangeView);

        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("足迹类型");
        mTextArray.add("实践目的");
        mTextArray.add("选择范围");
        expandtabView.setValue(mTextArray, mViewArray);
        typeView.setOnSelectListener(new FilterView.OnSelectListener() {
            @Override
            public void getValue(int position, int index) {
                // Index 0 is the reset entry and removes the key. Any other index maps to list
                // element index - 1, so index 2 selects bean.getType().get(1).
                if (index == 0) {
                    TrackFragment.this.onRefresh(typeView, "足迹类型");
                    paraMap.remove("type");
                    page = 1;
                    paraMap.put("page", page + "");

                    mPresenter.getFootPrintList(paraMap, false);
                } else {
                    // The tab shows the chosen type's name, and its numeric code is sent as a
                    // string under "type".
                    TrackFragment.this.onRefresh(typeView, bean.getType().get(index - 1).getName());
                    paraMap.put("type", bean.getType().get(index - 1).getCode() + "");

                    page = 1;
                    paraMap.put("page", page + "");

                    mPresenter.getFootPrintList(paraMap, false);
                }

            }
        });
        aimView.setOnSelectListener(new FilterView.OnSelectListener() {
            @Override
            public void getValue(int position, int index) {
                if (index == 0) {
                    TrackFragment.this.onRefresh(aimView, "实践目的");
                    paraMap.remove("pa_id");
                    page = 1;
                    paraMap.put("page", page + "");

                    mPresenter.getFootPrintList(paraMap, false);
                } else {
                    // Shows getDzmmc as the tab label and sends getDzmbh as "pa_id".
                    TrackFragment.this.onRefresh(aimView, bean.getAim().get(index - 1).getDzmmc());
                    paraMap.put("pa_id", bean.getAim().get(index - 1).getDzmbh());
                    page = 1;
                    paraMap.put("page", page + "");

                    mPresenter.getFootPrintList(paraMap, false);
                }
            }
        });

        seeRangeView.setOnSelectListener(new FilterView.OnSelectListener() {
            @Override
            public void getValue(int position, int index) {
                if (index == 0) {
                    TrackFragment.this.onRefresh(seeRangeView, "选择范围");
                    paraMap.remove("range");
                    page = 1;
                    paraMap.put("page", page + "");

                    mPresenter.getFootPrintList(paraMap, false);
                } else {
                    // Sends the chosen range value as a string under "range"; the tab shows its
                    // name.
                    TrackFragment.this.onRefresh(seeRangeView, bean.getSeeRange().get(index - 1).getName());
                    paraMap.put("range", bean.getSeeRange().get(index - 1).getRange() + "");
                    page = 1;
                    paraMap.put("page", page + "");

                    mPresenter.getFootPrintList(paraMap, false);
                }
            }
        });
    }

    @Override
    public void showFootPrintList(BaseListBean<TrackItemBean> bean, boolean isload) {
        // Both indicators are stopped whichever one started the request.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (bean.isRet()) {
            // A request that is not a load-more (refresh, filter or event) replaces the list; a
            // load-more appends to it.
            if (!isload) {
                adapter.refreshData(bean.getData().getList());
            } else {
                adapter.addData(bean.getData().getList());
            }
        } else {
            // Same rollback as in showError, so a failed page can be requested again.
            if (isload) {
                page--;
            }
            showToast("请求失败");
        }

    }

    @Override
    public void showDelNote(BaseBean bean, int position) {
        stopProgressDialog();
        if (bean.isRet()) {
            adapter.delData(position);
        }
    }

    @Override
    public void showSflike(BaseBean bean, int position, String sf_id) {
        stopProgressDialog();
        if (bean.isRet()) {
            // After a successful like, the presenter fetches the updated liker names, and
            // getUpvoteNameResult applies them at the same position.
            mPresenter.getUpvoteName(sf_id, position);

        }
    }

    @Override
    public void showPostReply(BaseBean bean, int position, String content, String reply, String to_reply) {
        stopProgressDialog();
        // Success here is judged by the code string "200" rather than by isRet, unlike the other
        // callbacks.
        if ("200".equals(bean.getCode())) {
            adapter.postReply(position, content, reply, to_reply);
        }
    }

    @Override
    public void getUpvoteNameResult(BaseClassListBean<TrackItemBean.Like_unameBean> bean, int position) {
        if (bean.isRet()) {
            // Replaces the liker names of the item at position with the server's list.
            adapter.sflike(position, bean.getData());
        }
    }

    /**
     * 选择筛选项后收起下拉并更新对应标题
     */
    private void onRefresh(View view, String showText) {
        // Collapses the open dropdown first. The title changes only if the view is in mViewArray
        // and the new text differs from the current one.
        expandtabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandtabView.getTitle(position).equals(showText)) {

            expandtabView.setTitle(showText, position);

        }
    }

    /**
     * Compares by reference and returns -1 when the view is not one of the three filter views.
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
    public void onRefresh() {
        // Keeps every active filter key in paraMap; only the page changes.
        page = 1;
        paraMap.put("page", page + "");
        mPresenter.getFootPrintList(paraMap, false);
    }

    @Override
    public void onLoadMore() {
        // Raises page before the request; showFootPrintList or showError lowers it again on
        // failure.
        page++;
        paraMap.put("page", page + "");
        mPresenter.getFootPrintList(paraMap, true);
    }


    @Override
    public void onDelete(final String sf_id, final int position) {
        // The delete request and the progress dialog start only when the dialog's confirm button
        // is pressed.
        Alert.getDialog(getContext(), getString(R.string.tipStr)
                , getString(R.string.deltipStr), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.delNote(sf_id, position);
                startProgressDialog(getActivity());
            }
        }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 123, the dialog continues only if at least three results came back and
        // the first three are all granted. Otherwise a toast appears and any progress dialog is
        // closed.
        if (requestCode == 123) {
            if (grantResults.length >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                noteSkipDialog.changePermission();
            } else {
                Toast.makeText(getContext(), R.string.noPermissionsStr, Toast.LENGTH_SHORT).show();
                stopProgressDialog();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onComment(TrackItemBean item, int position, String content, String reply, String to_reply) {
        // The popup is anchored to the bottom of the list, and sending from it comes back through
        // onSend.
        EditPop pop = new EditPop(getActivity(), item, position, content, reply, to_reply);
        pop.setOnSendListener(this);
        pop.showAtLocation(swipeToLoadLayout, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onZan(TrackItemBean item, int position) {
        mPresenter.sflike(item.getSf_id(), position);
        startProgressDialog(getActivity());
    }

    @Override
    public void onSend(TrackItemBean item, int position, String content, String reply, String to_reply, String result) {
        // The presenter takes to_reply before content, an order that differs from this method's
        // parameters.
        mPresenter.postReply(position, item.getSf_id(), to_reply, content, reply, result);
        startProgressDialog(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Has no explicit thread mode, so it uses EventBus's default and runs on the thread that
     * posted the event. Only code 100 reloads page 1 and replaces the list; other integers are
     * ignored.
     */
    @Subscribe()
    public void onEventMainThread(Integer code) {
        if (code == 100) {
            page = 1;
            paraMap.put("page", page + "");
            mPresenter.getFootPrintList(paraMap, false);
        }
    }
}
