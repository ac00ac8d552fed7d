/*
 * Creates a fragment whose only content is a title text. The title travels in the arguments
 * Bundle, so it survives when the system recreates the fragment, and onCreateView reads it back
 * into card_title_tv.
 */
package com.zalvalin.tmwalk.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvalin.tmwalk.R;

/**
 * One page of the honor ranking tabs, showing only its title.
 */
public class SimpleCardFragment extends Fragment {
    private static final String ARG_TITLE = "title";

    /**
     * Use this factory instead of the constructor, since only it sets the title argument.
     */
    public static SimpleCardFragment getInstance(String title) {
        SimpleCardFragment fragment = new SimpleCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_card_fragment_layout, container, false);
        ((TextView) view.findViewById(R.id.card_title_tv)).setText(getArguments() == null ? null : getArguments().getString(ARG_TITLE));
        return view;
    }
}
