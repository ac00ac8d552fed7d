/*
 * Offers two ways to recover a password: with a bound phone it opens EnterPhoneNumberActivity,
 * without one it opens ChangePwdForPsyCardActivity. Either choice finishes this screen after
 * starting the next one, so going back from there skips this chooser.
 */
package com.zalvalin.tmwalk.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.home.ChangePwdForPsyCardActivity;

/**
 * Extends the raw TmBaseActivity with no presenter or model type arguments, since this screen
 * makes no server calls.
 */
public class ForgetPasswordActivity extends TmBaseActivity {
    @BindView(R.id.btn_bindphone)
    Button btnBindphone;
    @BindView(R.id.btn_no_bindphone)
    Button btnNoBindphone;

    @Override
    public int getLayoutId() {
        return R.layout.forget_password_layout;
    }

    @Override
    public void initdata() {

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
                .setTitleText(getString(R.string.forgetPassword))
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
        // Passes a page-visit label to toZhuge when the view is set up.
        toZhuge("访问_万里行_忘记密码");
    }

    @OnClick({R.id.btn_bindphone, R.id.btn_no_bindphone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bindphone:
                //已经绑定手机
                startActivity(new Intent(ForgetPasswordActivity.this, EnterPhoneNumberActivity.class));
                // Finishing here removes the chooser from the back stack.
                finish();
                break;
            case R.id.btn_no_bindphone:
                //没有绑定手机
                startActivity(new Intent(ForgetPasswordActivity.this, ChangePwdForPsyCardActivity.class));
                finish();
                break;
        }
    }
}
