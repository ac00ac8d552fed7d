/*
 * Shows a report as HTML in a WebView. initdata reads sa_id from the intent, asks the presenter
 * for the report, and then turns on zoom and sets the page layout. The presenter answers through
 * getReportResult, which loads the returned HTML only when the code is "200". showError does
 * nothing, so a failed request leaves the page blank.
 */
package com.zalvalin.tmwalk.action;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.action.contract.ActionContract;
import com.zalvalin.tmwalk.action.model.ReportModelImpl;
import com.zalvalin.tmwalk.action.presenter.ReportPresenterImpl;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseBean;

public class ReportWebViewActivity extends TmBaseActivity<ReportPresenterImpl, ReportModelImpl>
        implements ActionContract.ReportView{
    @BindView(R.id.wv_webview)
    WebView wv_webview;

    TitleBuilder TitleBuilder;

    /**
     * Id read from the "sa_id" intent extra and passed to the presenter as is, even when the extra
     * is absent and it is null.
     */
    String sa_id ;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public View getTitleView() {
        // The title bar's left image only closes the screen; no result is set for the caller.
        TitleBuilder=new TitleBuilder(this)
                .setLeftImage(R.drawable.icon_back)
                .setViewLineVisiable()
                .setTitleText("我的研学报告")
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        return TitleBuilder.build();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initdata() {
        sa_id = getIntent().getStringExtra("sa_id");
        mPresenter.getReport(sa_id);
        wv_webview.getSettings().setSupportZoom(true);                //support zoom

        //设置出现缩放工具
        wv_webview.getSettings().setBuiltInZoomControls(true);
        wv_webview.getSettings().setDisplayZoomControls(true);
        // The client only forwards onReceivedTitle to super, so a page title never reaches the
        // title bar.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        wv_webview.setWebChromeClient(wvcc);
        // The initial scale is 150 percent; the zoom controls enabled above let the user change
        // it.
        wv_webview.setInitialScale(150);   //设置缩放的大小
        // NARROW_COLUMNS together with overview mode fits wide report content to the screen width
        // on first display.
        wv_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        wv_webview.getSettings().setLoadWithOverviewMode(true);
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void getReportResult(BaseBean bean) {
        // The constant comes first so a null code compares false. Any code other than "200" leaves
        // the WebView empty and shows no message.
        if ("200".equals(bean.getCode())){
            // about:blank as the base gives relative links in the HTML no real origin; the null
            // history URL keeps no entry for going back.
            wv_webview.loadDataWithBaseURL( "about:blank", bean.getHtml(), "text/html",  "utf-8",  null);
        }
    }
}
