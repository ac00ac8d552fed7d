/*
 * Presenter that deletes one notice. It wraps the id in a map under the key "id" and asks the
 * model to post it. The parsed BaseBean goes to showdelNotice and any error goes to showError.
 */
package com.zalvalin.tmwalk.massage.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.massage.contract.MessageContract;

import java.util.HashMap;
import java.util.Map;

public class MessageActPresenterImpl extends MessageContract.MessageActPresenter {

    @Override
    public void delNotice(String id) {
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        mModel.delNotice(param, new TypeToken<BaseBean>() {},
                (BaseBean baseBean) -> mView.showdelNotice(baseBean)
                , throwable -> mView.showError(throwable), mRxManager);

    }

    /**
     * Starting the presenter begins no request; work happens only when delNotice is called.
     */
    @Override
    public void onStart() {

    }
}
