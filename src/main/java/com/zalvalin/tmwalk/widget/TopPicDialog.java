/*
 * Shows a dialog with a background area, a line of text and left and right buttons, set up through
 * chained setters that each return the same dialog. The view fields are filled only in onCreate,
 * which Dialog runs when the dialog is first created or shown. Until then the fields are null, and
 * any setter throws a NullPointerException. Hiding either button also hides the divider line
 * between them.
 */
package com.zalvalin.tmwalk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvalin.tmwalk.R;

public class TopPicDialog extends Dialog{
    private Context context;

    @BindView(R.id.rl_topBackground)
    RelativeLayout rl_topBackground;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.btn_left)
    Button btn_left;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.view_line)
    View view_line;

    public TopPicDialog(@NonNull Context context) {
        // Applies the R.style.dialog theme to the window.
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_toppic);
        // Fills the @BindView fields from this dialog's content view through
        // TopPicDialog_ViewBinding, so the layout must contain every bound id.
        ButterKnife.bind(this);
    }

    /**
     * i is a drawable resource id, resolved against the context that was passed to the
     * constructor.
     */
    public TopPicDialog setTopBackground(int i){
        rl_topBackground.setBackground(ContextCompat.getDrawable(context, i));

        return this;
    }

    public TopPicDialog setContent(String content){
        tv_content.setText(content);

        return this;
    }

    public TopPicDialog setRightButtonGONE(){
        btn_right.setVisibility(View.GONE);
        // With one button gone, the divider between the buttons would be left on its own, so it is
        // hidden as well.
        view_line.setVisibility(View.GONE);

        return this;
    }

    public TopPicDialog setLeftButtonGONE(){
        btn_left.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);

        return this;
    }

    public TopPicDialog setLeftOnClickListener(View.OnClickListener listener){
        btn_left.setOnClickListener(listener);

        return this;
    }

    public TopPicDialog setLeftText(String text){
        btn_left.setText(text);

        return this;
    }

    /**
     * color is a packed ARGB value rather than a resource id, because setTextColor(int) uses the
     * number as the colour itself.
     */
    public TopPicDialog setLeftColor(int color){
        btn_left.setTextColor(color);

        return this;
    }


    public TopPicDialog setRightText(String text){
        btn_right.setText(text);

        return this;
    }

    public TopPicDialog setRightColor(int color){
        btn_right.setTextColor(color);

        return this;
    }

    public TopPicDialog setRightOnClickListener(View.OnClickListener listener){
        btn_right.setOnClickListener(listener);

        return this;
    }


    private class ClickListener implements View.OnClickListener {

        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ok_bn:
                    dismiss();
                    break;
                case R.id.flaunt_bn:
                    dismiss();
                    break;
            }
        }
    }
}
