/*
 * Base activity variant that colours the status bar and, on creation, sends a ZhugeSDK page event
 * named after the subclass and reports app start to the push agent. Resume and pause wrap only
 * Umeng session calls. Unlike TmBaseActivity, it makes no Umeng page-name calls and no Bugtags
 * calls, and it has no video launch driven by permissions.
 */
package com.zalvalin.tmwalk.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zalvalin.mvplibrary.base.WRBaseActivity;
import com.zalvalin.mvplibrary.base.WRBaseModel;
import com.zalvalin.mvplibrary.base.WRBasePresenter;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.widget.TitleFindView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TmBaseFragmentActivity<T extends WRBasePresenter, E extends WRBaseModel> extends WRBaseActivity<T, E> {
    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.colorPrimaryDark));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.toZhuge();
        PushAgent.getInstance(this).onAppStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only session-level calls are made here, so no page name is recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    public View getFindTitle() {
        // Builds from the inherited mContext rather than this, with no layout params or padding.
        return new TitleFindView(mContext);
    }
    protected void toZhuge(){
        JSONObject zhugeInfo = new JSONObject();
        try {
            // The property value is the runtime class name, so each subclass reports itself
            // without overriding this method.
            zhugeInfo.put("页面",this.getClass().getSimpleName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZhugeSDK.getInstance().track(getApplicationContext(), "页面", zhugeInfo);
    }
    protected void toZhuge(String eventName) {
        toZhuge(eventName,new JSONObject());
    }
    protected void toZhuge(String eventName,JSONObject json) {
        ZhugeSDK.getInstance().track(getApplicationContext(), eventName, json);
    }
}
