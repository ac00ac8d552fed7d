// Stand-in for the Tencent raster map SDK's MapView (com.tencent.tencentmap.mapsdk.map), a renderer:
// no tiles, a plain ground with a Web-Mercator grid on which its overlays (kept by the overlay
// manager rastercore.d.a) and markers are drawn as shapes or their icons. Dragging pans, pinching
// zooms, taps and long presses go to markers and overlays; a tapped marker shows its info window.
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.rastercore.d.a;
import com.tencent.mapsdk.rastercore.d.e;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the camera in its TencentMap and builds the overlay manager on an e made from this view.
 * world() places a LatLng on a Web-Mercator plane 256·2^zoom pixels wide, and toScreenLocation
 * puts map.center at the view's middle. Each touch goes first to the overlay manager, then to the
 * pinch detector when UiSettings allows it, then to the gesture detector; these pan or zoom
 * through TencentMap, whose refresh asks for layout and a redraw. Taps try markers from the newest
 * added down, then the overlays, and onLayout places the info window centred above its marker.
 */
public class MapView extends FrameLayout {
    private final a overlays = new a(new e(this));
    private final TencentMap map = new TencentMap(this, overlays);
    private final UiSettings uiSettings = new UiSettings();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;
    private float scale = 1;
    private Marker infoMarker;
    private View infoWindow;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scaleGestures.isInProgress()) {
                    return false;
                }
                map.setCenter(fromScreenLocation(getWidth() / 2f + dx, getHeight() / 2f + dy));
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                List<Map.Entry<com.tencent.mapsdk.rastercore.e.a.c, Marker>> entries = new ArrayList<>(map.markers.entrySet());
                for (int i = entries.size() - 1; i >= 0; i--) {
                    com.tencent.mapsdk.rastercore.e.a.c marker = entries.get(i).getKey();
                    if (!marker.isRemoved() && markerBounds(marker.getOptions()).contains((int) event.getX(), (int) event.getY())) {
                        showInfoWindow(entries.get(i).getValue());
                        return true;
                    }
                }
                return overlays.a(geoPoint(event));
            }

            @Override
            public void onLongPress(MotionEvent event) {
                overlays.a(geoPoint(event), event);
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale *= detector.getScaleFactor();
                if (scale >= 2 || scale <= 0.5f) {
                    map.setZoom(map.getZoomLevel() + (scale >= 2 ? 1 : -1));
                    scale = 1;
                }
                return true;
            }
        });
    }

    public TencentMap getMap() {
        return map;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    private double worldSize() {
        return 256 * Math.pow(2, map.zoom);
    }

    private double[] world(LatLng point) {
        double size = worldSize();
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, point.getLatitude()))));
        return new double[]{(point.getLongitude() + 180) / 360 * size,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    public Point toScreenLocation(LatLng point) {
        double[] p = world(point);
        double[] c = world(map.center);
        return new Point((int) Math.round(p[0] - c[0] + getWidth() / 2.0), (int) Math.round(p[1] - c[1] + getHeight() / 2.0));
    }

    private LatLng fromScreenLocation(float x, float y) {
        double size = worldSize();
        double[] c = world(map.center);
        double wx = c[0] + x - getWidth() / 2.0;
        double wy = c[1] + y - getHeight() / 2.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
        return new LatLng(latitude, wx / size * 360 - 180);
    }

    private GeoPoint geoPoint(MotionEvent event) {
        LatLng p = fromScreenLocation(event.getX(), event.getY());
        return new GeoPoint((int) Math.round(p.getLatitude() * 1e6), (int) Math.round(p.getLongitude() * 1e6));
    }

    private Drawable icon(MarkerOptions options) {
        int resId = options.getIcon() == null ? 0 : options.getIcon().getResourceId();
        return resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
    }

    private Rect markerBounds(MarkerOptions options) {
        Drawable icon = icon(options);
        int dot = (int) (16 * getResources().getDisplayMetrics().density);
        int w = icon != null && icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : dot;
        int h = icon != null && icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : dot;
        Point p = toScreenLocation(options.getPosition());
        int left = Math.round(p.x - w * options.getAnchorU());
        int top = Math.round(p.y - h * options.getAnchorV());
        return new Rect(left, top, left + w, top + h);
    }

    public void showInfoWindow(Marker marker) {
        if (infoWindow != null) {
            removeView(infoWindow);
            if (map.infoWindowAdapter != null) {
                map.infoWindowAdapter.onInfoWindowDettached(infoMarker, infoWindow);
            }
        }
        infoMarker = marker;
        infoWindow = map.infoWindowAdapter == null ? null : map.infoWindowAdapter.getInfoWindow(marker);
        if (infoWindow != null) {
            addView(infoWindow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null) {
            for (Map.Entry<com.tencent.mapsdk.rastercore.e.a.c, Marker> entry : map.markers.entrySet()) {
                if (entry.getValue() == infoMarker) {
                    Rect r = markerBounds(entry.getKey().getOptions());
                    int w = infoWindow.getMeasuredWidth();
                    int h = infoWindow.getMeasuredHeight();
                    infoWindow.layout(r.centerX() - w / 2, r.top - h, r.centerX() - w / 2 + w, r.top);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(0xFFDDD8CE);
        double[] c = world(map.center);
        float x0 = (float) (getWidth() / 2.0 - c[0] % 256);
        float y0 = (float) (getHeight() / 2.0 - c[1] % 256);
        for (float x = x0 % 256; x < getWidth(); x += 256) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = y0 % 256; y < getHeight(); y += 256) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        overlays.a(canvas);
        for (com.tencent.mapsdk.rastercore.e.a.c marker : map.markers.keySet()) {
            if (marker.isRemoved()) {
                continue;
            }
            Rect r = markerBounds(marker.getOptions());
            Drawable icon = icon(marker.getOptions());
            if (icon != null) {
                icon.setBounds(r);
                icon.draw(canvas);
            } else {
                float radius = r.width() / 2f;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), radius, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(radius / 3);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), radius * 5 / 6, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        overlays.a(event);
        if (uiSettings.zoomGesturesEnabled) {
            scaleGestures.onTouchEvent(event);
        }
        gestures.onTouchEvent(event);
        return true;
    }
}
