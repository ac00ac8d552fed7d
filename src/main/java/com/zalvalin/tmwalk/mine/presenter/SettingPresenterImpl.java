/*
 * Updates the current user's profile settings (nickname, avatar and general info) and checks the
 * phone binding status. Map-based calls add the cached user id and pass a Gson type token to the
 * model. The avatar upload instead subscribes to the stream the model returns. Each result goes to
 * a matching view callback, and errors go to showError.
 */
package com.zalvalin.tmwalk.mine.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.UserBean;
import com.zalvalin.tmwalk.bean.VenueBean;
import com.zalvalin.tmwalk.mine.contract.ISettingContract;
import com.zalvalin.tmwalk.utils.CacheUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingPresenterImpl extends ISettingContract.SettingPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void changeNickName(String nickname) {
        HashMap<String, String> map = new HashMap<>();
        map.put("nickname", nickname);
        map.put("u_id", CacheUtil.getUser().getU_id());
        mModel.<BaseBean>changeNickName(map, new TypeToken<BaseClassBean<List<VenueBean>>>() {
        }, bean -> {
            // The submitted nickname is passed back to the view alongside the server's reply.
            mView.changeNickNameResult(bean, nickname);
        }, throwable -> {
            mView.showError(throwable);
        }, mRxManager);
    }

    @Override
    public void changeHeadImg(String path) {
        List<File> files = new ArrayList<>();
        // A null path gives an empty file list, and the upload call is still made.
        if (path != null) {
            files.add(new File(path));
        }
        // Here the subscription is added to mRxManager by hand instead of being passed to the
        // model.
        mRxManager.add(mModel.changeHeadImg(files)
                .subscribe(baseBean -> {
                    mView.changeHeadImgResult(baseBean);
                }, throwable -> {
                    mView.showError(throwable);
                }));
    }

    @Override
    public void checkMobile_WX() {
        HashMap<String, String> map = new HashMap<>();
        map.put("u_id", CacheUtil.getUser().getU_id());
        mModel.<BaseClassBean<UserBean>>checkMobile_WX(map, new TypeToken<BaseClassBean<UserBean>>() {
        }, bean -> {
            mView.checkMobile_WXResult(bean);
        }, throwable -> {
            mView.showError(throwable);
        }, mRxManager);
    }

    @Override
    public void changeInfo(Map<String, String> map) {
        // The caller's map is changed in place, and u_id overrides any value the caller already
        // set.
        map.put("u_id", CacheUtil.getUser().getU_id());
        mModel.<BaseBean>changeInfo(map, new TypeToken<BaseClassBean<List<VenueBean>>>() {
        }, bean -> {
            mView.changeInfoResult(bean);
        }, throwable -> {
            mView.showError(throwable);
        }, mRxManager);
    }
}
