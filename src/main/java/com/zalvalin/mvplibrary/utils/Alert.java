/*
 * Returns AlertDialog builders rather than shown dialogs, so callers can still adjust them and
 * must call show themselves. The two-button shortcuts both forward to the seven-argument
 * getDialog, while the single-button variant builds its own dialog.
 */
package com.zalvalin.mvplibrary.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 提示对话框
 */
public class Alert {

    /**
     * 确定/取消，确定时调用 okListener
     */
    public static AlertDialog.Builder getDialog(Context context, String title, String message,
                                                DialogInterface.OnClickListener okListener) {
        // Uses fixed confirm and cancel labels. The null cancel listener means that button only
        // closes the dialog.
        return getDialog(context, title, message, "确定", okListener, "取消", null);
    }

    public static AlertDialog.Builder getDialog(Context context, String title, String message,
                                                String okText, DialogInterface.OnClickListener okListener,
                                                String cancelText, DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, cancelListener);
    }

    /**
     * 两个选项，各有各的处理
     */
    public static AlertDialog.Builder getDialogYesCancle(Context context, String title, String message,
                                                         String yesText, DialogInterface.OnClickListener yesListener,
                                                         String cancelText, DialogInterface.OnClickListener cancelListener) {
        // Passes every argument unchanged to the seven-argument getDialog.
        return getDialog(context, title, message, yesText, yesListener, cancelText, cancelListener);
    }

    /**
     * 只有一个确定按钮，不能取消
     */
    public static AlertDialog.Builder getCanNotCancelDialog(Context context, String title, String message,
                                                            DialogInterface.OnClickListener okListener) {
        // setCancelable(false) blocks the back key and outside taps, so the dialog closes through
        // its single button or a dismiss call in code.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .setCancelable(false);
    }
}
