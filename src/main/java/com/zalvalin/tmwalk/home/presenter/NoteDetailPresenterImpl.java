/*
 * Presenter for a single note's detail screen. Each method turns its arguments into a string
 * parameter map and hands it to mModel with a Gson TypeToken for the expected response type. The
 * parsed bean then goes to a matching mView callback, or the error goes to mView.showError. mView,
 * mModel and mRxManager are inherited from the contract base class, and onStart does nothing.
 */
package com.zalvalin.tmwalk.home.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.TrackItemBean;
import com.zalvalin.tmwalk.home.contract.INoteDetailsContract;
import com.zalvalin.tmwalk.utils.CacheUtil;

import java.util.HashMap;
import java.util.Map;

public class NoteDetailPresenterImpl extends INoteDetailsContract.NoteDetailPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getDetail(Map<String, String> params) {
        // The anonymous TypeToken subclass captures the full generic type
        // BaseClassBean<TrackItemBean>, which a plain class literal would lose to erasure.
        mModel.<BaseClassBean<TrackItemBean>>getNoteDetail(params, new TypeToken<BaseClassBean<TrackItemBean>>() {
        }, bean -> {
            mView.getDetailResult(bean);
        }, e -> {
            mView.showError(e);
        }, mRxManager);
    }

    @Override
    public void postReply(int position, String type, String content, String userName, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("platform", "5");
        map.put("content", content);
        // Author fields come from the cached user. Each CacheUtil.getUser() result is dereferenced
        // directly, so a missing cached user throws NullPointerException here.
        map.put("u_avatar", CacheUtil.getUser().getU_logo());
        map.put("u_name", CacheUtil.getUser().getU_name());
        map.put("u_nickname", CacheUtil.getUser().getU_nickname());
        map.put("s_id", CacheUtil.getUser().getS_id());
        map.put("s_name", CacheUtil.getUser().getS_name());
        // reply_name and reply_id are only sent when given, so passing null for both posts without
        // either key.
        if (userName != null) {
            map.put("reply_name", userName);
        }
        if (userId != null) {
            map.put("reply_id", userId);
        }


        mModel.<BaseBean>postReply(map, new TypeToken<BaseBean>() {
        }, bean -> {
            // The row position, the posted text and the reply target are handed back to the view
            // together with the response bean.
            mView.showPostReply(bean, position, content, userName, userId);
        }, e -> {
            mView.showError(e);
        }, mRxManager);
    }

    @Override
    public void sflike(String s_id) {
        Map<String, String> map = new HashMap<>();
        // The id parameter is sent under the key sf_id, the same key delNote uses.
        map.put("sf_id", s_id);
        mModel.<BaseBean>sflike(map, new TypeToken<BaseBean>() {
        }, bean -> {
            mView.showSflike(bean);
        }, e -> {
            mView.showError(e);
        }, mRxManager);
    }

    @Override
    public void delNote(String s_id) {
        Map<String, String> map = new HashMap<>();
        map.put("sf_id", s_id);
        mModel.<BaseBean>delNote(map, new TypeToken<BaseBean>() {
        }, bean -> {
            mView.showDelNote(bean);
        }, e -> {
            mView.showError(e);
        }, mRxManager);
    }
}
