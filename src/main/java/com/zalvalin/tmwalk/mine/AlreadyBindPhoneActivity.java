/*
 * Screen for an account that already has a phone bound. It sets a white status bar with light-mode
 * icons and a title with a back arrow, and wires two buttons through @OnClick. Change-phone simply
 * closes the screen. Exit first asks for confirmation in a dialog and then starts HomeActivity
 * with an "exit" extra.
 */
package com.zalvalin.tmwalk.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.OnClick;

import com.zalvalin.mvplibrary.utils.Alert;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.home.HomeActivity;

public class AlreadyBindPhoneActivity extends TmBaseActivity {


    TitleBuilder titleBuilder;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }
    @Override
    public View getTitleView() {
        titleBuilder = new TitleBuilder(this).setTitleText(getString(R.string.alreadyBindphoneStr))
                .setLeftImage(R.drawable.icon_back)
                .setViewLineVisiable().setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        return titleBuilder.build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alreadybindphone;
    }

    /**
     * No extras are read and no state is restored; the layout needs nothing beyond its click
     * bindings.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initdata() {

    }

    @OnClick(R.id.btn_changePhone)
    public void btn_changePhone() {
        finish();
    }


    @OnClick(R.id.btn_exit)
    public void btn_exit() {
        // Only the confirming button gets a callback. It launches HomeActivity with the extra
        // "exit"="exit" and does not finish this activity itself.
        Alert.getDialog(this, getString(R.string.tipStr), getString(R.string.logouttagStr), (dialogInterface, i) -> {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("exit", "exit");
            startActivity(intent);
        }).show();


    }


}
