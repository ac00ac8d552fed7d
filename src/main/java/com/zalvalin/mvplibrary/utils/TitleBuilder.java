/*
 * Builds the shared title bar: it either inflates include_titlebar for an Activity or wraps an
 * rl_titlebar already present in a given view, then resolves that bar's child views into fields.
 * Chainable setters change text, images, colors and click listeners on those children, and build()
 * or getRootView() hands back the root view for the caller to place in its layout. Image and text
 * setters hide a child when given 0 or empty text. The click-listener setters read that visibility
 * at call time, so content must be set before listeners. getStatusHeight supplies the top padding
 * used by setStatusHeight.
 */
package com.zalvalin.mvplibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvalin.mvplibrary.R;

/**
 * Title公用构造结构体
 */

public class TitleBuilder {
    /**
     * Set only by the Activity constructor; setRightTextColor, setTitleTextColor and
     * setStatusHeight resolve resources through it.
     */
    private Context context;
    /**
     * Root of the bar: either the inflated layout or the rl_titlebar found in a caller's view.
     * Every setter works on its children.
     */
    private View rootView;

    public View getRootView() {
        return rootView;
    }

    /**
     * Header container whose background setRootViewColor changes.
     */
    RelativeLayout rl_head;
    private TextView tvTitle;
    private ImageView ivLeft;
    private ImageView ivRight;
    private ImageView iv_right_second;
    //添加右侧文字
    private TextView tvLeft;
    private TextView tvRight;
    private View view_line;
    private ImageView iv_right;
    private TextView tv_rightDot;
    private RelativeLayout msg_layout;
    private LinearLayout ll_titlebar;
    private ImageView iv_title;
    public TextView getTvTitle() {
        return tvTitle;
    }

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

    public ImageView getIv_right() {
        return iv_right;
    }

    public void setIv_right(ImageView iv_right) {
        this.iv_right = iv_right;
    }

    public TextView getTv_rightDot() {
        return tv_rightDot;
    }

    public void setTv_rightDot(TextView tv_rightDot) {
        this.tv_rightDot = tv_rightDot;
    }

    public RelativeLayout getMsg_layout() {
        return msg_layout;
    }

    public void setMsg_layout(RelativeLayout msg_layout) {
        this.msg_layout = msg_layout;
    }

    public TitleBuilder(Activity context) {

        this.context = context;
        // Inflating with a null parent drops the layout root's own layout_ attributes, which is
        // why explicit params are set at the end of this constructor.
        rootView = View.inflate(this.context, R.layout.include_titlebar, null);
        if (rootView == null) {
            return;
        }
        // This constructor resolves all thirteen child fields, while the View constructor resolves
        // only six of them.
        rl_head=(RelativeLayout) rootView.findViewById(R.id.rl_head);
        tvTitle = (TextView) rootView.findViewById(R.id.titlebar_tv);
        ivLeft = (ImageView) rootView.findViewById(R.id.titlebar_iv_left);
        ivRight = (ImageView) rootView.findViewById(R.id.titlebar_iv_right);
        iv_right_second = (ImageView) rootView.findViewById(R.id.titlebar_iv_right_second);
        tvLeft = (TextView) rootView.findViewById(R.id.titlebar_tv_left);
        tvRight = (TextView) rootView.findViewById(R.id.titlebar_tv_right);
        view_line = rootView.findViewById(R.id.view_line);
        // Message icon bound to img_collect, which setMessageImage changes; it is separate from
        // ivRight, which holds titlebar_iv_right.
        iv_right = (ImageView) rootView.findViewById(R.id.img_collect);
        tv_rightDot = (TextView) rootView.findViewById(R.id.red_dot);
        msg_layout=(RelativeLayout) rootView.findViewById(R.id.msg_layout);
        ll_titlebar=(LinearLayout) rootView.findViewById(R.id.ll_titlebar);
        iv_title = (ImageView) rootView.findViewById(R.id.titlebar_iv);
        // Full width and a fixed height taken from title_height; setStatusHeight later replaces
        // these params.
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,this.context.getResources().getDimensionPixelOffset(R.dimen.title_height)));
    }

    /**
     * 使用已经包含了TitleBar的布局
     * 需要包含 android:id="@+id/rl_titlebar"
     * @param view
     */
    public TitleBuilder(View view) {
        // The given view must contain a descendant with id rl_titlebar; if none is found, the root
        // and all children stay null.
        rootView = view.findViewById(R.id.rl_titlebar);
        if (rootView == null) {
            return;
        }
        tvTitle = (TextView) rootView.findViewById(R.id.titlebar_tv);
        ivLeft = (ImageView) rootView.findViewById(R.id.titlebar_iv_left);
        ivRight = (ImageView) rootView.findViewById(R.id.titlebar_iv_right);
        tvLeft = (TextView) rootView.findViewById(R.id.titlebar_tv_left);
        tvRight = (TextView) rootView.findViewById(R.id.titlebar_tv_right);
        view_line = rootView.findViewById(R.id.view_line);

    }

    /**
     * 设置 titlebar 背景色
     *
     * @param drawableRes
     * @return
     */
    public TitleBuilder setTitleBgRes(int drawableRes) {
        // Applies to rootView, whereas setRootViewColor colors rl_head; drawableRes is a drawable
        // or color resource id.
        rootView.setBackgroundResource(drawableRes);
        return this;
    }

    /**
     * 设置 title 中间文字
     *
     * @param text
     * @return
     */
    public TitleBuilder setTitleText(String text) {
        // Null or empty text hides the title; for example, "" gives GONE and "Home" gives VISIBLE.
        tvTitle.setVisibility(TextUtils.isEmpty(text) ? View.GONE: View.VISIBLE);
        tvTitle.setText(text);
        return this;
    }

    /**
     * 设置 title 中间图片
     * @param res
     * @return
     */
    public TitleBuilder setTitleImage(int res) {
        // Any positive resource id shows the image, while 0 or a negative value hides it.
        iv_title.setVisibility(res > 0 ? View.VISIBLE: View.GONE);
        iv_title.setImageResource(res);
        return this;
    }

    public TitleBuilder setTitleOnClickListener(View.OnClickListener listenter) {
        // ll_titlebar gets the listener only if setTitleImage has already made the image visible;
        // otherwise the call does nothing.
        if (iv_title.getVisibility() == View.VISIBLE) {//若title中间是一张标题图片
            ll_titlebar.setOnClickListener(listenter);
        }
        return this;
    }
    /**
     * 设置左边imageView图片
     *
     * @param drawableRed
     * @return
     */
    public TitleBuilder setLeftImage(int drawableRed) {
        ivLeft.setVisibility(drawableRed > 0 ? View.VISIBLE: View.GONE);
        ivLeft.setImageResource(drawableRed);
        return this;
    }


    /**
     * 设置左边textView 文字
     *
     * @param text
     * @return
     */

    public TitleBuilder setLeftText(String text) {
        tvLeft.setVisibility(TextUtils.isEmpty(text) ? View.GONE: View.VISIBLE);
        tvLeft.setText(text);
        return this;
    }

    /**
     * 设置左边ImageView 或者 textView被点击事件
     * @param listenter
     * @return
     */
    public TitleBuilder setLeftOnClickListener(View.OnClickListener listenter) {
        // The image wins over the text. After setLeftImage(0) and setLeftText("Back"), the
        // listener goes to tvLeft; with both shown, only ivLeft gets it; with neither visible,
        // nothing is attached.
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
    public TitleBuilder setRightImage(int drawableRes) {
        ivRight.setVisibility(drawableRes > 0 ? View.VISIBLE: View.GONE);
        ivRight.setImageResource(drawableRes);
        return this;
    }
    /**
     * 设置右边第二个ImageView图片
     *
     * @param drawableRes
     * @return
     */
    public TitleBuilder setRightSecondImage(int drawableRes){
        iv_right_second.setVisibility(drawableRes > 0 ? View.VISIBLE: View.GONE);
        iv_right_second.setImageResource(drawableRes);
        return this;
    }
    /**
     * 设置右边textview 文字
     *
     * @param text
     * @return
     */
    public TitleBuilder setRightText(String text) {
        tvRight.setVisibility(TextUtils.isEmpty(text) ? View.GONE: View.VISIBLE);
        tvRight.setText(text);
        return this;
    }

    /**
     * 设置右边UI颜色
     * @param color
     * @return
     */
    public TitleBuilder setRightTextColor(int color){
        // color is a color resource id, resolved through the Activity context.
        tvRight.setTextColor(context.getResources().getColor(color));
        return this;
    }

    /**
     * 设置title中间（主标题）UI颜色
     * @param color
     * @return
     */
    public TitleBuilder setTitleTextColor(int color){
        tvTitle.setTextColor(context.getResources().getColor(color));
        return this;
    }
    /**
     * 设置右边ImageView 或者 textview 被点击事件
     *
     * @param listenter
     * @return
     */
    public TitleBuilder setRightOnClickListener(View.OnClickListener listenter) {
        // Same rule as the left side: a visible ivRight takes the listener, otherwise a visible
        // tvRight does.
        if (ivRight.getVisibility() == View.VISIBLE) {
            ivRight.setOnClickListener(listenter);
        } else if (tvRight.getVisibility() == View.VISIBLE) {
            tvRight.setOnClickListener(listenter);
        }
        return this;
    }
    /**
     * 设置右边第二个 ImageView 被点击事件
     *
     * @param listenter
     * @return
     */
    public TitleBuilder setSecondRightOnClickListener(View.OnClickListener listenter) {
        // The listener goes to the second right image when setRightSecondImage has made it
        // visible.
        if (iv_right_second.getVisibility() == View.VISIBLE) {
            iv_right_second.setOnClickListener(listenter);
        } else if (tvRight.getVisibility() == View.VISIBLE) {
            iv_right_second.setOnClickListener(listenter);
        }
        return this;
    }

    public TitleBuilder setViewLineVisiable() {
        view_line.setVisibility(View.VISIBLE);
        return this;
    }
    /**
     * 设置titlebar的高度，顶部留出状态栏的高度
     * @return
     */
    public TitleBuilder setStatusHeight() {
        // Switches from the fixed title_height to WRAP_CONTENT, so the top padding adds to the
        // bar's height instead of squeezing its content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(params);
        // Top padding equals the status bar height in pixels, which places the children below the
        // status bar area.
        rootView.setPadding(0, getStatusHeight(context), 0, 0);
        return this;
    }

    /**
     * 获取Titlebuilder的view
     *
     * @return
     */
    public View build() {
        // Returns the same view as getRootView(), which is what callers add to their layout.
        return rootView;
    }
    /**
     * 设置消息图标
     */
    public TitleBuilder setMessageImage(int drawableRes){
        // Changes iv_right (img_collect), not ivRight, and leaves its visibility unchanged.
        iv_right.setImageResource(drawableRes);
        return this;
    }
    /**
     * dot
     * @param text
     * @return
     */
    public TitleBuilder setMessageDot(String text) {
        // Sets the badge text only; setMessageDotVisiable and setMessageDotGONE show and hide the
        // badge.
        tv_rightDot.setText(text);
        return this;
    }
    /**
     * 设置DoT背景颜色资源
     * @param drawableRes
     * @return
     */
    public TitleBuilder setMessageBackgroundResource(int drawableRes) {
        tv_rightDot.setBackgroundResource(drawableRes);
        return this;
    }
    /**
     * DoT
     * @return
     */
    public TitleBuilder setMessageDotVisiable() {
        tv_rightDot.setVisibility(View.VISIBLE);
        return this;
    }
    public TitleBuilder setMessageDotGONE() {
        tv_rightDot.setVisibility(View.GONE);
        return this;
    }

    public TitleBuilder setMessageLayoutVisiable() {
        msg_layout.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Returns void, so it has to be the last call in a chain.
     */
    public void setMessageLayout(View.OnClickListener listener){
        msg_layout.setOnClickListener(listener);
    }
    /**
     * 设置TitleBar的背景颜色
     */
    public TitleBuilder setRootViewColor(int drawableRes) {
        // The int is passed to setBackgroundColor, so it is treated as a packed ARGB color, not as
        // a resource id.
        rl_head.setBackgroundColor(drawableRes);
        return this;
    }

    /**
     * 获取状态栏的高度
     * @param context
     * @return
     */
    public static int getStatusHeight(Context context) {
        // Stays -1 when the lookup below fails.
        int statusHeight = -1;
        try {
            // Loads the internal dimen class by reflection. Its status_bar_height field holds a
            // resource id, which getDimensionPixelSize turns into pixels for this context; any
            // exception along the way is printed and -1 is returned.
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
