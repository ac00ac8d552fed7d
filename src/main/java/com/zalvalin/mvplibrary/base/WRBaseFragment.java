/*
 * Base fragment that takes its host as an OnBackToFirstListener when the host implements that
 * interface. It drops the reference on detach, so the listener never outlives the attachment.
 */
package com.zalvalin.mvplibrary.base;

import android.content.Context;
import android.support.v4.app.Fragment;

public abstract class WRBaseFragment extends Fragment {
    protected OnBackToFirstListener mBackToFirstListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves the field null, so subclasses must
        // null-check it.
        if (context instanceof OnBackToFirstListener) {
            mBackToFirstListener = (OnBackToFirstListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mBackToFirstListener = null;
    }

    /**
     * 由宿主Activity实现，返回到第一个页面
     */
    public interface OnBackToFirstListener {
        void onBackToFirstFragment();
    }
}
