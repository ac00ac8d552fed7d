package com.zalvalin.tmwalk.widget.entity;

/**
 * One row of ActionSheetDialog: its text and an optional icon (0 for none).
 */
public class DialogMenuItem {
    public String operName;
    public int resId;

    public DialogMenuItem(String operName, int resId) {
        this.operName = operName;
        this.resId = resId;
    }
}
