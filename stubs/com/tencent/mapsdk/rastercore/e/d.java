// Stand-in for the Tencent raster map SDK's polyline (rastercore.e.d): a line through its points.
package com.tencent.mapsdk.rastercore.e;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.tencent.mapsdk.raster.model.PolylineOptions;
import com.tencent.mapsdk.rastercore.d.e;

/**
 * Strokes an open path through the projected points with the options' colour and width.
 */
public class d extends b {
    private final PolylineOptions options;

    public d(e owner, PolylineOptions options) {
        super(owner, "Polyline", options.getZIndex());
        this.options = options;
    }

    @Override
    public boolean checkInBounds() {
        return inView(options.getPoints());
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(options.getColor());
        paint.setStrokeWidth(options.getWidth());
        canvas.drawPath(path(options.getPoints(), false), paint);
    }
}
