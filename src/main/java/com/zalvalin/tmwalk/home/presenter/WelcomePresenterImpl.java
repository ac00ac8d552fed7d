package com.zalvalin.tmwalk.home.presenter;

import com.zalvalin.tmwalk.home.contract.ITmWalkContract;

/**
 * getCity makes no request and never calls the view.
 */
public class WelcomePresenterImpl extends ITmWalkContract.WelcomePresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getCity() {
    }

}
