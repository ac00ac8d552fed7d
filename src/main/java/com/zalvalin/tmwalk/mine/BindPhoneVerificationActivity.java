/*
 * Verification-code step shared by the phone bind, unbind and forgotten-password flows, chosen by
 * the "bind_type" extra. initdata reads the phone number, u_id and gu_code extras, shows the
 * number masked, starts the resend countdown on btn_sendAgain and sends the first SMS. The typed
 * code goes to checkVerification. On success, checkVerificationResult stops the countdown and, by
 * bindType, asks the presenter to bind or unbind the number or opens SetNewPasswordActivity. A
 * successful bind or unbind sets RESULT_OK and closes the screen.
 */
package com.zalvalin.tmwalk.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.constant.ConstantMethod;
import com.zalvalin.tmwalk.mine.contract.IBindPhoneNumberContract;
import com.zalvalin.tmwalk.mine.model.SendSMSModelImpl;
import com.zalvalin.tmwalk.mine.presenter.SendSMSPresenterImpl;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.widget.MessageDialog;

public class BindPhoneVerificationActivity extends TmBaseActivity<SendSMSPresenterImpl, SendSMSModelImpl> implements IBindPhoneNumberContract.ISendSMSView {

    /**
     * These constants are matched against the "bind_type" extra in checkVerificationResult; any
     * other value does nothing after a successful check.
     */
    public static final String UNBIND_TYPE = "108";
    public static final String FORGOT_TYPE = "103";
    public static final String BIND_TYPE = "104";
    @BindView(R.id.et_text)
    EditText et_text;
    @BindView(R.id.btn_check)
    Button btn_check;
    @BindView(R.id.tv_sendText)
    TextView tv_sendText;
    @BindView(R.id.btn_sendAgain)
    Button btn_sendAgain;
    TitleBuilder titleBuilder;
    private String phoneNumber;
    private String bindType;
    @BindView(R.id.tv_psyNumber)
    TextView tv_psyNumber;
    /**
     * Copied from the intent in initdata and sent with every SMS request; gu_cude holds the
     * "gu_code" extra.
     */
    private String u_id, gu_cude;


    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public View getTitleView() {
        titleBuilder = new TitleBuilder(this).setTitleText(getString(R.string.enterverificationStr))
                .setLeftImage(R.drawable.icon_back)
                .setViewLineVisiable().setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        return titleBuilder.build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindphoneverification;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Falls back to the cached user's gu_code when the intent has no "gu_code" extra.
        tv_psyNumber.setText(getIntent().getStringExtra("gu_code") != null ?
                getIntent().getStringExtra("gu_code") : CacheUtil.getUser().getGu_code());
    }

    @Override
    public void initdata() {
        // Without a bind type there is no flow to run, so the screen closes before any extra is
        // used or an SMS is sent.
        if (getIntent().getStringExtra("bind_type") == null) {
            finish();
            return;
        }
        bindType = getIntent().getStringExtra("bind_type");
        u_id = getIntent().getStringExtra("u_id");
        gu_cude = getIntent().getStringExtra("gu_code");
        phoneNumber = getIntent().getStringExtra("phonenumber");
        // Keeps the first three characters and everything from index 7, so 13812345678 shows as
        // 138****5678. phoneNumber must therefore be at least 7 characters long.
        tv_sendText.setText(String.format(getString(R.string.sendedVerificationStr),
                phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7)));
        ConstantMethod.startSMSTime(this, btn_sendAgain);
        // The first SMS is sent only while the shared countdown is not running.
        if (!ConstantMethod.isCountDownRunning())
            mPresenter.sendSMS(this, phoneNumber, bindType, u_id, gu_cude);

        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The check button is enabled only while the field holds at least one character;
                // spaces count here even though btn_check trims them before sending.
                if (et_text.getText().toString().length() == 0)
                    btn_check.setEnabled(false);
                else
                    btn_check.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @OnClick(R.id.btn_sendAgain)
    public void sendVerificationCode() {
        // The button is disabled before the countdown starts, so repeated taps cannot fire more
        // requests.
        btn_sendAgain.setEnabled(false);
        ConstantMethod.startSMSTime(this, btn_sendAgain);
        mPresenter.sendSMS(this, phoneNumber, bindType, u_id, gu_cude);
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void sendSMSResult(BaseBean baseBean) {
        // A null result shows nothing; a code other than "200" shows the server's info text
        // instead of the success message.
        if (baseBean != null && "200".equals(baseBean.getCode()))
            showToast(getString(R.string.sendSMSSuccessStr));
        else if (baseBean != null)
            showToast(baseBean.getInfo());
    }

    @Override
    public void checkVerificationResult(BaseBean baseBean) {
        if (baseBean != null && "200".equals(baseBean.getCode())) {
            // The countdown is cancelled only after a successful check, so a wrong code leaves the
            // resend timer running.
            ConstantMethod.cancleTime();
            switch (bindType) {
                case BIND_TYPE://绑定手机
                    mPresenter.bindPhoneNumber(phoneNumber);
                    break;
                case UNBIND_TYPE://解绑手机
                    mPresenter.unBindPhoneNumber(phoneNumber);
                    break;
                case FORGOT_TYPE://忘记密码修改
                    // The forgotten-password branch passes only u_id on and finishes this screen,
                    // so going back from the next screen skips it.
                    Intent intent = new Intent(this, SetNewPasswordActivity.class);
                    intent.putExtra("u_id", u_id);
                    startActivity(intent);
                    finish();
                    break;
            }
        } else if (baseBean != null) {
            // A failed check stays on this screen and shows the server message in a dialog rather
            // than a toast.
            new MessageDialog(this, baseBean.getInfo()).show();
        }
    }

    @OnClick(R.id.btn_check)
    public void btn_check() {
        // The code is trimmed before sending, and bindType goes with it.
        mPresenter.checkVerification(phoneNumber, et_text.getText().toString().trim(), bindType);
    }

    @Override
    public void bindPhoneNumberResult(BaseBean baseBean) {
        if (baseBean != null && "200".equals(baseBean.getCode())) {
            // RESULT_OK is set and the screen finished only when the success dialog is dismissed,
            // so the caller gets the result after the user closes it.
            MessageDialog dialog = new MessageDialog(this, getString(R.string.bindSuccessStr));
            dialog.setDialogDismissFinish(new MessageDialog.DialogDismissFinish() {
                @Override
                public void onDismissFinish() {
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                }
            });
            dialog.show();
        } else if (baseBean != null)
            showToast(baseBean.getInfo());

    }

    @Override
    public void unBindPhoneNumberResult(BaseBean baseBean) {

        if (baseBean != null && "200".equals(baseBean.getCode())) {
            // Unbinding closes at once, without a confirmation dialog.
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else if (baseBean != null)
            showToast(baseBean.getInfo());
    }

    @Override
    public Context getContext() {
        return this;
    }
}
