// Stand-in for the Tencent raster map SDK's polyline implementation (rastercore.e.a.d) that the
// overlay manager (rastercore.d.a) creates.
package com.tencent.mapsdk.rastercore.e.a;

import com.tencent.mapsdk.raster.model.PolylineOptions;
import com.tencent.mapsdk.rastercore.d.e;

public class d extends com.tencent.mapsdk.rastercore.e.d {
    public d(e owner, PolylineOptions options) {
        super(owner, options);
    }
}
