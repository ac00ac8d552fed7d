// Stand-in for the Tencent raster map SDK's icon (com.tencent.mapsdk.raster.model): a drawable
// resource, or 0 for the default marker (drawn as a red dot).
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
