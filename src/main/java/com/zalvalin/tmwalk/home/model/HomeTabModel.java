/*
 * Supplies the bottom tab labels and icons and wraps three startup requests. getTabs and
 * getImageIds return parallel three-element arrays, so entry i of one belongs with entry i of the
 * other; a tab added or moved in one must change the same way in the other. getToken returns an
 * Observable the caller subscribes to, while checkVersion and checkUnreadNum go through sendNet
 * with callbacks.
 */
package com.zalvalin.tmwalk.home.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.mvplibrary.data.net.RxService;
import com.zalvalin.mvplibrary.utils.helper.RxUtil;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.api.TmWalkApi;
import com.zalvalin.tmwalk.home.contract.ITmWalkContract;
import com.zalvalin.tmwalk.model.TokenBean;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public class HomeTabModel implements ITmWalkContract.HomeTabModel {

    @Override
    public String[] getTabs() {
        return new String[]{
                "探索", "足迹", "我的"
        };
    }

    @Override
    public int[] getImageIds() {
        return new int[]{
                R.drawable.tab_explore, R.drawable.tab_footprint, R.drawable.tab_mine
        };
    }

    @Override
    public Observable<TokenBean> getToken(String api_id,String timestamp) {
        // Builds the token call from the API interface and applies RxUtil's scheduler helper; the
        // caller subscribes to the returned Observable to get the TokenBean.
        return RxService.createApi(TmWalkApi.class)
                .getToken(api_id,timestamp)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public <T> void checkVersion(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction, Action1<Throwable> loadFiledAction, RxManager rxManager) {
        // Passes false as the boolean, while checkUnreadNum below passes true.
        TmUrlUtil.sendNet("run/checkVersion",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,false,rxManager);
    }

    @Override
    public <T> void checkUnreadNum(Map<String, String> map, TypeToken typeToken, Action1<T> loadSuccessAction, Action1<Throwable> loadFiledAction, RxManager rxManager) {
        TmUrlUtil.sendNet("notification/getNoticeStatus",map,TmUrlUtil.GET,typeToken,loadSuccessAction,loadFiledAction,true,rxManager);
    }


}
