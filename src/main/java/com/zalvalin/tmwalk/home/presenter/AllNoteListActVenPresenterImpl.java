/*
 * Presenter for the list of all shared notes. Each method packs request fields into a string map
 * and calls the matching mModel method, with a Gson TypeToken naming the reply type and mRxManager
 * to hold the request. The parsed reply or the error then goes to mView. The list fetch and
 * postReply read user and school fields from CacheUtil.getUser() when they are called, so they
 * assume a user is already cached.
 */
package com.zalvalin.tmwalk.home.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassListBean;
import com.zalvalin.tmwalk.bean.BaseListBean;
import com.zalvalin.tmwalk.bean.TrackItemBean;
import com.zalvalin.tmwalk.home.contract.IAllNoteListActVenContract;
import com.zalvalin.tmwalk.utils.CacheUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 类功能：笔记分享 全部
 */

public class AllNoteListActVenPresenterImpl extends IAllNoteListActVenContract.AllNoteListActVenPresenter {
    /**
     * 每页展示多少条
     */
    private static final int pagesize = 20;

    @Override
    public void onStart() {

    }

    @Override
    public void getAllNoteListActVenList(int pageIndex, Map<String, String> map) {
        map.put("u_id", CacheUtil.getUser().getU_id());//用户id,
        map.put("s_id", CacheUtil.getUser().getS_id());//学校id,
        map.put("type", "4");//动态分享类型（0：线路 ，1：做一天，2：只逛一天，3：点 ，4：路段线路）
        // The page goes as text, so pageIndex 3 becomes "3". The same int is handed back to the
        // view with the result, so the view learns which page the list belongs to.
        map.put("page", pageIndex + "");//页码
        mModel.<BaseListBean<TrackItemBean>>getAllNoteListActVenList(map, new TypeToken<BaseListBean<TrackItemBean>>() {
        }
                , baseListBean -> mView.getAllNoteListActVenList(baseListBean, pageIndex), e -> mView.showError(e), mRxManager);
    }

    /**
     * Optional keys are left out of the map when their value is null rather than sent empty. The
     * view callback gets position, content and the reply target back alongside the server's reply.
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
        map.put("s_name", CacheUtil.getUser().getS_name());//	string	必须	学校名字
        map.put("s_id", CacheUtil.getUser().getS_id());//	int	必须	学校id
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
        // Only the share id is sent as sf_id. The view receives both the row position and the id
        // with the reply.
        Map<String, String> map = new HashMap<>();
        map.put("sf_id", id);
        mModel.<BaseBean>sflike(map, new TypeToken<BaseBean>() {
                }
                , baseBean -> mView.showSflike(baseBean, position, id), e -> mView.showError(e)
                , mRxManager);
    }

    @Override
    public void delNote(String id, int position) {
        // Only the share id is sent. The row position is handed to the view with the server's
        // reply.
        Map<String, String> map = new HashMap<>();
        map.put("sf_id", id);
        mModel.<BaseBean>delNote(map, new TypeToken<BaseBean>() {
                }
                , baseBean -> mView.showDelNote(baseBean, position), e -> mView.showError(e)
                , mRxManager);
    }

    @Override
    public void getUpvoteName(String id, int position) {
        //获取指定分享的点赞列表
        Map<String, String> map = new HashMap<>();
        // The reply is parsed as a list of like-name entries and returned with the row position it
        // was requested for.
        map.put("sf_id", id);
        mModel.<BaseClassListBean<TrackItemBean.Like_unameBean>>getUpvoteName(map, new TypeToken<BaseClassListBean<TrackItemBean.Like_unameBean>>() {
                }
                , baseClassListBean -> mView.getUpvoteNameResult(baseClassListBean, position), e -> mView.showError(e)
                , mRxManager);
    }
}
