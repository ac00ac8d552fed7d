/*
 * Builds a title bar whose center is a SmartTabLayout, either by inflating
 * include_tablayout_titlebar for an Activity or by wrapping an rl_titlebar found in a given view.
 * The Activity constructor also installs a page-change listener that recolors the selected tab's
 * custom_text label and records the tab in checkTab. Chainable setters fill and show the side
 * image and text views, attach click listeners based on which of them is visible, color the tab
 * indicator and make room for the status bar. build() returns the root for the caller to add to
 * its layout.
 */
package com.zalvalin.mvplibrary.utils.timeutils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zalvalin.mvplibrary.R;

/**
 * tablayout title bar
 *
 */
public class TabLayoutTitleBuilder {
    /**
     * Set only by the Activity constructor; the tab listener and setStatusHeight read it.
     */
    private Context context;
    private View rootView;

    public View getRootView() {
        return rootView;
    }

    private ImageView ivLeft;
    private ImageView ivRight;
    //添加右侧文字
    private TextView tvLeft;
    private TextView tvRight;
    /**
     * Central tab strip, exposed to callers through getSmartTabLayout.
     */
    private SmartTabLayout viewpagertab;
    private View view_line;



    public ImageView getIvLeft() {
        return ivLeft;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public TextView getTvRight() {
        return tvRight;
    }


    public SmartTabLayout getSmartTabLayout(){
        return viewpagertab;
    }

    /**
     * viewpagertab选中的下标索引
     */
    private int checkTab = 0;

    public TabLayoutTitleBuilder(Activity context) {
        this.context = context;
        rootView = View.inflate(this.context, R.layout.include_tablayout_titlebar, null);
        if (rootView == null) {
            return;
        }
        // Params are set right after inflation because a null parent drops the layout root's own
        // sizing; the height comes from title_height.
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.context.getResources().getDimensionPixelOffset(R.dimen.title_height)));
        ivLeft = (ImageView) rootView.findViewById(R.id.titlebar_iv_left);
        ivRight = (ImageView) rootView.findViewById(R.id.titlebar_iv_right);
        tvLeft = (TextView) rootView.findViewById(R.id.titlebar_tv_left);
        tvRight = (TextView) rootView.findViewById(R.id.titlebar_tv_right);
        viewpagertab = (SmartTabLayout) rootView.findViewById(R.id.viewpagertab);
        // Each tab view must contain a TextView with id custom_text for the lookups below. Colors
        // change only on selection, so no tab turns blue until the first page change.
        viewpagertab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Restores the previously selected tab's text to color_ff333333 and highlights the
                // new one in text_blue. checkTab starts at 0, so the first selection resets tab 0.
                if(checkTab!=-1){
                    TextView checkTextView = (TextView) viewpagertab.getTabAt(checkTab).findViewById(R.id.custom_text);
                    checkTextView.setTextColor(ContextCompat.getColor(context,R.color.color_ff333333));
                }
                // Example: going from page 0 to page 2 turns tab 0 back to color_ff333333, turns
                // tab 2 to text_blue, and leaves checkTab at 2.
                TextView textView = (TextView) viewpagertab.getTabAt(position).findViewById(R.id.custom_text);
                textView.setTextColor(ContextCompat.getColor(context,R.color.text_blue));
                // Recorded so the next selection knows which tab to reset.
                checkTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

        });
        view_line = rootView.findViewById(R.id.view_line);
    }

    /**
     * 使用已经包含了TitleBar的布局
     *
     * @param view
     */
    public TabLayoutTitleBuilder(View view) {
        // This path installs no page listener and leaves context null, so tab recoloring happens
        // only for builders made from an Activity.
        rootView = view.findViewById(R.id.rl_titlebar);
        if (rootView == null) {
            return;
        }
        ivLeft = (ImageView) rootView.findViewById(R.id.titlebar_iv_left);
        ivRight = (ImageView) rootView.findViewById(R.id.titlebar_iv_right);
        tvLeft = (TextView) rootView.findViewById(R.id.titlebar_tv_left);
        tvRight = (TextView) rootView.findViewById(R.id.titlebar_tv_right);
        viewpagertab = (SmartTabLayout) rootView.findViewById(R.id.viewpagertab);
        view_line = rootView.findViewById(R.id.view_line);
    }

  

    /**
     * 设置左边imageView图片
     *
     * @param drawableRed
     * @return
     */
    public TabLayoutTitleBuilder setLeftImage(int drawableRed) {
        // A positive id shows the left image, while 0 hides it.
        ivLeft.setVisibility(drawableRed > 0 ? View.VISIBLE : View.GONE);
        ivLeft.setImageResource(drawableRed);
        return this;
    }

    /**
     * 设置左边textView 文字
     *
     * @param text
     * @return
     */

    public TabLayoutTitleBuilder setLeftText(String text) {
        // Null or empty text hides the left label.
        tvLeft.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tvLeft.setText(text);
        return this;
    }

    /**
     * 设置左边ImageView 或者 textView被点击事件
     *
     * @param listenter
     * @return
     */
    public TabLayoutTitleBuilder setLeftOnClickListener(View.OnClickListener listenter) {
        // A visible image takes the listener before the text does; if neither is visible nothing
        // is attached, so set content first.
        if (ivLeft.getVisibility() == View.VISIBLE) {
            ivLeft.setOnClickListener(listenter);
        } else if (tvLeft.getVisibility() == View.VISIBLE) {
            tvLeft.setOnClickListener(listenter);
        }
        return this;
    }

    /**
     * 设置右边ImageView图片
     *
     * @param drawableRes
     * @return
     */
    public TabLayoutTitleBuilder setRightImage(int drawableRes) {
        ivRight.setVisibility(drawableRes > 0 ? View.VISIBLE : View.GONE);
        ivRight.setImageResource(drawableRes);
        return this;
    }


    /**
     * 设置右边textview 文字
     *
     * @param text
     * @return
     */
    public TabLayoutTitleBuilder setRightText(String text) {
        tvRight.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tvRight.setText(text);
        return this;
    }

    /**
     * 设置右边UI颜色
     *
     * @param color
     * @return
     */
    public TabLayoutTitleBuilder setRightTextColor(Context context, int color) {
        // Unlike the other setters, this one takes its own Context to resolve the color resource
        // id.
        tvRight.setTextColor(context.getResources().getColor(color));
        return this;
    }


    /**
     * 设置右边ImageView 或者 textview 被点击事件
     *
     * @param listenter
     * @return
     */
    public TabLayoutTitleBuilder setRightOnClickListener(View.OnClickListener listenter) {
        // Same image-before-text rule as setLeftOnClickListener.
        if (ivRight.getVisibility() == View.VISIBLE) {
            ivRight.setOnClickListener(listenter);
        } else if (tvRight.getVisibility() == View.VISIBLE) {
            tvRight.setOnClickListener(listenter);
        }
        return this;
    }


    public TabLayoutTitleBuilder setViewLineVisiable() {
        view_line.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置滑动tab指示器颜色
     * @param color
     * @return
     */
    public TabLayoutTitleBuilder setViewPagerTabColor(int color){
        // The int is used directly as a color value, not resolved as a resource id.
        viewpagertab.setSelectedIndicatorColors(color);
        return this;
    }
    /**
     * 设置status的高度
     *
     * @return
     */
    public TabLayoutTitleBuilder setStatusHeight() {
        // rl_head's params are cast to RelativeLayout.LayoutParams, so rl_head must sit inside a
        // RelativeLayout.
        RelativeLayout rl_head = (RelativeLayout) rootView.findViewById(R.id.rl_head);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_head.getLayoutParams();
        int statusHeight = getStatusHeight(context);
        // The top margin pushes the header below the status bar; setMargins replaces the earlier
        // margins rather than adding to them.
        layoutParams.setMargins(0, statusHeight,0,0);
        rl_head.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();
        // Only a fixed positive height grows, because MATCH_PARENT and WRAP_CONTENT are negative
        // and are skipped. For example, a 144 px bar with a 72 px status bar becomes 216 px; each
        // call adds again, so call this once.
        if (rootParams != null && rootParams.height > 0) {
            rootParams.height += statusHeight;
            rootView.setLayoutParams(rootParams);
        }
        rootView.invalidate();
        return this;
    }

    /**
     * 获取Titlebuilder的view
     *
     * @return
     */
    public View build() {
        // Returns the same view as getRootView().
        return rootView;
    }

    /**
     * 获取状态栏的高度
     *
     * @param context
     * @return
     */
    public static int getStatusHeight(Context context) {
        // Stays -1 if the reflective lookup throws.
        int statusHeight = -1;
        try {
            // The status_bar_height field of the internal dimen class holds a resource id, which
            // getDimensionPixelSize converts to pixels; any exception is printed and leaves -1.
            Class clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }
}
