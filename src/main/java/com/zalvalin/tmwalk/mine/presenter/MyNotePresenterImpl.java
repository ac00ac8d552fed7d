/*
 * Turns note-screen actions into model requests and returns each result to the view together with
 * the list position, id or text the caller passed in. Errors from every request go to
 * mView.showError, and each call hands mRxManager to the model.
 */
package com.zalvalin.tmwalk.mine.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassListBean;
import com.zalvalin.tmwalk.bean.BaseListBean;
import com.zalvalin.tmwalk.bean.TrackItemBean;
import com.zalvalin.tmwalk.mine.contract.IMyNoteContract;
import com.zalvalin.tmwalk.utils.CacheUtil;

import java.util.HashMap;
import java.util.Map;

public class MyNotePresenterImpl extends IMyNoteContract.MyNotePresenter{

    @Override
    public void onStart() {
    }

    @Override
    public void getMyNote(Map<String, String> map, boolean isAppend) {
        // The explicit type argument is needed because the lambda declares no parameter type and
        // the raw TypeToken carries none, so T would otherwise fall back to Object.
        mModel.<BaseListBean<TrackItemBean>>getMyNote(map, new TypeToken<BaseListBean<TrackItemBean>>(){},
                baseListBean -> mView.getMyNote(baseListBean,isAppend),
                error -> mView.showError(error),mRxManager);
    }

    @Override
    public void postReply(int position, String type, String content, String replyName, String replyId, String parentId) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("platform", "5");
        map.put("content", content);
        // parent_id, reply_name and reply_id are each added only when not null, so a call with all
        // three null sends only the fixed and cached-user fields.
        if (parentId!=null)
            map.put("parent_id", parentId);
        map.put("u_avatar", CacheUtil.getUser().getU_logo());
        map.put("u_name", CacheUtil.getUser().getU_name());
        map.put("u_nickname", CacheUtil.getUser().getU_nickname());
        map.put("s_id", CacheUtil.getUser().getS_id());
        map.put("s_name", CacheUtil.getUser().getS_name());
        if (replyName!=null)
            map.put("reply_name", replyName);
        if (replyId!=null)
            map.put("reply_id", replyId);
        // The success lambda captures position, content, replyName and replyId, handing the view
        // back what was sent instead of reading it from the response.
        mModel.postReply(map, new TypeToken<BaseBean>() {

                }, (BaseBean baseBean) -> mView.showPostReply(baseBean,
                        position, content, replyName, replyId),
                error -> mView.showError(error),mRxManager);
    }

    @Override
    public void sflike(String sf_id, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("sf_id",sf_id);
        mModel.sflike(map, new TypeToken<BaseBean>() {

        }, (BaseBean baseBean) -> mView.showSflike(baseBean, position, sf_id),
                error -> mView.showError(error),mRxManager);
    }


    @Override
    public void delNote(String id, int position) {
        Map<String, String> map = new HashMap<>();
        // The note id goes under sf_id, the same key sflike and getUpvoteName use.
        map.put("sf_id",id);
        mModel.delNote(map, new TypeToken<BaseBean>() {

        }, (BaseBean baseBean) -> mView.showDelNote(baseBean,position),
                error -> mView.showError(error),mRxManager);
    }

    @Override
    public void getUpvoteName(String id, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("sf_id",id);
        // As in getMyNote, the explicit type argument fixes T because the lambda parameter has no
        // declared type.
        mModel.<BaseClassListBean<TrackItemBean.Like_unameBean>>getUpvoteName(map, new TypeToken<BaseClassListBean<TrackItemBean.Like_unameBean>>() {

            }, baseBean -> mView.getUpvoteNameResult(baseBean,position),
                error -> mView.showError(error),mRxManager);
    }


}
