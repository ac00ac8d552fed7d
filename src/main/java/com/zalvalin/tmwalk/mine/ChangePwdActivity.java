/*
 * Password change screen. Each of the three password fields shows its clear icon only while it has
 * text, and tapping an icon empties its field. Submit checks the new password's length and that
 * both new entries match. It then encrypts the repeated new password and the old one with
 * AESHelper and hands both to the presenter. changePwdResult shows the server's info text and
 * closes the screen only on a "200" code.
 */
package com.zalvalin.tmwalk.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.mine.contract.IChangePwdContract;
import com.zalvalin.tmwalk.mine.model.ChagnePwdModelImpl;
import com.zalvalin.tmwalk.mine.presenter.ChangePwdPresenterImpl;
import com.zalvalin.tmwalk.utils.AESHelper;
import com.zalvalin.tmwalk.utils.CacheUtil;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ChangePwdActivity extends TmBaseActivity<ChangePwdPresenterImpl, ChagnePwdModelImpl> implements IChangePwdContract.ChangePwdView {
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.iv_delOldPwd)
    ImageView iv_delOldPwd;
    @BindView(R.id.et_oldpwd)
    EditText et_oldpwd;

    @BindView(R.id.et_newpwd)
    EditText et_newpwd;
    @BindView(R.id.iv_delNewPwd)
    ImageView iv_delNewPwd;
    @BindView(R.id.et_againnewpwd)
    EditText et_againnewpwd;
    @BindView(R.id.iv_delAgainPwd)
    ImageView iv_delAgainPwd;

    TitleBuilder titleBuilder;


    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public View getTitleView() {
        titleBuilder = new TitleBuilder(this)
                .setLeftImage(R.drawable.icon_back)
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
        return R.layout.activity_changepwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Loads the cached user's logo into iv_head cropped to a circle, showing icon_login while
        // loading and when loading fails.
        Glide.with(this).load(CacheUtil.getUser().getU_logo()).placeholder(R.drawable.icon_login).error(R.drawable.icon_login).bitmapTransform(new CropCircleTransformation(this)).crossFade().into(iv_head);
    }

    @Override
    public void initdata() {
        et_oldpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE keeps the icon's space in the layout, so the field does not shift as
                // text appears or disappears.
                if (et_oldpwd.getText().toString().length() == 0)
                    iv_delOldPwd.setVisibility(View.INVISIBLE);
                else
                    iv_delOldPwd.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_newpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the old-password field: the clear icon is visible only while there
                // is text.
                if (et_newpwd.getText().toString().length() == 0)
                    iv_delNewPwd.setVisibility(View.INVISIBLE);
                else
                    iv_delNewPwd.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_againnewpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same rule again for the repeated new password.
                if (et_againnewpwd.getText().toString().length() == 0)
                    iv_delAgainPwd.setVisibility(View.INVISIBLE);
                else
                    iv_delAgainPwd.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.btn_submit})
    public void submit() {
        submitToserver();
    }

    /**
     * The checks run in order, length first and then match, so only the first rule that fails is
     * reported. The old password is not checked locally.
     */
    private void submitToserver() {
        String oldPwd = et_oldpwd.getText().toString();
        String againPwd = et_againnewpwd.getText().toString();
        String newPwd = et_newpwd.getText().toString();

        // At least 8 characters are required; a 7-character new password stops here with
        // lesseigthErrorStr.
        if (newPwd.length() < 8) {
            showToast(getString(R.string.lesseigthErrorStr));
            return;
        }

        // The comparison is exact and includes spaces, so "abcd1234" and "abcd1234 " do not match.
        if (!againPwd.equals(newPwd)) {
            showToast(getString(R.string.notSameErrorStr));
            return;
        }

        String encryptedPassword = null, encryptedOldPassword = null;
        // An exception during encryption is printed and leaves that value null.
        try {
            encryptedPassword = AESHelper.encrypt(againPwd, "AES_KEY_PLACEHOLDER");
            encryptedOldPassword = AESHelper.encrypt(oldPwd, "AES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the new password did not encrypt, nothing is sent and the user sees no message.
        if (encryptedPassword == null || TextUtils.isEmpty(encryptedPassword))
            return;
        // The repeated entry is what gets encrypted as the new password; the match check above
        // makes it equal to newPwd.
        mPresenter.changePwd(encryptedPassword, encryptedOldPassword);

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void changePwdResult(BaseBean baseBean) {
        // A null result shows netErrorStr2; otherwise the server's info text is shown for both
        // success and failure.
        showToast(baseBean != null ? baseBean.getInfo() : getResources().getString(R.string.netErrorStr2));
        if (baseBean != null && "200".equals(baseBean.getCode()))
            finish();
    }

    @Override
    public Context getContext() {
        return null;
    }

    @OnClick(R.id.iv_delOldPwd)
    public void clearOldPwd() {
        // Setting empty text fires this field's watcher, which hides the clear icon again.
        et_oldpwd.setText("");
    }

    @OnClick(R.id.iv_delNewPwd)
    public void clearNewPwd() {
        et_newpwd.setText("");
    }

    @OnClick(R.id.iv_delAgainPwd)
    public void clearAgainPwd() {
        et_againnewpwd.setText("");
    }
}
