// Stand-in for the Tencent raster map SDK's map context (rastercore.d.e): the owner the overlay
// manager (rastercore.d.a) and its overlays report to; a(..) redraws the map, d() is the MapView.
package com.tencent.mapsdk.rastercore.d;

import com.tencent.tencentmap.mapsdk.map.MapView;

public final class e {
    private final MapView mapView;

    public e(MapView mapView) {
        this.mapView = mapView;
    }

    public final void a(boolean unusedA, boolean unusedB) {
        mapView.requestLayout();
        mapView.invalidate();
    }

    public final MapView d() {
        return mapView;
    }
}
