/*
 * Loads paged venue lists and the list filter, each behind a token fetch. The public methods call
 * getToken, and on success they run the private request methods. A reply carrying either of two
 * codes clears the app token and repeats the request once with retried set to true, so at most two
 * requests go out per call. Both request errors and token errors reach showError.
 */
package com.zalvalin.tmwalk.venue.presenter;

import com.zalvalin.mvplibrary.utils.LogUtil;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.VenueListBean;
import com.zalvalin.tmwalk.venue.contract.VenueContract;

import java.util.Map;

import rx.functions.Action1;

public class VenueListPresenter extends VenueContract.VenueListPresenter {
    /**
     * This page size is sent with every list request.
     */
    public static final int pagesize = 20;
    @Override
    public void onStart() {

    }

    @Override
    public void getBaseList(int page, Map map) {
        // The token result tb is not used, and the first request starts with retried set to false.
        getToken(tb->getVenueList(page,pagesize, map, false),th->mView.showError(th));
    }

    private void getVenueList(int page, int pagesize, Map map, boolean retried) {
        // When no model is attached the method returns silently, and the view gets neither a list
        // nor an error.
        if(mModel==null)return;
        mRxManager.add(mModel.getBaseList(page,pagesize,map ).subscribe(new Action1<VenueListBean>() {
            @Override
            public void call(VenueListBean baseBean) {
                LogUtil.d(""+baseBean.isRet());
                // Either of these two codes clears the stored token and sends the same page once
                // more with a new token. A second such reply goes to showBaseList.
                if(!retried && (baseBean.getCode().equals("80010002")||baseBean.getCode().equals("80010000"))){
                    TmWalkApp.getInstance().clearToken();
                    getToken(tb->getVenueList(page,pagesize, map, true),th->mView.showError(th));
                    return;
                }
                // The requested page number is handed back to the view along with the list.
                mView.showBaseList(baseBean, page);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.showError(throwable);
            }
        }));

    }

    @Override
    public void getBaseFilter() {
        getToken(tb->getFilter(false),th->mView.showError(th));
    }

    private void getFilter(boolean retried) {
        mRxManager.add(mModel.getBaseFilter().subscribe(baseBean -> {
            // The same two codes clear the token and send the filter request once more.
            if(!retried && (baseBean.getCode().equals("80010002")||baseBean.getCode().equals("80010000"))){
                TmWalkApp.getInstance().clearToken();
                getToken(tb->getFilter(true),th->mView.showError(th));
                return;
            }
            // parsingFilter runs on the data before the view receives it, and only for a reply
            // that does not trigger the retry.
            baseBean.getData().parsingFilter();
            mView.showBaseFilter(baseBean);
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.showError(throwable);
            }
        }));
    }
}
