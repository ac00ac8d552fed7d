/*
 * Wires the views of ChangePwdActivity's layout into the activity's fields and sends clicks on
 * them to its methods. The constructor looks up each required view in the source view. It keeps
 * the three clear icons and the submit button in its own fields, and gives each one a
 * DebouncingOnClickListener that calls back into the target. unbind must run once after
 * construction to drop the target's view references and detach those listeners; a second call
 * throws.
 */
package com.zalvalin.tmwalk.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class ChangePwdActivity_ViewBinding<T extends ChangePwdActivity> implements Unbinder {
    /**
     * Held until unbind so the listeners and cleanup can reach the activity; it is null
     * afterwards, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Holds the clear-old-password icon so unbind can remove its listener; the next three fields
     * do the same for the other icons and the submit button.
     */
    private View view2131296594;

    private View view2131296593;

    private View view2131296591;

    private View view2131296415;

    @UiThread
    public ChangePwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if no view with this id exists or it has another type; the
        // quoted text names the field in that error.
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.et_oldpwd = Utils.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'et_oldpwd'", EditText.class);
        target.et_newpwd = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'et_newpwd'", EditText.class);
        target.et_againnewpwd = Utils.findRequiredViewAsType(source, R.id.et_againnewpwd, "field 'et_againnewpwd'", EditText.class);
        View view;
        // One lookup serves both the field and the click listener, so the icon and its handler are
        // the same object.
        view = Utils.findRequiredView(source, R.id.iv_delOldPwd, "field 'iv_delOldPwd' and method 'clearOldPwd'");
        target.iv_delOldPwd = Utils.castView(view, R.id.iv_delOldPwd, "field 'iv_delOldPwd'", ImageView.class);
        view2131296594 = view;
        // The anonymous listener captures target, so this view keeps a reference to the activity
        // until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearOldPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delNewPwd, "field 'iv_delNewPwd' and method 'clearNewPwd'");
        target.iv_delNewPwd = Utils.castView(view, R.id.iv_delNewPwd, "field 'iv_delNewPwd'", ImageView.class);
        view2131296593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearNewPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delAgainPwd, "field 'iv_delAgainPwd' and method 'clearAgainPwd'");
        target.iv_delAgainPwd = Utils.castView(view, R.id.iv_delAgainPwd, "field 'iv_delAgainPwd'", ImageView.class);
        view2131296591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearAgainPwd();
            }
        });
        // The submit button gets no field in the activity; it is only a click target, kept in
        // view2131296415 for cleanup.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
        view2131296415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: it is set in the constructor and cleared at the end of
        // this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.iv_head = null;
        target.et_oldpwd = null;
        target.et_newpwd = null;
        target.et_againnewpwd = null;
        target.iv_delOldPwd = null;
        target.iv_delNewPwd = null;
        target.iv_delAgainPwd = null;

        // Each listener captures the activity, so removing them stops the views from keeping it
        // reachable.
        view2131296594.setOnClickListener(null);
        view2131296594 = null;
        view2131296593.setOnClickListener(null);
        view2131296593 = null;
        view2131296591.setOnClickListener(null);
        view2131296591 = null;
        view2131296415.setOnClickListener(null);
        view2131296415 = null;

        this.target = null;
    }
}
