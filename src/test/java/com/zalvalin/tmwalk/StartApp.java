/*
 * Drives the real app from its first screen instead of testing anything. The StubServer is
 * started, and its address is published as the tmwalk.base_url property before any activity is
 * built. Each activity the current screen starts is then built in turn until a screen starts
 * nothing. The last screen is given time for replies to arrive, then dumped as text and rendered
 * to a PNG. The server is stopped in the finally block even when any step throws.
 */
package com.zalvalin.tmwalk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvalin.stubserver.StubServer;
import com.zalvalin.tmwalk.home.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not one of the tests): starts the stand-in server, runs the app under
 * Robolectric from its launcher screen, follows the screens it opens, prints what the last one shows
 * and saves a screenshot of it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The address is read back from baseUrl() only after start(), rather than assumed from the
        // port argument.
        StubServer server = new StubServer(0);
        server.start();
        System.setProperty("tmwalk.base_url", server.baseUrl());
        try {
            Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // getNextStartedActivity removes the intent it returns, so the loop stops once the
            // newest screen has started nothing. If a screen starts several activities, only the
            // first one is followed, because the next check is made on the new screen.
            for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
                // The intent must name an explicit component. Its class name is loaded and
                // narrowed to Activity so Robolectric can build it with that intent.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
            }
            // There are 100 rounds of idling, each followed by a 20 ms sleep. This gives work
            // finished on other threads roughly 2 s to post back to the main looper and run.
            for (int i = 0; i < 100; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            View root = screen.getWindow().getDecorView();
            System.out.println("screen: " + screen.getClass().getName() + " (" + screen.getTitle() + ")");
            print(root, "  ");
            // The decor view is measured and laid out at exactly 720×1280 px, the same size as the
            // bitmap, so drawing fills it.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An EditText is labelled "field". Any other Button or clickable text view is labelled
            // "button", and the rest are "text".
            String kind = view instanceof EditText ? "field" : view instanceof Button || view.isClickable() ? "button" : "text";
            // An empty field prints its hint in parentheses, e.g. "(Card number)", or "(null)"
            // when it has no hint. Other views print their own text, which may be empty and is
            // then skipped below.
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : "(" + text.getHint() + ")";
            if (shown.length() > 0) {
                System.out.println(indent + kind + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The same indent is passed down, so the listing is flat however deeply views are
                // nested.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
