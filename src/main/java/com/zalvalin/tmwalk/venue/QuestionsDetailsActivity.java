/*
 * Runs a quiz for one exam. initView reads the ids from the Intent, logs a visit through toZhuge
 * and builds the adapter, and initdata asks the presenter for the questions. showContent hands
 * them to the adapter and sets the progress bar's maximum to the question count. Each answer the
 * adapter reports comes back through onRadioListener, whose map size becomes the bar's progress.
 * The OK button submits only when progress has reached the maximum. showAnswer then shows the
 * reward dialog, clears the cached answers and posts an ActionTaskBean so other screens can
 * refresh.
 */
package com.zalvalin.tmwalk.venue;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.OptionBean;
import com.zalvalin.tmwalk.bean.QuestionDetailsItemBean;
import com.zalvalin.tmwalk.bean.eventbusbean.ActionTaskBean;
import com.zalvalin.tmwalk.bean.eventbusbean.TaskCompleteBean;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.venue.adapter.QuestionDetailsAdapter;
import com.zalvalin.tmwalk.venue.contract.VenueContract;
import com.zalvalin.tmwalk.venue.model.QusDetailsModel;
import com.zalvalin.tmwalk.venue.presenter.QusDetailsPresenter;
import com.zalvalin.tmwalk.widget.SucceedDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionsDetailsActivity extends TmBaseActivity<QusDetailsPresenter, QusDetailsModel> implements VenueContract.QusDetailsView, QuestionDetailsAdapter.OnRadioListener, View.OnClickListener {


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
    String ss_id;
    String actname;
    String sa_id;
    String pa_id;
    String se_id;
    String name;

    /**
     * Only hides the loading dialog. The question list and progress bar keep whatever state they
     * already had.
     */
    @Override
    public void showError(Throwable e) {
        stopProgressDialog();
    }

    /**
     * The adapter must exist before this runs, so it depends on initView having run first. When
     * isRet() is false nothing changes, and the progress maximum keeps its layout default.
     */
    @Override
    public void showContent(BaseClassBean<ArrayList<QuestionDetailsItemBean>> bean) {
        if (bean.isRet()) {
            // For a list of 5 questions, the count is passed to the format string as the text "5".
            totalTv.setText(String.format(getString(R.string.allNumQuestionStr), bean.getData().size() + ""));
            // Progress is the size of the answer map, so it reaches this maximum once the map
            // holds one entry per question.
            progressbar.setMax(bean.getData().size());
            adapter.setData(bean.getData());
        }
    }

    /**
     * Called after examAnswer. stopProgressDialog closes the dialog that onClick opened before
     * submitting.
     */
    @Override
    public void showAnswer(TaskCompleteBean bean) {
        stopProgressDialog();
        if (bean.isRet()) {
            SucceedDialog dialog = new SucceedDialog(this, bean.getSf_id(), bean.getAddcoin(), bean.getGrowthValue());
            dialog.canFinish(true);
            dialog.setTitle(getString(R.string.finishQuestionStr));
            dialog.show();
            // Passes the same three ids the adapter was built with, so this removes the cached
            // answers for this exam.
            CacheUtil.removeQueMap(ss_id, sa_id, se_id);
            // The 5 sets this event apart from the 6 that TreasureDetailsActivity posts.
            // QuestionsListActivity reloads its list when it receives either one.
            ActionTaskBean actionTaskBean = new ActionTaskBean(5);
            actionTaskBean.setSs_id(ss_id);
            EventBus.getDefault().post(actionTaskBean);
            try {
                JSONObject object = new JSONObject();
                object.put("基地ID", ss_id);
                object.put("基地名称", name);
                // When the screen was opened without an activity id, the activity keys are left
                // out of the event properties.
                if (sa_id != null) {
                    object.put("活动ID", sa_id);
                    object.put("活动名称", actname);
                }
                toZhuge("访问_万里行_完成答题", object);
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
        return R.layout.questions_details_layout;
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }


    QuestionDetailsAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        se_id = getIntent().getStringExtra("se_id");
        name = getIntent().getStringExtra("name");
        ss_id = getIntent().getStringExtra("ss_id");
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
            toZhuge("访问_万里行_答题详情", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter receives the same ids as the cache call in showAnswer, which ties its stored
        // answers to this exam.
        adapter = new QuestionDetailsAdapter(this, ss_id, sa_id, se_id);
        RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.setAdapter(adapter);
        adapter.setOnRadioListener(this);
        getmTitleBuilder().setTitleText(name);
        okBn.setOnClickListener(this);
    }

    @Override
    public void initdata() {
        mPresenter.getExamDetailList(se_id, ss_id, sa_id);
    }

    //动态回答问题时更新进度
    @Override
    public void onRadioListener(HashMap<String, OptionBean> map) {
        // Progress equals the number of entries in the map, whether or not the answers are
        // correct.
        progressbar.setProgress(map.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_bn:
                // Blocks submission while any question is unanswered or no answer exists yet.
                if (progressbar.getProgress() < progressbar.getMax() || adapter.getMap().isEmpty()) {
                    showToast(getString(R.string.questionMissNotAnswerStr));
                    return;
                }
                startProgressDialog(this);
                StringBuilder sb = new StringBuilder();
                for (OptionBean v1 : adapter.getMap().values()) {
                    // Each entry produces text such as "12-34-1,". Entries follow the map's
                    // iteration order, not the order of the questions.
                    sb.append(v1.getQ_id() + "-" + v1.getA_id() + "-" + v1.getIf_correct() + ",");
                }
                // The check above guarantees the map is not empty, so a trailing comma always
                // exists. For example, "12-34-1,13-40-0," becomes "12-34-1,13-40-0".
                sb.deleteCharAt(sb.lastIndexOf(","));
                mPresenter.examAnswer(sa_id, pa_id, ss_id, se_id, sb.toString());
                break;
        }
    }
}
