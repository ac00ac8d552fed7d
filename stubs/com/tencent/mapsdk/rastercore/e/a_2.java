// Stand-in for the Tencent raster map SDK's ground overlay (rastercore.e.a_2): an image stretched
// between two corners (a grey box when it has no image).
package com.tencent.mapsdk.rastercore.e;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.tencent.mapsdk.raster.model.GroundOverlayOptions;
import com.tencent.mapsdk.rastercore.d.e;

/**
 * Recomputes its screen rectangle from both corners on each bounds check and draw, so it follows
 * pans and zooms; an image resource id of 0 gives the grey box.
 */
public class a_2 extends b {
    private final GroundOverlayOptions options;

    public a_2(e owner, GroundOverlayOptions options) {
        super(owner, "GroundOverlay", options.getZIndex());
        this.options = options;
    }

    private RectF bounds() {
        Point sw = owner.d().toScreenLocation(options.getSouthwest());
        Point ne = owner.d().toScreenLocation(options.getNortheast());
        return new RectF(sw.x, ne.y, ne.x, sw.y);
    }

    @Override
    public boolean checkInBounds() {
        return inView(bounds());
    }

    @Override
    public void draw(Canvas canvas) {
        RectF r = bounds();
        int resId = options.getImage() == null ? 0 : options.getImage().getResourceId();
        Drawable image = resId == 0 ? null : ContextCompat.getDrawable(owner.d().getContext(), resId);
        if (image != null) {
            image.setBounds(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
            image.draw(canvas);
        } else {
            Paint paint = new Paint();
            paint.setColor(0x80808080);
            canvas.drawRect(r, paint);
        }
    }
}
