/*
 * Contract for views: each one supplies a Context and shows an error handed to it as a Throwable.
 */
package com.zalvalin.mvplibrary.base;

import android.content.Context;

public interface WRBaseView {
    Context getContext();

    void showError(Throwable e);
}
