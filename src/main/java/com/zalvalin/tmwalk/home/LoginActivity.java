/*
 * Login screen: it checks the typed account name and password, asks the presenter to log in, and
 * routes by the response. A successful response caches the user with the keep-info flag taken from
 * the checkbox. It then opens AgreementActivity when set_pass is 0, or HomeActivity otherwise. On
 * a later launch initdata reads that cached flag to prefill the name and avatar. The activity
 * registers with the default EventBus in initView and unregisters in onDestroy, so a
 * LoginEventBusBean posted in between also goes straight to HomeActivity. Back must be pressed
 * twice within 2000 ms to exit the process.
 */
package com.zalvalin.tmwalk.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.LoginBean;
import com.zalvalin.tmwalk.bean.UserBean;
import com.zalvalin.tmwalk.bean.eventbusbean.LoginEventBusBean;
import com.zalvalin.tmwalk.home.contract.ITmWalkContract;
import com.zalvalin.tmwalk.home.model.LoginModel;
import com.zalvalin.tmwalk.home.presenter.LoginPresenter;
import com.zalvalin.tmwalk.mine.EnterPhoneNumberActivity;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.utils.SpUtils;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends TmBaseActivity<LoginPresenter,LoginModel> implements ITmWalkContract.LoginView, View.OnClickListener {

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.keep_password)
    CheckBox keepPassword;
    @BindView(R.id.login_bt)
    Button loginBt;
    @BindView(R.id.forget_oassword)
    TextView forgetOassword;

    @BindView(R.id.iv_delName)
    ImageView iv_delName;
    @BindView(R.id.iv_delPwd)
    ImageView iv_delPwd;

    /**
     * Trimmed values filled by veryfication and passed to the presenter on login; they keep their
     * last values until the next check runs.
     */
    String name;
    String password;

    @Override
    public int getLayoutId() {
        return R.layout.login_layout;
    }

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
    public View getTitleView() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This registration pairs with the unregister in onDestroy; without it the
        // LoginEventBusBean subscriber is never called.
        EventBus.getDefault().register(this);
        toZhuge("访问_万里行_登录");
        // Login goes through this activity's onClick, while the forgot-password and clear buttons
        // are wired by their @OnClick annotations.
        loginBt.setOnClickListener(this);


        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear-name icon only while the field has text; INVISIBLE hides it but
                // keeps its space in the layout.
                if (nameEt.getText().toString().length() == 0) {
                    iv_delName.setVisibility(View.INVISIBLE);
                } else {
                    iv_delName.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (passwordEt.getText().toString().length() == 0) {
                    iv_delPwd.setVisibility(View.INVISIBLE);
                } else {
                    iv_delPwd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initdata() {
        UserBean userBean = CacheUtil.getUser();
        // Name and avatar are prefilled only when the cached user has keepInfo set. showContent
        // sets keepInfo from the checkbox on every successful login.
        if (userBean != null && userBean.isKeepInfo()) {
            // The avatar URL comes from the cached user; icon_login shows while loading and on
            // error, and the image is cropped to a circle.
            Glide.with(this).load(CacheUtil.getUser().getU_logo())
                    .placeholder(R.drawable.icon_login)
                    .error(R.drawable.icon_login)
                    .bitmapTransform(new CropCircleTransformation(this))
                    .crossFade()
                    .into(iv_head);
            nameEt.setText(userBean.getGu_code());
            // Keeps the checkbox ticked so the next successful login stores keepInfo as true
            // again.
            keepPassword.setChecked(true);
        }
    }

    @Override
    public void showError(Throwable e) {
        // Any request failure ends the loading state and shows a generic failure toast; the
        // throwable itself is not shown.
        onDone();
        showToast(getString(R.string.requestFieldStr));
    }

    @Override
    public void showContent(LoginBean bean) {
        onDone();
        // Only the string code "200" counts as success; any other code shows the server's err_msg
        // as a toast.
        if ("200".equals(bean.getCode())) {
            // The flag must be set before putUser so the cached copy carries it for the next
            // initdata.
            bean.getInfo().setKeepInfo(keepPassword.isChecked());
            CacheUtil.putUser(bean.getInfo());
            // set_pass 0 opens AgreementActivity and keeps this screen open with the password
            // cleared; any other value goes home, sets firstLogin and closes this screen.
            if(bean.getInfo().getSet_pass()==0){
                passwordEt.setText("");
                Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
                startActivity(intent);
            }
            else {
                Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                startActivity(intent);
                SpUtils.putBoolean(this, "firstLogin", true);
                finish();
            }
        } else {
            showToast(bean.getErr_msg());
        }
    }

    /**
     * Checks run in order: empty name, empty password, short password. The first failure sets an
     * error on its field and returns false. Example: password " 12345 " trims to "12345", which
     * has 5 characters, so it fails the 6-character minimum.
     */
    private boolean veryfication() {
        name = nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            nameEt.setError(getString(R.string.enterpsynumberStr));
            return false;
        }

        password = passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            passwordEt.setError(getString(R.string.pleaseenterpwdStr));
            return false;
        }

        if (password.length() < 6) {
            passwordEt.setError(getString(R.string.entermoresixnumberStr));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.login_bt://登录按钮
                if (!veryfication())
                    return;
                // The loading state started here is ended by onDone in showContent or in
                // showError.
                onLoadingSubmit();
                mPresenter.login(name, password);
                break;
        }
    }

    @OnClick(R.id.forget_oassword)
    public void forgetpwd() {
        Intent intent = new Intent(this, EnterPhoneNumberActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_delName)
    public void clearName() {
        nameEt.setText("");
    }

    @OnClick(R.id.iv_delPwd)
    public void clearPwd() {
        passwordEt.setText("");
    }

    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always toast.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t=10000 with exitTime 0 shows the toast and records 10000. A
            // second press at 11500 is within 2000 ms, so the app exits. A press at 12500 would
            // show the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast( getString(R.string.pressOutAPPStr));
                exitTime = System.currentTimeMillis();
            } else {
                finish();System.exit(0);
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(LoginEventBusBean eventbusBean) {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        SpUtils.putBoolean(this, "firstLogin", true);
        finish();
    }
}
