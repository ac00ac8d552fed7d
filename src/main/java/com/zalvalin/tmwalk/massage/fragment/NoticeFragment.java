package com.zalvalin.tmwalk.massage.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseFragment;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BasePageDataBean;
import com.zalvalin.tmwalk.bean.MessageBean;
import com.zalvalin.tmwalk.massage.MessageActivity;
import com.zalvalin.tmwalk.massage.adapter.NoticeAdapter;
import com.zalvalin.tmwalk.massage.adapter.OnFromClickListener;
import com.zalvalin.tmwalk.massage.contract.MessageContract;
import com.zalvalin.tmwalk.massage.model.MessageModelImpl;
import com.zalvalin.tmwalk.massage.presenter.MessagePresenterImpl;

/**
 * Notice list (type 1) with pull-to-refresh and load-more; edit-mode commands arrive from
 * MessageActivity through mHandler.
 */
public class NoticeFragment extends TmBaseFragment<MessagePresenterImpl, MessageModelImpl> implements MessageContract.MessageView,
        OnFromClickListener {
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;//下拉刷新、上拉加载

    NoticeAdapter adapter;
    int page = 1;
    private int total;
    /**
     * Codes sent by MessageActivity: 1 leaves edit mode, 2 enters it, 3 leaves it and reloads from
     * page 1, 4 checks every row. Refresh stays off while editing and is turned back on only in
     * closeLeftView.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://编辑取消
                    closeLeftView();
                    break;
                case 2://开启编辑

                    if (adapter != null) {
                        adapter.openEidtModel();
                    }
                    swipeToLoadLayout.setRefreshEnabled(false);
                    break;
                case 3:
                    closeLeftView();
                    // Resetting to page 1 makes showNotice replace the list instead of appending
                    // to it.
                    page = 1;
                    mPresenter.getnotice(page, 1, 1);
                    break;
                case 4:
                    adapter.checkALL();
                default:
                    break;
            }
        }

    };

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        adapter = new NoticeAdapter(getContext());
        adapter.setOnFromClickListener(this);
        swipe_target.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipe_target.setAdapter(adapter);

        // A refresh restarts at page 1, which showNotice treats as a full replace.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            page = 1;
            mPresenter.getnotice(page, 1, 1);
        });

        // The request asks for the next page and its result is appended; page advances only once
        // that page has arrived.
        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            mPresenter.getnotice(page + 1, 1, 1);
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            toZhuge("访问_万里行_通知");
        }
    }

    @Override
    protected void initLazyView() {

    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getnotice(page, 1, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_layout;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    /**
     * Both spinners are stopped because the failed request may have been either a refresh or a
     * load-more.
     */
    @Override
    public void showError(Throwable throwable) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (getActivity() != null)
            Toast.makeText(getActivity(), R.string.netErrorStr, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNotice(BasePageDataBean<MessageBean> data, int pageNo) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // Only code "200" touches the list; any other code shows the server's info text and leaves
        // the list unchanged.
        if ("200".equals(data.getCode())) {
            total = data.getTotal();
            page = pageNo;
            if (pageNo == 1) {
                adapter.refreshData(data.getList());
            } else {
                adapter.addData(data.getList());
            }
            // Load-more stays on only while fewer rows are shown than the server total, e.g. 20 of
            // 45 keeps it on, 45 of 45 turns it off.
            if (adapter.getItemCount() < total) {
                swipeToLoadLayout.setLoadMoreEnabled(true);
            } else {
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }
            // The notice dot on MessageActivity follows unread_num from this response.
            if (getActivity() != null) {
                if (data.getUnread_num() > 0) {
                    if (getActivity() instanceof MessageActivity)
                        ((MessageActivity) getActivity()).setNotDot(true);
                } else {
                    if (getActivity() instanceof MessageActivity)
                        ((MessageActivity) getActivity()).setNotDot(false);
                }
            }
        } else {
            if (getActivity() != null)
                Toast.makeText(getActivity(), data.getInfo(), Toast.LENGTH_SHORT)
                        .show();

        }
    }

    @Override
    public void showRead(BaseBean base, int position) {
        // After a successful mark-as-read the whole list is reloaded from page 1; position is not
        // used.
        if ("200".equals(base.getCode())) {
            page = 1;
            mPresenter.getnotice(page, 1, 1);
        }

    }

    @Override
    public void onFromClick(String id, int position) {
        mPresenter.setRead(id, position);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        ((MessageActivity) context).setmHandlerNotice(mHandler);
    }

    /**
     * 退出编辑模式并恢复下拉刷新
     */
    private void closeLeftView() {
        if (adapter != null) {
            adapter.cancelEditModel();
        }
        swipeToLoadLayout.setRefreshEnabled(true);
    }

}
