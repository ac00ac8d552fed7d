package com.zalvalin.tmwalk.massage.contract;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.mvplibrary.base.WRBaseModel;
import com.zalvalin.mvplibrary.base.WRBaseView;
import com.zalvalin.tmwalk.base.TmBasePresenter;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BasePageDataBean;
import com.zalvalin.tmwalk.bean.MessageBean;

import java.util.Map;

import rx.functions.Action1;

/**
 * Groups the model, view and presenter contracts for the message screens: one set for the paged
 * notice lists, one for deleting notices.
 */
public interface MessageContract  {
    interface MessageModel extends WRBaseModel {
        /**
         * 获取通知列表 get notice
         */
        <T> void getnotice(Map<String, String> map, TypeToken type, Action1<T> requestListener, Action1<Throwable> errorListener, RxManager rxManager);

        /**
         * 设置已读 set read
         */
        <T> void setRead(String id, TypeToken type, Action1<T> requestListener, Action1<Throwable> errorListener, RxManager rxManager);
    }

    interface MessageView extends WRBaseView {
        /**
         * pageNo is the page this result belongs to; the fragments replace the list when it is 1
         * and append to it otherwise.
         */
        void showNotice(BasePageDataBean<MessageBean> bean, int pageNo);

        /**
         * position is carried through from setRead so the view gets back the row that was clicked.
         */
        void showRead(BaseBean bean, int position);
    }
    abstract class MessagePresenter extends TmBasePresenter<MessageModel, MessageView> {
        /**
         * 获取通知列表 get notice
         */
        public abstract void getnotice(int page, int type, int pageSize);
        /**
         * 设置已读 set read
         */
        public abstract void setRead(String id, int position);
    }



    interface MessageActModel extends WRBaseModel {
        /**
         * 删除通知 delete notice
         */
        <T> void delNotice(Map<String, String> map, TypeToken type, Action1<T> requestListener, Action1<Throwable> errorListener, RxManager rxManager);

    }

    interface MessageActView extends WRBaseView {
        void showdelNotice( BaseBean bean);


    }
    abstract class MessageActPresenter extends TmBasePresenter<MessageActModel, MessageActView> {
        /**
         * 删除通知
         */
        public abstract void delNotice(String type);


    }
}
