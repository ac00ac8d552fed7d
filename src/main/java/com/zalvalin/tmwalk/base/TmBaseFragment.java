/*
 * Base lazy fragment that marks Umeng page start and end on resume and pause, builds a full-width
 * title bar padded below the status bar, and forwards named events to ZhugeSDK with the
 * application instance as context.
 */
package com.zalvalin.tmwalk.base;

import android.view.View;
import android.widget.LinearLayout;

import com.zalvalin.mvplibrary.base.WRBaseLazyFragment;
import com.zalvalin.mvplibrary.base.WRBaseModel;
import com.zalvalin.mvplibrary.base.WRBasePresenter;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.utils.DisplayUtil;
import com.zalvalin.tmwalk.widget.TitleFindView;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONObject;

public abstract class TmBaseFragment<T extends WRBasePresenter, E extends WRBaseModel> extends WRBaseLazyFragment<T, E> {
    public TitleFindView title;
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }


    public View getFindTitle() {
        // Each call builds a new title view and replaces the public title field, so title holds
        // the one built most recently.
        title = new TitleFindView(mContext,this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(params);
        // A top padding of DisplayUtil.getStatusHeight keeps the title content below the status
        // bar, and MATCH_PARENT gives it the full width.
        title.setPadding(0, DisplayUtil.getStatusHeight(getActivity()),0,0);
        title.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        return title;
    }

    protected void toZhuge(String eventName) {
        toZhuge(eventName,new JSONObject());
    }
    protected void toZhuge(String eventName,JSONObject json) {
        // Uses TmWalkApp.getInstance() as the context, not the fragment's activity.
        ZhugeSDK.getInstance().track(TmWalkApp.getInstance(), eventName, json);
    }
}
