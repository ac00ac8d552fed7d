/*
 * Builds a two-option segmented toggle from two equal-width text cells side by side, only one of
 * which is meant to be selected at a time. Both constructors call init, which creates the cells,
 * styles them from drawable and colour-state resources, selects the left cell and wires the click
 * handlers. A click on the unselected cell swaps the selected state and reports the new index (0
 * for left, 1 for right) to the registered listener. A click on the cell that is already selected
 * does nothing. setSegmentText and setSegmentTextSize change the labels and size after
 * construction.
 */
package com.zalvalin.tmwalk.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvalin.tmwalk.R;

public class SegmentView extends LinearLayout {

    private TextView textView1;
    private TextView textView2;

    public void setSegmentTextSize(int size) {
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SegmentView(Context context) {
        super(context);
        init();
    }

    private void init() {
        textView1 = new TextView(getContext());
        textView2 = new TextView(getContext());
        // Width 0 with weight 1 on both cells makes them split the row width equally, whatever the
        // label lengths.
        LayoutParams layoutParams1 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        // The negative right margin pulls the right cell 2 px to the left, so the two backgrounds
        // overlap slightly instead of leaving a seam.
        layoutParams1.setMargins(0, 0, -2, 0);
        textView1.setLayoutParams(layoutParams1);
        textView2.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        textView1.setText("个人");
        textView2.setText("集体");

        // The selectors are parsed by hand. If parsing throws, the exception is swallowed and both
        // cells keep their default text colour, while the finally block still closes both parsers.
        XmlResourceParser xml1 = getResources().getXml(R.drawable.seg_text_color_selectorleft);
        XmlResourceParser xml2 = getResources().getXml(R.drawable.seg_text_color_selectorright);

        try {
            ColorStateList csl1 = ColorStateList.createFromXml(getResources(), xml1);
            ColorStateList csl2 = ColorStateList.createFromXml(getResources(), xml2);
            textView1.setTextColor(csl1);
            textView2.setTextColor(csl2);
        } catch (Exception e) {
        } finally {
            xml1.close();
            xml2.close();
        }
        textView1.setGravity(Gravity.CENTER);
        textView2.setGravity(Gravity.CENTER);
        textView1.setPadding(3, 6, 3, 6);
        textView2.setPadding(3, 6, 3, 6);
        // The size is applied as dip, so 16 here scales with screen density.
        setSegmentTextSize(16);
        textView1.setBackgroundResource(R.drawable.seg_left);
        textView2.setBackgroundResource(R.drawable.seg_right);
        // Only the left cell starts selected, so index 0 is the initial choice and drives the
        // state-based colours and backgrounds.
        textView1.setSelected(true);
        this.removeAllViews();
        this.addView(textView1);
        this.addView(textView2);
        invalidate();
        textView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The early return means a repeat tap on the selected cell neither changes state
                // nor calls the listener.
                if (textView1.isSelected()) return;
                textView1.setSelected(true);
                textView2.setSelected(false);
                if (listener != null) listener.onSegmentViewClick(textView1, 0);
            }
        });

        textView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView2.isSelected()) return;
                textView2.setSelected(true);
                textView1.setSelected(false);
                if (listener != null) listener.onSegmentViewClick(textView2, 1);
            }
        });
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel: at density 2.0, 5.3 dp gives 10.6 +
     * 0.5 = 11.1, which becomes 11.
     */
    private static int dp2Px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private onSegmentViewClickListener listener;

    public void setOnSegmentViewClickListener(onSegmentViewClickListener listener) {
        this.listener = listener;
    }


    /**
     * Index 0 targets the left cell and 1 the right; any other value is ignored.
     */
    public void setSegmentText(CharSequence txt, int item) {
        if (item == 0) textView1.setText(txt);
        if (item == 1) textView2.setText(txt);
    }

    public interface onSegmentViewClickListener {
        void onSegmentViewClick(View segmentView, int index);
    }

}
