/*
 * Presenter for the footprint feed. It loads filter options and pages of TrackItemBean, and
 * performs per-item actions: delete, like, reply and listing who upvoted. Every method builds a
 * string map and calls mModel with a TypeToken for the response type and mRxManager. It then
 * routes the bean to a mView method, or the error to mView.showError. The per-item calls carry the
 * caller's list position through to the view callback, so the callback receives which row its
 * result belongs to.
 */
package com.zalvalin.tmwalk.home.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.BaseClassListBean;
import com.zalvalin.tmwalk.bean.BaseListBean;
import com.zalvalin.tmwalk.bean.TrackFilterBean;
import com.zalvalin.tmwalk.bean.TrackItemBean;
import com.zalvalin.tmwalk.home.contract.ITmWalkContract;
import com.zalvalin.tmwalk.utils.CacheUtil;

import java.util.HashMap;
import java.util.Map;

public class TrackPresenter extends ITmWalkContract.TrackPresenter {


    @Override
    public void onStart() {

    }

    @Override
    public void getFilter() {
        // The filter request sends no parameters; the map is empty but not null.
        Map<String, String> param = new HashMap<>();
        mModel.<BaseClassBean<TrackFilterBean>>getFilter(param, new TypeToken<BaseClassBean<TrackFilterBean>>() {
        }, bean -> {
            mView.showFilterResult(bean);
        }, e -> {
            mView.showError(e);
        }, mRxManager);
    }

    @Override
    public void getFootPrintList(Map<String, String> param, boolean isRefresh) {
        // The caller builds the query map. isRefresh is not sent and only travels through to
        // showFootPrintList.
        mModel.<BaseListBean<TrackItemBean>>getFootPrintList(param, new TypeToken<BaseListBean<TrackItemBean>>() {
        }, bean -> {
            mView.showFootPrintList(bean, isRefresh);
        }, e -> {
            mView.showError(e);
        }, mRxManager);
    }

    @Override
    public void delNote(String id, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("sf_id", id);
        mModel.<BaseBean>delNote(map, new TypeToken<BaseBean>() {
        }, bean -> {
            mView.showDelNote(bean, position);
        }, e -> {
            mView.showError(e);
        }, mRxManager);
    }

    @Override
    public void sflike(String sf_id, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("sf_id", sf_id);
        mModel.<BaseBean>sflike(map, new TypeToken<BaseBean>() {
        }, bean -> {
            // The view receives the row position and the id that was liked, along with the
            // response bean.
            mView.showSflike(bean, position, sf_id);
        }, e -> {
            mView.showError(e);
        }, mRxManager);
    }

    @Override
    public void postReply(int position, String type, String content,
                          String reply_name, String reply_id, String parent_id) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("platform", "5");
        map.put("content", content);
        // Unlike the detail-screen reply, this one can also attach parent_id. It and the two reply
        // keys are left out when null.
        if (parent_id != null) {
            map.put("parent_id", parent_id);
        }
        // The cached user must be present, because each getUser() result is dereferenced directly.
        map.put("u_avatar", CacheUtil.getUser().getU_logo());
        map.put("u_name", CacheUtil.getUser().getU_name());
        map.put("u_nickname", CacheUtil.getUser().getU_nickname());
        map.put("s_id", CacheUtil.getUser().getS_id());
        map.put("s_name", CacheUtil.getUser().getS_name());
        if (reply_name != null) {
            map.put("reply_name", reply_name);
        }
        if (reply_id != null) {
            map.put("reply_id", reply_id);
        }

        mModel.<BaseBean>postReply(map, new TypeToken<BaseBean>() {
        }, bean -> {
            mView.showPostReply(bean, position, content, reply_name, reply_id);
        }, e -> {
            mView.showError(e);
        }, mRxManager);
    }

    @Override
    public void getUpvoteName(String sf_id, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("sf_id", sf_id);
        // The response is a list of Like_unameBean items, delivered with the row position to
        // getUpvoteNameResult.
        mModel.<BaseClassListBean<TrackItemBean.Like_unameBean>>getUpvoteName(map, new TypeToken<BaseClassListBean<TrackItemBean.Like_unameBean>>() {
        }, bean -> {
            mView.getUpvoteNameResult(bean, position);
        }, e -> {
            mView.showError(e);
        }, mRxManager);
    }


}
