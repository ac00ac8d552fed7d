/*
 * Static storage built on a single ACache instance, which init must set before any cache-backed
 * method is used. The user is written both to ACache and, as JSON, to SharedPreferences through
 * SpUtils, and reads fall back from the first to the second. Storing a token also derives its
 * cache lifetime and the server clock offset that TimeUtils reads back. Per-user maps are keyed by
 * joining userId, wid and scaleId. Three unread flags live only in SharedPreferences and are kept
 * combined into allUnread.
 */
package com.zalvalin.tmwalk.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.zalvalin.mvplibrary.cache.ACache;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.bean.CityResultBean;
import com.zalvalin.tmwalk.bean.HomePageResultBean;
import com.zalvalin.tmwalk.bean.OptionBean;
import com.zalvalin.tmwalk.bean.SearchHistory;
import com.zalvalin.tmwalk.bean.UserBean;
import com.zalvalin.tmwalk.model.TokenBean;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

public class CacheUtil {

    /**
     * This is null until init runs, so any put, get or remove on it before then throws a
     * NullPointerException; the unread-flag methods do not touch it.
     */
    public static ACache aCache;

    public static void init(Context context){
        aCache=ACache.get(context);
    }

    /**用户相关**/
    public static void putUser(UserBean bean){
        aCache.put("user",bean);
        // The JSON copy in preferences lets getUser recover the user when the ACache entry is
        // gone.
        String userJson=new Gson().toJson(bean);
        SpUtils.putString(TmWalkApp.getInstance(), "user", userJson);
    }


    public static UserBean getUser(){
        UserBean userBean=(UserBean) aCache.getAsObject("user");
        // If neither store holds a user, the result can still be null.
        if(userBean==null){
            String userJson=SpUtils.getString(TmWalkApp.getInstance(), "user");
            userBean= new Gson().fromJson(userJson, UserBean.class);
        }
        return userBean;
    }


    public static void putToken(TokenBean token){
        long serviceTime = 0;
        long expiresTime = 0;
        // Device time, in seconds.
        long timeIn= Calendar.getInstance().getTimeInMillis()/1000;
        // If any field fails to parse, the values parsed so far are kept and the rest stay 0.
        try {
            int expires_in= Integer.parseInt(token.getExpires_in());
            expiresTime=Long.parseLong(token.getExpires_time());
            serviceTime=Long.parseLong(token.getService_time());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The cache lifetime is expiry minus server time in seconds; for example, an expiry of
        // 1000 and a service time of 400 give 600.
        int expires_time= (int) (expiresTime-serviceTime);
        aCache.put("token",token,expires_time);
        // The offset is stored only when a server time was parsed. It equals server seconds minus
        // device seconds; for example, server 1000 and device 990 give 10, which getSysTime later
        // adds back.
        if(serviceTime>0) {
            long timeCha = serviceTime - timeIn;
            SpUtils.putLong(TmWalkApp.getInstance(), "sys_time_cha",timeCha);
        }
    }


    public static void putHomePageData(HomePageResultBean homePageResultBean){
        aCache.put("HomePageData",homePageResultBean);

    }


    public static HomePageResultBean getHomePageData(){
        return (HomePageResultBean) aCache.getAsObject("HomePageData");
    }

    public static long getSysTimeCha(){
        return SpUtils.getLong(TmWalkApp.getInstance(),"sys_time_cha",0);
    }

    public static TokenBean getToken(){
        return (TokenBean) aCache.getAsObject("token");
    }

    public static void clearToken(){
        aCache.remove("token");
    }


    public static void putCitys(CityResultBean cityResultBean){
        aCache.put("citys",cityResultBean);

    }

    public static CityResultBean getCitys(){
        return (CityResultBean) aCache.getAsObject("citys");
    }

    public static void putDefaultCity(CityResultBean.CityBean cityBean){
        aCache.put("default_city",cityBean);

    }

    public static CityResultBean.CityBean getDefaultCity(){
        return (CityResultBean.CityBean)aCache.getAsObject("default_city");
    }

    public static void putSel_city(CityResultBean.CityBean cityBean){
        aCache.put("Sel_city",cityBean);

    }

    public static CityResultBean.CityBean getSel_city(){
        return (CityResultBean.CityBean)aCache.getAsObject("Sel_city");
    }

    /**
     * 保存搜索历史记录
     * @param searchHistory
     */
    public static void putSearchHistory(SearchHistory searchHistory){
        aCache.put("searchHistory",searchHistory);
    }

    /**
     * 获取搜索历史记录
     * @return
     */
    public static SearchHistory getSearchHistory(){
        // This never returns null; a fresh empty SearchHistory is returned when nothing is cached,
        // but it is not stored.
        SearchHistory searchHistory=(SearchHistory) aCache.getAsObject("searchHistory");
        if(searchHistory==null){
            searchHistory=new SearchHistory();
        }
        return searchHistory;
    }


    /**
     * The key joins its three parts with no separator; for example, userId "1", wid "2" and
     * scaleId "3" give "treMap123".
     */
    public static void putTreMap(String userId, String wid, String scaleId, HashMap<String, Integer> map){
        TreMap treMap=new TreMap();
        treMap.map=map;
        aCache.put("treMap"+userId+wid+scaleId, treMap);
    }

    public static HashMap<String,Integer> getTreMap(String userId, String wid, String scaleId){
        TreMap treMap=(TreMap)aCache.getAsObject("treMap"+userId+wid+scaleId);
        // Callers always get a non-null map, but an empty default is not written back to the
        // cache.
        if(treMap==null||treMap.map==null) {
            return new HashMap<>();
        }
        return treMap.map;
    }

    public static void removeTreMap(String userId, String wid, String scaleId){
        aCache.remove("treMap"+userId+wid+scaleId);
    }


    public static void putQueMap(String userId, String wid, String scaleId, HashMap<String, OptionBean> map,HashMap<Integer,Integer> map2){
        QueMap queMap=new QueMap();
        queMap.map=map;
        queMap.map2=map2;
        aCache.put("QueMap"+userId+wid+scaleId, queMap);
    }

    /**
     * Unlike getTreMap, this returns null when nothing is stored under the key.
     */
    public static QueMap getQueMap(String userId, String wid, String scaleId){
        return (QueMap)aCache.getAsObject("QueMap"+userId+wid+scaleId);
    }

    public static void removeQueMap(String userId, String wid, String scaleId){
        aCache.remove("QueMap"+userId+wid+scaleId);
    }


    public static class TreMap implements Serializable{
        public HashMap<String,Integer> map;
    }


    public static class QueMap implements Serializable{
        /**
         * Both maps start empty, but putQueMap replaces them with whatever maps it is given,
         * including null.
         */
        public HashMap<String,OptionBean> map=new HashMap<>();
        public HashMap<Integer,Integer> map2=new HashMap<>();
    }


    /**
     * allUnread is set whenever state is true. When state is false, it is cleared only if
     * notUnread is also false; for example, prUnread false with notUnread true leaves allUnread
     * true.
     */
    public static void   putPrUnread(boolean state) {
        SpUtils.putBoolean(TmWalkApp.getInstance(),"prUnread",state);
        if(state){
            SpUtils.putBoolean(TmWalkApp.getInstance(),"allUnread",state);
        }else if(!SpUtils.getBoolean(TmWalkApp.getInstance(),"notUnread")){
            SpUtils.putBoolean(TmWalkApp.getInstance(),"allUnread",state);
        }
    }

    /**
     * This mirrors putPrUnread. allUnread is cleared only when prUnread is also false.
     */
    public static void   putNotUnread(boolean state) {
        SpUtils.putBoolean(TmWalkApp.getInstance(),"notUnread",state);
        if(state){
            SpUtils.putBoolean(TmWalkApp.getInstance(),"allUnread",state);
        }else if(!SpUtils.getBoolean(TmWalkApp.getInstance(),"prUnread")){
            SpUtils.putBoolean(TmWalkApp.getInstance(),"allUnread",state);
        }
    }

    /**
     * This writes allUnread directly, bypassing the combination kept by the two setters above.
     */
    public static void   putAllUnread(boolean state) {
        SpUtils.putBoolean(TmWalkApp.getInstance(),"allUnread",state);
    }

    public static boolean   getPrUnread() {
        return SpUtils.getBoolean(TmWalkApp.getInstance(),"prUnread");
    }

    public static boolean   getNotUnread() {
        return SpUtils.getBoolean(TmWalkApp.getInstance(),"notUnread");
    }

    public static boolean   getAllUnread() {
        return SpUtils.getBoolean(TmWalkApp.getInstance(),"allUnread");
    }

}
