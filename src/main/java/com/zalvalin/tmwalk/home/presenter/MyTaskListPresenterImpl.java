/*
 * Presenter for the user's own route lists and the social actions on their items. Two list
 * fetches, for venue and action tasks, add the cached user's id to a map built by the caller and
 * return the parsed TrackItemBean list to the view. The other methods post a comment or reply,
 * like or delete a share, or load who liked it, and each echoes the row position back with the
 * server's reply. Every request goes through mModel with a TypeToken naming the reply type and
 * mRxManager holding the subscription.
 */
package com.zalvalin.tmwalk.home.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassListBean;
import com.zalvalin.tmwalk.bean.BaseListBean;
import com.zalvalin.tmwalk.bean.TrackItemBean;
import com.zalvalin.tmwalk.home.contract.IMyTaskListContract;
import com.zalvalin.tmwalk.utils.CacheUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 类功能：线路list
 */

public class MyTaskListPresenterImpl extends IMyTaskListContract.MyTaskListPresenter {
    @Override
    public void onStart() {
    }

    @Override
    public void getVenueMyTaskListList(Map<String, String> map) {
        // Writes u_id into the caller's map, replacing any value already there. No page key is
        // added here, so paging and filter keys come only from the caller.
        map.put("u_id", CacheUtil.getUser().getU_id());
        mModel.<BaseListBean<TrackItemBean>>getVenueMyTaskListList(map, new TypeToken<BaseListBean<TrackItemBean>>() {
                }
                , baseListBean -> mView.getVenueMyTaskListList(baseListBean), e -> mView.showError(e)
                , mRxManager);
    }

    /**
     * Optional keys are left out when null instead of being sent empty. For example, a top-level
     * comment with no parent_id and no reply target sends only the required fields. The view gets
     * position, content and the reply target back with the server's reply.
     */
    @Override
    public void postReply(int position, String type, String content, String replyNickName, String replyId, String parent_id) {
        //post回复
        Map<String, String> map = new HashMap<>();
        map.put("type", type);//	string	必须	0/1=大类，2小类--跟随type
        map.put("platform", "5");
        map.put("content", content);//	string	必须	评论/回复内容
        if (parent_id != null) //	string	可选	父id
            map.put("parent_id", parent_id);
        map.put("u_avatar", CacheUtil.getUser().getU_logo());//	string	必须	用户头像
        map.put("u_name", CacheUtil.getUser().getU_name());//	string	必须	用户名称
        map.put("u_nickname", CacheUtil.getUser().getU_nickname());//	string	必须	用户昵称
        map.put("s_id", CacheUtil.getUser().getS_id());//	int	必须	学校id
        map.put("s_name", CacheUtil.getUser().getS_name());//	string	必须	学校名字
        //以下分享的评论
        if (replyNickName != null) map.put("reply_name", replyNickName);//	string	可选	回复人昵称
        if (replyId != null) map.put("reply_id", replyId);//	string	可选	回复人id
        mModel.<BaseBean>postReply(map, new TypeToken<BaseBean>() {
                }
                , baseBean -> mView.showPostReply(baseBean, position, content, replyNickName, replyId), e -> mView.showError(e)
                , mRxManager);
    }

    @Override
    public void sflike(String id, int position) {
        Map<String, String> map = new HashMap<>();
        // The view receives the id as well as the position with the like reply.
        map.put("sf_id", id);
        mModel.<BaseBean>sflike(map, new TypeToken<BaseBean>() {
                }
                , baseBean -> mView.showSflike(baseBean, position, id), e -> mView.showError(e)
                , mRxManager);
    }

    @Override
    public void delNote(String id, int position) {
        Map<String, String> map = new HashMap<>();
        // Only the share id is sent. The row position goes back to the view with the reply.
        map.put("sf_id", id);
        mModel.<BaseBean>delNote(map, new TypeToken<BaseBean>() {
                }
                , baseBean -> mView.showDelNote(baseBean, position), e -> mView.showError(e)
                , mRxManager);
    }

    @Override
    public void getActionMyTaskListList(Map<String, String> map) {
        // As with the venue list, u_id replaces any value already in the caller's map.
        map.put("u_id", CacheUtil.getUser().getU_id());
        mModel.<BaseListBean<TrackItemBean>>getActionMyTaskListList(map, new TypeToken<BaseListBean<TrackItemBean>>() {
                }
                , baseListBean -> {
                    mView.getActionMyTaskListList(baseListBean);
                }, e -> mView.showError(e)
                , mRxManager);
    }

    @Override
    public void getUpvoteName(String sf_id, int position) {
        //获取指定分享的点赞列表
        Map<String, String> map = new HashMap<>();
        // The reply is a list of like-name entries, returned with the row position it was
        // requested for.
        map.put("sf_id", sf_id);
        mModel.<BaseClassListBean<TrackItemBean.Like_unameBean>>getUpvoteName(map, new TypeToken<BaseClassListBean<TrackItemBean.Like_unameBean>>() {
                }
                , baseClassListBean -> mView.getUpvoteNameResult(baseClassListBean, position), e -> mView.showError(e)
                , mRxManager);
    }
}
