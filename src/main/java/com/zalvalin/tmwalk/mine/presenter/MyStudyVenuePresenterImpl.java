/*
 * Requests one page of the user's study venues by adding the page, location and user id to the
 * caller's map, then returns the parsed list with its page number to the view.
 */
package com.zalvalin.tmwalk.mine.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.VenueBean;
import com.zalvalin.tmwalk.mine.contract.IMyStudyContract;
import com.zalvalin.tmwalk.utils.CacheUtil;

import java.util.List;
import java.util.Map;

public class MyStudyVenuePresenterImpl extends IMyStudyContract.MyStudyVenuePresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getMyStudyVenueData(int currentPage, Map<String, String> map) {
        // The caller's map is changed in place, so it keeps these entries after the call.
        map.put("page", currentPage + "");
        // Location is sent only when both coordinates are non-zero, so a zero on either axis sends
        // no location at all.
        if (TmWalkApp.getInstance().getLongitude() != 0 && TmWalkApp.getInstance().getLatitude() != 0) {
            map.put("longitude", TmWalkApp.getInstance().getLongitude() + "");
            map.put("latitude", TmWalkApp.getInstance().getLatitude() + "");
        }
        map.put("u_id", CacheUtil.getUser().getU_id());
        mModel.<BaseClassBean<List<VenueBean>>>getMyStudyVenueData(map, new TypeToken<BaseClassBean<List<VenueBean>>>() {
        }, dataBean -> {
            mView.getMyStudyVenueDataResult(dataBean, currentPage);
        }, throwable -> {
            mView.showError(throwable);
        }, mRxManager);

    }
}
