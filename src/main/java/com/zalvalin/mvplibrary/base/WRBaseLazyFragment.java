/*
 * Base MVP fragment that builds its view once, creates its presenter and model by reflection from
 * its two type arguments, and puts off first-time setup until the page is both built and visible.
 * onCreateView and setUserVisibleHint both call lazyLoad, whichever of the two comes last.
 * lazyLoad runs initLazyView and then initData a single time. onDestroy dismisses the progress
 * dialog, unbinds ButterKnife and detaches the presenter.
 */
package com.zalvalin.mvplibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalvalin.mvplibrary.utils.TUtil;
import com.zalvalin.mvplibrary.widget.CustomProgressDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 懒加载Fragment：页面第一次可见时才调用 initLazyView 和 initData
 */
public abstract class WRBaseLazyFragment<T extends WRBasePresenter, E extends WRBaseModel> extends Fragment {
    public T mPresenter;
    public E mModel;
    protected Context mContext;
    protected View rootView;
    private Unbinder binder;
    private CustomProgressDialog progressDialog;
    /**
     * Becomes true once the view is built, so lazyLoad can never run initLazyView before initUI.
     */
    private boolean isPrepared;
    /**
     * Latches true on the first load, so later visibility changes do not repeat initLazyView and
     * initData.
     */
    private boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once per fragment and reused when the pager asks for it again.
        if (rootView != null) {
            // A cached view that is still inside an old container must be removed from it first,
            // because a view can have only one parent.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        View titleView = getTitleView();
        View contentView = inflater.inflate(getLayoutId(), container, false);
        // With a title view, the title and content are stacked in a vertical LinearLayout and the
        // content fills the rest. Without one, the inflated content itself becomes the root.
        if (titleView != null) {
            LinearLayout llContainer = new LinearLayout(getActivity());
            llContainer.setOrientation(LinearLayout.VERTICAL);
            llContainer.addView(titleView);
            llContainer.addView(contentView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            rootView = llContainer;
        } else {
            rootView = contentView;
        }
        binder = ButterKnife.bind(this, rootView);
        // Indexes 0 and 1 are the type arguments T and E. TUtil returns null when the subclass
        // does not give concrete classes for them.
        mPresenter = (T) TUtil.getT(this, 0);
        mModel = (E) TUtil.getT(this, 1);
        initUI(rootView, savedInstanceState);
        // attachVM takes this fragment as the view and then runs the presenter's onStart.
        // Fragments that are not a WRBaseView are never attached.
        if (this instanceof WRBaseView) {
            mPresenter.attachVM(this, mModel);
        }
        // Marking the fragment ready before calling lazyLoad lets a page that is already visible
        // at creation load right away.
        isPrepared = true;
        lazyLoad();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists does nothing here; the lazyLoad call in
        // onCreateView picks it up later.
        lazyLoad();
    }

    private void lazyLoad() {
        if (isPrepared && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            initLazyView();
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopProgressDialog();
        if (binder != null)
            binder.unbind();
        if (mPresenter != null)
            mPresenter.detachVM();
    }

    public abstract int getLayoutId();

    public abstract void initUI(View view, @Nullable Bundle savedInstanceState);

    /**
     * 第一次可见时调用
     */
    protected abstract void initLazyView();

    /**
     * 第一次可见时在 initLazyView 之后调用
     */
    public void initData() {
    }

    /**
     * 返回 null 时没有标题栏
     */
    public View getTitleView() {
        return null;
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the resource string for a short duration, while the String overload shows its text for
     * a long one.
     */
    public void showToast(@StringRes int strId) {
        Toast.makeText(mContext, strId, Toast.LENGTH_SHORT).show();
    }

    public void startProgressDialog(Context context) {
        // The dialog is created on first use and reused afterwards, so the context passed on later
        // calls is ignored.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    public void stopProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }
}
