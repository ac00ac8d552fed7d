/*
 * Declares the app's HTTP endpoints as a Retrofit interface, and each method returns an RxJava 1
 * Observable that sends its request when subscribed. getToken trades an api_id and app key for a
 * TokenBean. Most other typed methods then send api_id, token, a timestamp and a mac alongside
 * their own ids, as query parameters on GET and as form fields on POST. Responses are mapped into
 * bean types, mostly a BaseClassBean wrapping the payload. Obget and Obpost take any path plus a
 * parameter map, so endpoints with no typed method here, such as paths held in UrlConstant, can be
 * reached through them.
 */
package com.zalvalin.tmwalk.api;

import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.FilterAllBean;
import com.zalvalin.tmwalk.bean.LoginBean;
import com.zalvalin.tmwalk.bean.QuestionDetailsItemBean;
import com.zalvalin.tmwalk.bean.TreDetailsBean;
import com.zalvalin.tmwalk.bean.TreListBean;
import com.zalvalin.tmwalk.bean.VenueAllBean;
import com.zalvalin.tmwalk.bean.VenueListBean;
import com.zalvalin.tmwalk.bean.VenuePreviewBean;
import com.zalvalin.tmwalk.bean.eventbusbean.TaskCompleteBean;
import com.zalvalin.tmwalk.model.TokenBean;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime from these annotations. No annotated path here has
 * a leading slash, so each resolves under the base URL's own path rather than from the host root.
 */
public interface TmWalkApi {

    /**
     * Generic GET: the url argument replaces the annotation path and is resolved against the base
     * URL, and each map entry becomes a query parameter. Retrofit rejects a null key or value in
     * the map. The body is declared as a plain String, so the caller parses it.
     */
    @GET
    Observable<String> Obget(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Generic form POST: the map entries are encoded as form fields in the body instead of the
     * query string, with the same null rule as Obget, and the String result again leaves parsing
     * to the caller.
     */
    @FormUrlEncoded
    @POST
    Observable<String> Obpost(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 获取token
     *
     * @return
     */
    @GET("auth/fetchToken")
    Observable<TokenBean> getToken(@Query("api_id") String apiId, @Query("api_appkey") String apiAppkey);


    /**
     * 自然学习——基地列表
     *
     * @param page    页码
     * @param size    页面条数
     * @param apiId
     * @param token
     * @param timeCur
     * @param mark
     * @return
     */
    @GET("spot/getBaseList")
    Observable<VenueListBean> getBaseList(@Query("page") int page, @Query("pagesize") int size, @Query("api_id") String apiId,
                                          @Query("token") String token, @Query("timestamp") long timeCur, @Query("mac") String mark);

    /**
     * Overload on the same path as the paged base list, taking its other parameters as a map. With
     * encoded = true the values are inserted as given, without URL-encoding, so a caller must
     * encode a value containing a space or & before putting it in the map. Timestamp and mac are
     * still added as separate parameters.
     */
    @GET("spot/getBaseList")
    Observable<VenueListBean> getBaseList(@QueryMap(encoded = true) Map<String, String> map, @Query("timestamp") long timeCur, @Query("mac") String mark);


    /**
     * 自然学习——筛选条件
     *
     * @return
     */
    @GET("spot/getBaseFilter")
    Observable<BaseClassBean<FilterAllBean>> getBaseFilter(@Query("api_id") String apiId, @Query("cid") String cid,
                                                           @Query("token") String token, @Query("timestamp") long timeCur, @Query("mac") String mark);

    /**
     * 自然学习 基地预览
     *
     * @return
     */
    @GET("spot/getBasePreview")
    Observable<BaseClassBean<VenuePreviewBean>> getBasePreview(@Query("ss_id") String ss_id,
                                                               @Query("api_id") String apiId,
                                                               @Query("token") String token,
                                                               @Query("timestamp") long timeCur,
                                                               @Query("mac") String mark);

    /**
     * 获取基地详情
     *
     * @param ss_id
     * @param u_id
     * @param isVirtual
     * @param api_id
     * @param token
     * @param timestamp
     * @param mac
     * @return
     */
    @GET("spot/getBaseDetail")
    Observable<BaseClassBean<VenueAllBean>> getBaseDetail(@Query("ss_id") String ss_id, @Query("u_id") String u_id,
                                                          @Query("isVirtual") String isVirtual, @Query("api_id") String api_id,
                                                          @Query("token") String token, @Query("timestamp") long timestamp,
                                                          @Query("mac") String mac);

    /**
     * 提交任务
     *
     * @param u_id
     * @param ss_id
     * @param s_id
     * @param pa_id
     * @param tasktype
     * @param timestamp 到达任务
     * @param api_id
     * @param token
     * @param mac
     * @return
     */
    @FormUrlEncoded
    @POST("spot/taskfinish")
    Observable<TaskCompleteBean> taskfinish(
            @Field("u_id") String u_id,
            @Field("ss_id") String ss_id,
            @Field("s_id") String s_id,
            @Field("pa_id") String pa_id,
            @Field("tasktype") int tasktype,
            @Field("finishtime") long timestamp,
            @Field("api_id") String api_id,
            @Field("token") String token,
            @Field("timestamp") long clienttime,
            @Field("mac") String mac);

    /**
     * 进入基地 到达任务上传经纬度
     *
     * @param u_id
     * @param ss_id
     * @param s_id
     * @param pa_id
     * @param tasktype
     * @param ownlng
     * @param ownlat
     * @param api_id
     * @param token
     * @param timestamp
     * @param mac
     * @return
     */
    @FormUrlEncoded
    @POST("spot/taskfinish")
    Observable<TaskCompleteBean> taskfinish(
            @Field("u_id") String u_id,
            @Field("ss_id") String ss_id,
            @Field("s_id") String s_id,
            @Field("pa_id") String pa_id,
            @Field("tasktype") int tasktype,
            @Field("ownlng") double ownlng,
            @Field("ownlat") double ownlat,
            @Field("api_id") String api_id,
            @Field("token") String token,
            @Field("timestamp") long timestamp,
            @Field("mac") String mac);

    /**
     * Unlike the other typed endpoints, the time goes out as a String under client_time rather
     * than as a long under timestamp, so the caller formats it before the call.
     */
    @FormUrlEncoded
    @POST("login_app/login")
    Observable<LoginBean> login(
            @Field("l_name") String l_name,
            @Field("l_pass") String l_pass,
            @Field("pt") String pt,
            @Field("api_id") String api_id,
            @Field("token") String token,
            @Field("client_time") String timestamp,
            @Field("mac") String mac);

    /**
     * Same path as UrlConstant.GETSTATRELIST; the list is scoped by u_id, ss_id and s_id and comes
     * back wrapped in BaseClassBean.
     */
    @GET("spot/getStaTreList")
    Observable<BaseClassBean<TreListBean>> getStaTreList(
            @Query("u_id") String u_id,
            @Query("ss_id") String ss_id,
            @Query("s_id") String s_id,
            @Query("api_id") String api_id,
            @Query("token") String token,
            @Query("timestamp") long timestamp,
            @Query("mac") String mac);

    /**
     * Detail counterpart of getStaTreList, keyed by st_id together with u_id and ss_id; it shares
     * its path with UrlConstant.GETSTATREDETAILLIST.
     */
    @GET("spot/getStaTreDetailList")
    Observable<BaseClassBean<TreDetailsBean>> getStaTreDetailList(
            @Query("st_id") String st_id,
            @Query("u_id") String u_id,
            @Query("ss_id") String ss_id,
            @Query("api_id") String api_id,
            @Query("token") String token,
            @Query("timestamp") long timestamp,
            @Query("mac") String mac);

    /**
     * Shares its path with UrlConstant.CHECKANSWERLIST; the payload inside BaseClassBean is an
     * ArrayList with one QuestionDetailsItemBean per entry.
     */
    @GET("spot/checkAnswerlist")
    Observable<BaseClassBean<ArrayList<QuestionDetailsItemBean>>> checkAnswerlist(
            @Query("se_id") String se_id,
            @Query("u_id") String u_id,
            @Query("api_id") String api_id,
            @Query("token") String token,
            @Query("timestamp") long timestamp,
            @Query("mac") String mac);

    @POST("spot/saveNote")
    Observable<BaseBean> saveNote(
            @Body MultipartBody multipartBody);

    /**
     * Built the same way as saveNote: the image and any credentials travel as parts of the one
     * MultipartBody the caller assembles.
     */
    @POST("user/updateUserLogopic_new")
    Observable<BaseBean> changeHeadImg(
            @Body MultipartBody multipartBody);

}
