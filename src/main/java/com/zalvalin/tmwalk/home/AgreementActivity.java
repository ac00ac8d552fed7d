/*
 * Shows the user agreement from a bundled HTML page and routes the user onward on acceptance.
 * Agreeing opens either PerfectInfoActivity or FirstPwdActivity, chosen by the cached user's
 * is_show flag, and then closes this screen. Declining just closes it.
 */
package com.zalvalin.tmwalk.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.mine.FirstPwdActivity;
import com.zalvalin.tmwalk.utils.CacheUtil;

public class AgreementActivity extends TmBaseActivity {


    @BindView(R.id.wv_content)
    WebView wv_content;
    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toZhuge("访问_万里行_用户协议");
    }

    @Override
    public void initdata() {
        // The page is read from the APK's assets rather than fetched from a server.
        wv_content.loadUrl("file:///android_asset/protocol.html");
        wv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's own long-press
                // handling, such as text selection, never starts.
                return true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @OnClick(R.id.btn_notagree)
    public void btn_notagree() {
        finish();
    }

    @OnClick(R.id.btn_agree)
    public void btn_agree() {
        // Because the constant comes first, a null is_show falls to the else branch and opens
        // FirstPwdActivity.
        if("1".equals(CacheUtil.getUser().getIs_show())){
            startActivity(new Intent(this, PerfectInfoActivity.class));
        }else{
            startActivity(new Intent(this, FirstPwdActivity.class));
        }
        // finish runs after either start, so the agreement screen is not left behind on the back
        // stack.
        finish();
    }
}
