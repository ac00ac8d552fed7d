/*
 * Screen that asks the user to confirm unbinding the cached user's phone number. It shows the
 * number masked. One action opens PhoneNumberNotUseActivity for users who no longer use the
 * number. The other starts a verification screen for a result. When that screen returns RESULT_OK,
 * this screen also finishes with RESULT_OK, which passes the success on to its own caller.
 */
package com.zalvalin.tmwalk.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.utils.CacheUtil;

public class UnBindPhoneNumberCheckActivity extends TmBaseActivity {

    /**
     * Built in getTitleView; its back arrow finishes the screen with no result set.
     */
    TitleBuilder titleBuilder;
    @BindView(R.id.et_text)
    TextView et_text;
    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public View getTitleView() {
        titleBuilder = new TitleBuilder(this)
                .setTitleText(getString(R.string.unBindPhoneNumberStr))
                .setLeftImage(R.drawable.icon_back)
                .setViewLineVisiable()
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        return titleBuilder.build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unbindphonenumbercheck;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Keeps the first three characters and everything from the eighth on, with four stars
        // between, so 12345678901 becomes 123****8901. The number must have at least seven
        // characters or substring throws.
        et_text.setText(CacheUtil.getUser().getMobile().substring(0,3)+"****"+CacheUtil.getUser().getMobile().substring(7));
    }

    @Override
    public void initdata() {

    }
    @OnClick(R.id.tv_NotUse)
    public void tv_NotUse(){
        startActivity(new Intent(this,PhoneNumberNotUseActivity.class));
    }
    @OnClick(R.id.btn_check)
    public void btn_check(){
        Intent intent = new Intent(this,CheckVerificationCodeAndOtherTransactionActivity.class);
        // The verification screen gets the unmasked number and bind_type "108". Request code 100
        // is used, but the result handler below does not check it.
        intent.putExtra("phonenumber",CacheUtil.getUser().getMobile());
        intent.putExtra("bind_type","108");
        startActivityForResult(intent,100);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that ends with RESULT_OK closes this screen. PhoneNumberNotUseActivity is
        // started without a result request, so it never reaches this method.
        if (resultCode==RESULT_OK){
            setResult(RESULT_OK,new Intent());
            finish();
        }
    }
}
