/*
 * getTitleView keeps the TitleBuilder in a field so the WebChromeClient set up in initView can
 * change the title later; initdata then loads the url. The title extra is checked on every page
 * title received, so a given title stays fixed across navigation, while a missing or empty one
 * follows each page that loads.
 */
package com.zalvalin.tmwalk.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;

/**
 * Shows the page at the "url" extra; the title is the "title" extra, or the page's own title when
 * none is given.
 */
public class WebViewActivity extends TmBaseActivity {
    @BindView(R.id.wv_webview)
    WebView wv_webview;

    /**
     * Must be set by getTitleView before any page title arrives, because onReceivedTitle uses it
     * without a null check.
     */
    TitleBuilder titleBuilder;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public View getTitleView() {
        titleBuilder = new TitleBuilder(this)
                .setLeftImage(R.drawable.icon_back)
                .setViewLineVisiable()
                .setTitleText(getIntent().getStringExtra("title"))
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        return titleBuilder.build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // JavaScript stays enabled for every page this view loads, including pages reached by
        // links.
        wv_webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than passing it
        // to another app.
        wv_webview.setWebViewClient(new WebViewClient());
        wv_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // TextUtils.isEmpty treats both a missing extra and "" as no title, so either case
                // lets the page's title show.
                if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    titleBuilder.setTitleText(title);
                }
            }
        });
    }

    @Override
    public void initdata() {
        wv_webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
