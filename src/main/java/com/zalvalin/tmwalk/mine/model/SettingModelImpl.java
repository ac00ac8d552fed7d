/*
 * Handles profile edits: the nickname, info and mobile-check calls go to TmUrlUtil.sendNet as GETs
 * with the flag true. The avatar upload instead builds its own multipart request, signing a
 * u_id-only map with TmUrlUtil.getmac and adding the signing fields itself, and returns an
 * Observable rather than taking callbacks.
 */
package com.zalvalin.tmwalk.mine.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.mvplibrary.data.net.RxService;
import com.zalvalin.mvplibrary.utils.helper.RxUtil;
import com.zalvalin.tmwalk.api.TmWalkApi;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.mine.contract.ISettingContract;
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

public class SettingModelImpl implements ISettingContract.ISettingModel {

    @Override
    public <T> void changeNickName(Map<String, String> params, TypeToken typeToken, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        TmUrlUtil.sendNet("user/updateUserNickname", params, TmUrlUtil.GET, typeToken, onNext, onError, true,rxManager);
    }

    @Override
    public Observable<BaseBean> changeHeadImg(List<File> files) {
        // This map only feeds getmac; the multipart body is built separately, so a field put here
        // is signed but not sent.
        Map<String, String> params = new HashMap<>();
        params.put("u_id", CacheUtil.getUser().getU_id());
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        //对文件进行遍历
        if (files != null) {
            // A null list adds no file parts, and neither does an empty one, yet the request still
            // carries the u_id, token, timestamp and mac fields.
            RequestBody fileBody;
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                //创建RequestBody，把上传的文件放入
                fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // Every file uses the same part name uploadfile, so several files become repeated
                // parts under one name, each keeping its own file name.
                builder.addFormDataPart("uploadfile", file.getName(), fileBody);
            }
        }
        // mac 只按 u_id 计算
        String mac = TmUrlUtil.getmac(params);
        builder.addFormDataPart("u_id", CacheUtil.getUser().getU_id());
        builder.addFormDataPart("api_id", "5");
        builder.addFormDataPart("token", TmWalkApp.getInstance().getToken().getToken());
        // Dividing the long millisecond count by 1000 drops the fraction, e.g. 12,345 ms gives 12
        // seconds; the CacheUtil.getSysTimeCha() term is applied inside the parentheses before the
        // value becomes text.
        builder.addFormDataPart("timestamp", "" + (Calendar.getInstance().getTimeInMillis() / 1000 + CacheUtil.getSysTimeCha()));
        builder.addFormDataPart("mac", mac);
        MultipartBody requestBody = builder.build();
        // The caller subscribes to the returned Observable and handles its result and errors,
        // since this method takes no RxManager or callbacks.
        return RxService.createApi(TmWalkApi.class)
                .changeHeadImg(requestBody)
                .compose(RxUtil.rxSchedulerHelper());

    }

    @Override
    public <T> void checkMobile_WX(Map<String, String> params, TypeToken typeToken, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        TmUrlUtil.sendNet("user/check_mobile_wx", params, TmUrlUtil.GET, typeToken, onNext, onError, true,rxManager);
    }

    @Override
    public <T> void changeInfo(Map<String, String> params, TypeToken typeToken, Action1<T> onNext, Action1<Throwable> onError,RxManager rxManager) {
        TmUrlUtil.sendNet("user/updateUserInfo", params, TmUrlUtil.GET, typeToken, onNext, onError, true,rxManager);
    }
}
