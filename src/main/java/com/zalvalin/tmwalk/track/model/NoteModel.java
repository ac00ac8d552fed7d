/*
 * Builds and sends one save-note request. The non-file fields are gathered twice: once into a map
 * that TmUrlUtil.getmac turns into a signature, and once as multipart form parts next to the photo
 * files. Then api_id, token, timestamp and the signature are appended, and the body is passed to
 * TmWalkApi.saveNote.
 */
package com.zalvalin.tmwalk.track.model;

import com.zalvalin.mvplibrary.data.net.RxService;
import com.zalvalin.mvplibrary.utils.helper.RxUtil;
import com.zalvalin.tmwalk.api.TmWalkApi;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.track.contract.NoteContract;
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

public class NoteModel implements NoteContract.NoteModel {


    @Override
    public Observable<BaseBean> saveNote(int ftype,String ss_id, String pa_id, int seeRange, String content, float score, String sa_id, String pratime,long recordtime,int isSelf, List<File> uploadFile) {
        // Only the fields put in this map feed the signature. api_id, token, timestamp and the
        // files go into the body alone, so the map block and the body block must list the same
        // optional fields under the same conditions.
        Map<String, String> map = new HashMap<>();
        if (ss_id != null)
            map.put("ss_id", ss_id + "");
        // Zero for ftype, recordtime or isSelf, and null for ss_id, sa_id or pratime, leave that
        // field out of both the map and the body.
        if (ftype != 0)
            map.put("ftype", "" + ftype);
        if (recordtime != 0)
            map.put("recordtime", "" + recordtime);

        map.put("u_id", CacheUtil.getUser().getU_id());
        map.put("pa_id", pa_id);
        map.put("seeRange", "" + seeRange);
        // content must not be null, since replaceAll is called on it. ASCII '!', '(' and ')'
        // become their full-width forms, so "Hi (a)!" is sent as "Hi （a）！"; the map and the body
        // both use the converted text.
        String content_bf = content.replaceAll("!","！");
        String content_af = content_bf.replaceAll("\\(","（");
        String content_ab = content_af.replaceAll("\\)","）");

        map.put("content", "" + content_ab);
        map.put("score", "" + score);
        map.put("s_id", CacheUtil.getUser().getS_id());
        if (sa_id != null)
            map.put("sa_id", sa_id + "");
        if (pratime != null)
            map.put("pratime", pratime);

        if (isSelf != 0) {
            map.put("isSelf", isSelf + "");
        }

        //生成后台所用的mac签名
        String mac = TmUrlUtil.getmac(map);

        MultipartBody.Builder mBuilder = new MultipartBody.Builder();
        mBuilder.setType(MultipartBody.FORM);

        if (uploadFile != null) {
            for (int i = 0;i < uploadFile.size();i++) {
                final File file = uploadFile.get(i);
                // Each file becomes a separate part under the same name uploadfile[] and carries
                // its own file name; a null list sends no file parts.
                RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                mBuilder.addFormDataPart("uploadfile[]", file.getName(), photoRequestBody);
            }
        }

        if (ss_id != null)
            mBuilder.addFormDataPart("ss_id", ss_id);
        if (ftype != 0)
            mBuilder.addFormDataPart("ftype", "" + ftype);
        if (recordtime != 0)
            mBuilder.addFormDataPart("recordtime", "" + recordtime);

        mBuilder.addFormDataPart("u_id", CacheUtil.getUser().getU_id());
        mBuilder.addFormDataPart("pa_id", pa_id);
        mBuilder.addFormDataPart("seeRange", "" + seeRange);
        mBuilder.addFormDataPart("content", "" + content_ab);
        mBuilder.addFormDataPart("score", "" + score);
        mBuilder.addFormDataPart("s_id", CacheUtil.getUser().getS_id());

        if (sa_id != null)
            mBuilder.addFormDataPart("sa_id", sa_id);

        if (pratime != null)
            mBuilder.addFormDataPart("pratime", pratime);

        if (isSelf != 0) {
            mBuilder.addFormDataPart("isSelf", isSelf + "");
        }

        mBuilder.addFormDataPart("api_id", "5");
        mBuilder.addFormDataPart("token", TmWalkApp.getInstance().getToken().getToken());
        // Whole seconds since the epoch from the device clock, combined with
        // CacheUtil.getSysTimeCha() before being turned into a string.
        mBuilder.addFormDataPart("timestamp", Calendar.getInstance().getTimeInMillis() / 1000 + CacheUtil.getSysTimeCha() + "");
        mBuilder.addFormDataPart("mac", mac);
        MultipartBody multipartBody = mBuilder.build();

        return RxService
                .createApi(TmWalkApi.class)
                .saveNote(multipartBody)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
