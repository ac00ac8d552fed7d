/*
 * Lists the exams for one base, passing the base and activity ids it receives on to the adapter.
 * The activity registers with EventBus in initView and unregisters in onDestroy. Between those two
 * calls, any ActionTaskBean makes it reload the list through the presenter. The presenter's
 * doInterval ticks are forwarded to the adapter. A scroll listener changes the transparency of the
 * fixed title bar as the list scrolls.
 */
package com.zalvalin.tmwalk.venue;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.StaExamListBean;
import com.zalvalin.tmwalk.bean.eventbusbean.ActionTaskBean;
import com.zalvalin.tmwalk.venue.adapter.QuestionsListAdapter;
import com.zalvalin.tmwalk.venue.contract.VenueContract;
import com.zalvalin.tmwalk.venue.model.StaExamModel;
import com.zalvalin.tmwalk.venue.presenter.StaExamPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionsListActivity extends TmBaseActivity<StaExamPresenter, StaExamModel> implements VenueContract.StaExamView {


    @BindView(R.id.RecyclerView)
    RecyclerView RecyclerView;
    @BindView(R.id.rl_top_fixed)
    RelativeLayout rlTopFixed;
    @BindView(R.id.back)
    ImageView back;
    String ss_id;
    String actname;
    String sa_id;
    String name;
    String pa_id;

    @Override
    public void showError(Throwable e) {
    }


    @Override
    public void showContent(BaseClassBean<StaExamListBean> bean) {
        // Unlike the details screens, this passes the data on without checking isRet().
        adapter.setData(bean.getData());
    }

    @Override
    public void doInterval(int i) {
        adapter.doInterval(i);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.questions_list_layout;
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparent(this);
    }


    QuestionsListAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration must be matched by the unregister call in onDestroy. Without it, the bus
        // would keep delivering events to a finished activity.
        EventBus.getDefault().register(this);
        ss_id = getIntent().getStringExtra("ss_id");
        name = getIntent().getStringExtra("name");
        pa_id = getIntent().getStringExtra("pa_id");
        sa_id = getIntent().getStringExtra("sa_id");
        actname = getIntent().getStringExtra("actName");
        try {
            JSONObject object = new JSONObject();
            object.put("基地ID", ss_id);
            object.put("基地名称", name);
            if (sa_id != null) {
                object.put("活动ID", sa_id);
                object.put("活动名称", actname);
            }
            toZhuge("访问_万里行_答题列表", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter = new QuestionsListAdapter(this);
        // The adapter holds these ids so they can be passed on when it opens a single exam.
        adapter.setSs_id(ss_id);
        adapter.setName(name);
        adapter.setPa_id(pa_id);
        adapter.setSa_id(sa_id);
        adapter.setActname(actname);
        RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.setAdapter(adapter);
        RecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The title bar's alpha is recomputed on every scroll step, based on how far the
                // list has moved from the top.
                setBackgroudAlpha(getScollYDistance());
            }
        });
        back.setOnClickListener(v -> finish());
    }

    @Override
    public void initdata() {
        mPresenter.getStaExamList(ss_id, sa_id);
    }

    @Subscribe
    public void onEventMainThread(ActionTaskBean bean) {
        mPresenter.getStaExamList(ss_id, sa_id);
    }

    /**
     * 510 is twice 255, so dividing by 2 in setBackgroudAlpha gives an alpha of at most 255.
     */
    private static final int maxRollSpace = 510;

    // Title bar alpha follows the scroll distance; the color's own alpha byte is replaced.
    private void setBackgroudAlpha(int space) {
        if (space > maxRollSpace) {
            space = maxRollSpace;
        }
        // For example, a distance of 100 gives alpha 50, and any distance of 510 or more gives
        // 255.
        int startAlpha = space / 2;
        // For an opaque color, subtracting Color.BLACK (0xFF000000) leaves alpha 0. Multiplying by
        // 16 six times shifts startAlpha into the top byte, so an alpha of 50 becomes 0x32000000.
        int gap = ContextCompat.getColor(this, R.color.colorPrimaryDark) - Color.BLACK + startAlpha * 16 * 16 * 16 * 16 * 16 * 16;
        rlTopFixed.setBackgroundColor(gap);
    }

    //返回滚动的距离
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) RecyclerView.getLayoutManager();
        // With an empty list the position is -1 and the lookup returns null, so the distance is 0.
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        // Once the first visible item is past index 1, the exact offset no longer matters and the
        // bar is fully opaque.
        if (position > 1) {
            return maxRollSpace;
        }
        // For example, at position 0 with the top at -120, the distance is 120. At position 1,
        // with a height of 300 and a top of -50, it is 350.
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
