/*
 * Wires AlreadyBindPhoneActivity's two buttons. The constructor looks up btn_changePhone and
 * btn_exit in the source view and sets debouncing listeners that call the matching target methods.
 * unbind detaches those listeners and drops the references.
 */
package com.zalvalin.tmwalk.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class AlreadyBindPhoneActivity_ViewBinding<T extends AlreadyBindPhoneActivity> implements Unbinder {
    protected T target;

    private View btnChangePhoneView;
    private View btnExitView;

    @UiThread
    public AlreadyBindPhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView fails if the id is not in the source view; the description string names
        // the method in that error.
        btnChangePhoneView = Utils.findRequiredView(source, R.id.btn_changePhone, "method 'btn_changePhone'");
        btnChangePhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_changePhone();
            }
        });
        btnExitView = Utils.findRequiredView(source, R.id.btn_exit, "method 'btn_exit'");
        btnExitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_exit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once, because a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        btnChangePhoneView.setOnClickListener(null);
        btnChangePhoneView = null;
        btnExitView.setOnClickListener(null);
        btnExitView = null;

        this.target = null;
    }
}
