/*
 * Shows a list of track items for one venue, with like, comment and delete actions on each row. An
 * optional title extra replaces the default title. initdata requires both the ss_id and isVirtual
 * extras; if either is empty, the screen closes without a request. The venue result arrives in
 * getVenueMyTaskListList and replaces the adapter data, while the action-list callback stays empty
 * here. Row actions use the same presenter round trips as the action list: a progress dialog opens
 * with each request and closes in the matching result callback. A like also triggers a second
 * request for the liker names.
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
import com.zalvalin.tmwalk.home.contract.IMyTaskListContract;
import com.zalvalin.tmwalk.home.model.MyTaskListModelImpl;
import com.zalvalin.tmwalk.home.presenter.MyTaskListPresenterImpl;
import com.zalvalin.tmwalk.widget.EditPop;

import java.util.HashMap;
import java.util.Map;

public class MyVenueTaskListActivity extends TmBaseActivity<MyTaskListPresenterImpl,MyTaskListModelImpl> implements IMyTaskListContract.IMyTaskListView, TrackAdapter.DeleteListener, TrackAdapter.OnCommentListener, TrackAdapter.OnZanListener, EditPop.OnSendListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    TrackAdapter adapter;
    /**
     * Optional title extra; when it is null the default title string stays.
     */
    String title;

    TitleBuilder titleBuilder;
    Map<String ,String> paraMap = new HashMap<>();


    @Override
    public int getLayoutId() {
        return R.layout.recycler_swipe_layout;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public View getTitleView() {
        // Stored so initView can replace the title text; initView needs this field set before it
        // runs, or setTitleText would be called on null.
        titleBuilder = new TitleBuilder(this)
                .setTitleText(getString(R.string.seenoteStr))
                .setLeftImage(R.drawable.icon_back)
                .setViewLineVisiable()
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        return titleBuilder.build();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        if (title != null) {
            titleBuilder.setTitleText(title);
        }
        // Refresh and load-more are both switched off, so the swipe layout only hosts the list,
        // which is loaded once.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setRefreshEnabled(false);
        adapter = new TrackAdapter(this);
        adapter.setDeleteListener(this);
        adapter.setOnCommentListener(this);
        adapter.setOnZanListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initdata() {
        if(!TextUtils.isEmpty(getIntent().getStringExtra("ss_id"))){
            paraMap.put("ss_id",getIntent().getStringExtra("ss_id"));
            // isVirtual is forwarded exactly as given; only its being non-empty is checked here.
            if(!TextUtils.isEmpty(getIntent().getStringExtra("isVirtual"))) {
                paraMap.put("isVirtual", getIntent().getStringExtra("isVirtual"));
                mPresenter.getVenueMyTaskListList(paraMap);
            }
            else {
                // A missing isVirtual, like a missing ss_id below, closes the screen and no list
                // request is made.
                finish();
            }
        }
        else {
            finish();
        }

    }

    @Override
    public void showPostReply(BaseBean bean, int itemPosition, String sfId, String toName, String extra) {
        stopProgressDialog();
        if ("200".equals(bean.getCode())) {
            adapter.postReply(itemPosition, sfId, toName, extra);
        }
    }

    @Override
    public void showError(Throwable e) {
        stopProgressDialog();
    }

    /**
     * This screen never requests action lists, so this callback does nothing.
     */
    @Override
    public void getActionMyTaskListList(BaseListBean<TrackItemBean> bean) {

    }

    @Override
    public void showDelNote(BaseBean bean, int position) {
        stopProgressDialog();
        if (bean.isRet()) {
            // Uses the position captured when the delete was confirmed; a failed delete leaves the
            // list unchanged.
            adapter.delData(position);
        }
    }

    @Override
    public void getVenueMyTaskListList(BaseListBean<TrackItemBean> bean) {
        if(bean.isRet()) {
            // Unlike the action list, items keep the u_id the server sent.
            adapter.refreshData(bean.getData().getList());
        }
    }

    @Override
    public void showSflike(BaseBean bean, int position, String sf_id) {
        stopProgressDialog();
        if (bean.isRet()) {
            // A successful like starts a second request for the liker names of the same row.
            mPresenter.getUpvoteName(sf_id,position);
        }
    }

    @Override
    public void getUpvoteNameResult(BaseClassListBean<TrackItemBean.Like_unameBean> bean, int position) {
        if(bean.isRet()){
            // Passes the fetched names to the adapter for the row at position.
            adapter.sflike(position,bean.getData());
        }
    }


    @Override
    public void onSend(TrackItemBean itemBean, int itemPosition, String sfrId, String content, String replyName, String sfId) {
        mPresenter.postReply(itemPosition, itemBean.getSf_id(), replyName, sfrId, content, sfId);
        startProgressDialog(this);
    }

    @Override
    public void onDelete(String sf_id, int position) {
        // The delete request is sent from the dialog's click callback, not at once.
        Alert.getDialog(this,getString(R.string.tipStr),getString(R.string.deltipStr), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.delNote(sf_id, position);
                startProgressDialog(getContext());
            }
        }).show();
    }

    @Override
    public void onComment(TrackItemBean itemBean, int position, String sfId, String reply,String extra) {
        // The popup carries the item, position and reply target back to this activity through
        // onSend.
        EditPop editPop = new EditPop(this, itemBean, position, sfId, reply,extra);
        editPop.setOnSendListener(this);
        editPop.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onZan(TrackItemBean itemBean, int position) {
        // The progress dialog opened here is closed in showSflike or in showError.
        mPresenter.sflike(itemBean.getSf_id(),position);
        startProgressDialog(this);
    }

}
