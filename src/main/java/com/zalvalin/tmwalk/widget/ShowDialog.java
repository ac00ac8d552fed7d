/*
 * Bottom dialog that offers two visibility ranges for the item identified by sf_id, sends the
 * chosen range to the server and reports the outcome. onCreateView inflates the layout and keeps
 * both buttons, and setUiBeforShow wires them; each button sends its range code (1 or 2) and
 * closes the dialog at once. While the request runs, the host shows a loading state if it is a
 * TmBaseActivity, and both the success and error paths clear it. On success a TopPicDialog lets
 * the user open TrackActivity, which closes the host, or stay, which closes the host only when
 * canfinish is true.
 */
package com.zalvalin.tmwalk.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.track.TrackActivity;
import com.zalvalin.tmwalk.utils.TmUrlUtil;
import com.zalvalin.tmwalk.widget.base.BottomBaseDialog;

import java.util.HashMap;
import java.util.Map;

public class ShowDialog extends BottomBaseDialog {

    /**
     * Held so the request callbacks can show toasts, read strings, start activities and cast to
     * TmBaseActivity after this dialog is dismissed.
     */
    Context context;
    String sf_id;
    boolean canfinish;

    public ShowDialog(Context context, View animatView, String sf_id, boolean canfinish) {
        super(context, animatView);
        this.context = context;
        this.sf_id = sf_id;
        this.canfinish = canfinish;
    }


    public ShowDialog(Context context, String sf_id, boolean canfinish) {
        super(context);
        this.context = context;
        this.sf_id = sf_id;
        this.canfinish = canfinish;
    }

    @Override
    public View onCreateView() {
        // setUiBeforShow dereferences the two buttons assigned here, so they must be found before
        // it runs.
        View view = LayoutInflater.from(context).inflate(R.layout.change_see_layout, null);
        share_all = view.findViewById(R.id.share_all);
        share_shcool = view.findViewById(R.id.share_shcool);
        return view;
    }

    Button share_all;
    Button share_shcool;

    @Override
    public void setUiBeforShow() {

        share_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed right after the request starts, so the result is shown
                // through context rather than through this dialog.
                submit(1);
                dismiss();
            }
        });
        share_shcool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(2);
                dismiss();
            }
        });
    }

    private void submit(int type) {
        if (context instanceof TmBaseActivity) {
            ((TmBaseActivity) context).onLoadingSubmit();
        }
        // Both values are sent as strings; the range becomes "1" or "2".
        Map<String, String> map = new HashMap<>();
        map.put("sf_id", sf_id);
        map.put("seeRange", type + "");
        // GET request whose response is parsed as BaseBean through the type token. Success goes to
        // results; failure clears the loading state and shows a network-error toast.
        TmUrlUtil.sendNet("spot/changeSfSeeRange", map, TmUrlUtil.GET, new TypeToken<BaseBean>() {
        }, (BaseBean data) -> results(data), error -> {
            if (context instanceof TmBaseActivity) {
                ((TmBaseActivity) context).onDone();
            }
            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
        });
    }


    private void results(BaseBean baseBean) {
        // Loading is cleared first, so it ends whatever the response flag says.
        if (context instanceof TmBaseActivity) {
            ((TmBaseActivity) context).onDone();
        }

        // isRet decides the outcome. When it is false, only a failure toast is shown and the host
        // stays open.
        if (baseBean.isRet()) {
            TopPicDialog topPicDialog = new TopPicDialog(context);
            topPicDialog.show();
            topPicDialog.setTopBackground(R.drawable.pic_sendsuccess);
            topPicDialog.setContent(context.getString(R.string.saveSuccess));
            topPicDialog.setLeftText(context.getString(R.string.goSee));
            topPicDialog.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), TrackActivity.class);
                    context.startActivity(intent);
                    topPicDialog.dismiss();
                    // After TrackActivity starts, the host is finished whatever canfinish is.
                    if (context instanceof TmBaseActivity) {
                        ((TmBaseActivity) context).finish();
                    }
                }
            });
            topPicDialog.setRightText(context.getString(R.string.stayHear));
            topPicDialog.setRightColor(ContextCompat.getColor(context, R.color.color_999999));
            topPicDialog.setLeftColor(ContextCompat.getColor(context, R.color.color_39b8fe));
            topPicDialog.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    topPicDialog.dismiss();
                    if (context instanceof TmBaseActivity) {
                        // Staying closes the host only when the caller passed canfinish as true.
                        if (canfinish) {
                            ((TmBaseActivity) context).finish();
                        }
                    }
                }
            });

        } else {
            Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
        }
    }
}
