/*
 * Lists notes selected by an ss_id or sa_id intent extra, with pull-to-refresh, paged loading, and
 * per-note like, comment and delete actions. The extra chosen in initdata goes into paraMap, which
 * every page request reuses. The presenter answers through getAllNoteListActVenList, the show*
 * callbacks and getUpvoteNameResult. Paging state lives in page and total and is rolled back when
 * a load fails. A like takes two round trips: sflike first, then getUpvoteName to refresh the
 * liker names at that row.
 */
package com.zalvalin.tmwalk.home;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalvalin.mvplibrary.utils.Alert;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassListBean;
import com.zalvalin.tmwalk.bean.BaseListBean;
import com.zalvalin.tmwalk.bean.TrackItemBean;
import com.zalvalin.tmwalk.home.adapter.TrackAdapter;
import com.zalvalin.tmwalk.home.contract.IAllNoteListActVenContract;
import com.zalvalin.tmwalk.home.model.AllNoteListActVenModelImpl;
import com.zalvalin.tmwalk.home.presenter.AllNoteListActVenPresenterImpl;
import com.zalvalin.tmwalk.widget.EditPop;

import java.util.HashMap;
import java.util.Map;

public class AllNoteListActVenActivity extends TmBaseActivity<AllNoteListActVenPresenterImpl, AllNoteListActVenModelImpl> implements IAllNoteListActVenContract.AllNoteListActVenView, OnRefreshListener, OnLoadMoreListener, TrackAdapter.DeleteListener, TrackAdapter.OnCommentListener, TrackAdapter.OnZanListener, EditPop.OnSendListener {


    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    TrackAdapter adapter;
    TitleBuilder titleBuilder;
    /**
     * Page of the most recent request; page 1 replaces the list, any later page appends to it.
     */
    private int page = 1;
    /**
     * Item count reported by the server, compared with the adapter's count to decide whether more
     * pages exist.
     */
    private int total;
    private String sa_id, ss_id;

    /**
     * Filter sent with every request; initdata puts only one of ss_id or sa_id into it.
     */
    Map<String, String> paraMap = new HashMap<>();

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public View getTitleView() {
        titleBuilder = new TitleBuilder(this)
                .setTitleText(getString(R.string.seenoteStr))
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
    public void initView(Bundle savedInstanceState) {
        adapter = new TrackAdapter(this);
        adapter.setDeleteListener(this);
        adapter.setOnCommentListener(this);
        adapter.setOnZanListener(this);
        recyclerView.setBackgroundColor(-1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.recycler_swipe_layout;
    }

    @Override
    public void initdata() {
        // With neither id there is nothing to query, so the screen closes before any request is
        // made.
        if(TextUtils.isEmpty(getIntent().getStringExtra("ss_id"))&&TextUtils.isEmpty(getIntent().getStringExtra("sa_id"))){
            finish();
            return;
        }
        toZhuge("访问_万里行_笔记");

        // ss_id wins when both extras are set; sa_id is used only when ss_id is empty.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("ss_id"))){
            ss_id=getIntent().getStringExtra("ss_id");
            paraMap.put("ss_id",ss_id);
        }else if(!TextUtils.isEmpty(getIntent().getStringExtra("sa_id"))){
            sa_id=getIntent().getStringExtra("sa_id");
            paraMap.put("sa_id",sa_id);
        }
        mPresenter.getAllNoteListActVenList(page, paraMap);
    }


    @Override
    public void getAllNoteListActVenList(BaseListBean<TrackItemBean> bean, int requestPage) {
        // Both spinners are stopped first, because this one callback answers both refreshes and
        // load-more requests.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (bean.isRet()) {
            total = bean.getTotal();
            // Branches on the page the request carried rather than on the field, which may have
            // changed since the request was sent.
            if (requestPage == 1) {
                adapter.refreshData(bean.getData().getList());
            } else {
                adapter.addData(bean.getData().getList());
            }
            // For example, if page 1 returns 20 items and total is 45, then 20 < 45 and load-more
            // stays on; once all 45 are shown it is turned off.
            if (adapter.getItemCount() < total) {
                swipeToLoadLayout.setLoadMoreEnabled(true);
            } else {
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }
        } else if (requestPage > 1) {
            // A failed reply for page 3 sets page back to 2, so the next load-more asks for page 3
            // again.
            page = requestPage - 1;
        }
    }

    @Override
    public void showError(Throwable e) {
        // Only a failed load-more undoes its increment; a failed refresh leaves page at 1.
        if (swipeToLoadLayout.isLoadingMore() && page > 1) {
            page--;
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        stopProgressDialog();
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.getAllNoteListActVenList(page, paraMap);
    }

    @Override
    public void onLoadMore() {
        // The count < total guard keeps page from moving past the last page; otherwise the loading
        // footer is simply stopped.
        if (adapter.getItemCount() < total) {
            page++;
            mPresenter.getAllNoteListActVenList(page, paraMap);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onSend(TrackItemBean item, int position, String commprentname, String commprent_uid, String reply_uname, String sfc_id) {
        // Called back from the EditPop opened in onComment; the reply targets pass through so
        // showPostReply can add the comment at the same row.
        mPresenter.postReply(position, item.getSf_id(), reply_uname, commprentname, commprent_uid, sfc_id);
        startProgressDialog(this);
    }

    @Override
    public void onDelete(final String sf_id, final int position) {
        // The note is deleted only after the user confirms; the row itself is removed later, in
        // showDelNote.
        Alert.getDialog(this, getString(R.string.tipStr), getString(R.string.deltipStr),
                new DialogInterface.OnClickListener() {//删除
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.delNote(sf_id, position);
                        startProgressDialog(getContext());
                    }
                }).show();

    }

    //评论
    @Override
    public void onComment(TrackItemBean bean, int position, String commprentname, String commprent_uid, String sfc_id) {
        EditPop pop = new EditPop(this, bean, position, commprentname, commprent_uid, sfc_id);
        // Registering this activity as the send listener makes the pop-up call back onSend.
        pop.setOnSendListener(this);
        pop.showAtLocation(swipeToLoadLayout, Gravity.BOTTOM, 0, 0);

    }

    //点赞
    @Override
    public void onZan(TrackItemBean bean, int position) {
        mPresenter.sflike(bean.getSf_id(), position);
        startProgressDialog(this);
    }

    @Override
    public void showPostReply(BaseBean bean, int position, String commprentname, String commprent_uid, String sfc_id) {
        stopProgressDialog();
        // This callback checks for the response code "200", while the other callbacks test isRet.
        if (bean.getCode().equals("200")) {
            adapter.postReply(position, commprentname, commprent_uid, sfc_id);
        }
    }

    @Override
    public void showSflike(BaseBean bean, int position, String sf_id) {
        stopProgressDialog();
        if (bean.isRet()) {

            // The like succeeded, so the note's liker names are fetched again and applied to the
            // row in getUpvoteNameResult.
            mPresenter.getUpvoteName(sf_id, position);



        }
    }

    @Override
    public void getUpvoteNameResult(BaseClassListBean<TrackItemBean.Like_unameBean> bean,int position) {
        if (bean.isRet()) {
            // A failed name fetch leaves the row's like data untouched.
            adapter.sflike(position, bean.getData());
        }
    }

    @Override
    public void showDelNote(BaseBean bean, int position) {
        stopProgressDialog();
        if (bean.isRet()) {
            // The row is removed by position, so the position captured in onDelete must still
            // match the list at this point.
            adapter.delData(position);
        }
    }
}
