/*
 * The constructor stores the items and hands the optional animateView to BottomBaseDialog. title
 * and titleTextSize_SP return the dialog so they can be chained. When the dialog is first shown,
 * the base onCreate calls onCreateView to inflate and find the three views, then setUiBeforShow to
 * fill them and attach the adapter and listeners. Because the title and its size are read only at
 * that point, set them before the first show().
 */
package com.zalvalin.tmwalk.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.widget.base.BottomBaseDialog;
import com.zalvalin.tmwalk.widget.entity.DialogMenuItem;
import com.zalvalin.tmwalk.widget.listener.OnOperItemClickL;

import java.util.ArrayList;

/**
 * Bottom sheet with a title, one row per DialogMenuItem and a cancel row. A row tap is passed to
 * the OnOperItemClickL; closing after it is the listener's job.
 */
public class ActionSheetDialog extends BottomBaseDialog {
    private Context context;
    private ArrayList<DialogMenuItem> contents;
    private OnOperItemClickL onOperItemClickL;
    private String title;
    /**
     * Title size in sp, 14 by default; it is applied with COMPLEX_UNIT_SP, so it follows the
     * user's font scale.
     */
    private float titleTextSize_SP = 14f;

    private TextView titleTv;
    private ListView listView;
    private TextView cancelTv;

    /**
     * The list is kept by reference, not copied, and the adapter reads it on every row bind, so it
     * must not be null.
     */
    public ActionSheetDialog(Context context, ArrayList<DialogMenuItem> baseItems, View animateView) {
        super(context, animateView);
        this.context = context;
        this.contents = baseItems;
    }

    /**
     * The title is read only in setUiBeforShow, so a value set after the first show has no effect.
     */
    public ActionSheetDialog title(String title) {
        this.title = title;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float titleTextSize_SP) {
        this.titleTextSize_SP = titleTextSize_SP;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        // Inflated with no parent, so the root's XML layout params are ignored and the dialog
        // window sizes it.
        View view = LayoutInflater.from(context).inflate(R.layout.action_sheet_dialog_layout, null);
        titleTv = (TextView) view.findViewById(R.id.action_sheet_title_tv);
        listView = (ListView) view.findViewById(R.id.action_sheet_lv);
        cancelTv = (TextView) view.findViewById(R.id.action_sheet_cancel_tv);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        titleTv.setText(title);
        // Only null hides the title row; an empty string keeps an empty row visible.
        titleTv.setVisibility(title == null ? View.GONE : View.VISIBLE);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize_SP);
        listView.setAdapter(new ListDialogAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, a row tap does nothing and the dialog stays open.
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through BottomBaseDialog.dismiss, which also scales the animateView
                // back to full size.
                dismiss();
            }
        });
    }

    /**
     * Reads the outer contents list directly; each row's id equals its position.
     */
    private class ListDialogAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return contents.size();
        }

        @Override
        public Object getItem(int position) {
            return contents.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused. Inflating with the parent but not attaching it keeps the
            // row's XML layout params.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.action_sheet_item_layout, parent, false);
            }
            DialogMenuItem item = contents.get(position);
            ImageView iv = (ImageView) convertView.findViewById(R.id.action_sheet_item_iv);
            TextView tv = (TextView) convertView.findViewById(R.id.action_sheet_item_tv);
            tv.setText(item.operName);
            // A resId of 0 means no icon. Both branches set the visibility because a recycled row
            // may still carry the previous row's icon state.
            if (item.resId != 0) {
                iv.setImageResource(item.resId);
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
