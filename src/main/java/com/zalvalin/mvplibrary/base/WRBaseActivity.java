/*
 * Base MVP activity with the same setup as NewBaseActivity: transparent status bar, portrait lock,
 * ButterKnife binding, presenter and model from TUtil, AppManager registration and WrLoadingLayout
 * helpers. By default it adds a title bar built by TitleBuilder, with an empty title and a back
 * image that finishes the activity. setContentView places the content below the title bar through
 * a RelativeLayout BELOW rule. When isOpen returns false, the whole screen instead sits inside a
 * SwipeBackLayout over a dimming shadow, whose alpha follows the swipe. The view returned by
 * getTitleView is kept in topView for getTopView.
 */
package com.zalvalin.mvplibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvalin.mvplibrary.AppManager;
import com.zalvalin.mvplibrary.R;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TUtil;
import com.zalvalin.mvplibrary.utils.TitleBuilder;
import com.zalvalin.mvplibrary.widget.CustomProgressDialog;
import com.zalvalin.mvplibrary.widget.SwipeBackLayout;
import com.zalvalin.mvplibrary.widget.WrLoadingLayout;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class WRBaseActivity<T extends WRBasePresenter, E extends WRBaseModel>
        extends SupportActivity {
    public T mPresenter;
    public E mModel;
    protected Context mContext;
    protected String TAG;
    private SwipeBackLayout swipeBackLayout;
    /**
     * Never changed here, so the swipe-back container is used only when a subclass overrides
     * isOpen to return false.
     */
    private boolean isOpen = true;
    private CustomProgressDialog progressDialog = null;
    /**
     * Package-private copy of the title view set in setContentView; null when getTitleView returns
     * null.
     */
    View topView;
    /**
     * Caches the default title view so repeated getTitleView calls return the same instance.
     */
    private View titleView;
    /**
     * Full-screen shadow behind the swipe layout; only created in the swipe-back branch.
     */
    private ImageView ivShadow;
    /**
     * Set only by initBackTitle, so it stays null when a subclass overrides getTitleView without
     * calling it.
     */
    public TitleBuilder mTitleBuilder;
    Unbinder binder;// Butterknife
    protected WrLoadingLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor();
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        init(savedInstanceState);
    }

    /**
     * Same order as NewBaseActivity: the layout is set before ButterKnife binds, and initView runs
     * before the presenter is attached.
     */
    private void init(Bundle savedInstanceState) {
        TAG = this.getClass().getSimpleName();
        setTheme(R.style.BaseAppThemeLight);
        setContentView(getLayoutId());
        binder = ButterKnife.bind(this);
        mContext = this;
        mPresenter = (T) TUtil.getT(this, 0);
        mModel = (E) TUtil.getT(this, 1);
        initView(savedInstanceState);
        // Attaches the presenter only for activities implementing WRBaseView.
        if (this instanceof WRBaseView) {
            mPresenter.attachVM(this, mModel);
        }
        initdata();
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * 初始化布局以及View控件
     */
    public abstract void initView(Bundle savedInstanceState);

    public abstract void initdata();

    //设置布局
    public abstract int getLayoutId();

    /**
     * Tears down in this order: dialog, AppManager entry, view bindings, presenter link.
     */
    @Override
    protected void onDestroy() {
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        if (binder != null)
            binder.unbind();
        if (mPresenter != null)
            mPresenter.detachVM();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Restarts the activity with its own intent and no open or close animations.
     */
    public void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * Four layouts follow from two choices: swipe-back container or not (isOpen), and separate
     * title bar or not (getTitleView).
     */
    @Override
    public void setContentView(int layoutId) {
        View topView = getTitleView();
        // Saved for getTopView before any branch runs, including the null case.
        this.topView = topView;
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT,
                ViewPager.LayoutParams.MATCH_PARENT);
        // True by default, giving the plain layout without swipe-back.
        if (isOpen()) {
            if (topView != null) {// 分离
                // A view without an id has a negative id (View.NO_ID is -1), and the BELOW rule
                // needs a real id, so R.id.rl_titlebar is given.
                if (topView.getId() < 0) {
                    topView.setId(R.id.rl_titlebar);
                }
                RelativeLayout rlContainer = new RelativeLayout(this);
                rlContainer.addView(topView);

                View contentView = LayoutInflater.from(this).inflate(layoutId, null);
                // Puts the content under the title bar instead of overlapping it.
                topParams.addRule(RelativeLayout.BELOW, topView.getId());
                rlContainer.addView(contentView, topParams);

                mLayout = new WrLoadingLayout(this, contentView, topView.getId());
                super.setContentView(rlContainer);
            } else {// 不分离
                RelativeLayout rlContainer = new RelativeLayout(this);

                View contentView = LayoutInflater.from(this).inflate(layoutId, null);
                rlContainer.addView(contentView, topParams);
                mLayout = new WrLoadingLayout(this, contentView);
                super.setContentView(rlContainer);
            }
        } else {
            // getContainer must run first because it creates swipeBackLayout, which the branches
            // below add their views to.
            super.setContentView(getContainer());
            View contentView = LayoutInflater.from(this).inflate(layoutId, null);
            if (topView != null) {// 分离
                if (topView.getId() < 0) {
                    topView.setId(R.id.rl_titlebar);
                }
                RelativeLayout rlContainer = new RelativeLayout(this);
                rlContainer.addView(topView);
                topParams.addRule(RelativeLayout.BELOW, topView.getId());
                rlContainer.addView(contentView, topParams);
                mLayout = new WrLoadingLayout(this, contentView, topView.getId());
                // The title-and-content container becomes the draggable child of the swipe layout.
                swipeBackLayout.addView(rlContainer);
            } else {// 不分离
                RelativeLayout rlContainer = new RelativeLayout(this);
                rlContainer.addView(contentView, topParams);
                mLayout = new WrLoadingLayout(this, contentView);
                swipeBackLayout.addView(rlContainer);
            }
        }
    }

    /**
     * Delegates to mLayout, which only exists once setContentView has run.
     */
    public void onLoadingSubmit() {
        mLayout.onLoadingSubmit();
    }

    public void onLoading() {
        mLayout.onLoading();
    }

    public void onDone() {
        mLayout.onDone();
    }

    public void onEmpty() {
        mLayout.onEmpty();
    }

    /**
     * Shows the error message and a fixed-label button that finishes the activity; each call
     * replaces the previous listener.
     */
    public void onError(String message) {
        mLayout.onError();
        mLayout.setErrorDescription(message);
        mLayout.setErrorButtonText("返回");
        mLayout.setErrorButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void onError(int messageResId) {
        mLayout.onError();
        mLayout.setErrorDescription(messageResId);
        mLayout.setErrorButtonText("返回");
        mLayout.setErrorButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Called during setContentView, so by default mTitleBuilder is set while the layout is being
     * built.
     */
    public View getTitleView() {
        // Built only once; later calls return the cached view.
        if (titleView == null) {
            titleView = initBackTitle("").getRootView();
        }
        return titleView;
    }

    /**
     * The shadow is added before the swipe layout, so it sits underneath and shows through as the
     * content is dragged away.
     */
    private View getContainer() {
        RelativeLayout rlContainer = new RelativeLayout(this);

        // Swipes start from the left edge.
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.setDragEdge(SwipeBackLayout.DragEdge.LEFT);

        ivShadow = new ImageView(this);
        ivShadow.setBackgroundColor(getResources().getColor(R.color.theme_black_7f));
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT,
                ViewPager.LayoutParams.MATCH_PARENT);
        rlContainer.addView(ivShadow, topParams);

        rlContainer.addView(swipeBackLayout);
        // The alpha is 1 minus the screen fraction: at 0.25 the shadow is 0.75 opaque, and at 1 it
        // is fully clear.
        swipeBackLayout.setOnSwipeBackListener((fractionAnchor, fractionScreen) -> {
            ivShadow.setAlpha(1 - fractionScreen);
        });

        return rlContainer;
    }

    /**
     * 返回 false 时使用侧滑返回布局
     */
    public boolean isOpen() {
        // Override to return false to wrap the screen in the swipe-back layout.
        return isOpen;
    }


    @Override
    public void onBackPressedSupport() {
        supportFinishAfterTransition();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 默认Horizontal
        return new DefaultHorizontalAnimator();
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor() {
        StatusBarUtil.setTransparent(this);
    }

    //设置toolbar
    protected void setToolBar(Toolbar toolbar, String title) {
        // setSupportActionBar comes first, so getSupportActionBar below returns this toolbar's
        // action bar.
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon acts like the back key and finishes after the transition.
                onBackPressedSupport();
            }
        });
    }

    /**
     * 初始化返回键
     */
    private TitleBuilder initBackTitle(String titleText) {
        // Stores the builder in mTitleBuilder as a side effect, so getmTitleBuilder can reach the
        // default title bar.
        mTitleBuilder = new TitleBuilder(this).setTitleText(titleText).setLeftImage(R.drawable.icon_back).setLeftOnClickListener(view -> finish());
        return mTitleBuilder;
    }

    /**
     * Null until the default getTitleView has run.
     */
    public TitleBuilder getmTitleBuilder() {
        return mTitleBuilder;
    }

    /**
     * Opens the target with a plain explicit intent that carries no extras or flags.
     */
    public void startActivity(Class<? extends Activity> target) {
        Intent intent = new Intent(this, target);
        startActivity(intent);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void showToast(@StringRes int strId) {
        Toast.makeText(this, strId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg, int time) {
        Toast.makeText(this, msg, time).show();
    }


    public void startProgressDialog(Context context, String content) {
        // Created once; the message is set only at creation, so later calls reuse the first text.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(content);
        }
        progressDialog.show();
    }

    /**
     * Ignores the context and shows the submit-loading state of mLayout instead of a dialog.
     */
    public void startProgressDialog(Context context) {
        onLoadingSubmit();
    }

    /**
     * 关闭加载框
     */
    public void stopProgressDialog() {
        // Dismisses any existing dialog, then always clears the mLayout loading state.
        if (progressDialog != null)
            progressDialog.dismiss();
        onDone();
    }

    /**
     * Returns the title view captured in setContentView, or null when there is none.
     */
    public View getTopView() {
        return topView;
    }
}
