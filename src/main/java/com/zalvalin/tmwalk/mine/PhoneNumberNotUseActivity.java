/*
 * Shows a static screen whose text comes entirely from its layout, under a title bar with a back
 * arrow and a divider line. initView and initdata are empty, so nothing is loaded or bound at
 * runtime.
 */
package com.zalvalin.tmwalk.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;

public class PhoneNumberNotUseActivity extends TmBaseActivity {

    TitleBuilder titleBuilder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phonenumbernotuse;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void setStatusBarColor() {
        // The status bar is painted white, and light mode is switched on so its icons stay visible
        // on the white background.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public void initdata() {

    }

    @Override
    public View getTitleView() {
        // The title text is a string resource, and pressing the left arrow only finishes this
        // activity.
        titleBuilder = new TitleBuilder(this)
                .setTitleText(getString(R.string.bindAccNumberContUse2Str))
                .setLeftImage(R.drawable.icon_back)
                .setViewLineVisiable()
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        return titleBuilder.build();
    }
}
