// Stand-in for the Tencent raster map SDK's UI settings (com.tencent.tencentmap.mapsdk.map): whether
// pinching zooms the MapView, and where its scale bar sits (kept, not drawn).
package com.tencent.tencentmap.mapsdk.map;

public class UiSettings {
    boolean zoomGesturesEnabled = true;
    int scaleViewPosition;

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setScaleViewPosition(int position) {
        scaleViewPosition = position;
    }
}
