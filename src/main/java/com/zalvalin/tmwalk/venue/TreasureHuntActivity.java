/*
 * Shows the treasure-hunt list for one base, chosen by the ss_id and sa_id extras of the starting
 * Intent. initView reads the extras, records a visit through toZhuge and passes the ids and names
 * to the adapter. initdata then asks the presenter for the list, which comes back through
 * showContent or showError. Every ActionTaskBean posted on EventBus repeats that request, so the
 * activity stays registered from initView until onDestroy. Scrolling the list fades in the fixed
 * top bar.
 */
package com.zalvalin.tmwalk.venue;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.TreListBean;
import com.zalvalin.tmwalk.bean.eventbusbean.ActionTaskBean;
import com.zalvalin.tmwalk.venue.adapter.TreasureHuntAdapter;
import com.zalvalin.tmwalk.venue.contract.VenueContract;
import com.zalvalin.tmwalk.venue.model.TreasureHuntModel;
import com.zalvalin.tmwalk.venue.presenter.TreasureHuntPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class TreasureHuntActivity extends TmBaseActivity<TreasureHuntPresenter,TreasureHuntModel> implements VenueContract.TreasureHuntView{

    @BindView(R.id.RecyclerView)
    RecyclerView RecyclerView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rl_top_fixed)
    RelativeLayout rlTopFixed;
    TreasureHuntAdapter adapter;
    String ss_id,name,pa_id,sa_id,actname;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparent(this);
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        ss_id = getIntent().getStringExtra("ss_id");
        name = getIntent().getStringExtra("name");
        pa_id = getIntent().getStringExtra("pa_id");
        sa_id = getIntent().getStringExtra("sa_id");
        actname = getIntent().getStringExtra("actName");

        // The base id and name are always recorded; sa_id and actname are added only when sa_id is
        // present.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("基地ID",ss_id);
            jsonObject.put("基地名称",name);
            if (sa_id != null){
                jsonObject.put("活动ID",sa_id);
                jsonObject.put("活动名称",actname);
            }
            toZhuge("访问_万里行_寻宝列表",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        adapter = new TreasureHuntAdapter(this);
        adapter.setName(name);
        adapter.setSs_id(ss_id);
        adapter.setPa_id(pa_id);
        adapter.setSa_id(sa_id);
        adapter.setActname(actname);
        RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.setAdapter(adapter);
        RecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                setBackgroudAlpha(getScollYDistance());
            }
        });
    }

    @Override
    public void initdata() {
        mPresenter.getStaTreList(ss_id,sa_id);
    }

    @Subscribe
    public void onEventMainThread(ActionTaskBean actionTaskBean){
        mPresenter.getStaTreList(ss_id,sa_id);
    }

    /**
     * Turns a scroll distance of 0 to 510 into the alpha byte of colorPrimaryDark. The capped
     * distance is halved to 0..255, and the six multiplications by 16 shift it into bits 24 to 31.
     * Subtracting 0xFF000000 removes a full alpha from the resource color before the new alpha is
     * added, so that color must be opaque. Example: dis 100 gives i 50 and alpha 0x32; dis 600 is
     * capped and gives an opaque bar. For i 255 the product wraps past Integer.MAX_VALUE, but its
     * bits are still 0xFF000000.
     */
    private void setBackgroudAlpha(int dis) {
        if (dis > 510) {
            dis = 510;
        }
        int i = dis / 2;
        int algpha = i * 16 * 16 * 16 * 16 * 16 * 16;
        int color = ContextCompat.getColor(this, R.color.colorPrimaryDark) - 0XFF000000 + algpha;
        rlTopFixed.setBackgroundColor(color);
    }

    /**
     * Once the first visible position is above 1, it returns the 510 cap. Otherwise it returns
     * position times the first visible item's height, minus that item's top. At position 0 with
     * top -120 the result is 120; at position 1 with height 300 and top -50 it is 350.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) RecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        if (position > 1) {
            return 510;
        }
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    public void showError(Throwable e) {
        showToast(getString(R.string.netErrorStr));
    }

    @Override
    public void showContent(BaseClassBean <TreListBean> baseClassBean) {
        // A failed response leaves the current list in place and shows nothing.
        if (baseClassBean.isRet()) {
            adapter.setData(baseClassBean.getData());
        }
    }

    @Override
    public void doInterval(int current) {
        adapter.doInterval(current);
    }

    @OnClick(R.id.back)
    public void back(){
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register in initView; without it EventBus would keep
        // delivering events to the finished activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.treasure_hunt_list_layout;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public View getTitleView() {
        return null;
    }
}
