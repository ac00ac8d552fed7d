// Stand-in for the Tencent raster map SDK's overlay base (rastercore.e.b): what the overlay manager
// (rastercore.d.a) keeps, sorts by z-index and draws; the shapes draw through the MapView's projection.
package com.tencent.mapsdk.rastercore.e;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.rastercore.d.e;

import java.util.List;

/**
 * Subclasses draw through path(), which projects each point with the owner's toScreenLocation;
 * inView tests the projected bounding box against the view's rectangle.
 */
public abstract class b {
    protected final e owner;
    private final String id;
    private final float zIndex;

    protected b(e owner, String type, float zIndex) {
        this.owner = owner;
        this.id = com.tencent.mapsdk.rastercore.d.a.a(type);
        this.zIndex = zIndex;
    }

    public String getId() {
        return id;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return true;
    }

    public boolean checkInBounds() {
        return true;
    }

    public void destroy() {
    }

    public abstract void draw(Canvas canvas);

    protected Path path(List<LatLng> points, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = owner.d().toScreenLocation(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        if (close) {
            path.close();
        }
        return path;
    }

    protected boolean inView(RectF bounds) {
        return RectF.intersects(bounds, new RectF(0, 0, owner.d().getWidth(), owner.d().getHeight()));
    }

    protected boolean inView(List<LatLng> points) {
        RectF bounds = new RectF();
        path(points, false).computeBounds(bounds, true);
        return inView(bounds);
    }
}
