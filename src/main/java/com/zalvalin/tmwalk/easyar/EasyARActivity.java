/*
 * initView reads the target id and picture url from the intent, shows the picture with Glide and
 * passes the same url to an ImageTargetTracker, which reports back through onTargetFound. The
 * tracker runs only between onResume and onPause, so scanning stops whenever the screen leaves the
 * foreground.
 */
package com.zalvalin.tmwalk.easyar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalvalin.arengine.ImageTargetTracker;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;

/**
 * Scans for one treasure picture ("url"); when the target is recognised it returns RESULT_OK with
 * "std_id" and "status" 1 (found). Leaving without a find returns no result.
 */
public class EasyARActivity extends TmBaseActivity implements ImageTargetTracker.OnTargetListener {
    @BindView(R.id.iv_target)
    ImageView iv_target;

    /**
     * Set only in initView. onResume and onPause use it without a null check.
     */
    ImageTargetTracker tracker;
    String std_id;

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
                .setTitleText(getString(R.string.treasure_hunt))
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ar_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Kept in a field because onTargetFound sends it back in the result. It is null if the
        // extra is absent.
        std_id = getIntent().getStringExtra("std_id");
        String url = getIntent().getStringExtra("url");
        // default_img shows while the picture loads and stays if loading fails.
        Glide.with(this).load(url).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(iv_target);
        tracker = new ImageTargetTracker(url, this);
    }

    @Override
    public void initdata() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning restarts each time the screen returns to the front, matching the stop in
        // onPause.
        tracker.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        tracker.stop();
    }

    @Override
    public void onTargetFound(String target) {
        // Without this check, a recognition that arrives after finish was called would show the
        // toast and set the result again.
        if (isFinishing()) {
            return;
        }
        showToast(R.string.screens_ar_found);
        Intent intent = new Intent();
        intent.putExtra("std_id", std_id);
        // Sent as an int extra, so the caller must read it with getIntExtra.
        intent.putExtra("status", 1);
        setResult(RESULT_OK, intent);
        finish();
    }
}
