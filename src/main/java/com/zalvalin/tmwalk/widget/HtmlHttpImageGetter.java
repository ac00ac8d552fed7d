/*
 * Html.fromHtml calls getDrawable once per image source. Each call at once returns an empty
 * placeholder and starts a Glide load. When the bitmap arrives, the placeholder is sized and given
 * the real drawable, and setting the text again makes the TextView lay out the new size.
 */
package com.zalvalin.tmwalk.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Html.ImageGetter that loads the &lt;img&gt; sources of an HTML text from the network and
 * redraws the TextView once each image has arrived, scaled to the view's width.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView container;

    public HtmlHttpImageGetter(TextView textView) {
        this.container = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // A new placeholder has empty bounds, so it takes no space until its image arrives.
        final UrlDrawable urlDrawable = new UrlDrawable();
        Glide.with(container.getContext()).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                BitmapDrawable drawable = new BitmapDrawable(container.getResources(), resource);
                int width = resource.getWidth();
                int height = resource.getHeight();
                // The width available for content excludes padding. It is 0 or less before layout,
                // and then the image keeps its own size.
                int maxWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    // Height is scaled first, using the old width, to keep the aspect ratio:
                    // 1000x500 into 400 gives 400x200.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                drawable.setBounds(0, 0, width, height);
                urlDrawable.setBounds(0, 0, width, height);
                urlDrawable.drawable = drawable;
                // Setting the same text again makes the TextView measure the span with its new
                // bounds.
                container.setText(container.getText());
            }
        });
        return urlDrawable;
    }

    /**
     * Draws the loaded drawable once it is set, and nothing before that.
     */
    private static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
