/*
 * Asks the server whether an entered phone number can be bound and, when it can, hands off to the
 * verification screen. A text watcher enables the check button only while the field has text. A
 * click passes the trimmed number to the presenter, whose reply arrives in checkPhoneNumberResult.
 * On success the verification screen is started for a result, and a RESULT_OK coming back closes
 * this screen as well.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.UserByInfoBean;
import com.zalvalin.tmwalk.mine.contract.IBindPhoneNumberContract;
import com.zalvalin.tmwalk.mine.model.BindPhoneNumberModelImpl;
import com.zalvalin.tmwalk.mine.presenter.BindPhoneNumberPresenterImpl;

public class CheckPhoneNumberActivity extends TmBaseActivity<BindPhoneNumberPresenterImpl, BindPhoneNumberModelImpl> implements IBindPhoneNumberContract.ICheckPhoneNumberView {
    @BindView(R.id.et_text)
    EditText et_text;
    @BindView(R.id.btn_check)
    Button btn_check;
    TitleBuilder titleBuilder;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public View getTitleView() {
        // The title bar's back arrow only finishes the activity; the builder is kept in a field
        // but used just here.
        titleBuilder = new TitleBuilder(this)
                .setTitleText(getString(R.string.bindphoneStr))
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
        return R.layout.activity_checkphonenumber;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is taken before trimming, so a field holding only spaces still
                // enables the button, though checkPhone sends the trimmed value.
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

    @Override
    public void initdata() {

    }

    @OnClick(R.id.btn_check)
    public void checkPhone() {
        // mPresenter comes from TmBaseActivity; its reply is delivered to checkPhoneNumberResult.
        mPresenter.checkPhoneNumberCode(et_text.getText().toString().trim());
    }

    @Override
    public void checkPhoneNumberResult(BaseBean result) {
        // Code "200" means the number may be bound: the verification screen gets the trimmed
        // number and BIND_TYPE and is started with request code 100. Any other non-null code
        // except "4000014" is shown as err_msg, and a null result does nothing.
        if (result != null && "200".equals(result.getCode())) {
            Intent intent = new Intent(this, CheckVerificationCodeAndOtherTransactionActivity.class);
            intent.putExtra("phonenumber", et_text.getText().toString().trim());
            intent.putExtra("bind_type", CheckVerificationCodeAndOtherTransactionActivity.BIND_TYPE);
            startActivityForResult(intent,100);
        } else if (result != null && "4000014".equals(result.getCode())) {
            // the phone number is already bound
            startActivity(new Intent(this, AlreadyBindPhoneActivity.class));
        } else if (result != null) {
            showToast(result.getErr_msg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child returning RESULT_OK closes this screen; the
        // verification screen returns RESULT_OK after a successful bind.
        if (resultCode==RESULT_OK){

            finish();
        }
    }

    /**
     * The remaining contract callbacks are empty; this screen acts only on checkPhoneNumberResult.
     */
    @Override
    public void sendCodeResult(BaseBean baseBean) {

    }

    @Override
    public void checkVerificationResult(BaseBean baseBean) {

    }

    @Override
    public void getUserInfoByCodeResult(UserByInfoBean result) {

    }

    /**
     * Empty, so errors reported by the presenter show nothing on this screen.
     */
    @Override
    public void showError(Throwable e) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
