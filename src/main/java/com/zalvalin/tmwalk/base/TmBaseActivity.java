/*
 * Base screen for the app's activities. It colours the status bar, and on creation it logs the
 * concrete class name, sends a page event to ZhugeSDK and reports app start to the push agent.
 * onResume and onPause pair Umeng page and session calls with Bugtags, and every touch passes
 * through Bugtags before normal dispatch. When the read-phone-state permission is granted, it
 * opens the stored videoPath once in AliVideoActivity.
 */
package com.zalvalin.tmwalk.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bugtags.library.Bugtags;
import com.zalvalin.mvplibrary.base.WRBaseActivity;
import com.zalvalin.mvplibrary.base.WRBaseModel;
import com.zalvalin.mvplibrary.base.WRBasePresenter;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.venue.AliVideoActivity;
import com.zalvalin.tmwalk.venue.holder.ViewPagerHolder;
import com.zalvalin.tmwalk.widget.TitleFindView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TmBaseActivity<T extends WRBasePresenter, E extends WRBaseModel> extends WRBaseActivity<T, E> {
    /**
     * Local video to open after permission is granted; it is set outside this class, and while it
     * is null the permission callback opens nothing.
     */
    public  String videoPath;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.colorPrimaryDark));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("1", "run:--------->当前类名: " + (this.getClass().getSimpleName()) );
        // Runs after super.onCreate and tags the page event with the runtime subclass name, so a
        // subclass Foo sends its simple name "Foo" under the page key.
        this.toZhuge();
        PushAgent.getInstance(this).onAppStart();

    }
    protected void toZhuge(){
        JSONObject zhugeInfo = new JSONObject();
        try {
            zhugeInfo.put("页面",this.getClass().getSimpleName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZhugeSDK.getInstance().track(getApplicationContext(), "页面", zhugeInfo);
    }
    /**
     * An event with no properties still sends an empty JSONObject rather than null.
     */
    protected void toZhuge(String eventName) {
        toZhuge(eventName,new JSONObject());
    }
    protected void toZhuge(String eventName,JSONObject json) {
        ZhugeSDK.getInstance().track(getApplicationContext(), eventName, json);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same fixed name for every subclass,
        // which keeps the two calls matched.
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(this);
        Bugtags.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);
        Bugtags.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public View getFindTitle() {
        return new TitleFindView(this);
    }
    /**
     * This opens videoPath in AliVideoActivity as a local source, but only for request code
     * REQUEST_READ_PHONE_STATE and only when the first result is PERMISSION_GRANTED. An empty
     * grantResults, as after a cancelled request, opens nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //权限通过后只打开一次本地视频
        if (requestCode==ViewPagerHolder.REQUEST_READ_PHONE_STATE&&grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED&&videoPath!=null&&isfirst) {
            isfirst=false;
            Intent intent = new Intent();
            intent.setClass(this,AliVideoActivity.class);
            intent.putExtra("type","localSource");
            intent.putExtra("url",videoPath);
            startActivity(intent);
        }
    }
    /**
     * Makes the video launch fire once per activity instance; only the permission callback writes
     * it, and it only sets it to false.
     */
    private boolean isfirst=true;
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Bugtags sees the event first, while the return value still comes from normal dispatch.
        Bugtags.onDispatchTouchEvent(this, event);
        return super.dispatchTouchEvent(event);
    }
}
