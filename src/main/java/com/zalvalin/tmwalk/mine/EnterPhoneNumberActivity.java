/*
 * Runs the phone-number step of password recovery: the user types a number, requests an SMS code,
 * types the code, and on success SetNewPasswordActivity is opened with the matching user id. The
 * send-again button checks the number's length, starts the countdown, stores the number in phone
 * and asks the presenter to check it. checkPhoneNumberResult decides whether a code is sent, and
 * sendCodeResult reports the outcome. The Next button verifies the typed code against the stored
 * phone, and a "200" reply then requests the user info. Each presenter reply arrives through one
 * of the *Result callbacks.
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
import com.zalvalin.tmwalk.constant.ConstantMethod;
import com.zalvalin.tmwalk.home.ChangePwdForPsyCardActivity;
import com.zalvalin.tmwalk.mine.contract.IBindPhoneNumberContract;
import com.zalvalin.tmwalk.mine.model.BindPhoneNumberModelImpl;
import com.zalvalin.tmwalk.mine.presenter.BindPhoneNumberPresenterImpl;
import com.zalvalin.tmwalk.widget.MessageDialog;

/**
 * 描述 :输入手机号码的界面
 */

public class EnterPhoneNumberActivity extends TmBaseActivity<BindPhoneNumberPresenterImpl, BindPhoneNumberModelImpl> implements IBindPhoneNumberContract.ICheckPhoneNumberView {
    /**
     * Phone-number field; it and verEtText share textWatcher, so editing either one re-evaluates
     * the Next button.
     */
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.ver_et_text)
    EditText verEtText;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.btn_sendAgain)
    Button btn_sendAgain;
    String gu_cude;
    String phone;
    /**
     * The same type value goes to both sendCode and checkVerification, so the code is requested
     * and checked under one type.
     */
    public static final  String FORGOT_TYPE="103";
    private String realCode;// 正确的验证


    /**
     * Reads both fields rather than s, because the watcher is attached to both and either edit
     * must re-check the pair. For example, phone "1" with code "12345" leaves Next disabled, and
     * adding a sixth digit enables it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Lengths are taken on untrimmed text, so a phone field holding only spaces still
            // counts as non-empty.
            if (etText.getText().toString().length() != 0 && verEtText.getText().toString().length() == 6) {
                btn_next.setEnabled(true);
            } else {
                btn_next.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.enter_phone_number_layout;
    }

    TitleBuilder titleBuilder;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public View getTitleView() {
        titleBuilder=new TitleBuilder(this)
                .setTitleText(getString(R.string.ed_phone_number))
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
    public void initdata() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etText.addTextChangedListener(textWatcher);
        verEtText.addTextChangedListener(textWatcher);
    }


    @OnClick({R.id.btn_next, R.id.btn_sendAgain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Uses the phone captured when a code was last requested, not the current text of
                // etText.
                mPresenter.checkVerification(phone,verEtText.getText().toString(),FORGOT_TYPE);//校验验证码是否正确
                break;
            case R.id.btn_sendAgain:
                // Only the ends are trimmed, so " 13800000000 " passes with 11 characters, but
                // inner spaces count toward the length.
                if (etText.getText().toString().trim().length()==11) {
                    //发送验证码
                    ConstantMethod.startSMSTime(EnterPhoneNumberActivity.this, btn_sendAgain);// 发送验证码
                    // Stored here because every later callback (sendCode, checkVerification,
                    // getUserInfoByCode) reuses this value.
                    phone=etText.getText().toString().trim();
                    mPresenter.checkPhoneNumberCode(phone);
                } else {
                    showToast(R.string.phoneNumberException);
                }
                break;
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // Errors only end the loading state; no message is shown to the user.
        onDone();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void checkPhoneNumberResult(BaseBean baseBean) {
        // A "200" reply ends loading and shows the no_bind_err dialog; no code is sent in this
        // branch.
        if (baseBean!=null&& "200".equals(baseBean.getCode())){//表示的是输入的手机号码并没有绑定任何手机的卡
            onDone();
            MessageDialog dialog=new MessageDialog(this,getResources().getString(R.string.no_bind_err));
            dialog.show();
        }else if (baseBean!=null&& "4000014".equals(baseBean.getCode())){//表示获取验证码
            mPresenter.sendCode(phone,FORGOT_TYPE,baseBean.getInfo());
        }else {
            // Any other code, or a null reply, ends loading; a toast appears only when the reply
            // is non-null.
            onDone();
            if (baseBean != null) {
                showToast(baseBean.getErr_msg());
            }
        }
    }

    @Override
    public void sendCodeResult(BaseBean baseBean) {
        // Loading ends first, then a toast shows success on "200" or the reply's info text
        // otherwise.
        onDone();
        if ("200".equals(baseBean.getCode())){
            showToast("验证码发送成功");
        }else {
            showToast(baseBean.getInfo());
        }
    }

    @Override
    public void checkVerificationResult(BaseBean baseBean) {
        // Only a "200" reply moves on to looking up the user by the stored phone; anything else
        // shows the info text and stays here.
        if ("200".equals(baseBean.getCode())){
            mPresenter.getUserInfoByCode(phone);
        }else {
            showToast(baseBean.getInfo());
        }
    }

    @Override
    public void getUserInfoByCodeResult(UserByInfoBean userByInfoBean) {
        // A non-"200" reply is ignored without feedback. On success, u_id is passed as an extra,
        // and this screen stays on the back stack.
        if ("200".equals(userByInfoBean.getCode())){
            Intent intent=new Intent(this,SetNewPasswordActivity.class);
            intent.putExtra("u_id",userByInfoBean.getU_id());
            startActivity(intent);
        }
    }

    /**
     * Opens ChangePwdForPsyCardActivity without finishing this screen.
     */
    public void usePsyCard(View v){
        Intent intent=new Intent(this,ChangePwdForPsyCardActivity.class);
        startActivity(intent);
    }
}
