package com.zalvalin.tmwalk.mine.model;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.RxManager;
import com.zalvalin.tmwalk.mine.contract.IChangePwdContract;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import java.util.Map;

import rx.functions.Action1;

public class ChagnePwdModelImpl implements IChangePwdContract.ChagnePwdModel{
    //用于修改密码
    @Override
    public <T> void changePwd(Map<String, String> params, TypeToken typeToken, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        // Paths in this class have no leading slash.
        TmUrlUtil.sendNet("user/updateUserPass2", params, TmUrlUtil.GET, typeToken, onNext, onError, true,rxManager);
    }
    //用于首次登陆修改密码
    @Override
    public <T> void firstChagnePwd(Map<String, String> params, TypeToken typeToken, Action1<T> onNext, Action1<Throwable> onError, RxManager rxManager) {
        // Also reached from ChangePwdPresenterImpl.forgetForChagnePwd, which sends a
        // caller-supplied u_id, so the cached user's u_id is not added.
        TmUrlUtil.sendNet("user/resetUserPass2", params, TmUrlUtil.GET, typeToken, onNext, onError, false,rxManager);
    }
}
