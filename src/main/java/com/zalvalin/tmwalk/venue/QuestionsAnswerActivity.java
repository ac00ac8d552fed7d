/*
 * Shows the questions and answers for a venue. initView reads se_id, ss_id, sa_id and the names
 * from the intent, passes a view event built from them to toZhuge, and sets up the list and title.
 * initdata sends the three ids to the presenter's checkAnswerlist, whose result arrives in
 * showContent. The button closes the page.
 */
package com.zalvalin.tmwalk.venue;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.QuestionDetailsItemBean;
import com.zalvalin.tmwalk.venue.adapter.QuestionsAnswerAdapter;
import com.zalvalin.tmwalk.venue.contract.VenueContract;
import com.zalvalin.tmwalk.venue.model.QusAnswerModel;
import com.zalvalin.tmwalk.venue.presenter.QusAnswerPresenter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看答题页面
 */

public class QuestionsAnswerActivity extends TmBaseActivity<QusAnswerPresenter, QusAnswerModel>
        implements VenueContract.QusAnswerView, View.OnClickListener {
    @BindView(R.id.RecyclerView)
    RecyclerView RecyclerView;
    QuestionsAnswerAdapter adapter;
    @BindView(R.id.ok_bn)
    Button okBn;
    String se_id, ss_id, sa_id, name, actname;

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.question_answer_layout;
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        se_id = getIntent().getStringExtra("se_id");
        name = getIntent().getStringExtra("name");
        ss_id = getIntent().getStringExtra("ss_id");
        sa_id = getIntent().getStringExtra("sa_id");
        actname = getIntent().getStringExtra("actName");
        try {
            JSONObject zhugeObject = new JSONObject();
            zhugeObject.put("基地ID", ss_id);
            zhugeObject.put("基地名称", name);
            // Activity id and name are added only when sa_id is present, so events without an
            // activity omit those keys.
            if (sa_id != null) {
                zhugeObject.put("活动ID", sa_id);
                zhugeObject.put("活动名称", actname);
            }
            toZhuge("访问_万里行_查看答题", zhugeObject);
        } catch (JSONException e) {
            // A JSON failure only drops the event; the rest of initView still runs.
            e.printStackTrace();
        }
        adapter = new QuestionsAnswerAdapter(this);
        RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.setAdapter(adapter);
        getmTitleBuilder().setTitleText(name).setViewLineVisiable();
        okBn.setOnClickListener(this);
    }


    @Override
    public void initdata() {
        // Depends on the ids read in initView, so initView must run first.
        mPresenter.checkAnswerlist(se_id, ss_id, sa_id);
    }

    @Override
    public void showError(Throwable throwable) {

    }


    @Override
    public void showContent(BaseClassBean<ArrayList<QuestionDetailsItemBean>> bean) {
        // With ret false, or on error, the list is left as it was.
        if (bean.isRet()) {
            adapter.setData(bean.getData());
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
