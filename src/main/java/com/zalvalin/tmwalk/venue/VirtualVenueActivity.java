/*
 * Shows a virtual venue: a vertical list filled by VirtualVenueAdapter, a fixed top bar whose
 * background fades in as the list scrolls, a collect toggle, and buttons to write a note or open
 * the user's records. initView builds the adapter and listeners, and initdata asks the presenter
 * for data by the intent's ss_id. showContent hands the result to the adapter, restores the
 * collect state and reports a visit through toZhuge. venueAllBean stays null until a successful
 * load, and the note and reporting paths check it before use.
 */
package com.zalvalin.tmwalk.venue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.widget.TimeSelector;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.VenueAllBean;
import com.zalvalin.tmwalk.home.MyVenueTaskListActivity;
import com.zalvalin.tmwalk.track.NoteActivity;
import com.zalvalin.tmwalk.track.pop.NoteSkipDialog;
import com.zalvalin.tmwalk.venue.adapter.VirtualVenueAdapter;
import com.zalvalin.tmwalk.venue.contract.VenueContract;
import com.zalvalin.tmwalk.venue.model.VirtualVenueModelImpl;
import com.zalvalin.tmwalk.venue.presenter.VirtualVenuePresenterImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 虚拟基地
 */
public class VirtualVenueActivity extends TmBaseActivity<VirtualVenuePresenterImpl, VirtualVenueModelImpl> implements VenueContract.VirtualVenueView, View.OnClickListener, TimeSelector.ResultHandler{


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.RecyclerView)
    RecyclerView RecyclerView;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.rl_top_fixed)
    RelativeLayout rlTopFixed;

    /**
     * Venue id from the intent. It goes to the presenter, the adapter, the collect request and
     * every toZhuge payload.
     */
    private String ss_id;
    VirtualVenueAdapter adapter;
    /**
     * Data from the last successful load; null before the first successful response.
     */
    VenueAllBean venueAllBean;
    NoteSkipDialog noteSkipDialog;

    /**
     * Scales from nothing to 130% about the icon's centre. It runs only when switching to the
     * collected state.
     */
    ScaleAnimation animation_ScaleAnimation = new ScaleAnimation(0, 1.3f, 0, 1.3f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparent(this);
    }

    /**
     * Mirrors the icon shown. It is set from the server's isCollect on each load and flipped on
     * each tap.
     */
    boolean isCollected = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        ss_id = getIntent().getStringExtra("ss_id");
        adapter = new VirtualVenueAdapter(this, this);
        adapter.setOnClickListener(this);
        adapter.setSs_id(ss_id);
        RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.setAdapter(adapter);
        // Recomputes the top bar fade on every scroll step, using getScollYDistance to estimate
        // how far the list has moved.
        RecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                setBackgroudAlpha(getScollYDistance());
            }
        });
        animation_ScaleAnimation.setDuration(300);
        imgCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and isCollected are flipped right away, without waiting for the server reply.
                // getChangeFollow ignores that reply, so a failed request leaves the icon flipped.
                mPresenter.changeFollow(ss_id);
                // isCollected is reset from isCollect on every load.
                if (!isCollected){
                    imgCollect.setImageResource(R.drawable.icon_collect_purse);
                    imgCollect.startAnimation(animation_ScaleAnimation);
                }else{
                    imgCollect.setImageResource(R.drawable.icon_collect);

                }
                isCollected = !isCollected;
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.action_virtualvenue_layout;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public void initdata() {
        mPresenter.getVenueData(ss_id);
        onLoading();
    }

    @Override
    public void showError(Throwable e) {
        onDone();
        Toast.makeText(this, R.string.netErrorStr, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showContent(BaseClassBean<VenueAllBean> venueBean) {
        onDone();
        // Success is judged by isRet here. On failure the request-failed error is shown and the
        // old data stays.
        if (venueBean.isRet()) {
            venueAllBean = venueBean.getData();
            adapter.setData(venueBean.getData());

            // A missing detail counts as not collected.
            if (venueBean.getData().getDetail() != null && venueBean.getData().getDetail().getIsCollect()==1) {
                imgCollect.setImageResource(R.drawable.icon_collect_purse);
                isCollected = true;
            } else {
                imgCollect.setImageResource(R.drawable.icon_collect);
                isCollected = false;
            }
            /*虚拟基地详情*/
            try{
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("基地ID", ss_id);
                // When there is no detail the name goes in as null, so the event is still sent
                // with the venue id.
                jsonObject.put("基地名称", venueAllBean.getDetail() != null ? venueAllBean.getDetail().getSs_name() : null);

                toZhuge("访问_万里行_虚拟基地详情", jsonObject);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }else {
            onError(R.string.requestFieldStr);
        }
    }


    @Override
    public void doInterval(int i) {
        // Passes the tick straight to the adapter; this screen keeps no interval state of its own.
        adapter.doInterval(i);
    }


    //设置背景渐变
    private void setBackgroudAlpha(int scollDistance) {
        // Same mapping as the preview screen: the distance clamped to 510 and halved is the alpha
        // byte, 0 to 255, written into the top byte of the theme color after its opaque alpha is
        // cleared. Example: 300 px gives alpha 150, about 59% opaque.
        if (scollDistance > 510)
            scollDistance = 510;
        int alpha = scollDistance / 2;
        int COLOR_TOOLBAR = ContextCompat.getColor(this, R.color.colorPrimaryDark) - 0xff000000 + alpha * 0x10 * 0x10 * 0x10 * 0x10 * 0x10 * 0x10;
        rlTopFixed.setBackgroundColor(COLOR_TOOLBAR);

    }

    /**
     * Estimates scroll distance from the first visible row. Past row 1 it returns 510, which
     * setBackgroudAlpha treats as fully opaque. Otherwise it counts each row above as the visible
     * row's height and adds how far that row's top sits above the list. Example: row 1 visible,
     * height 300, top -40 gives 1*300+40 = 340.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) RecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        if (position>1)return 510;
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @OnClick(R.id.writenote)
    public void writenote() {
        // Does nothing until venue data has loaded, since the dialog needs the detail fields. The
        // dialog is opened with source type VIRTUAL_VENUE.
        if (venueAllBean!=null && venueAllBean.getDetail()!=null) {
            noteSkipDialog = new NoteSkipDialog(VirtualVenueActivity.this)
                    .setSource_type(NoteActivity.VIRTUAL_VENUE)
                    .setData(ss_id, venueAllBean.getDetail().getSs_name(), venueAllBean.getDetail().getPa_id(), venueAllBean.getDetail().getDzmmc(), null);
            noteSkipDialog.show();

            try{
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("基地ID", ss_id);
                jsonObject.put("基地名称", venueAllBean.getDetail().getSs_name());

                toZhuge("访问_万里行_发表笔记", jsonObject);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.myRecords)
    public void myRecords(){
        // The records screen opens even before data has loaded; only the report below waits for
        // it. isVirtual is passed as the string "1".
        Intent intent = new Intent(VirtualVenueActivity.this, MyVenueTaskListActivity.class);
        intent.putExtra("ss_id", ss_id);
        intent.putExtra("isVirtual", "1");
        intent.putExtra("title", getResources().getString(R.string.myrecordsStr));
        startActivity(intent);

        // 数据未加载完成时不做统计
        if (venueAllBean == null || venueAllBean.getDetail() == null) {
            return;
        }
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("基地ID", ss_id);
            jsonObject.put("基地名称", venueAllBean.getDetail().getSs_name());

            toZhuge("访问_万里行_我的笔记", jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void getChangeFollow(BaseBean baseBean) {


    }


    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void handle(String time) {

    }

    @Override
    public void onClick(View v) {

    }
}
