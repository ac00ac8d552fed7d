/*
 * Handles profile-screen network work. Four methods forward a map, TypeToken, actions and
 * RxManager to TmUrlUtil.sendNet as GETs to fixed endpoints. changeHeadImg instead builds a
 * multipart form itself, with one file part per image followed by user id, api_id, a time value
 * and a signature. It returns the upload Observable on RxUtil's schedulers, and nothing is sent
 * until the caller subscribes to it.
 */
package com.zalvalin.tmwalk.home.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.mvplibrary.data.net.RxService;
import com.zalvalin.mvplibrary.utils.helper.RxUtil;
import com.zalvalin.tmwalk.api.TmWalkApi;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.home.contract.IMyInfoContract;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Action1;

public class MyInfoModelImpl implements IMyInfoContract.MyInfoModel{

    @Override
    public <T> void getMyInfo(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction, Action1<Throwable> loadFiledAction, RxManager rxManager) {
        TmUrlUtil.sendNet("user/getUserInfo",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,true,rxManager);
    }

    @Override
    public <T> void getMyData(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction, Action1<Throwable> loadFiledAction, RxManager rxManager) {
        TmUrlUtil.sendNet("spot/userdtongji",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,true,rxManager);
    }

    @Override
    public Observable<BaseBean> changeHeadImg(List<File> fileList) {
        // The signature is computed over a map holding only u_id, so the files, api_id and
        // timestamp form parts are not covered by it.
        Map<String, String> params = new HashMap<>();
        params.put("u_id", CacheUtil.getUser().getU_id());
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        MediaType mediaType = MediaType.parse("multipart/form-data");

        // A null list adds no file parts, just as an empty list does, and the form still carries
        // the four text fields.
        if (null != fileList) {
            for (int i = 0; i < fileList.size(); i++) {
                File file = fileList.get(i);
                RequestBody requestBody = RequestBody.create(mediaType, file);
                //"uploadfile" 后台接收图片流的参数名
                builder.addFormDataPart("uploadfile", file.getName(), requestBody);
            }
        }
        // Uses the one-argument getmac, unlike LoginModel, which also passes a key taken from its
        // timestamp.
        String mac = TmUrlUtil.getmac(params);
        builder.addFormDataPart("u_id", CacheUtil.getUser().getU_id());
        builder.addFormDataPart("api_id", "5");
        // Seconds since the epoch plus CacheUtil.getSysTimeCha(); for example 12,345,678 ms gives
        // 12,345 s after integer division, and the offset is added before the sum is turned into
        // text.
        builder.addFormDataPart("timestamp", "" + (Calendar.getInstance().getTimeInMillis() / 1000 + CacheUtil.getSysTimeCha()));
        builder.addFormDataPart("mac", mac);
        MultipartBody multipartBody = builder.build();

        Observable<BaseBean> observable = RxService.createApi(TmWalkApi.class)
                .changeHeadImg(multipartBody)
                .compose(RxUtil.rxSchedulerHelper());
        return observable;
    }

    @Override
    public <T> void submitInfo(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction, Action1<Throwable> loadFiledAction, RxManager rxManager) {
        // Profile updates go as a GET, with the edited fields in the caller's map.
        TmUrlUtil.sendNet("user/updateUserInfo",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,true,rxManager);
    }

    @Override
    public <T> void userClassRankByMonth(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction, Action1<Throwable> loadFiledAction, RxManager rxManager) {
        // Monthly rank request; like the rest here, results arrive only through the success and
        // failure actions.
        TmUrlUtil.sendNet("spot/userClassRankByMonth",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,true,rxManager);
    }

}
