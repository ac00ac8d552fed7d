/*
 * Draws a scan mask: the area outside a frame rectangle is darkened, the frame bitmap is drawn
 * over that rectangle, and a line bitmap moves down through it. The rectangle is sized from the
 * frame bitmap, centered horizontally and placed 181.5dp from the top. computeScroll advances the
 * line by 1dp per call and wraps it back to the start.
 */
package com.zalvalin.tmwalk.widget.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.Scroller;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.utils.DisplayUtil;

/**
 * 扫描界面蒙版
 */
public class MaskView extends AppCompatImageView {

    private Context mContext;
    private static final String TAG = "YanZi";
    private Rect mCenterRect = null;
    Bitmap bitmap;
    private Scroller scroller;
    int widthScreen;
    int heightScreen;
    Bitmap bitmapline;

    /**
     * Vertical pixel position of the line bitmap; starts and wraps 36dp above the frame top.
     */
    int y;

    public Rect getmCenterRect() {
        return mCenterRect;
    }

    private Paint mLinePaint;
    private Paint mAreaPaint;

    /**
     * Order matters: screen size must be known before initPaint builds the rectangle from it, and
     * y reads mCenterRect, so it must come after initPaint.
     */
    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        Point screenMetrics = DisplayUtil.getScreenMetrics(mContext);
        widthScreen = screenMetrics.x;
        heightScreen = screenMetrics.y;
        initPaint();
        scroller = new Scroller(context);
        y = mCenterRect.top - DisplayUtil.dip2px(mContext, 36);
    }


    @Override
    public void computeScroll() {
        y += DisplayUtil.dip2px(mContext, 1);//向下滚动但是滚动范围为完成边框bitmap的height-ScanBitHeight;
        postInvalidate();
        //继续开始这1像素滚动，一直到最大完整结束
        if (y > mCenterRect.top + bitmap.getHeight() - DisplayUtil.dip2px(mContext, 36)) {//从上面开始动，等到它都到最下面后重头开始（一次）
            y = mCenterRect.top - DisplayUtil.dip2px(mContext, 36);//回到头部继续滚动
        }
        super.computeScroll();
    }

    /**
     * 初始化各种画笔
     */
    private void initPaint() {
        bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.mask_frame);
        bitmapline = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.mask_line);
        // 创建中间的矩形
        mCenterRect = createCenterScreenRect(bitmap.getWidth(),bitmap.getHeight());

        // 扫描线画笔
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(0xFF0000FF);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(5f);
        // setAlpha replaces the alpha of the opaque color set above, leaving a faint blue.
        mLinePaint.setAlpha(0x1e);

        // 中间矩形以外区域的画笔
        mAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAreaPaint.setColor(ContextCompat.getColor(mContext,R.color.black_555555_80));
        mAreaPaint.setStyle(Paint.Style.FILL);
        // Overrides the alpha of the resource color with 180 of 255.
        mAreaPaint.setAlpha(0xB4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (null == mCenterRect) {
            return;
        }
        // 中间矩形上方的蒙层
        canvas.drawRect(0, 0, widthScreen, mCenterRect.top, mAreaPaint);
        // 中间矩形下方的蒙层
        canvas.drawRect(0, mCenterRect.bottom, widthScreen, heightScreen, mAreaPaint);
        // The left and right strips span only the rectangle's height, so they do not overlap the
        // top and bottom bands.
        canvas.drawRect(0, mCenterRect.top, mCenterRect.left, mCenterRect.bottom, mAreaPaint);
        canvas.drawRect(mCenterRect.right, mCenterRect.top, widthScreen, mCenterRect.bottom, mAreaPaint);
        // The line is drawn before the frame so the frame bitmap covers it where they overlap;
        // super.onDraw then draws the image content on top.
        canvas.drawBitmap(bitmapline, mCenterRect.left, y, null);
        canvas.drawBitmap(bitmap, mCenterRect.left, mCenterRect.top, null);
        super.onDraw(canvas);
    }

    /**
     * 创建居中区矩形
     */
    private Rect createCenterScreenRect(int width ,int height) {
        // With a 1080px-wide screen and a 600px frame, left is 240 and right 840.
        int left = (widthScreen - width) /2;
        int top = DisplayUtil.dip2px(mContext, 181.5f);
        int right = (widthScreen - width) /2 + width;
        int bottom = DisplayUtil.dip2px(mContext, 181.5f) + height;
        return new Rect(left, top, right, bottom);
    }

}
