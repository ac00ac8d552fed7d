/*
 * Binds CitySelectorActivity's views and click handlers by looking each id up in the source view
 * and storing the result in the target's fields; unbind reverses this. The constructor must run
 * before unbind, and unbind works only once, because it clears target and throws on any later
 * call. The two clickable rows are kept in fields so that unbind can remove their listeners.
 */
package com.zalvalin.tmwalk.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvalin.tmwalk.R;

public class CitySelectorActivity_ViewBinding<T extends CitySelectorActivity> implements Unbinder {
	/**
	 * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
	 */
	protected T target;

	private View view2131296850;

	private View view2131296855;

	@UiThread
	public CitySelectorActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is missing or the view has the wrong type, and the
		// quoted field name goes into the error message.
		target.gps_city = Utils.findRequiredViewAsType(source, R.id.gps_city, "field 'gps_city'", TextView.class);
		target.gps_again_tv = Utils.findRequiredViewAsType(source, R.id.gps_again_tv, "field 'gps_again_tv'", TextView.class);
		target.province_recycler = Utils.findRequiredViewAsType(source, R.id.province_recycler, "field 'province_recycler'", RecyclerView.class);
		target.city_recycler = Utils.findRequiredViewAsType(source, R.id.city_recycler, "field 'city_recycler'", RecyclerView.class);
		target.tv_domestic = Utils.findRequiredViewAsType(source, R.id.tv_domestic, "field 'tv_domestic'", TextView.class);
		target.line_domestic = Utils.findRequiredView(source, R.id.line_domestic, "field 'line_domestic'");
		target.tv_international = Utils.findRequiredViewAsType(source, R.id.tv_international, "field 'tv_international'", TextView.class);
		target.line_international = Utils.findRequiredView(source, R.id.line_international, "field 'line_international'");
		view = Utils.findRequiredView(source, R.id.rl_domestic, "method 'rl_domestic'");
		view2131296850 = view;
		// The debouncing listener drops repeated clicks that arrive in quick succession before it
		// calls the target's handler.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.rl_domestic();
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_international, "method 'rl_international'");
		view2131296855 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.rl_international();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.gps_city = null;
		target.gps_again_tv = null;
		target.province_recycler = null;
		target.city_recycler = null;
		target.tv_domestic = null;
		target.line_domestic = null;
		target.tv_international = null;
		target.line_international = null;

		// Listeners are detached before the references are dropped, so the rows stop calling into
		// the target.
		view2131296850.setOnClickListener(null);
		view2131296850 = null;
		view2131296855.setOnClickListener(null);
		view2131296855 = null;

		this.target = null;
	}
}
