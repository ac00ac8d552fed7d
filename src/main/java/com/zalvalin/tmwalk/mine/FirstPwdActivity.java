/*
 * Lets the user set a new password. The two fields must match and hold at least 8 characters; the
 * password is then AES-encrypted and sent through the presenter's firstChagnePwd, and
 * changePwdResult closes the screen on "200". The "set later" text opens PwdNextSetDialog, whose
 * confirm action finishes the screen and posts a LoginEventBusBean. Pressing back twice within
 * 2000 ms finishes the screen and ends the process.
 */
package com.zalvalin.tmwalk.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.eventbusbean.LoginEventBusBean;
import com.zalvalin.tmwalk.mine.contract.IChangePwdContract;
import com.zalvalin.tmwalk.mine.model.ChagnePwdModelImpl;
import com.zalvalin.tmwalk.mine.presenter.ChangePwdPresenterImpl;
import com.zalvalin.tmwalk.utils.AESHelper;
import com.zalvalin.tmwalk.widget.PwdNextSetDialog;

import org.greenrobot.eventbus.EventBus;

public class FirstPwdActivity extends TmBaseActivity<ChangePwdPresenterImpl, ChagnePwdModelImpl> implements IChangePwdContract.ChangePwdView {



    /**
     * Read into the local oldpwd in submitToserver, where only its length is checked and it is
     * compared with et_againnewpwd.
     */
    @BindView(R.id.et_newpwd)
    EditText et_newpwd;
    @BindView(R.id.et_againnewpwd)
    EditText et_againnewpwd;
    @BindView(R.id.tv_nextset)
    TextView tv_nextset;


    @Override
    public int getLayoutId() {
        return R.layout.activity_firstchangepwd;
    }

    @Override
    public void initdata() {

    }


    TitleBuilder titleBuilder;

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public View getTitleView() {
        // No title text or back listener is set, unlike the other screens in this package.
        titleBuilder = new TitleBuilder(this);
        return titleBuilder.build();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Passes a page-visit label to toZhuge when the screen is set up.
        toZhuge("访问_万里行_设置新密码");
        tv_nextset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's listener finishes the screen and then posts LoginEventBusBean to
                // the default EventBus for any subscribers.
                PwdNextSetDialog dialog=new PwdNextSetDialog(FirstPwdActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        EventBus.getDefault().post(new LoginEventBusBean());
                    }
                });
                dialog.show();
            }
        });
    }




    @OnClick(R.id.btn_submit)
    public void submit() {
        submitToserver();

    }


    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime = 0;
    // 提交到服务器上修改
    private void submitToserver() {
        String newpwd=et_againnewpwd.getText().toString();
        String oldpwd=et_newpwd.getText().toString();



        // The length is checked before equality. "abc"/"abc" fails on length,
        // "abcdefgh"/"abcdefgi" fails as a mismatch, and matching text always has the same length.
        if (oldpwd.length()<8){
            showToast(getString(R.string.lesseigthErrorStr));
            return;
        }else if (!newpwd.equals(oldpwd)){
            showToast(getString(R.string.notSameErrorStr));
            return;
        }

        String daMiNewPwdStr=null;

        try {
            // If encryption throws, the stack trace is printed and daMiNewPwdStr stays null.
            daMiNewPwdStr=AESHelper.encrypt(newpwd, "YOUR_AES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty encrypted string sends nothing and gives the user no message.
        if (daMiNewPwdStr!=null&&!TextUtils.isEmpty(daMiNewPwdStr))
        mPresenter.firstChagnePwd(daMiNewPwdStr);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With exitTime 10000, a press at 11500 is 1500 ms later, which is not over 2000, so
            // the screen finishes and the process exits. A press at 12500 instead shows the toast
            // again and resets exitTime.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), R.string.pressOutAPPStr, Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
        }
        return false;
    }

    @Override
    public void changePwdResult(BaseBean baseBean) {
        // Shows the reply's info, or the network error string when the reply is null.
        showToast(baseBean != null ? baseBean.getInfo() : getResources().getString(R.string.netErrorStr2));
        // Only "200" closes the screen; other codes leave the fields as they are.
        if (baseBean != null && "200".equals(baseBean.getCode())){// 修改成功，则退出当前界面
            finish();
        }
    }
}
