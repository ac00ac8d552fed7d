// Stand-in for the Tencent raster map SDK's custom overlay (com.tencent.tencentmap.mapsdk.map): a
// subclass draws itself and may answer the touches the overlay manager (rastercore.d.a) hands on.
package com.tencent.tencentmap.mapsdk.map;

import android.view.MotionEvent;

import com.tencent.mapsdk.raster.model.GeoPoint;

public abstract class Overlay extends com.tencent.mapsdk.rastercore.e.b {

    protected Overlay() {
        super(null, "Overlay", 0);
    }

    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }

    public void onEmptyTap(GeoPoint point) {
    }

    public boolean onLongPress(GeoPoint point, MotionEvent event, MapView mapView) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        return false;
    }
}
