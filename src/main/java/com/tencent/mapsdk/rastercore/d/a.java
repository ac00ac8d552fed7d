/*
 * Keeps the map's markers in an id-sorted map and its other overlays in a list ordered by
 * ascending zIndex, and draws, destroys and dispatches touch, tap and long-press events over that
 * list. Each add method builds the object from its options and the owner passed to the
 * constructor, then registers it: markers by key, other overlays by replacing any with the same id
 * and re-sorting. Markers never enter the list, so drawing and event dispatch skip them. After
 * most list changes the owner's a(false, false) is called.
 */
package com.tencent.mapsdk.rastercore.d;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.GroundOverlayOptions;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.PolygonOptions;
import com.tencent.mapsdk.raster.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.map.Overlay;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Overlay 管理器
 *
 */
public final class a {
    /**
     * 地图 Overlay 集合
     */
    private CopyOnWriteArrayList<com.tencent.mapsdk.rastercore.e.b> b = new CopyOnWriteArrayList<>();
    /**
     * 地图 Marker Overlay 集合
     */
    private SortedMap<String, com.tencent.mapsdk.rastercore.e.a.c> c = new TreeMap<>();

    private e a;

    /**
     * Static, so the counter is shared by every instance and never resets while the class is
     * loaded.
     */
    private static int e_4 = 0;

    /**
     * Builds an id from the type and the next counter value, e.g. "marker" gives "marker1", then
     * "marker2" on the next call.
     */
    public static String a(String type) {
        return type + (++e_4);
    }

    public a(e owner) {
        this.a = owner;
    }

    public final com.tencent.mapsdk.rastercore.e.a.c a(MarkerOptions options) {
        com.tencent.mapsdk.rastercore.e.a.c marker = new com.tencent.mapsdk.rastercore.e.a.c(this.a, options);
        // put replaces any marker already stored under the same key without calling c() on it.
        this.c.put(marker.m(), marker);
        return marker;
    }

    public final com.tencent.mapsdk.rastercore.e.a_2 a(GroundOverlayOptions options) {
        com.tencent.mapsdk.rastercore.e.a_2 groundOverlay = new com.tencent.mapsdk.rastercore.e.a_2(this.a, options);
        a(groundOverlay);
        return groundOverlay;
    }

    public final com.tencent.mapsdk.rastercore.e.c a(PolygonOptions options) {
        com.tencent.mapsdk.rastercore.e.c polygon = new com.tencent.mapsdk.rastercore.e.c(this.a, options);
        a(polygon);
        return polygon;
    }

    public final com.tencent.mapsdk.rastercore.e.d a(PolylineOptions options) {
        com.tencent.mapsdk.rastercore.e.a.d polyline = new com.tencent.mapsdk.rastercore.e.a.d(this.a, options);
        a(polyline);
        return polyline;
    }

    public final com.tencent.mapsdk.rastercore.tile.a.b a(CircleOptions options) {
        com.tencent.mapsdk.rastercore.tile.a.b circle = new com.tencent.mapsdk.rastercore.tile.a.b(this.a, options);
        a(circle);
        return circle;
    }

    /**
     * A failure part way through is swallowed and skips the remaining clears, but the owner is
     * still notified.
     */
    public final void a() {
        try {
            for (Map.Entry<String, com.tencent.mapsdk.rastercore.e.a.c> entry : this.c.entrySet()) {
                com.tencent.mapsdk.rastercore.e.a.c marker = entry.getValue();
                marker.c();
            }
            this.c.clear();
            for (com.tencent.mapsdk.rastercore.e.b overlay : this.b) {
                overlay.destroy();
            }
            this.b.clear();
        } catch (Exception ignored) {

        }
        this.a.a(false, false);
    }

    /**
     * Size is read once, so the 20-overlay threshold applies to the list as it stood before
     * iterating; the iterator is a snapshot, so changes made while drawing do not throw.
     */
    public final void a(Canvas canvas) {
        int size = b.size();

        for (Iterator<com.tencent.mapsdk.rastercore.e.b> iterator = this.b.iterator(); iterator.hasNext(); ) {
            com.tencent.mapsdk.rastercore.e.b overlay = iterator.next();
            // 超过 20 个时只绘制处于可视范围内的 Overlay
            if(overlay.isVisible() && (size <= 20 || overlay.checkInBounds())) {
                overlay.draw(canvas);
            }
        }

    }

    /**
     * Removing by id first keeps ids unique in the list; re-sorting keeps draw and dispatch order
     * by zIndex.
     */
    public final void a(com.tencent.mapsdk.rastercore.e.b overlay) {
        b(overlay.getId());
        this.b.add(overlay);
        c();
        a.a(false, false);
    }

    /**
     * Every Overlay gets the event and its result is ignored, so this always returns false.
     */
    public final boolean a(MotionEvent event) {
        Iterator<com.tencent.mapsdk.rastercore.e.b> iterator = this.b.iterator();
        while(iterator.hasNext()) {
            com.tencent.mapsdk.rastercore.e.b overlay = iterator.next();
            if(overlay instanceof Overlay) {
                ((Overlay)overlay).onTouchEvent(event,a.d());
            }
        }
        return false;
    }

    /**
     * The first Overlay, in ascending zIndex order, whose onTap returns true ends the search;
     * onEmptyTap goes to every Overlay only when none claimed the tap.
     */
    public final boolean a(GeoPoint geoPoint) {
        boolean z = false;
        Iterator<com.tencent.mapsdk.rastercore.e.b> iterator = this.b.iterator();

        while(iterator.hasNext()) {
            com.tencent.mapsdk.rastercore.e.b overlay = iterator.next();
            if(overlay instanceof Overlay) {
                z = ((Overlay)overlay).onTap(geoPoint,a.d());
                if(z) {
                    break;
                }
            }
        }
        if(!z) {
            Iterator<com.tencent.mapsdk.rastercore.e.b> emptyTapIterator = this.b.iterator();

            while(emptyTapIterator.hasNext()) {
                com.tencent.mapsdk.rastercore.e.b overlay = emptyTapIterator.next();
                if(overlay instanceof Overlay) {
                    ((Overlay)overlay).onEmptyTap(geoPoint);
                }
            }
        }
        return z;
    }

    /**
     * Returns true at the first Overlay whose onLongPress returns true, false when the list is
     * exhausted.
     */
    public final boolean a(GeoPoint geoPoint, MotionEvent event) {
        Iterator<com.tencent.mapsdk.rastercore.e.b> iterator = this.b.iterator();

        boolean handled;
        while(true) {
            if(iterator.hasNext()) {
                com.tencent.mapsdk.rastercore.e.b overlay = iterator.next();
                if(!(overlay instanceof Overlay) || !((Overlay)overlay).onLongPress(geoPoint,event,a.d())) {
                    continue;
                }

                handled = true;
                break;
            }

            handled = false;
            break;
        }

        return handled;
    }

    protected final void b() {
        a();
    }

    /**
     * Null entries are skipped and only the first match is removed; the owner is notified only
     * when something was removed.
     */
    public final boolean b(String id) {
        boolean result;
        com.tencent.mapsdk.rastercore.e.b target;
        Iterator<com.tencent.mapsdk.rastercore.e.b> iterator = this.b.iterator();

        do {
            if(iterator.hasNext()) {
                target = iterator.next();
                if(target == null || !target.getId().equals(id)) {
                    continue;
                }
                break;
            }

            target = null;
            break;
        } while(true);

        if(target != null) {
            result = this.b.remove(target);
            a.a(false, false);
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Sorts a snapshot and rebuilds the list from it; Arrays.sort on objects is stable, so
     * overlays with equal zIndex keep their insertion order.
     */
    public final void c() {
        Object[] array = b.toArray();

        Arrays.sort(array, this.d);
        b.clear();

        for(int i = 0; i < array.length; i++) {
            Object item = array[i];
            b.add((com.tencent.mapsdk.rastercore.e.b)item);
        }

    }

    /**
     * Returns false for an unknown id; otherwise the removed marker has c() called before
     * returning true.
     */
    public final boolean c(String id) {
        com.tencent.mapsdk.rastercore.e.a.c marker = this.c.remove(id);
        if(marker == null) {
            return false;
        } else {
            marker.c();
            return true;
        }
    }

    private a_2 d = new a_2((byte) 0);

    /**
     * 按 ZIndex 升序排列 Overlay
     */
    final class a_2 implements Comparator<Object> {
        private a_2() {
        }

        a_2(byte unused) {
            this();
        }

        /**
         * Null arguments or an exception from getZIndex compare as equal (0); e.g. zIndex 2
         * against 5 returns -1, so lower zIndex sorts first.
         */
        @Override
        public final int compare(Object first, Object second) {
            com.tencent.mapsdk.rastercore.e.b left = (com.tencent.mapsdk.rastercore.e.b)first;
            com.tencent.mapsdk.rastercore.e.b right = (com.tencent.mapsdk.rastercore.e.b)second;
            if(left != null && right != null) {
                try {
                    if(left.getZIndex() > right.getZIndex()) {
                        return 1;
                    }

                    if(left.getZIndex() < right.getZIndex()) {
                        return -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return 0;
        }

    }
}
