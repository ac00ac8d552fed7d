/*
 * Lists the user's own posts in a RecyclerView with paged loading, and lets the user delete, like
 * and reply to them. Taps in TrackAdapter call back into this activity, which then calls the
 * presenter. Results return through the view methods and update the adapter at the given position.
 * Requests that change a post show a progress dialog, which the matching result or showError
 * closes. paraMap and page are the state shared by the first load and by every load-more call.
 */
package com.zalvalin.tmwalk.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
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
import com.zalvalin.tmwalk.mine.contract.IMyNoteContract;
import com.zalvalin.tmwalk.mine.model.MyNoteModelImpl;
import com.zalvalin.tmwalk.mine.presenter.MyNotePresenterImpl;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.widget.EditPop;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的笔记
 */
public class MyNoteActivity extends TmBaseActivity<MyNotePresenterImpl, MyNoteModelImpl> implements TrackAdapter.DeleteListener,
        TrackAdapter.OnCommentListener, TrackAdapter.OnZanListener, IMyNoteContract.MyNoteView, EditPop.OnSendListener, OnLoadMoreListener {


    TitleBuilder titleBuilder;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    //adapter
    TrackAdapter adapter;

    /**
     * Query parameters are reused across requests. The first load sends no "page" key, and each
     * load-more call overwrites it.
     */
    Map<String, String> paraMap = new HashMap<>();
    int page = 1;


    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public View getTitleView() {
        titleBuilder = new TitleBuilder(this)
                .setTitleText(getString(R.string.myfootmarkStr))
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
    public int getLayoutId() {
        return R.layout.recycler_swipe_layout;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Passes a fixed label to toZhuge each time the screen is set up.
        toZhuge("访问_万里行_我的足迹");
        adapter = new TrackAdapter(this);
        adapter.setDeleteListener(this);
        adapter.setOnCommentListener(this);
        adapter.setOnZanListener(this);

        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);


        // Makes the list non-focusable in touch mode before asking for focus.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

    }

    @Override
    public void initdata() {
        // Requests the first page for the cached user's s_id with range "myself". false marks it
        // as a fresh load, so the result replaces the list.
        paraMap.put("s_id", CacheUtil.getUser().getS_id());
        paraMap.put("range", "myself");
        mPresenter.getMyNote(paraMap, false);
    }


    @Override
    public void onLoadMore() {
        // page is raised before the request. If it fails, showError lowers it again. For example,
        // page 1 becomes 2, an error sets it back to 1, and the next load more asks for page 2
        // again.
        page++;
        paraMap.put("page", "" + page);
        mPresenter.getMyNote(paraMap, true);
    }

    /**
     * 点击删除
     *
     * @param sf_id
     * @param position
     */
    @Override
    public void onDelete(final String sf_id, final int position) {
        // Deletes only after the dialog's positive button is tapped. position is passed along so
        // that showDelNote can remove the same row.
        Alert.getDialog(getContext(), getString(R.string.tipStr), getString(R.string.deltipStr), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.delNote(sf_id, position);
                startProgressDialog(MyNoteActivity.this);
            }
        }).show();

    }

    @Override
    public void onComment(TrackItemBean trackItemBean, int position, String reuid, String reuname, String schoolname) {
        EditPop editPop = new EditPop(this, trackItemBean, position, reuid, reuname, schoolname);
        editPop.setOnSendListener(this);
        editPop.showAtLocation(swipeToLoadLayout, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onZan(TrackItemBean trackItemBean, int position) {
        // The like request carries the row position, so the follow-up calls can update that row.
        mPresenter.sflike(trackItemBean.getSf_id(), position);
        startProgressDialog(MyNoteActivity.this);
    }

    @Override
    public void getMyNote(BaseListBean<TrackItemBean> response, boolean isLoadMore) {
        // Both loading indicators stop whatever the outcome. When isRet is false the list is left
        // unchanged.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (response.isRet()) {
            if (!isLoadMore) {
                adapter.refreshData(response.getData().getList());
            } else {
                adapter.addData(response.getData().getList());
            }
        }
    }


    /**
     * 评论信息发送成功
     *
     * @param bean
     */
    @Override
    public void showPostReply(BaseBean bean, int position, String sreplyid, String rename, String s_name) {
        stopProgressDialog();
        // Reply success is judged by code "200" here, while the other results use isRet.
        if ("200".equals(bean.getCode())) {
            adapter.postReply(position, sreplyid, rename, s_name);
        }
    }

    /**
     * 点赞 成功
     *
     * @param bean
     * @param position
     * @param sf_id
     */
    @Override
    public void showSflike(BaseBean bean, int position, String sf_id) {
        stopProgressDialog();
        if (bean.isRet()) {
            // After a like succeeds, the names of the users who liked the post are fetched again.
            // getUpvoteNameResult then writes them into the row at position.
            mPresenter.getUpvoteName(sf_id, position);
        }
    }

    /**
     * 点赞过的姓名
     *
     * @param response
     * @param position
     */
    @Override
    public void getUpvoteNameResult(BaseClassListBean<TrackItemBean.Like_unameBean> response, int position) {
        if (response.isRet()) {
            adapter.sflike(position, response.getData());
        }
    }

    @Override
    public void showDelNote(BaseBean bean, int position) {
        stopProgressDialog();
        if (bean.isRet()) {
            adapter.delData(position);
        }
    }

    /**
     * 回复
     *
     * @param tracker
     * @param tv_id
     * @param sreplyid
     * @param rename
     * @param s_name
     */
    @Override
    public void onSend(TrackItemBean tracker, int tv_id, String sreplyid, String rename, String s_name, String type) {
        // tv_id from the reply popup goes first in the call, with the post's sf_id and the reply
        // fields after it.
        mPresenter.postReply(tv_id, tracker.getSf_id(), s_name, sreplyid, rename, type);
        startProgressDialog(MyNoteActivity.this);
    }

    @Override
    public void showError(Throwable e) {
        stopProgressDialog();
        // The loading-more state must be read before setLoadingMore(false) clears it. Only a
        // failed load-more undoes the page increment.
        if (swipeToLoadLayout.isLoadingMore()) {
            page--;
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }
}
