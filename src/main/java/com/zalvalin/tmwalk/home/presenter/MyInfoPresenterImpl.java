/*
 * Presenter for the user's own profile screen. It fetches the logged-in profile and a given user's
 * data, submits an edited name, sex and birthday, uploads a new avatar file and fetches a monthly
 * class ranking. Each method builds or receives a parameter map and calls the model with a
 * TypeToken for the reply type. The result or error is then routed to the matching view method.
 */
package com.zalvalin.tmwalk.home.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.ClassRankBean;
import com.zalvalin.tmwalk.bean.UserDateBean;
import com.zalvalin.tmwalk.bean.UserInfoBean;
import com.zalvalin.tmwalk.home.contract.IMyInfoContract;
import com.zalvalin.tmwalk.utils.CacheUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类功能：我的信息
 */

public class MyInfoPresenterImpl extends IMyInfoContract.MyInfoPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getMyInfo() {
        HashMap<String, String> map = new HashMap<>();
        // Only u_act is sent, and no user id is put in this map.
        map.put("u_act", "login");//必须
        mModel.<BaseClassBean<UserInfoBean>>getMyInfo(map, new TypeToken<BaseClassBean<UserInfoBean>>() {
                }
                , userInfoBeanBaseClassBean -> mView.getMyInfoResult(userInfoBeanBaseClassBean), e -> mView.showError(e)
                , mRxManager);
    }

    @Override
    public void getMyData(String id) {
        HashMap<String, String> map = new HashMap<>();
        // The id comes from the caller rather than from the cached user.
        map.put("u_id", id);//必须	用户id
        mModel.<BaseClassBean<UserDateBean>>getMyData(map, new TypeToken<BaseClassBean<UserDateBean>>() {
                }
                , userDateBeanBaseClassBean -> mView.getMyDataResult(userDateBeanBaseClassBean), e -> mView.showError(e)
                , mRxManager);
    }

    @Override
    public void submitInfo(String name, String sex, String birthday) {
        HashMap<String, String> map = new HashMap<>();
        // Name, sex and birthday are put even when null, since HashMap accepts null values. The
        // birthday string is sent under the key year.
        map.put("u_id", CacheUtil.getUser().getU_id());//	用户id
        map.put("u_name", name);//可选	用户名称
        map.put("sex", sex);//可选	用户性别
        map.put("year", birthday);//可选	用户生日
        mModel.<BaseClassBean<UserDateBean>>submitInfo(map, new TypeToken<BaseClassBean<UserDateBean>>() {
                }
                , userDateBeanBaseClassBean -> mView.submitInfoResult(userDateBeanBaseClassBean), e -> mView.showError(e)
                , mRxManager);
    }

    @Override
    public void changeHeadImg(String path) {
        List<File> list = new ArrayList<>();
        // A null path gives an empty file list, which is still handed to the model.
        if (path != null) list.add(new File(path));
        // The model returns an observable here, so this method subscribes itself and registers the
        // subscription with mRxManager.
        mRxManager.add(mModel.changeHeadImg(list).subscribe(
                baseBean -> {
                    mView.changeHeadImgResult(baseBean);
                }
                , e -> mView.showError(e)
        ));
    }

    @Override
    public void userClassRankByMonth(HashMap<String, String> map) {
        // The caller's map is forwarded unchanged, and the reply is parsed as a bare ClassRankBean
        // rather than a wrapped bean.
        mModel.<ClassRankBean>userClassRankByMonth(map, new TypeToken<ClassRankBean>() {
                }
                , classRankBean -> mView.userClassRankByMonthResult(classRankBean), e -> mView.showError(e)
                , mRxManager);
    }
}
