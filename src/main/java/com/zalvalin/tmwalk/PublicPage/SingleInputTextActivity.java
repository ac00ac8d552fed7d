/*
 * Single-field edit screen. It takes its title, hint and starting text from the "title", "hint"
 * and "text" extras. The right title button returns the trimmed text under "singleInput" with
 * RESULT_OK. The back button finishes without setting a result, so the caller sees the default
 * cancelled result.
 */
package com.zalvalin.tmwalk.PublicPage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;

/**
 * One text field with the given title, hint and text; saving returns the trimmed text under
 * "singleInput".
 */
public class SingleInputTextActivity extends TmBaseActivity {
    @BindView(R.id.et_input)
    EditText et_input;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public View getTitleView() {
        return new TitleBuilder(this)
                .setLeftImage(R.drawable.icon_back)
                .setViewLineVisiable()
                .setTitleText(getIntent().getStringExtra("title"))
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightText(getString(R.string.screens_save))
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Trimming drops leading and trailing whitespace, so a field holding only
                        // spaces, or nothing, returns "" rather than null.
                        intent.putExtra("singleInput", et_input.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                })
                .build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.single_input_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The hint is set in initView, after the binding has filled et_input.
        et_input.setHint(getIntent().getStringExtra("hint"));
        String text = getIntent().getStringExtra("text");
        // Without a "text" extra the field starts empty. When it is given, the cursor is put after
        // the last character so typing continues the text.
        if (text != null) {
            et_input.setText(text);
            et_input.setSelection(text.length());
        }
    }

    @Override
    public void initdata() {
    }
}
