/*
 * Shows two pager tabs, one for growth value and one for the other fragment, under a tab title bar
 * whose back icon closes the screen. There is no presenter, and no data is loaded here.
 */
package com.zalvalin.tmwalk.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.timeutils.TabLayoutTitleBuilder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.mine.fragment.MyGrowthGrowthValueFragment;
import com.zalvalin.tmwalk.mine.fragment.MyGrowthPsyMoneyFragment;

/**
 * 我的成长
 */
public class MyGrowthActivity extends TmBaseActivity {


    @BindView(R.id.viewpager)
    ViewPager viewpager;

    TabLayoutTitleBuilder tabLayoutTitleBuilder;


    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public View getTitleView() {
        // The builder is kept in a field because initView later attaches the pager to its tab
        // layout. This means getTitleView must run before initView.
        tabLayoutTitleBuilder = new TabLayoutTitleBuilder(this)
                .setLeftImage(R.drawable.icon_back)
                .setViewLineVisiable()
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        return tabLayoutTitleBuilder.build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_viewpager_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The fragments appear in the order they are added, so the growth value fragment is the
        // first tab.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(R.string.mygrowthStr, MyGrowthGrowthValueFragment.class)
                .add(R.string.psymoneyStr, MyGrowthPsyMoneyFragment.class)
                .create());

        viewpager.setAdapter(adapter);
        tabLayoutTitleBuilder.getSmartTabLayout().setViewPager(viewpager);

        // The first tab's label is coloured by hand because it is the page shown at start.
        TextView tab_text_one = (TextView) tabLayoutTitleBuilder.getSmartTabLayout()
                .getTabAt(0).findViewById(R.id.custom_text);
        tab_text_one.setTextColor(ContextCompat.getColor(this, R.color.text_blue));

    }

    @Override
    public void initdata() {
    }
    
}
