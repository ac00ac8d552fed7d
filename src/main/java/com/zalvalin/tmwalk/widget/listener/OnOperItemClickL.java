/*
 * Callback for a tapped row, with the same arguments as AdapterView.OnItemClickListener.
 */
package com.zalvalin.tmwalk.widget.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
