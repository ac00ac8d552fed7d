/*
 * Presenter for a single note's detail page. It loads the note from a map built by the caller and
 * handles commenting, liking and deleting for that note. Each method calls the model with a
 * TypeToken for the reply type and with mRxManager, then sends the result or error to the view.
 * Only postReply reads the cached user.
 */
package com.zalvalin.tmwalk.home.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassListBean;
import com.zalvalin.tmwalk.bean.TrackItemBean;
import com.zalvalin.tmwalk.home.contract.INoteDetailsContract;
import com.zalvalin.tmwalk.utils.CacheUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 类功能：笔记详情
 */

public class NoteDetailListPresenterImpl extends INoteDetailsContract.NoteDetailListPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getDetail(Map<String, String> map) {
        // The map is forwarded untouched, with no u_id added here, and the detail arrives parsed
        // as a list of TrackItemBean.
        mModel.<BaseClassListBean<TrackItemBean>>getNoteDetail(map, new TypeToken<BaseClassListBean<TrackItemBean>>() {
                }
                , trackItemBeanBaseClassListBean -> mView.getDetailResult(trackItemBeanBaseClassListBean)
                , e -> mView.showError(e), mRxManager);
    }

    /**
     * Optional keys are left out when null rather than sent empty. The view gets position, content
     * and the reply target back together with the server's reply.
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
        map.put("sf_id", id);
        // Only the row position goes back to the view with the like reply, not the id.
        mModel.<BaseBean>sflike(map, new TypeToken<BaseBean>() {
                }
                , baseBean -> mView.showSflike(baseBean, position), e -> mView.showError(e)
                , mRxManager);
    }

    @Override
    public void delNote(String id, int position) {
        Map<String, String> map = new HashMap<>();
        // Only the share id is sent as sf_id. The row position is handed to the view with the
        // reply.
        map.put("sf_id", id);
        mModel.<BaseBean>delNote(map, new TypeToken<BaseBean>() {
                }
                , baseBean -> mView.showDelNote(baseBean, position), e -> mView.showError(e)
                , mRxManager);
    }
}
