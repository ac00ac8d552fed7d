package com.zalvalin.tmwalk.home.presenter;

import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.home.contract.ITmWalkContract;

/**
 * 类功能：登录
 */

public class LoginPresenter extends ITmWalkContract.LoginPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void login(String account, String password) {
        // A token is fetched first, and login runs only after that succeeds. A token failure goes
        // straight to showError.
        getToken(s -> getData(account, password, false), e -> mView.showError(e));
    }

    private void getData(String account, String password, boolean retried) {
        mRxManager.add(mModel.login(account, password).subscribe(
                loginBean -> {
                    // On either code the cached token is dropped and the login is sent once more
                    // with a new token. A second such reply goes to showContent.
                    if (!retried && (loginBean.getCode().equals("80010002")||loginBean.getCode().equals("80010000"))) {//token过期
                        TmWalkApp.getInstance().clearToken();
                        getToken(s -> getData(account, password, true), e -> mView.showError(e));
                    } else
                        mView.showContent(loginBean);
                }
                , e -> mView.showError(e)));
    }
}
