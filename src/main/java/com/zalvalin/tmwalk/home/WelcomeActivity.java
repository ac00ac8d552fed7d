package com.zalvalin.tmwalk.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.home.contract.ITmWalkContract;
import com.zalvalin.tmwalk.home.model.WelcomeModelImpl;
import com.zalvalin.tmwalk.home.presenter.WelcomePresenterImpl;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.utils.SpUtils;

/**
 * Start screen: asks for the city list to cache, then opens HomeActivity when LoginActivity has set firstLogin (logout clears it) and a
 * user is cached, else LoginActivity.
 */
public class WelcomeActivity extends TmBaseActivity<WelcomePresenterImpl, WelcomeModelImpl> implements ITmWalkContract.WelcomeView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(Throwable e) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initdata() {
        mPresenter.getCity();
        boolean loggedIn = SpUtils.getBoolean(this, "firstLogin", false) && CacheUtil.getUser() != null;
        startActivity(new Intent(this, loggedIn ? HomeActivity.class : LoginActivity.class));
        finish();
    }
}
