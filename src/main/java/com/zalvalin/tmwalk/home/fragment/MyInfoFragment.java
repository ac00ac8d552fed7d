/*
 * Shows the user's page in a RecyclerView under a fixed top bar whose background fades in as the
 * list scrolls. Each onResume refreshes the unread dot and sends three presenter requests built
 * from the cached user. Their results feed the adapter, and the profile result is also merged back
 * into the cached user. The fragment registers with EventBus in initUI and unregisters in
 * onDestroy; in between, an UnreadBean event redraws the dot. Tapping the message area opens the
 * message screen.
 */
package com.zalvalin.tmwalk.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseFragment;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.ClassRankBean;
import com.zalvalin.tmwalk.bean.UserBean;
import com.zalvalin.tmwalk.bean.UserDateBean;
import com.zalvalin.tmwalk.bean.UserInfoBean;
import com.zalvalin.tmwalk.bean.eventbusbean.UnreadBean;
import com.zalvalin.tmwalk.home.adapter.MyInfoAdapter;
import com.zalvalin.tmwalk.home.contract.IMyInfoContract;
import com.zalvalin.tmwalk.home.model.MyInfoModelImpl;
import com.zalvalin.tmwalk.home.presenter.MyInfoPresenterImpl;
import com.zalvalin.tmwalk.massage.MessageActivity;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.utils.DisplayUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyInfoFragment extends TmBaseFragment<MyInfoPresenterImpl, MyInfoModelImpl> implements IMyInfoContract.MyInfoView {


    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.rl_top_fixed)
    RelativeLayout rlTopFixed;
    @BindView(R.id.red_dot)
    View redDot;

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        adapter = new MyInfoAdapter(getActivity());
        // Paired with the unregister in onDestroy so that UnreadBean events stop reaching the
        // fragment once it is destroyed.
        EventBus.getDefault().register(this);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeTarget.setAdapter(adapter);
        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll step recomputes the distance from the layout state instead of
                // summing dy.
                int scrollYDistance = getScollYDistance();
                setBackgroudAlpha(scrollYDistance);
            }
        });
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring with unspecified specs gives the bar its own desired size before its layout
        // params are changed.
        rlTopFixed.measure(w, h);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlTopFixed.getLayoutParams();
        // The height is one pixel plus DisplayUtil.dip2px of 44 plus the status bar height; the
        // matching top padding keeps the bar's content below the status bar.
        lp.height = 1 + DisplayUtil.dip2px(getContext(), 44) + DisplayUtil.getStatusHeight(getContext());
        rlTopFixed.setLayoutParams(lp);
        rlTopFixed.setPadding(0, DisplayUtil.getStatusHeight(getContext()), 0, 0);
    }


    @Override
    protected void initLazyView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.myinfo_fragment;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();


    }

    @Override
    public View getTitleView() {
        return null;
    }
    MyInfoAdapter adapter;

    public void refreshDot() {
        // The dot is shown when CacheUtil reports unread items and hidden otherwise, so repeated
        // calls just restate the current state.
        if (CacheUtil.getAllUnread()) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            toZhuge("访问_万里行_我的");
        }
    }

    @Override
    public void getMyDataResult(BaseClassBean<UserDateBean> bean) {
        // This result is checked with isRet and a non-null body, unlike the other results, which
        // compare the code to "200".
        if (bean.isRet() && bean.getData() != null) {
            adapter.setUserData(bean.getData());
        }
    }

    @Override
    public void getMyInfoResult(BaseClassBean<UserInfoBean> baseBean) {
        if ("200".equals(baseBean.getCode())) {
            UserInfoBean data = baseBean.getData();
            // Profile fields are copied onto the cached user and written back, so later reads of
            // CacheUtil.getUser return them; the list is then redrawn.
            UserBean userBean = CacheUtil.getUser();
            userBean.setS_name(data.getS_name());
            userBean.setU_name(data.getU_name());
            userBean.setU_nickname(data.getNickname());
            userBean.setU_logo(data.getU_logo_pic());
            userBean.setGrade(data.getGrade());
            userBean.setClassX(data.getClassX());
            userBean.setC_id(data.getC_id());
            CacheUtil.putUser(userBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void userClassRankByMonthResult(ClassRankBean bean) {
        if ("200".equals(bean.getCode())) {
            adapter.addClassRankBean(bean);
        }
    }

    @Override
    public void submitInfoResult(BaseBean bean) {

    }

    @Override
    public void changeHeadImgResult(BaseBean bean) {

    }

    @Override
    public void showError(Throwable e) {


    }

    /**
     * 重新获取数据
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshDot();
        mPresenter.getMyInfo();
        // All three requests read their ids from the cached user, so a cached user must exist by
        // the time the fragment resumes.
        mPresenter.getMyData(CacheUtil.getUser().getU_id());
        HashMap<String, String> param = new HashMap<>();
        param.put("u_id", CacheUtil.getUser().getU_id());
        param.put("c_id", CacheUtil.getUser().getC_id());
        mPresenter.userClassRankByMonth(param);
    }

    private void setBackgroudAlpha(int ScollYDistance) {
        // Capping at 510 keeps alpha, which is half the distance, within 0 to 255.
        if (ScollYDistance > 510) {
            ScollYDistance = 510;
        }
        int alpha = ScollYDistance / 2;
        if (getActivity() == null) {
            return;
        }
        // Subtracting 0xff000000 removes the alpha byte of an opaque resource color, and
        // multiplying alpha by 16 to the sixth puts it in that byte; a scroll of 300 gives alpha
        // 150, so the same RGB is drawn at alpha 150.
        int color = ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark) - 0xff000000 + alpha * 16 * 16 * 16 * 16 * 16 * 16;
        rlTopFixed.setBackgroundColor(color);
    }

    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) swipeTarget.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        // Past the second item the bar is fully opaque, so the cap is returned instead of an exact
        // distance.
        if (position > 1) {
            return 510;
        }
        // Distance is estimated from the first visible item's height: position 1 with height 400
        // and top -50 gives 450, while position 0 with top -120 gives 120.
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


    @OnClick(R.id.msg_layout)
    public void chatActivity() {
        startActivity(new Intent(getContext(), MessageActivity.class));

    }

    /**
     * Any posted UnreadBean triggers a redraw of the dot; the event's contents are not read.
     */
    @Subscribe
    public void onEventMainThread(UnreadBean bean) {
        refreshDot();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
