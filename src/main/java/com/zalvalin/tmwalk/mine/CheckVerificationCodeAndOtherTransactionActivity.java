/*
 * Verifies an SMS code for one of three flows, chosen by the bind_type extra: binding a phone
 * number, unbinding it, or resetting a forgotten password. initdata reads the extras, shows the
 * masked number, starts the resend timer and may request the first code; the user then submits the
 * code through btn_check. checkVerificationResult maps the type to the next step. Bind and unbind
 * go back to the presenter and report in bindPhoneNumberResult and unBindPhoneNumberResult, while
 * the password flow opens SetNewPasswordActivity. Loading is opened before each request and closed
 * by onDone in each result and error callback.
 */
package com.zalvalin.tmwalk.mine;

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

public class CheckVerificationCodeAndOtherTransactionActivity extends TmBaseActivity<SendSMSPresenterImpl, SendSMSModelImpl> implements IBindPhoneNumberContract.ISendSMSView {
    @BindView(R.id.et_text)
    EditText et_text;
    @BindView(R.id.btn_check)
    Button btn_check;
    @BindView(R.id.tv_sendText)
    TextView tv_sendText;
    @BindView(R.id.btn_sendAgain)
    Button btn_sendAgain;
    TitleBuilder titleBuilder;
    @BindView(R.id.tv_psyNumber)
    TextView tv_psyNumber;
    /**
     * These values are sent to the presenter as the request type and select the branch in
     * checkVerificationResult; callers pass one of them as the bind_type extra.
     */
    public static final String BIND_TYPE = "104";
    public static final String UNBIND_TYPE = "108";
    public static final String FORGOT_TYPE = "103";
    private String bindType;
    private String phoneNumber;
    private String u_id;
    /**
     * Raw gu_code extra, which may be null; unlike the value shown in initView, it has no fallback
     * to the cached user.
     */
    private String gu_cude;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public View getTitleView() {
        titleBuilder = new TitleBuilder(this)
                .setTitleText(getString(R.string.enterverificationStr))
                .setLeftImage(R.drawable.icon_back)
                .setViewLineVisiable()
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

        // The displayed code comes from the gu_code extra when present, otherwise from the cached
        // user's gu_code.
        String gu_code = getIntent().getStringExtra("gu_code") != null ? getIntent().getStringExtra("gu_code") : CacheUtil.getUser().getGu_code();
        tv_psyNumber.setText(gu_code);

    }

    @Override
    public void initdata() {
        // Without bind_type there is no flow to run, so the screen closes and returns before the
        // later steps read the other extras.
        if (getIntent().getStringExtra("bind_type") == null) {
            finish();
            return;
        }
        bindType = getIntent().getStringExtra("bind_type");
        u_id = getIntent().getStringExtra("u_id");
        gu_cude =  getIntent().getStringExtra("gu_code") ;
        // The masking below needs at least 7 characters; for example "12345678901" shows as "123"
        // + "****" + "8901", that is "123****8901".
        phoneNumber = getIntent().getStringExtra("phonenumber");
        // mask the middle digits of the phone number
        tv_sendText.setText(String.format(getString(R.string.sendedVerificationStr), phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7)));
        // The resend timer starts first; the first code is requested only when
        // isCountDownRunning() then returns false.
        ConstantMethod.startSMSTime(this, btn_sendAgain);
        if (!ConstantMethod.isCountDownRunning()) {
            mPresenter.sendSMS(this, phoneNumber, bindType,u_id,gu_cude);
        }
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // As on the phone screen, any non-empty text, spaces included, enables the check
                // button.
                if (et_text.getText().toString().length() == 0) {
                    btn_check.setEnabled(false);
                } else {

                    btn_check.setEnabled(true);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick(R.id.btn_sendAgain)
    public void sendVerificationCode() {
        // The button is disabled at once so a second tap cannot send another request. Unlike
        // initdata, this path sends a code without asking isCountDownRunning.
        btn_sendAgain.setEnabled(false);
        ConstantMethod.startSMSTime(this, btn_sendAgain);
        mPresenter.sendSMS(this, phoneNumber, bindType,u_id,gu_cude);

    }

    @Override
    public void sendSMSResult(BaseBean result) {
        if (result != null && "200".equals(result.getCode())) {
            showToast(getString(R.string.sendSMSSuccessStr));
        } else if (result != null) {
            // Failures are shown from getInfo; a null result is ignored.
            showToast(result.getInfo());
        }
    }

    @Override
    public void checkVerificationResult(BaseBean result) {
        // Closes the loading opened in btn_check before any branch runs, since the bind and unbind
        // branches open a new one.
        onDone();
        if (result != null && "200".equals(result.getCode())) {
            // Two steps: the string type becomes 0, 1 or 2, then that number picks the action. For
            // example "108" becomes 1 and calls unBindPhoneNumber. A bindType matching none of the
            // constants leaves -1, and a successful check then does nothing.
            int type = -1;
            switch (bindType) {
                case BIND_TYPE:
                    type = 0;
                    break;
                case UNBIND_TYPE:
                    type = 1;
                    break;
                case FORGOT_TYPE:
                    type = 2;
                    break;
            }
            switch (type) {
                case 0:
                    onLoadingSubmit();
                    mPresenter.bindPhoneNumber(phoneNumber);
                    break;
                case 1:
                    onLoadingSubmit();
                    mPresenter.unBindPhoneNumber(phoneNumber);
                    break;
                case 2:
                    // This screen stays open beneath the password screen and passes on the u_id it
                    // received in its own extras.
                    Intent intent = new Intent(this, SetNewPasswordActivity.class);
                    intent.putExtra("u_id",u_id);
                    startActivity(intent);
                    break;
            }
        } else if (result != null) {
            // A failed check is shown in a dialog, and the screen stays open for another attempt.
            new MessageDialog(this, result.getInfo())
                    .show();

        }
    }

    @OnClick(R.id.btn_check)
    public void btn_check() {
        onLoadingSubmit();
        // Sends the trimmed code with the phone number and bindType; the reply goes to
        // checkVerificationResult.
        mPresenter.checkVerification(phoneNumber, et_text.getText().toString().trim(), bindType);
    }

    @Override
    public void bindPhoneNumberResult(BaseBean result) {
        onDone();
        if (result != null && "200".equals(result.getCode())) {
            MessageDialog dialog = new MessageDialog(this, getString(R.string.bindSuccessStr));
            // RESULT_OK is set only once the dialog is dismissed, so the calling screen, which
            // finishes on RESULT_OK, closes after the user has seen the success message.
            dialog.setDialogDismissFinish(new MessageDialog.DialogDismissFinish() {
                @Override
                public void onDismissFinish() {
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            });
            dialog.show();
        } else if (result != null) {
            showToast(result.getInfo());
        }
    }

    @Override
    public void unBindPhoneNumberResult(BaseBean result) {
        onDone();
        if (result != null && "200".equals(result.getCode())) {
            // Unbinding returns RESULT_OK at once, with no message.
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (result != null) {
            showToast(result.getInfo());
        }
    }

    @Override
    public void showError(Throwable e) {
        // Loading is closed for any error; a toast appears only when the throwable carries a
        // message.
        onDone();
        if (e != null && e.getMessage() != null) {
            showToast(e.getMessage());
        }
    }


    @Override
    public Context getContext() {
        return this;
    }
}
