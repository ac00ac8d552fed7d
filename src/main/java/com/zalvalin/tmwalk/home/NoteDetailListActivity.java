/*
 * Shows the track notes for one activity and site in a list and lets the user reply to, like or
 * delete them. initdata reads the intent extras, fills paraMap and asks the presenter for the
 * notes once, and getDetailResult puts them into the adapter. Row actions come back from
 * TrackAdapter through onDelete, onComment and onZan, and each one sends a presenter request. Each
 * request from a row action or from onSend starts a progress dialog, which the matching show*
 * callback or showError stops. The new-note button opens NoteSkipDialog using the ids and adbean
 * taken from the intent.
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
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bugtags.library.Bugtags;
import com.google.gson.Gson;
import com.zalvalin.mvplibrary.utils.Alert;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.ActionDetailsBean;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassListBean;
import com.zalvalin.tmwalk.bean.TrackItemBean;
import com.zalvalin.tmwalk.home.adapter.TrackAdapter;
import com.zalvalin.tmwalk.home.contract.INoteDetailsContract;
import com.zalvalin.tmwalk.home.model.NoteDetailListModelImpl;
import com.zalvalin.tmwalk.home.presenter.NoteDetailListPresenterImpl;
import com.zalvalin.tmwalk.track.NoteActivity;
import com.zalvalin.tmwalk.track.pop.NoteSkipDialog;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.widget.EditPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NoteDetailListActivity extends TmBaseActivity<NoteDetailListPresenterImpl, NoteDetailListModelImpl> implements INoteDetailsContract.NoteDetailListView, EditPop.OnSendListener, TrackAdapter.DeleteListener, TrackAdapter.OnCommentListener, TrackAdapter.OnZanListener {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.btn_newNote)
    Button btn_newNote;
    TrackAdapter adapter;
    /**
     * These fields are set from intent extras in initdata and are read later by btn_newNote. A
     * missing extra leaves its field null.
     */
    private String ss_id;
    private String sa_id;
    private String ss_name;
    private ActionDetailsBean adbean;
    private String isvirtual;


    @Override
    public int getLayoutId() {
        return R.layout.activity_notedetailslist;
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    /**
     * Kept as a field after getTitleView builds it. The title is empty and the back image closes
     * the screen.
     */
    TitleBuilder titleBuilder;

    @Override
    public View getTitleView() {
        titleBuilder = new TitleBuilder(this).setTitleText("")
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
        //没有刷新和加载的
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setRefreshEnabled(false);
        // The activity registers itself as the adapter's delete, comment and like listener, so
        // taps on a row's buttons arrive in onDelete, onComment and onZan.
        adapter = new TrackAdapter(this);
        adapter.setDeleteListener(this);
        adapter.setOnCommentListener(this);
        adapter.setOnZanListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initdata() {
        // sf_id is only checked here. If it is missing or empty, the screen closes before any
        // request is sent, and its value is not used after this.
        String sf_id = getIntent().getStringExtra("sf_id");
        if (TextUtils.isEmpty(sf_id)) {
            finish();
            return;
        }
        isvirtual = getIntent().getStringExtra("isvirtual");
        ss_id = getIntent().getStringExtra("ss_id");
        ss_name = getIntent().getStringExtra("ss_name");
        sa_id = getIntent().getStringExtra("sa_id");
        adbean = (ActionDetailsBean) getIntent().getSerializableExtra("adbean");
        // The request sends u_id, sa_id and ss_id. HashMap accepts null values, so a missing sa_id
        // or ss_id extra is sent as a null entry.
        paraMap.put("u_id", CacheUtil.getUser().getU_id());
        paraMap.put("sa_id", sa_id);
        paraMap.put("ss_id", ss_id);
        mPresenter.getDetail(paraMap);
    }


    /**
     * This initializer runs when the activity is built, so the map already exists when initdata
     * fills it.
     */
    Map<String, String> paraMap = new HashMap();

    @OnClick(R.id.btn_newNote)
    public void btn_newNote() {
        // When adbean has no pa_id, it is saved as JSON in Bugtags user data. The dialog below
        // still opens with the null pa_id.
        if (adbean.getPa_id() == null) {
            Bugtags.setUserData("NoteDetailListActivity", new Gson().toJson(adbean, ActionDetailsBean.class));
        }
        // Source type is ACTIV only when isvirtual is exactly "0". Any other value, including a
        // missing extra, gives ACTIV_VIRTUAL.
        new NoteSkipDialog(this)
                .setSource_type("0".equals(isvirtual) ? NoteActivity.ACTIV : NoteActivity.ACTIV_VIRTUAL)
                .setData(ss_id, ss_name, adbean.getPa_id(), adbean.getDzmmc(), sa_id, adbean.getName())
                .show();
    }


    @Override
    public void getDetailResult(BaseClassListBean<TrackItemBean> bean) {
        // Both swipe indicators are cleared even though refresh and load-more are turned off in
        // initView.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // The code is compared as the string "200". Any other code closes the screen, and the list
        // is never filled.
        if (!"200".equals(bean.getCode())) {
            finish();
            return;
        }
        // The cast expects getData to return an ArrayList. Any other List type throws
        // ClassCastException.
        adapter.addData((ArrayList<TrackItemBean>) bean.getData());
    }

    @Override
    public void onSend(TrackItemBean bean, int position, String content, String sf_id, String oppo_u_id, String oppo_u_name) {
        // The note's own sf_id goes with the popup's sf_id and target user. The position is passed
        // along so showPostReply can update the same row.
        mPresenter.postReply(position, bean.getSf_id(), oppo_u_id, content, sf_id, oppo_u_name);
        startProgressDialog(this);

    }

    @Override
    public void showPostReply(BaseBean bean, int position, String oppo_u_id, String content, String oppo_u_name) {
        stopProgressDialog();
        // Only code "200" adds the reply to the row. Otherwise the dialog just closes with no
        // message.
        if ("200".equals(bean.getCode()))
            adapter.postReply(position, oppo_u_id, content, oppo_u_name);

    }

    @Override
    public void showSflike(BaseBean bean, int position) {
        stopProgressDialog();
        bean.isRet();
    }

    @Override
    public void showDelNote(BaseBean bean, int position) {
        stopProgressDialog();
        // Success here is judged by isRet, not by the "200" code that the reply path uses. On
        // success, the row at position is removed.
        if (bean.isRet())
            adapter.delData(position);

    }

    @Override
    public void onDelete(final String sf_id, final int position) {
        // delNote and the progress dialog run only from the confirmation dialog's click listener,
        // so closing the dialog sends nothing.
        Alert.getDialog(getContext(), getString(R.string.tipStr), getString(R.string.deltipStr), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.delNote(sf_id, position);
                startProgressDialog(getContext());
            }
        }).show();
    }

    @Override
    public void onComment(TrackItemBean bean, int position, String sf_id, String oppo_u_id, String oppo_u_name) {
        EditPop editPop = new EditPop(this, bean, position, sf_id, oppo_u_id, oppo_u_name);
        editPop.setOnSendListener(this);
        // The popup is anchored at the bottom of the swipe layout. Sending from it comes back
        // through onSend.
        editPop.showAtLocation(swipeToLoadLayout, Gravity.BOTTOM, 0, 0);

    }

    @Override
    public void onZan(TrackItemBean bean, int position) {
        mPresenter.sflike(bean.getSf_id(), position);
        startProgressDialog(getContext());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(Throwable e) {
        stopProgressDialog();
        // A null error or a null message shows no toast, but the progress dialog is still stopped.
        if (e != null && e.getMessage() != null)
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
