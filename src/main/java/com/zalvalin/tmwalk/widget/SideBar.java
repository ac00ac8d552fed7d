/*
 * Draws a vertical index strip from the labels in b, giving each label a fixed 40-pixel row and
 * centring the whole column vertically in the view. A touch maps the finger's y position to a row
 * index. When that index moves to a different valid row, the listener receives the label, the
 * optional overlay TextView shows it, and the row is highlighted on the next redraw. Lifting the
 * finger clears the highlight and hides the overlay. onDraw and dispatchTouchEvent compute the
 * same row geometry, so a change to the row height must be made in both.
 */
package com.zalvalin.tmwalk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SideBar extends View {
    /**
     * Public and replaceable through setB; every draw and every hit test reads its current length.
     */
    public String[] b = {"热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Index of the highlighted row, or -1 while no finger is down.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private Context mContext;
    private String textcolor = "#3c9ffc";
    private TextView mTextDialog;

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public void setB(String[] b){
        this.b = b;
        postInvalidate();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public SideBar(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Column height in pixels. For example, 28 labels give 1120, so on a 1600-pixel-tall view
        // yy is 240, leaving equal space above and below. If the view is shorter than the column,
        // yy is negative and the top rows are drawn above the view.
        int height = b.length * 40;// 获取对应高度
        //计算顶部坐标
        int yy = (getHeight() - height) / 2;
        int width = getWidth();// 获取对应宽度
        for (int i = 0; i < b.length; i++) {
            paint.setColor(Color.parseColor("#" + "007aff"));  // 设置画笔颜色
            paint.setTypeface(Typeface.DEFAULT_BOLD); // 可自定义字体（例如 Typeface.SANS_SERIF）
            paint.setAntiAlias(true); // 设置抗锯齿
            paint.setTextSize(24); // 字体大小
            if (i == choose) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true); // 设置是否为粗体文字
            }
            // Centres each label horizontally by subtracting half its measured width from the
            // midpoint.
            float xPos = (width) / 2 - paint.measureText(b[i]) / 2;
            // The y passed to drawText is the text baseline, so it is offset to centre row i's label
            // inside its touch row from yy + 40 * i to yy + 40 * (i + 1).
            float yPos = yy + 40 * (i) + 20 - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(b[i], xPos, yPos, paint);
            // The reset stops the chosen row's highlight colour and fake bold from carrying into
            // the next label, which is why the style is set again at the top of the loop.
            paint.reset();// 重置画笔
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        int height = b.length * 40;// 获取对应高度
        //计算顶部坐标
        int yy = (getHeight() - height) / 2;
        final float y = event.getY();// 点击y坐标
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // The cast truncates toward zero. For example, y = 250 with yy = 240 gives 10 / 40 = 0.25,
        // which is row 0, and a touch up to 40 px above the column also gives 0.
        final int c = (int) ((y - yy) / 40);// 点击位置相对顶部的偏移除以每项高度，即点击的下标
        Log.e("Hight", c + "=getHeight()=" + getHeight() + "=y=" + y);

        switch (action) {
            case MotionEvent.ACTION_UP:
                // Every up event clears the highlight, even when the row never changed.
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Down, move and every other non-up action take this path. The listener fires only
                // on a change to an in-range row, so sliding within one row reports it once.
                if (oldChoose != c && c >= 0 && c < b.length) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(b[c]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(b[c]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }

                    choose = c;
                    invalidate();
                }

                break;
        }
        // Consuming every event keeps the following move and up events coming to this view.
        return true;
    }

    /**
     * 向外公开的方法
     *
     * @param onTouchingLetterChangedListener
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    /**
     * 接口
     */
    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }
}
