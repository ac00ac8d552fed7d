// Stand-in for the Tencent raster map SDK's marker (com.tencent.mapsdk.raster.model): a handle on a
// marker kept by the map's overlay manager.
package com.tencent.mapsdk.raster.model;

import com.tencent.tencentmap.mapsdk.map.MapView;

public class Marker {
    private final MapView mapView;
    private final com.tencent.mapsdk.rastercore.e.a.c marker;

    public Marker(MapView mapView, com.tencent.mapsdk.rastercore.e.a.c marker) {
        this.mapView = mapView;
        this.marker = marker;
    }

    public String getId() {
        return marker.m();
    }

    public LatLng getPosition() {
        return marker.getOptions().getPosition();
    }

    public void setPosition(LatLng position) {
        marker.getOptions().position(position);
        mapView.requestLayout();
        mapView.invalidate();
    }

    public void showInfoWindow() {
        mapView.showInfoWindow(this);
    }
}
