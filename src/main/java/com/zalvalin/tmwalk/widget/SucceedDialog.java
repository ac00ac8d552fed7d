/*
 * Dialog that reports a completed action with the user's avatar and an award line built from
 * growthValue and addcoin. In onCreate, ButterKnife fills the view fields; then the optional title
 * and the award text are applied, and one shared listener serves both buttons. The OK button
 * dismisses the dialog and may finish the host activity. The other button opens a ShowDialog for
 * sf_id when one was given, passing on canfinish.
 */
package com.zalvalin.tmwalk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.utils.CacheUtil;

public class SucceedDialog extends Dialog {

    @BindView(R.id.avatar_bg)
    ImageView avatarBg;
    @BindView(R.id.avatar_iv)
    CircleImageView avatarIv;
    @BindView(R.id.award_tv)
    TextView awardTv;
    @BindView(R.id.ok_bn)
    Button okBn;
    @BindView(R.id.flaunt_bn)
    Button flauntBn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    private Context context;
    String sf_id;
    String addcoin;
    String growthValue;
    /**
     * Defaults to false; canFinish has to set it before a button is clicked to take effect.
     */
    boolean canfinish;

    public void canFinish(boolean canfinish) {
        this.canfinish = canfinish;
    }

    public SucceedDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    String title;

    /**
     * The title is read only in onCreate, so it has to be set before the dialog is first shown.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public SucceedDialog(@NonNull Context context, String sf_id, String addcoin, String growthValue) {
        super(context, R.style.dialog);
        this.context = context;
        this.sf_id = sf_id;
        this.addcoin = addcoin;
        this.growthValue = growthValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.succeed_dialog_layout);
        // Binding comes after setContentView because it looks the views up in the inflated layout.
        ButterKnife.bind(this);
        Glide.with(context).load(CacheUtil.getUser().getU_logo()).into(avatarIv);
        if (title != null) {
            titleTv.setText(title);
        }
        // Empty or null values show as "0". For example, growthValue null and addcoin "5" fill the
        // format with "0" and "5".
        awardTv.setText(String.format(context.getResources().getString(R.string.dialog_award), TextUtils.isEmpty(growthValue) ? "0" : growthValue, TextUtils.isEmpty(addcoin) ? "0" : addcoin));
        ClickListener clickListener = new ClickListener();
        okBn.setOnClickListener(clickListener);
        flauntBn.setOnClickListener(clickListener);

    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ok_bn:
                    dismiss();
                    // With canfinish true, the context must be an Activity for this cast to
                    // succeed.
                    if (canfinish) {
                        ((Activity) context).finish();
                    }
                    break;
                case R.id.flaunt_bn:
                    // Without an sf_id, this button only dismisses the dialog.
                    if (sf_id != null) {
                        new ShowDialog(context, sf_id, canfinish).show();
                    }
                    dismiss();
                    break;
            }
        }
    }
}
