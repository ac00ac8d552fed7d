/*
 * Binds CheckPhoneNumberActivity's check button and number field, and sends check-button clicks to
 * checkPhone through a debouncing listener. unbind clears both fields and the listener, and throws
 * if the bindings were already cleared.
 */
package com.zalvalin.tmwalk.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class CheckPhoneNumberActivity_ViewBinding<T extends CheckPhoneNumberActivity> implements Unbinder {
    protected T target;

    private View view2131296397;

    @UiThread
    public CheckPhoneNumberActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The button is both a field and a click target, so one lookup serves both; view2131296397
        // keeps it so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.btn_check, "field 'btn_check' and method 'checkPhone'");
        target.btn_check = Utils.castView(view, R.id.btn_check, "field 'btn_check'", Button.class);
        view2131296397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkPhone();
            }
        });
        target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; the fields are cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.btn_check = null;
        target.et_text = null;

        view2131296397.setOnClickListener(null);
        view2131296397 = null;

        this.target = null;
    }
}
