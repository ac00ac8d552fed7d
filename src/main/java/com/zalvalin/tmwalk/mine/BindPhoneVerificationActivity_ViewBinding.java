/*
 * Connects BindPhoneVerificationActivity's fields and clicks to its layout. The constructor finds
 * five views in the source view, assigns them to the target's fields, and attaches debouncing
 * click listeners for btn_check and btn_sendAgain. unbind reverses all of this by nulling the
 * fields, removing the listeners and clearing the target, and it may run only once.
 */
package com.zalvalin.tmwalk.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class BindPhoneVerificationActivity_ViewBinding<T extends BindPhoneVerificationActivity> implements Unbinder {
    protected T target;

    private View btnCheckView;
    private View btnSendAgainView;

    @UiThread
    public BindPhoneVerificationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // One local is reused for both clickable views, so a single lookup serves as both the
        // field value and the listener holder.
        View view;
        target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_check, "field 'btn_check' and method 'btn_check'");
        // castView checks that the found view is a Button and fails with the field description
        // otherwise.
        target.btn_check = Utils.castView(view, R.id.btn_check, "field 'btn_check'", Button.class);
        // Kept here as well so unbind can still remove the listener after target.btn_check has
        // been set to null.
        btnCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_check();
            }
        });
        target.tv_sendText = Utils.findRequiredViewAsType(source, R.id.tv_sendText, "field 'tv_sendText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_sendAgain, "field 'btn_sendAgain' and method 'sendVerificationCode'");
        target.btn_sendAgain = Utils.castView(view, R.id.btn_sendAgain, "field 'btn_sendAgain'", Button.class);
        btnSendAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendVerificationCode();
            }
        });
        target.tv_psyNumber = Utils.findRequiredViewAsType(source, R.id.tv_psyNumber, "field 'tv_psyNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's fields drops the activity's references to the views before the
        // listeners are removed.
        target.et_text = null;
        target.btn_check = null;
        target.tv_sendText = null;
        target.btn_sendAgain = null;
        target.tv_psyNumber = null;

        btnCheckView.setOnClickListener(null);
        btnCheckView = null;
        btnSendAgainView.setOnClickListener(null);
        btnSendAgainView = null;

        this.target = null;
    }
}
