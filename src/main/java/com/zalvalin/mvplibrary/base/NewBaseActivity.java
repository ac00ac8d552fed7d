/*
 * Base MVP activity: onCreate makes the status bar transparent, locks portrait orientation and
 * runs init. init inflates the subclass layout, binds views with ButterKnife and gets the
 * presenter and model from TUtil. It then calls the subclass hooks, links presenter, view and
 * model, and registers the activity with AppManager. The layout is wrapped either alone in a
 * RelativeLayout or, when getTitleView returns a view, below that view in a vertical LinearLayout.
 * A WrLoadingLayout built around the content view backs the loading, empty and error helpers.
 * onDestroy dismisses the dialog, unregisters from AppManager, unbinds views and detaches the
 * presenter.
 */
package com.zalvalin.mvplibrary.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvalin.mvplibrary.AppManager;
import com.zalvalin.mvplibrary.R;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.utils.TUtil;
import com.zalvalin.mvplibrary.widget.CustomProgressDialog;
import com.zalvalin.mvplibrary.widget.SwipeBackLayout;
import com.zalvalin.mvplibrary.widget.WrLoadingLayout;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class NewBaseActivity<T extends WRBasePresenter, E extends WRBaseModel>
        extends SupportActivity {
    /**
     * Assigned in init from type argument index 0; stays null if TUtil.getT yields nothing.
     */
    public T mPresenter;
    public E mModel;
    protected Context mContext;
    protected String TAG;
    private SwipeBackLayout swipeBackLayout;
    private CustomProgressDialog progressDialog = null;
    /**
     * Held so onDestroy can release the ButterKnife view bindings.
     */
    Unbinder binder;// Butterknife
    /**
     * Created in setContentView; every loading/empty/error helper below needs it, so none may be
     * called before the layout is set.
     */
    protected WrLoadingLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor();
        // Runs before init, so the subclass layout is always inflated in portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
        TAG = this.getClass().getSimpleName();
        setTheme(R.style.BaseAppThemeLight);
        // Must come before ButterKnife.bind, which can only bind views that are already inflated.
        setContentView(getLayoutId());
        binder = ButterKnife.bind(this);
        mContext = this;
        // Indexes 0 and 1 follow the declaration order of the type parameters T and E.
        mPresenter = (T) TUtil.getT(this, 0);
        mModel = (E) TUtil.getT(this, 1);
        // initView runs before the presenter is attached, so it must not rely on mPresenter being
        // linked to the view or model yet.
        initView(savedInstanceState);
        // Only activities that also implement WRBaseView get the presenter attached; others keep
        // an unattached presenter.
        if (this instanceof WRBaseView){
            mPresenter.attachVM(this, mModel);
        }
        initdata();

        // Registered last, after the subclass hooks, so a failure in initView or initdata leaves
        // the activity unregistered.
        AppManager.getAppManager().addActivity(this);
    }

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initdata();
    public abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window is not left attached to a
        // destroyed activity.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        if (binder != null)
            binder.unbind();
        // Guarded because a null presenter would make detachVM throw.
        if (mPresenter != null)
            mPresenter.detachVM();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 加载
     */
    public void reload() {
        // Restarts the screen with its original intent; the two overridePendingTransition(0, 0)
        // calls and the no-animation flag suppress both the closing and the opening animation.
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * Wraps the inflated layout itself instead of passing the id through, so the subclass gets an
     * optional title bar and a WrLoadingLayout around its content.
     */
    @Override
    public void setContentView(int layoutId) {
        View topView = getTitleView();
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT,
                ViewPager.LayoutParams.MATCH_PARENT);
        // With the default getTitleView the content fills a plain RelativeLayout.
        if (topView == null) {// 不分离
            RelativeLayout rlContainer = new RelativeLayout(this);
            View contentView = LayoutInflater.from(this).inflate(layoutId, null);
            rlContainer.addView(contentView, topParams);
            mLayout = new WrLoadingLayout(this, contentView);
            super.setContentView(rlContainer);
        } else {// 分离
            LinearLayout llContainer = new LinearLayout(this);
            llContainer.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(
                    ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            llContainer.setLayoutParams(bottomParams);
            View contentView = LayoutInflater.from(this).inflate(layoutId, null);
            llContainer.addView(topView);
            llContainer.addView(contentView);
            mLayout = new WrLoadingLayout(this, contentView, topView.getId());
            setSupportActionBar((Toolbar) topView.findViewById(R.id.my_toolbar));
            super.setContentView(llContainer);
        }
    }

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
     * Shows the error state with the given text; the button always reads the fixed label and
     * closes the activity, and each call replaces the previous listener.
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

    /**
     * Same as the String overload, but the description comes from a string resource.
     */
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
     * Returns null, so the content stands alone; subclasses return a view to get a title bar above
     * it.
     */
    public View getTitleView() {
        return null;
    }

    /**
     * Back presses finish through supportFinishAfterTransition, so a running shared-element
     * transition plays in reverse.
     */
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
        // Called from onCreate before the layout exists; subclasses may override it for another
        // status bar style.
        StatusBarUtil.setTransparent(this);
    }

    /**
     * String messages stay up long, while resource messages below use the short duration.
     */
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
        // The dialog is built only once, so its message is fixed by the first call: a later call
        // with "Saving" still shows the first text.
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
        // Always ends by calling onDone, so the mLayout loading state is cleared even when no
        // dialog was shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        onDone();
    }

}
