// Stand-in for the Tencent raster map SDK's marker implementation (rastercore.e.a.c) that the overlay
// manager (rastercore.d.a) keeps by id; the MapView draws it from its options until c() removes it.
package com.tencent.mapsdk.rastercore.e.a;

import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.rastercore.d.e;

public class c {
    private final e owner;
    private final MarkerOptions options;
    private final String id;
    private boolean removed;

    public c(e owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
        this.id = com.tencent.mapsdk.rastercore.d.a.a("Marker");
    }

    public String m() {
        return id;
    }

    public void c() {
        removed = true;
        owner.a(false, false);
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public boolean isRemoved() {
        return removed;
    }
}
