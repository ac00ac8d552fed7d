/*
 * Declares the MVP contract for keyword search. A single model call with the usual callbacks feeds
 * the view's paged result, a BaseClassBean wrapping a BasePageListBean of SearchListResultBean.
 */
package com.zalvalin.tmwalk.home.contract;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.mvplibrary.base.WRBaseModel;
import com.zalvalin.mvplibrary.base.WRBaseView;
import com.zalvalin.tmwalk.base.TmBasePresenter;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.BasePageListBean;
import com.zalvalin.tmwalk.bean.SearchListResultBean;

import java.util.Map;

import rx.functions.Action1;

/**
 * 类描述：搜索接口
 */
public interface ISearchContract {
    interface SearchListModel extends WRBaseModel {

        <T> void getSearchList(Map<String, String> params, TypeToken type, Action1<T> action1, Action1<Throwable> throwableAction1, RxManager rxManager);

    }

    interface SearchListView extends WRBaseView {

        void showSearchResult(BaseClassBean<BasePageListBean<SearchListResultBean>> baseBean);

    }

    abstract class SearchListPresenter extends TmBasePresenter<SearchListModel, SearchListView>{

        /**
         * The page size is the first argument and the keyword the second.
         */
        public abstract void searchKeyWord(int pagesize, String keyWord);

    }
}
