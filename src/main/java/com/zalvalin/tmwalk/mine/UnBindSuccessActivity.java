/*
 * Final step of the unbind flow, with two buttons. btn_GoBind finishes with RESULT_OK, telling the
 * caller to go on to binding. btn_giveUp and the back arrow in the title bar finish without
 * setting a result. The caller then gets the default RESULT_CANCELED.
 */
package com.zalvalin.tmwalk.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.OnClick;

import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;

public class UnBindSuccessActivity extends TmBaseActivity {

    TitleBuilder titleBuilder;
    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public View getTitleView() {
        titleBuilder = new TitleBuilder(this)
                .setTitleText(getString(R.string.unBindSuccessStr))
                .setLeftImage(R.drawable.icon_back)
                .setViewLineVisiable()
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
        return R.layout.activity_unbindsuccess;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initdata() {

    }
    @OnClick(R.id.btn_GoBind)
    public void btn_GoBind(){
        // The empty Intent carries no extras; the caller acts on the result code alone.
        setResult(RESULT_OK,new Intent());
        finish();
    }
    @OnClick(R.id.btn_giveUp)
    public void btn_giveUp(){
        // No setResult call here, so a caller waiting for a result cannot tell this apart from
        // pressing back.
        finish();
    }
}
