/*
 * Horizontal bar of tabs, each paired with a content view that drops down below the bar in a
 * full-size PopupWindow. setValue rebuilds the tabs and views from two parallel lists. Tapping a
 * tab opens its view, or closes it if it is already open, and onPressBack closes whatever is open.
 * The popup's dismiss listener resets the selection to -1 however the popup is closed.
 */
package com.zalvalin.mvplibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvalin.mvplibrary.R;

import java.util.ArrayList;

/**
 * 下拉筛选栏：每个标题一个tab，点tab在栏下方展开对应的View，再点或调用 onPressBack 收起
 */
public class ExpandTabView extends LinearLayout {
    private final ArrayList<TextView> tabs = new ArrayList<>();
    private final ArrayList<View> views = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * -1 when nothing is open; otherwise the index of the tab whose view is showing.
     */
    private int selectPosition = -1;

    public ExpandTabView(Context context) {
        this(context, null);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * textArray 与 viewArray 按下标一一对应
     */
    public void setValue(ArrayList<String> textArray, ArrayList<View> viewArray) {
        // Closing first lets the old popup's dismiss listener reset the selection before the tabs
        // are replaced.
        onPressBack();
        removeAllViews();
        tabs.clear();
        views.clear();
        for (int i = 0; i < textArray.size(); i++) {
            TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.mvp_expand_tab_item, this, false);
            tab.setText(textArray.get(i));
            final int position = i;
            tab.setOnClickListener(v -> {
                // Tapping the open tab again closes it; tapping any other tab replaces the open
                // view.
                if (selectPosition == position) {
                    onPressBack();
                } else {
                    open(position);
                }
            });
            addView(tab);
            tabs.add(tab);
            views.add(viewArray.get(i));
        }
    }

    private void open(int position) {
        onPressBack();
        View content = views.get(position);
        // Views are reused from one opening to the next, so a view is taken out of its previous
        // box before it joins a new one.
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(VERTICAL);
        box.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View shade = new View(getContext());
        shade.setBackgroundColor(0x80000000);
        shade.setOnClickListener(v -> onPressBack());
        // Weight 1 with zero height makes the shade fill whatever height the content leaves, and
        // tapping the shade closes the dropdown.
        box.addView(shade, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        popupWindow = new PopupWindow(box, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setOnDismissListener(() -> {
            if (selectPosition >= 0 && selectPosition < tabs.size()) {
                tabs.get(selectPosition).setSelected(false);
            }
            selectPosition = -1;
        });
        // Set only after the previous popup has been dismissed, since that popup's listener resets
        // the selection to -1.
        selectPosition = position;
        tabs.get(position).setSelected(true);
        popupWindow.showAsDropDown(this);
    }

    /**
     * 收起展开的下拉，有展开的返回 true
     */
    public boolean onPressBack() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    public String getTitle(int position) {
        return tabs.get(position).getText().toString();
    }

    public void setTitle(String title, int position) {
        tabs.get(position).setText(title);
    }
}
