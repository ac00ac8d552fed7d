/*
 * Lists track items for one action, identified by the sa_id extra, and handles like, comment and
 * delete actions on each row. initdata sends sa_id to the presenter, and the result arrives in
 * getActionMyTaskListList. There each item is stamped with the cached user's id before the adapter
 * is refilled. Row callbacks from TrackAdapter and EditPop call the presenter and open a progress
 * dialog. The matching result callback closes the dialog and updates the adapter at the same
 * position. A like takes two requests: sflike, then getUpvoteName to fetch the liker names.
 */
package com.zalvalin.tmwalk.home;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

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
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.widget.EditPop;

import java.util.HashMap;
import java.util.Map;

public class MyActionTaskListActivity extends TmBaseActivity<MyTaskListPresenterImpl,MyTaskListModelImpl> implements IMyTaskListContract.IMyTaskListView, TrackAdapter.DeleteListener, TrackAdapter.OnCommentListener, TrackAdapter.OnZanListener, EditPop.OnSendListener {
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    TrackAdapter adapter;
    /**
     * Query parameters for the list request; only sa_id is ever put here.
     */
    Map<String,String> paraMap = new HashMap<>();

    TitleBuilder titleBuilder;
    @Override
    public int getLayoutId() {
        return R.layout.default_recycleview;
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
         titleBuilder = new TitleBuilder(this)
                .setTitleText(getString(R.string.myTaskReocrdStr))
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
        // The activity is the delete, comment and like listener for every row; send events come
        // from the EditPop created in onComment.
        adapter = new TrackAdapter(this);
        adapter.setDeleteListener(this);
        adapter.setOnCommentListener(this);
        adapter.setOnZanListener(this);
        recyclerView.setBackgroundColor(Color.WHITE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initdata() {
        // An empty or missing sa_id closes the screen; the return keeps the presenter call from
        // running after finish.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("sa_id"))){
            paraMap.put("sa_id",getIntent().getStringExtra("sa_id"));
        }
        else {
            finish();
            return;
        }
        mPresenter.getActionMyTaskListList(paraMap);
    }

    @Override
    public void showDelNote(BaseBean delBean, int position) {
        stopProgressDialog();
        if (delBean.isRet()) {
            // Removes the row at the position captured when the delete was requested; a failed
            // delete leaves the list unchanged.
            adapter.delData(position);
        }
    }

    @Override
    public void showSflike(BaseBean sfLikeBean, int position, String sf_id) {
        stopProgressDialog();
        if (sfLikeBean.isRet()) {
           // A successful like starts a second request for the liker names, which
           // getUpvoteNameResult hands to the adapter.
           mPresenter.getUpvoteName(sf_id,position);
        }
    }

    @Override
    public void getUpvoteNameResult(BaseClassListBean<TrackItemBean.Like_unameBean> bean, int position) {
        if(bean.isRet()){
            adapter.sflike(position,bean.getData());
        }
    }

    @Override
    public void showError(Throwable e) {
        // Any failure only hides the progress dialog; the list is left as it was.
        stopProgressDialog();
    }

    @Override
    public void showPostReply(BaseBean bean, int itemPosition, String sfId, String toName, String extra) {
        stopProgressDialog();
        // Success here is the string code "200", unlike the isRet checks in the other callbacks.
        if ("200".equals(bean.getCode())) {
            adapter.postReply(itemPosition, sfId, toName, extra);
        }
    }

    @Override
    public void getActionMyTaskListList(BaseListBean<TrackItemBean> bean) {
        if(bean.isRet()) {
            // Every item's u_id is overwritten with the cached user's id before the adapter
            // receives the list.
            for (int i = 0; i < bean.getData().getList().size(); i++) {
                bean.getData().getList().get(i).setU_id(CacheUtil.getUser().getU_id());
            }
            adapter.refreshData(bean.getData().getList());
        }
    }
    /**
     * This screen never requests venue lists, so this callback does nothing.
     */
    @Override
    public void getVenueMyTaskListList(BaseListBean<TrackItemBean> bean) {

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
        EditPop editPop = new EditPop(this, itemBean, position, sfId, reply,extra);
        editPop.setOnSendListener(this);
        // The popup is anchored to the list and shown at the bottom of the window.
        editPop.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onZan(TrackItemBean itemBean, int position) {
        mPresenter.sflike(itemBean.getSf_id(),position);
        startProgressDialog(this);
    }
}
