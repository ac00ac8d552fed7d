// Stand-in for the Tencent raster map SDK's polygon (rastercore.e.c): a filled, outlined shape.
package com.tencent.mapsdk.rastercore.e;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.tencent.mapsdk.raster.model.PolygonOptions;
import com.tencent.mapsdk.rastercore.d.e;

/**
 * Fills one closed projected path, then strokes a fixed 2-pixel outline over the fill.
 */
public class c extends b {
    private final PolygonOptions options;

    public c(e owner, PolygonOptions options) {
        super(owner, "Polygon", options.getZIndex());
        this.options = options;
    }

    @Override
    public boolean checkInBounds() {
        return inView(options.getPoints());
    }

    @Override
    public void draw(Canvas canvas) {
        Path path = path(options.getPoints(), true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(options.getFillColor());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(options.getStrokeColor());
        canvas.drawPath(path, paint);
    }
}
