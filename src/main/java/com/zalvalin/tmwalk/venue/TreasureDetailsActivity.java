/*
 * Shows one treasure hunt's items and tracks how many have been found. Progress is the server's
 * finish count plus the statuses the adapter has gathered locally. Statuses arrive through
 * onActivityResult under TREANSWERRESULT. Submitting goes through a confirmation dialog and sends
 * a status for every item, using 0 for items without one. showResult shows the reward dialog,
 * clears the cache and posts an ActionTaskBean of type 6. When opened with isfinish set, the
 * screen is read-only: the submit layout and the progress bar are hidden.
 */
package com.zalvalin.tmwalk.venue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvalin.mvplibrary.utils.Alert;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.TreDetailsBean;
import com.zalvalin.tmwalk.bean.TreDetailsItemBean;
import com.zalvalin.tmwalk.bean.eventbusbean.ActionTaskBean;
import com.zalvalin.tmwalk.bean.eventbusbean.TaskCompleteBean;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.venue.adapter.TreDetailsAdapter;
import com.zalvalin.tmwalk.venue.contract.VenueContract;
import com.zalvalin.tmwalk.venue.model.TreDetailsModel;
import com.zalvalin.tmwalk.venue.presenter.TreDetailsPresenter;
import com.zalvalin.tmwalk.widget.SucceedDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TreasureDetailsActivity extends TmBaseActivity<TreDetailsPresenter, TreDetailsModel> implements VenueContract.TreDetailsView, View.OnClickListener {

    /**
     * onActivityResult acts only on results that come back with this request code and RESULT_OK.
     */
    public static final int TREANSWERRESULT = 1001;

    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.isfinish_tv)
    TextView isfinishTv;
    @BindView(R.id.total_tv)
    TextView totalTv;
    @BindView(R.id.RecyclerView)
    RecyclerView RecyclerView;
    @BindView(R.id.ok_bn)
    Button okBn;
    @BindView(R.id.ok_layout)
    RelativeLayout okLayout;
    String st_id;
    String ss_id;
    boolean isfinish;
    String actname;
    String name;
    String sa_id;
    String pa_id;

    @Override
    public void showError(Throwable e) {
        stopProgressDialog();
        e.printStackTrace();
    }

    /**
     * Kept so that onActivityResult can re-read getFinishnum() when it recomputes progress.
     */
    BaseClassBean<TreDetailsBean> bean;

    @Override
    public void showContent(BaseClassBean<TreDetailsBean> bean) {
        if (bean.isRet()) {
            this.bean = bean;
            adapter.setData(bean.getData().getList());
            progressbar.setMax(bean.getData().getTotalnum());
            // For example, a finish count of 2 with 1 locally found item shows a progress of 3 out
            // of getTotalnum().
            progressbar.setProgress(bean.getData().getFinishnum() + adapter.getMap().size());
            isfinishTv.setText(String.format(getString(R.string.findNumTreStr), "" + (bean.getData().getFinishnum() + adapter.getMap().size())));
            // The total shown here is the size of the item list, while the bar's maximum comes
            // from getTotalnum().
            totalTv.setText(String.format(getString(R.string.allNumStr), bean.getData().getList().size() + ""));

        }
    }

    @Override
    public void showResult(TaskCompleteBean bean) {
        stopProgressDialog();
        if (bean.isRet()) {
            SucceedDialog dialog = new SucceedDialog(this, bean.getSf_id(), bean.getAddcoin(), bean.getGrowthValue());
            dialog.canFinish(true);
            dialog.setTitle(getString(R.string.finishTreasureHuntStr));
            dialog.show();
            // Removes the cached statuses for this hunt, using the same ids the adapter was given.
            CacheUtil.removeTreMap(ss_id, sa_id, st_id);
            // Type 6 sets a treasure hunt completion apart from the 5 used for quizzes.
            // QuestionsListActivity reloads on either one.
            ActionTaskBean actionTaskBean = new ActionTaskBean(6);
            actionTaskBean.setSs_id(ss_id);
            EventBus.getDefault().post(actionTaskBean);
            try {
                JSONObject object = new JSONObject();
                object.put("基地ID", ss_id);
                object.put("基地名称", name);
                if (sa_id != null) {
                    object.put("活动ID", sa_id);
                    object.put("活动名称", actname);
                }
                toZhuge("访问_万里行_寻宝完成", object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.requestFieldStr));
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tre_detail_layout;
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }


    TreDetailsAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        name = getIntent().getStringExtra("name");
        ss_id = getIntent().getStringExtra("ss_id");
        st_id = getIntent().getStringExtra("st_id");
        sa_id = getIntent().getStringExtra("sa_id");
        pa_id = getIntent().getStringExtra("pa_id");
        // Defaults to false, so a caller that omits the extra gets the editable screen.
        isfinish = getIntent().getBooleanExtra("isfinish", false);
        actname = getIntent().getStringExtra("actName");
        try {
            JSONObject object = new JSONObject();
            object.put("基地ID", ss_id);
            object.put("基地名称", name);
            if (sa_id != null) {
                object.put("活动ID", sa_id);
                object.put("活动名称", actname);
            }
            // Viewing a finished hunt and opening an unfinished one are logged as separate events.
            if (isfinish) {
                toZhuge("访问_万里行_查看寻宝", object);
            } else {
                toZhuge("访问_万里行_寻宝详情", object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter = new TreDetailsAdapter(this, isfinish, ss_id, name, sa_id, st_id, actname);
        RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.setAdapter(adapter);
        getmTitleBuilder().setTitleText(name);
        okBn.setOnClickListener(this);
        // A finished hunt cannot be submitted again, so the OK layout and the progress bar are
        // hidden.
        if (isfinish) {
            okLayout.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void initdata() {
        mPresenter.getStaTreDetailList(st_id, ss_id, sa_id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_bn:
                // If the list has not loaded yet, there is nothing to submit.
                if (adapter.getData() == null) {
                    return;
                }
                Alert.getDialog(this, "提示",
                        "是否确认提交？\n"
                                + "一旦提交就不能再次进入本套寻宝",
                        "确认", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                startProgressDialog(TreasureDetailsActivity.this);
                                StringBuilder sb = new StringBuilder();
                                sb.append("");
                                // Iterates over every item, not just the map, so the server gets
                                // one entry per item.
                                for (TreDetailsItemBean v1 : adapter.getData()) {
                                    // With items "7" and "8" and only 7 mapped to 1, the text
                                    // becomes "7-1,8-0,".
                                    sb.append(v1.getStd_id() + "-" + (adapter.getMap().get(v1.getStd_id()) == null ? 0 : adapter.getMap().get(v1.getStd_id())) + ",");
                                }
                                // An empty item list leaves no comma, so nothing is removed.
                                if (sb.lastIndexOf(",") >= 0) {
                                    sb.deleteCharAt(sb.lastIndexOf(","));
                                }
                                mPresenter.treAnswer(sa_id, pa_id, ss_id, st_id, sb.toString());
                            }
                        },
                        "取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results with other request codes, are ignored.
        if (resultCode == RESULT_OK && requestCode == TREANSWERRESULT) {
            String std_id = data.getStringExtra("std_id");
            int status = data.getIntExtra("status", 0);
            // The status goes into the adapter's map, so the map size grows and the found count
            // below goes up.
            adapter.putstatus(std_id, status);
            progressbar.setProgress(bean.getData().getFinishnum() + adapter.getMap().size());
            isfinishTv.setText(String.format(getString(R.string.findNumTreStr), "" + (bean.getData().getFinishnum() + adapter.getMap().size())));
        }
    }

}
