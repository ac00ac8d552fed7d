// Stand-in for the Tencent raster map SDK's circle (rastercore.tile.a.b): a filled, outlined circle
// whose radius is in metres.
package com.tencent.mapsdk.rastercore.tile.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.rastercore.d.e;

/**
 * Turns the metre radius into degrees of latitude at 111320 m each, projects that northward point,
 * and uses the vertical pixel distance as the circle's radius.
 */
public class b extends com.tencent.mapsdk.rastercore.e.b {
    private final CircleOptions options;

    public b(e owner, CircleOptions options) {
        super(owner, "Circle", options.getZIndex());
        this.options = options;
    }

    private RectF bounds() {
        LatLng center = options.getCenter();
        Point c = owner.d().toScreenLocation(center);
        Point edge = owner.d().toScreenLocation(new LatLng(center.getLatitude() + options.getRadius() / 111320.0, center.getLongitude()));
        float r = Math.abs(c.y - edge.y);
        return new RectF(c.x - r, c.y - r, c.x + r, c.y + r);
    }

    @Override
    public boolean checkInBounds() {
        return inView(bounds());
    }

    @Override
    public void draw(Canvas canvas) {
        RectF r = bounds();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(options.getFillColor());
        canvas.drawOval(r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(options.getStrokeColor());
        canvas.drawOval(r, paint);
    }
}
