/*
 * Sends follow changes for two kinds of item. Each method puts the caller's value under idStr,
 * adds a type code, and calls its own model method whose result goes to its own view callback,
 * while errors go to mView.showError.
 */
package com.zalvalin.tmwalk.mine.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.mine.contract.IMyCollectionContract;

import java.util.HashMap;
import java.util.Map;

public class MyCollectionPresenterImpl extends IMyCollectionContract.MyCollectionPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void changeFollowForVenue(String value) {
        Map<String, String> map = new HashMap<>();
        map.put("idStr", value);
        // Type 1 marks this venue request and type 2 marks changeFollowForAction; the rest of the
        // map is built the same way.
        map.put("type", "1");
        mModel.changeFollowForVenue(map, new TypeToken<BaseBean>(){},
                (BaseBean baseBean) -> mView.changeFollowForVenueResult(baseBean),
                error -> mView.showError(error),mRxManager);
    }

    @Override
    public void changeFollowForAction(String value) {
        Map<String, String> map = new HashMap<>();
        map.put("idStr", value);
        map.put("type", "2");
        mModel.changeFollowForAction(map, new TypeToken<BaseBean>(){},
                (BaseBean baseBean) -> mView.changeFollowForActionResult(baseBean),
                error -> mView.showError(error),mRxManager);
    }
}
