/*
 * Hosts a TrackFragment under a title bar whose back arrow finishes the activity. initdata creates
 * the fragment with a type argument of 1 and adds it to the container view. The view and
 * status-bar hooks only set up the title and a white status bar in light mode.
 */
package com.zalvalin.tmwalk.track;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseFragmentActivity;
import com.zalvalin.tmwalk.home.fragment.TrackFragment;

public class TrackActivity extends TmBaseFragmentActivity {


    TrackFragment trackFragment;
    TitleBuilder titleBuilder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_track;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public View getTitleView() {
        titleBuilder = new TitleBuilder(this)
                .setTitleText(getString(R.string.track))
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
    public void setStatusBarColor() {
        // Light mode switches the status bar icons to dark so they stay visible on the white bar.
        StatusBarUtil.setColor(TrackActivity.this, ContextCompat.getColor(this,R.color.white));
        StatusBarUtil.setStatusBarLightMode(this,true);
    }

    @Override
    public void initdata() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tranaction = fm.beginTransaction();
        trackFragment = new TrackFragment();
        Bundle b = new Bundle();
        // The arguments are set before the transaction, so the fragment already has them once it
        // is attached.
        b.putInt("type", 1);
        trackFragment.setArguments(b);
        tranaction.add(R.id.layout_container_fragment, trackFragment);
        // commit schedules the add instead of running it at once.
        tranaction.commit();
    }
}
