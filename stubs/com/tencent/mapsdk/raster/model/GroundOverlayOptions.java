// Stand-in for the Tencent raster map SDK's ground overlay options (com.tencent.mapsdk.raster.model):
// an image stretched between a south-west and a north-east corner, and a z-index.
package com.tencent.mapsdk.raster.model;

public class GroundOverlayOptions {
    private BitmapDescriptor image;
    private LatLng southwest;
    private LatLng northeast;
    private float zIndex;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions bounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public BitmapDescriptor getImage() {
        return image;
    }

    public LatLng getSouthwest() {
        return southwest;
    }

    public LatLng getNortheast() {
        return northeast;
    }

    public float getZIndex() {
        return zIndex;
    }
}
