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
        getToken(s -> getData(account, password), e -> mView.showError(e));
    }

    private void getData(String account, String password) {
        mRxManager.add(mModel.login(account, password).subscribe(
                loginBean -> {
                    // On either code the cached token is dropped and the whole login starts again,
                    // which fetches a new token. This repeats for as long as the server keeps
                    // returning one of these codes.
                    if (loginBean.getCode().equals("80010002")||loginBean.getCode().equals("80010000")) {//token过期
                        TmWalkApp.getInstance().clearToken();
                        login(account, password);
                    } else
                        mView.showContent(loginBean);
                }
                , e -> mView.showError(e)));
    }
}
