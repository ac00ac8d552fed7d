/*
 * Sends the three password changes, each ending in mView.changePwdResult or mView.showError, so
 * the view cannot tell from the callback which one finished. changePwd and firstChagnePwd take
 * u_id from the cached user. forgetForChagnePwd takes it from its caller and reuses the model's
 * firstChagnePwd request.
 */
package com.zalvalin.tmwalk.mine.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.mine.contract.IChangePwdContract;
import com.zalvalin.tmwalk.utils.CacheUtil;

import java.util.HashMap;
import java.util.Map;

public class ChangePwdPresenterImpl extends IChangePwdContract.ChangePwdPresenter {

    @Override
    public void onStart() {
    }
    //用于修改密码
    @Override
    public void changePwd(String newPwd, String oldPwd) {
        // The first argument is the new password and the second the old one, so swapped arguments
        // would send the old password as pass_n.
        Map<String, String> map = new HashMap<>();
        map.put("u_id", CacheUtil.getUser().getU_id());
        map.put("pass_o", oldPwd);
        map.put("pass_n", newPwd);
        mModel.changePwd(map, new TypeToken<BaseBean>(){},
                (BaseBean baseBean) -> mView.changePwdResult(baseBean),
                error -> mView.showError(error),mRxManager);
    }
    //首次登陆修改密码
    @Override
    public void firstChagnePwd(String newPwd) {
        Map<String, String> map = new HashMap<>();
        map.put("u_id", CacheUtil.getUser().getU_id());
        map.put("pass_n", newPwd);
        mModel.firstChagnePwd(map, new TypeToken<BaseBean>(){},
                (BaseBean baseBean) -> mView.changePwdResult(baseBean),
                error -> mView.showError(error),mRxManager);
    }
    //忘记密码修改密码
    public void forgetForChagnePwd(String newPwd, String uId) {
        // The only call here whose u_id does not come from CacheUtil.getUser(), so it can run for
        // a user who is not the cached one.
        Map<String, String> map = new HashMap<>();
        map.put("u_id", uId);
        map.put("pass_n", newPwd);
        mModel.firstChagnePwd(map, new TypeToken<BaseBean>(){},
                (BaseBean baseBean) -> mView.changePwdResult(baseBean),
                error -> mView.showError(error),mRxManager);
    }
}
