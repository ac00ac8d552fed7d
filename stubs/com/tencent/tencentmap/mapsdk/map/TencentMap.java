// Stand-in for the Tencent raster map SDK's map controller (com.tencent.tencentmap.mapsdk.map): the
// camera (centre, zoom 3..19) of its MapView, and markers added through the overlay manager
// (rastercore.d.a) with an optional info-window adapter. Traffic is a kept setting, not drawn.
package com.tencent.tencentmap.mapsdk.map;

import android.view.View;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.rastercore.d.a;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Setters store the camera and call refresh, so MapView reads center and zoom on its next layout
 * and draw; animateTo jumps at once instead of animating as the real SDK does.
 */
public class TencentMap {
    private final MapView mapView;
    private final a overlays;
    final Map<com.tencent.mapsdk.rastercore.e.a.c, Marker> markers = new LinkedHashMap<>();
    LatLng center = new LatLng(0, 0);
    int zoom = 10;
    boolean trafficEnabled;
    InfoWindowAdapter infoWindowAdapter;

    TencentMap(MapView mapView, a overlays) {
        this.mapView = mapView;
        this.overlays = overlays;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setCenter(LatLng center) {
        this.center = center;
        refresh();
    }

    public void animateTo(LatLng center) {
        setCenter(center);
    }

    public void setZoom(int zoom) {
        this.zoom = Math.max(3, Math.min(19, zoom));
        refresh();
    }

    public int getZoomLevel() {
        return zoom;
    }

    public Marker addMarker(MarkerOptions options) {
        com.tencent.mapsdk.rastercore.e.a.c impl = overlays.a(options);
        Marker marker = new Marker(mapView, impl);
        markers.put(impl, marker);
        refresh();
        return marker;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    private void refresh() {
        mapView.requestLayout();
        mapView.invalidate();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        void onInfoWindowDettached(Marker marker, View view);
    }
}
