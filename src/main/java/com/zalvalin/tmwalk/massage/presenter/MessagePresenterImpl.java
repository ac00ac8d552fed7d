/*
 * Presenter for the notice list. getnotice builds the query map and has the model fetch one page,
 * parsed as BasePageDataBean<MessageBean>. It hands the requested page number back to the view
 * with the result so the view can place it. setRead forwards an id and carries the list position
 * through to showRead.
 */
package com.zalvalin.tmwalk.massage.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BasePageDataBean;
import com.zalvalin.tmwalk.bean.MessageBean;
import com.zalvalin.tmwalk.massage.contract.MessageContract;

import java.util.HashMap;
import java.util.Map;

public class MessagePresenterImpl extends MessageContract.MessagePresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getnotice(int page, int geneer, int status) {
        Map<String, String> param = new HashMap<>();
        param.put("platform","5");
        // status is sent only when geneer is 2. For example, getnotice(1, 1, 0) sends only
        // platform, page and genre.
        if(geneer==2){
            param.put("status", "" + status);
        }
        param.put("page", "" + page);
        param.put("genre", "" + geneer);

        mModel.<BasePageDataBean<MessageBean>>getnotice(param, new TypeToken<BasePageDataBean<MessageBean>>() {},
                baseBean -> mView.showNotice(baseBean, page), throwable -> mView.showError(throwable), mRxManager);
    }

    @Override
    public void setRead(String id, int position) {
        // The position is not sent to the server; it is captured in the callback so the view knows
        // which row the result belongs to.
        mModel.setRead(id, new TypeToken<BaseBean>() {}, (BaseBean baseBean) -> mView.showRead(baseBean, position), throwable -> mView.showError(throwable), mRxManager);
    }
}
