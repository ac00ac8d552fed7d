// Stand-in for the Tencent raster map SDK's MapActivity (com.tencent.tencentmap.mapsdk.map): the
// plain Activity a screen showing a MapView extends.
package com.tencent.tencentmap.mapsdk.map;

import android.app.Activity;

public class MapActivity extends Activity {
}
