/*
 * Connects CheckVerificationCodeAndOtherTransactionActivity's layout to its fields, and sends
 * clicks on the check and resend buttons to btn_check and sendVerificationCode. Both clickable
 * views are kept in their own fields, so unbind can detach their listeners after nulling the five
 * view fields. A second call to unbind throws because target is already null.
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

public class CheckVerificationCodeAndOtherTransactionActivity_ViewBinding<T extends CheckVerificationCodeAndOtherTransactionActivity> implements Unbinder {
    protected T target;

    private View view2131296397;

    private View view2131296412;

    @UiThread
    public CheckVerificationCodeAndOtherTransactionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditText.class);
        View view;
        // The description names both the field and the method and appears in the error thrown if
        // the view is missing.
        view = Utils.findRequiredView(source, R.id.btn_check, "field 'btn_check' and method 'btn_check'");
        target.btn_check = Utils.castView(view, R.id.btn_check, "field 'btn_check'", Button.class);
        view2131296397 = view;
        // The listener reads target from the constructor parameter, so clicks reach the activity
        // until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_check();
            }
        });
        target.tv_sendText = Utils.findRequiredViewAsType(source, R.id.tv_sendText, "field 'tv_sendText'", TextView.class);
        // The resend button is both a click target and a field, which the activity disables and
        // passes to the SMS timer.
        view = Utils.findRequiredView(source, R.id.btn_sendAgain, "field 'btn_sendAgain' and method 'sendVerificationCode'");
        target.btn_sendAgain = Utils.castView(view, R.id.btn_sendAgain, "field 'btn_sendAgain'", Button.class);
        view2131296412 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.et_text = null;
        target.btn_check = null;
        target.tv_sendText = null;
        target.btn_sendAgain = null;
        target.tv_psyNumber = null;

        // The listeners are removed before this.target is cleared; after that, the views no longer
        // reference the activity.
        view2131296397.setOnClickListener(null);
        view2131296397 = null;
        view2131296412.setOnClickListener(null);
        view2131296412 = null;

        this.target = null;
    }
}
