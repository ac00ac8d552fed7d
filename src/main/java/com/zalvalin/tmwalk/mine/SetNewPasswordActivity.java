/*
 * Lets a user choose a new password for the account whose id arrives in the "u_id" intent extra.
 * Two text watchers check the length and the match between the fields, and they alone decide
 * whether the submit button is enabled. Submitting encrypts the first field, sends it with the id
 * to the presenter and shows a loading state. The presenter then calls either changePwdResult or
 * showError, and both clear that state. On success a dialog appears, and when it is dismissed the
 * app returns to the login screen.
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
import com.zalvalin.tmwalk.home.LoginActivity;
import com.zalvalin.tmwalk.mine.contract.IChangePwdContract;
import com.zalvalin.tmwalk.mine.model.ChagnePwdModelImpl;
import com.zalvalin.tmwalk.mine.presenter.ChangePwdPresenterImpl;
import com.zalvalin.tmwalk.utils.AESHelper;
import com.zalvalin.tmwalk.widget.MessageDialog;

public class SetNewPasswordActivity extends TmBaseActivity<ChangePwdPresenterImpl, ChagnePwdModelImpl>  implements IChangePwdContract.ChangePwdView {

    @BindView(R.id.pw_text)
    EditText pwText;
    @BindView(R.id.password_err_tv)
    TextView passwordErrTv;
    @BindView(R.id.again_pw_text)
    EditText againPwText;
    @BindView(R.id.again_password_err_tv)
    TextView againPasswordErrTv;
    @BindView(R.id.btn_check)
    Button btnCheck;

    /**
     * The account id read from the launching intent in initView. It is sent unchanged with the new
     * password and is null if the extra is missing.
     */
    private String u_id;

    TitleBuilder titleBuilder;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }
    @Override
    public int getLayoutId() {
        return R.layout.set_new_password_layout;
    }
    @Override
    public View getTitleView() {
        titleBuilder = new TitleBuilder(this)
                .setTitleText(getString(R.string.setNewPwd))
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
    public void initView(Bundle savedInstanceState) {
        u_id = getIntent().getStringExtra("u_id");
        pwText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A length from 6 to 12 characters, inclusive, counts as valid. For example, 5
                // characters shows the error text and the red marker, while 6 characters hides the
                // error.
                if (s.length() <= 12 && s.length() >= 6) {
                    passwordErrTv.setVisibility(View.GONE);
                    pwText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(SetNewPasswordActivity.this, R.drawable.et_true), null);
                    // Both branches disable the button. Any edit to the first field therefore
                    // requires another edit in the confirm field before the button can be enabled
                    // again.
                    btnCheck.setEnabled(false);
                } else {
                    passwordErrTv.setVisibility(View.VISIBLE);
                    pwText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(SetNewPasswordActivity.this, R.drawable.et_false), null);
                    btnCheck.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        againPwText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() <= 12 && s.length() >= 6) {
                    // By the time onTextChanged runs, the field already holds the new text, so the
                    // current values of both fields are compared directly.
                    if (againPwText.getText().toString().equals(pwText.getText().toString())) {
                        againPasswordErrTv.setVisibility(View.GONE);
                        againPwText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(SetNewPasswordActivity.this, R.drawable.et_true), null);
                        // This is the only place the button is enabled. It requires the confirm
                        // text to be 6 to 12 characters long and exactly equal to the first field.
                        btnCheck.setEnabled(true);
                    } else {
                        againPasswordErrTv.setVisibility(View.VISIBLE);
                        againPwText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(SetNewPasswordActivity.this, R.drawable.et_false), null);
                        // Right length but a mismatch: the error is shown and the button is
                        // disabled.
                        btnCheck.setEnabled(false);
                    }
                } else {
                    againPasswordErrTv.setVisibility(View.VISIBLE);
                    againPwText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(SetNewPasswordActivity.this, R.drawable.et_false), null);
                    btnCheck.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initdata() {


    }

    @OnClick(R.id.btn_check)
    public void onViewClicked() {
        String newpassword = null;
        try {
            // Only the first field's text is encrypted, since the watchers have already ensured
            // the confirm field matches it. If encrypt throws, the stack trace is printed and null
            // is passed to the presenter as the password.
            newpassword = AESHelper.encrypt(pwText.getText().toString(), "YOUR_AES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPresenter.forgetForChagnePwd(newpassword, u_id);
        // The loading state started here is ended by onDone in both showError and changePwdResult.
        onLoadingSubmit();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(Throwable throwable) {
        // The loading state is cleared before the error dialog opens.
        onDone();
        throwable.printStackTrace();
        new MessageDialog(SetNewPasswordActivity.this, getResources().getString(R.string.netErrorStr2)).show();
    }

    @Override
    public void changePwdResult(BaseBean baseBean) {

        onDone();
        // Success requires a non-null bean whose code is exactly the string "200".
        if (baseBean != null && "200".equals(baseBean.getCode())) {

            MessageDialog dialog = new MessageDialog(SetNewPasswordActivity.this, getResources().getString(R.string.new_pw_set_success));
            // The dismiss callback is attached before show(), so navigation happens only after the
            // user closes the success dialog.
            dialog.setDialogDismissFinish(new MessageDialog.DialogDismissFinish() {
                @Override
                public void onDismissFinish() {
                    Intent intent = new Intent(SetNewPasswordActivity.this, LoginActivity.class);
                    // CLEAR_TOP removes the activities above an existing LoginActivity in the
                    // task, so the password-change screens are not left behind it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });
            dialog.show();
        } else {
            // A null bean falls back to the generic network-error string. Otherwise the server's
            // info text is shown.
            showToast(baseBean != null ? baseBean.getInfo() : getResources().getString(R.string.netErrorStr2));
        }
    }
}
