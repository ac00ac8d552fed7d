/*
 * Shows the user's collected venues and activities on two pager tabs and lets them delete several
 * at once. The title's right text switches edit mode, which shows the delete and select-all
 * buttons. Each change is sent as a Message to the Handler registered for the current page.
 * Selected IDs arrive as CancleCollectionBean events and are kept in canDelArr. The delete button
 * joins them into one string for the presenter, and the result comes back through
 * changeFollowForVenueResult or changeFollowForActionResult, which both lead to backView.
 */
package com.zalvalin.tmwalk.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.timeutils.TabLayoutTitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.eventbusbean.CancleCollectionBean;
import com.zalvalin.tmwalk.home.model.MyCollectionModelImpl;
import com.zalvalin.tmwalk.mine.contract.IMyCollectionContract;
import com.zalvalin.tmwalk.mine.fragment.CollectionActionFragment;
import com.zalvalin.tmwalk.mine.fragment.CollectionVenueFragment;
import com.zalvalin.tmwalk.mine.presenter.MyCollectionPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends TmBaseActivity<MyCollectionPresenterImpl, MyCollectionModelImpl> implements
        IMyCollectionContract.IMyCollectionView {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.btn_del)
    Button btn_del;
    @BindView(R.id.selectall)
    Button selectall;

    TabLayoutTitleBuilder tabLayoutTitleBuilder;
    FragmentPagerItemAdapter adapter;

    private boolean isEditModel = false;//标注是否是编辑状态
    private int currentPage = 0;//当前viewpager页数：0：体验馆；  1：活动

    /**
     * One Handler per page, supplied from outside through the setters below. sendMessage picks one
     * by currentPage, so the handler for the visible page must be set before any edit, page-change
     * or select-all message is sent.
     */
    Handler mHandlerVeneue;
    Handler mHandlerAction;

    /**
     * IDs picked for deletion on the current page. It is cleared on leaving edit mode, on a page
     * change, after a successful delete, and by a type 0 event.
     */
    private List<String> canDelArr = new ArrayList<String>();

    /**
     * Tracks only the select-all button label. It is reset to false when edit mode is left from
     * the title button or on a page change.
     */
    boolean isCheckAll = false;


    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public View getTitleView() {
        tabLayoutTitleBuilder = new TabLayoutTitleBuilder(this)
                .setLeftImage(R.drawable.icon_back)
                .setViewLineVisiable()
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightText(getString(R.string.editTextStr))
                .setRightTextColor(this, R.color.black_555555)
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // adapter is only created in initView, so taps that come before it are
                        // ignored.
                        if(adapter != null){
                            changeModel();
                        }
                    }
                });
        return tabLayoutTitleBuilder.build();
    }

    /**
     * Flips edit mode. The message goes out with what 1 when leaving edit mode and what 2 when
     * entering it.
     */
    private void changeModel(){
        Message message = new Message();
        if(isEditModel){
            // Drops pending selections so the next edit session starts with nothing picked.
            canDelArr.clear();
            btn_del.setVisibility(View.GONE);
            selectall.setVisibility(View.GONE);
            tabLayoutTitleBuilder.setRightText(getString(R.string.editTextStr));
            message.what = 1;
            isCheckAll = false;
            selectall.setText(getString(R.string.selectAllStr));
        }else{
            btn_del.setVisibility(View.VISIBLE);
            selectall.setVisibility(View.VISIBLE);
            tabLayoutTitleBuilder.setRightText(getString(R.string.__picker_done));
            message.what = 2;
        }
        sendMessage(message);
        // The flag is flipped only after the message is sent, so the branch above is chosen from
        // the old state.
        isEditModel = !isEditModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_viewpager_canedit_layout;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Registration here is paired with the unregister in onDestroy, so selection events reach
        // this activity while it exists.
        EventBus.getDefault().register(this);

        // The order of the pages fixes what currentPage means: index 0 is the venue fragment and
        // index 1 is the activity fragment, which is the split btn_del relies on.
        adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(R.string.venueStr, CollectionVenueFragment.class)
                .add(R.string.actionStr, CollectionActionFragment.class)
                .create());

        viewpager.setAdapter(adapter);
        tabLayoutTitleBuilder.getSmartTabLayout().setViewPager(viewpager);

        // The first tab's label is coloured by hand because it is the page shown at start.
        TextView tab_text_one = (TextView) tabLayoutTitleBuilder.getSmartTabLayout()
                .getTabAt(0).findViewById(R.id.custom_text);
        tab_text_one.setTextColor(ContextCompat.getColor(this, R.color.text_blue));

        if(isEditModel){
            tabLayoutTitleBuilder.setRightText(getString(R.string.__picker_done));
        }else{
            tabLayoutTitleBuilder.setRightText(getString(R.string.editTextStr));
        }
        btn_del.setVisibility(View.GONE);
        selectall.setVisibility(View.GONE);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // currentPage is set before sendMessage, so the what 1 reset goes to the newly
                // selected page's handler, not the page just left. All edit state is reset, so
                // switching tabs always leaves edit mode.
                currentPage = position;

                canDelArr.clear();
                isEditModel = false;
                isCheckAll = false;
                selectall.setText(getString(R.string.selectAllStr));
                btn_del.setVisibility(View.GONE);
                selectall.setVisibility(View.GONE);
                tabLayoutTitleBuilder.setRightText(getString(R.string.editTextStr));
                Message message = new Message();
                message.what = 1;
                sendMessage(message);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initdata() {
    }


    public Handler getmHandlerVeneue() {
        return mHandlerVeneue;
    }

    public void setmHandlerVeneue(Handler mHandlerVeneue) {
        this.mHandlerVeneue = mHandlerVeneue;
    }

    public Handler getmHandlerAction() {
        return mHandlerAction;
    }

    public void setmHandlerAction(Handler mHandlerAction) {
        this.mHandlerAction = mHandlerAction;
    }

    /**
     * 批量删除
     */
    @OnClick(R.id.btn_del)
    public void btn_del(){

        // Joins the IDs with commas. For ["12", "15"] the loop builds "12,15," and the trailing
        // comma is then removed, giving "12,15".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < canDelArr.size(); i++) {
            sb.append(canDelArr.get(i) + ",");
        }
        // Without this guard an empty list would call deleteCharAt(-1) and throw. With the guard,
        // an empty selection sends "" to the presenter.
        if (canDelArr.size() > 0) {
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        if (currentPage == 0) {//删除体验馆收藏
            mPresenter.changeFollowForVenue(sb.toString());
        } else {//删除活动收藏
            mPresenter.changeFollowForAction(sb.toString());
        }

    }

    /**
     * 全选OR取消全选
     */
    @OnClick(R.id.selectall)
    public void btn_checkALL(){

        // The label shows what the next tap will do. This method changes only the label and the
        // flag and sends what 4; canDelArr changes only through the selection events.
        if(isCheckAll){
            selectall.setText(getString(R.string.selectAllStr));
        }else{
            selectall.setText(getString(R.string.cancleZanStr));
        }
        isCheckAll = !isCheckAll;


        Message message = new Message();
        message.what = 4;
        sendMessage(message);
    }

    /**
     * 删除事件
     * @param bean
     */
    @Subscribe
    public void onEventMainThread(CancleCollectionBean bean) {

        // Type 0 empties the selection. Any other type toggles one ID: with [a], an event for a
        // gives [], and an event for b then gives [b]. This check keeps duplicates out.
        if (bean.getType() == 0) {
            canDelArr.clear();
        } else {
            if (canDelArr.indexOf(bean.getId()) > -1) {
                canDelArr.remove(bean.getId());
            } else {
                canDelArr.add(bean.getId());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void changeFollowForVenueResult(BaseBean bean) {
        backView(bean);
    }

    @Override
    public void changeFollowForActionResult(BaseBean bean) {
        backView(bean);
    }

    /**
     * Only code "200" counts as success; on any other code the selection and edit mode stay as
     * they were. On success the edit UI is hidden, isEditModel is flipped, and what 3 goes to the
     * current page's handler.
     */
    private void backView(BaseBean bean) {
        if ("200".equals(bean.getCode())) {
            showToast(getString(R.string.delsuccStr));
            canDelArr.clear();

            tabLayoutTitleBuilder.setRightText(getString(R.string.editTextStr));
            btn_del.setVisibility(View.GONE);
            selectall.setVisibility(View.GONE);
            isEditModel = !isEditModel;
            Message message = new Message();
            message.what = 3;
            sendMessage(message);
        }
    }

    /**
     * Sends to the venue handler on page 0 and to the activity handler on any other page.
     */
    private void sendMessage(Message message){
        if(currentPage == 0){
            mHandlerVeneue.sendMessage(message);
        }else{
            mHandlerAction.sendMessage(message);
        }
    }

    @Override
    public void showError(Throwable e) {

    }
}
