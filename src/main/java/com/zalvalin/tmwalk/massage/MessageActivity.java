/*
 * Hosts two message pages in a ViewPager under the title bar's tab layout and drives their edit
 * mode from the title bar and two buttons. The activity does not touch the pages' lists directly.
 * It sends message codes to whichever of the two Handlers, set through the setters, matches
 * currentPage. CancleMsgBean events fill canDelArr. Delete joins those ids and calls the
 * presenter. On success, showdelNotice resets edit state and signals the page. Any page change
 * leaves edit mode and clears the selection.
 */
package com.zalvalin.tmwalk.massage;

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
import com.zalvalin.tmwalk.bean.eventbusbean.CancleMsgBean;
import com.zalvalin.tmwalk.bean.eventbusbean.UnreadBean;
import com.zalvalin.tmwalk.massage.contract.MessageContract;
import com.zalvalin.tmwalk.massage.fragment.NoticeFragment;
import com.zalvalin.tmwalk.massage.fragment.PraiseAndReplyFragment;
import com.zalvalin.tmwalk.massage.model.MessageActModelImpl;
import com.zalvalin.tmwalk.massage.presenter.MessageActPresenterImpl;
import com.zalvalin.tmwalk.utils.CacheUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息：通知（第 0 页）与赞与回复（第 1 页），可编辑并批量删除
 */
public class MessageActivity extends TmBaseActivity<MessageActPresenterImpl, MessageActModelImpl> implements
        MessageContract.MessageActView {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.btn_del)
    Button btn_del;
    @BindView(R.id.selectall)
    Button selectall;

    TabLayoutTitleBuilder tabLayoutTitleBuilder;
    FragmentPagerItemAdapter adapter;

    /**
     * Toggled by changeModel, and forced back to false on a page change or a successful delete. It
     * decides whether the next title tap enters or leaves edit mode.
     */
    private boolean isEditModel = false;
    /**
     * 0: notices (mHandlerNotice), 1: praise and replies (mHandlerPraiseReply).
     */
    private int currentPage = 0;

    Handler mHandlerPraiseReply;
    Handler mHandlerNotice;

    /**
     * Ids of the notices selected for deletion on the current page.
     */
    private List<String> canDelArr = new ArrayList<String>();

    /**
     * Tracks which label the select-all button shows. Every path that leaves edit mode resets it
     * to false.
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
                        // Taps that arrive before initView has created the pager adapter are
                        // ignored.
                        if (adapter != null) {
                            changeModel();
                        }
                    }
                });
        return tabLayoutTitleBuilder.build();
    }

    /**
     * Message codes sent to the page's handler: 1 leaves edit mode, 2 enters it, 3 follows a
     * successful delete, 4 toggles select-all.
     */
    private void changeModel() {
        Message message = new Message();
        // Leaving edit mode drops the selection and restores the edit label and select-all text.
        // Entering edit mode only shows the two buttons and the done label.
        if (isEditModel) {
            canDelArr.clear();
            btn_del.setVisibility(View.GONE);
            selectall.setVisibility(View.GONE);
            tabLayoutTitleBuilder.setRightText(getString(R.string.editTextStr));
            message.what = 1;
            isCheckAll = false;
            selectall.setText(getString(R.string.selectAllStr));
        } else {
            btn_del.setVisibility(View.VISIBLE);
            selectall.setVisibility(View.VISIBLE);
            tabLayoutTitleBuilder.setRightText(getString(R.string.__picker_done));
            message.what = 2;
        }
        sendMessage(message);
        isEditModel = !isEditModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_viewpager_canedit_layout;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registers for CancleMsgBean events. onDestroy unregisters, so each instance is
        // registered for the span between these two calls.
        EventBus.getDefault().register(this);

        adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(R.string.screens_notice, NoticeFragment.class)
                .add(R.string.screens_praise_reply, PraiseAndReplyFragment.class)
                .create());

        viewpager.setAdapter(adapter);
        // tabLayoutTitleBuilder is assigned only in getTitleView, so that must have run before
        // this line, or this throws NullPointerException.
        tabLayoutTitleBuilder.getSmartTabLayout().setViewPager(viewpager);

        getTabText(0).setTextColor(ContextCompat.getColor(this, R.color.text_blue));

        btn_del.setVisibility(View.GONE);
        selectall.setVisibility(View.GONE);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // currentPage is updated first, so the code 1 sent below goes to the newly
                // selected page's handler. The reset runs even if edit mode was already off.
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

    public void setmHandlerPraiseReply(Handler mHandlerPraiseReply) {
        this.mHandlerPraiseReply = mHandlerPraiseReply;
    }

    public void setmHandlerNotice(Handler mHandlerNotice) {
        this.mHandlerNotice = mHandlerNotice;
    }

    /**
     * Red dot on the notice tab; also kept as the notice unread mark for the title bars.
     */
    public void setNotDot(boolean show) {
        // The dot, the cached flag and the posted UnreadBean are updated in that order on every
        // call, even when show has not changed.
        setTabDot(0, show);
        CacheUtil.putNotUnread(show);
        EventBus.getDefault().post(new UnreadBean());
    }

    /**
     * Red dot on the praise-and-reply tab; also kept as its unread mark for the title bars.
     */
    public void setPrDot(boolean show) {
        setTabDot(1, show);
        CacheUtil.putPrUnread(show);
        EventBus.getDefault().post(new UnreadBean());
    }

    private TextView getTabText(int position) {
        // Each tab view must contain a TextView with id custom_text, since both the tab colour and
        // the dot are set on it.
        return (TextView) tabLayoutTitleBuilder.getSmartTabLayout().getTabAt(position).findViewById(R.id.custom_text);
    }

    private void setTabDot(int position, boolean show) {
        getTabText(position).setCompoundDrawablesWithIntrinsicBounds(0, 0, show ? R.drawable.r1_red_dot : 0, 0);
    }

    /**
     * 批量删除
     */
    @OnClick(R.id.btn_del)
    public void btn_del() {
        // Joins the selected ids with commas; for example, ["7", "9"] becomes "7,9". The trailing
        // comma is removed only when there is at least one id, so an empty selection sends an
        // empty string to the presenter.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < canDelArr.size(); i++) {
            sb.append(canDelArr.get(i) + ",");
        }
        if (canDelArr.size() > 0) {
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        mPresenter.delNotice(sb.toString());
    }

    /**
     * 全选OR取消全选: the page posts every id again (select) or one type -1 event (clear), so the
     * selection is rebuilt from empty.
     */
    @OnClick(R.id.selectall)
    public void btn_checkALL() {
        // The label shows what the next tap will do. After selecting all it reads the cancel text,
        // and after clearing it reads select all again.
        if (isCheckAll) {
            selectall.setText(getString(R.string.selectAllStr));
        } else {
            selectall.setText(getString(R.string.cancleZanStr));
        }
        isCheckAll = !isCheckAll;
        canDelArr.clear();

        Message message = new Message();
        message.what = 4;
        sendMessage(message);
    }

    /**
     * Type -1 clears the selection; otherwise the id is removed if present and added if not.
     */
    @Subscribe
    public void onEventMainThread(CancleMsgBean bean) {
        if (bean.getType() == -1) {
            canDelArr.clear();
        } else {
            // This is a toggle: posting the same id twice leaves it unselected, so each check
            // change must be posted exactly once. Matching uses the id's equals.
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
        // Unregistering pairs with the register call in initView. Without it, the bus would keep
        // holding this finished activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showdelNotice(BaseBean bean) {
        // Success is the string code "200". Any other code shows the bean's info text and leaves
        // edit mode and the selection as they were.
        if ("200".equals(bean.getCode())) {
            showToast(getString(R.string.delsuccStr));
            canDelArr.clear();
            isCheckAll = false;
            selectall.setText(getString(R.string.selectAllStr));
            tabLayoutTitleBuilder.setRightText(getString(R.string.editTextStr));
            btn_del.setVisibility(View.GONE);
            selectall.setVisibility(View.GONE);
            // Resets the same state as leaving edit mode, but sends code 3 instead of 1, so the
            // page can tell a finished delete from a plain exit.
            isEditModel = false;
            Message message = new Message();
            message.what = 3;
            sendMessage(message);
        } else {
            showToast(bean.getInfo());
        }
    }

    /**
     * The handler for the current page must already be set through its setter, or this throws
     * NullPointerException.
     */
    private void sendMessage(Message message) {
        if (currentPage == 0) {
            mHandlerNotice.sendMessage(message);
        } else {
            mHandlerPraiseReply.sendMessage(message);
        }
    }

    @Override
    public void showError(Throwable e) {
        // Every failure shows the same network error text. The throwable itself is neither shown
        // nor logged here.
        showToast(R.string.netErrorStr);
    }
}
