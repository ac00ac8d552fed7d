package com.zalvalin.tmwalk.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.TrackItemBean;

/**
 * Input bar for a comment on a footprint, or a reply to one of its comments when name is given.
 * Send hands the typed text, with the values it was opened with, to the OnSendListener.
 */
public class EditPop extends PopupWindow {
    private TrackItemBean bean;
    private int position;
    private String name;
    private String uId;
    private String comId;
    private EditText editText;
    private OnSendListener onSendListener;

    /**
     * @param name  name of the commenter replied to, null for a new comment
     * @param uId   id of that commenter, or null
     * @param comId id of the comment replied to, or null
     */
    public EditPop(final Context context, TrackItemBean bean, int position, String name, String uId, String comId) {
        super(LayoutInflater.from(context).inflate(R.layout.edit_pop_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.bean = bean;
        this.position = position;
        this.name = name;
        this.uId = uId;
        this.comId = comId;
        View view = getContentView();
        editText = (EditText) view.findViewById(R.id.edit_pop_et);
        editText.setHint(TextUtils.isEmpty(name) ? context.getString(R.string.widget_comment_hint)
                : context.getString(R.string.widget_reply_hint, name));
        view.findViewById(R.id.edit_pop_send_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(context, R.string.widget_input_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (onSendListener != null) {
                    onSendListener.onSend(EditPop.this.bean, EditPop.this.position, EditPop.this.name,
                            EditPop.this.uId, content, EditPop.this.comId);
                }
                dismiss();
            }
        });
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        editText.requestFocus();
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        super.dismiss();
    }

    public interface OnSendListener {
        /**
         * @param content the typed text; the other values are those the pop was opened with
         */
        void onSend(TrackItemBean bean, int position, String name, String uId, String content, String comId);
    }
}
