package com.zalvalin.tmwalk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.eventbusbean.UnreadBean;
import com.zalvalin.tmwalk.home.CitySelectorActivity;
import com.zalvalin.tmwalk.home.fragment.HomePageFragment;
import com.zalvalin.tmwalk.massage.MessageActivity;
import com.zalvalin.tmwalk.utils.CacheUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Title bar with a city picker, a search box and a message entry. The search box ignores typing
 * until setCanInput is called.
 */
public class TitleFindView extends RelativeLayout {
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.find_view)
    EditText findView;
    @BindView(R.id.msg_iv)
    ImageView msgIv;
    @BindView(R.id.red_dot)
    View redDot;
    @BindView(R.id.msg_layout)
    RelativeLayout msgLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ok_button)
    TextView okButton;

    Fragment fragment;
    Context context;

    public TitleFindView(Context context) {
        super(context);
        init(context);
    }

    public TitleFindView(Context context, Fragment fragment) {
        super(context);
        init(context);
        // fragment is set after init, which does not read it. City results then go to the
        // fragment's onActivityResult instead of the activity's.
        this.fragment = fragment;
    }

    public TitleFindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    FindListener mFindListener;

    public void setmFindListener(FindListener mFindListener) {
        this.mFindListener = mFindListener;
    }

    private void init(Context context) {
        this.context = context;
        // Registered here and unregistered in onDetachedFromWindow.
        EventBus.getDefault().register(this);
        View view = View.inflate(context, R.layout.title_find_layout, null);
        ButterKnife.bind(this, view);
        findView.setSingleLine();
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.title_h)));
        addView(view);
        // The original key listener is kept so setCanInput can restore it. With a null listener
        // the box still takes clicks but accepts no typing.
        keyListener = findView.getKeyListener();
        findView.setKeyListener(null);
        // context must be an Activity. setBackListener can replace this default.
        back.setOnClickListener(v -> ((Activity) context).finish());

    }

    public void refreshDot() {
        if (CacheUtil.getAllUnread()) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(GONE);
        }
    }

    @Subscribe
    public void onEventMainThread(final UnreadBean bean) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshDot();
            }
        });
    }

    KeyListener keyListener;

    /**
     * Switches to editable search: restores typing, drops the click callback, and swaps the
     * message icon for the ok button.
     */
    public void setCanInput() {
        findView.setKeyListener(keyListener);
        findView.setOnClickListener(null);
        msgLayout.setVisibility(GONE);
        okButton.setVisibility(View.VISIBLE);
        findView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Triggered by the IME send action or a hardware Enter key. event is null for IME
                // actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {// 按下键盘上发送或回车键  执行相应的方法
                    InputMethodManager imm =
                            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    if (mFindListener != null) {
                        mFindListener.onFind(findView.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void setFindValue(String s) {
        findView.setText(s);
        // Moves the cursor to the end of the new text.
        findView.setSelection(findView.getText().length());
    }

    @OnClick({R.id.city_tv, R.id.find_view, R.id.msg_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.city_tv:
                Intent intent = new Intent(context, CitySelectorActivity.class);
                if (fragment != null) {
                    // Request code SELECT_REQUEST. The result goes to the fragment when one was
                    // given, otherwise to the activity.
                    fragment.startActivityForResult(intent, HomePageFragment.SELECT_REQUEST);

                } else {
                    ((Activity) context).startActivityForResult(intent, HomePageFragment.SELECT_REQUEST);
                }
                break;

            case R.id.msg_layout:
                Intent intent1 = new Intent(context, MessageActivity.class);
                context.startActivity(intent1);
                break;
            case R.id.find_view:
                if (mFindListener != null) {
                    mFindListener.onFindClick();
                }
                break;
        }
    }


    public void setBackModel() {
        cityTv.setVisibility(GONE);
        back.setVisibility(VISIBLE);
    }

    public void setBackListener(OnClickListener onClickListener) {
        // null is ignored, so the default finish behaviour stays in place.
        if (onClickListener != null) {
            back.setOnClickListener(onClickListener);
        }
    }

    public void setCityText(String city) {
        cityTv.setText(city);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    public interface FindListener {
        void onFindClick();

        void onFind(String msg);
    }
}
