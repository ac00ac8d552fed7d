package com.zalvalin.tmwalk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvalin.mvplibrary.cache.ACache;
import com.zalvalin.mvplibrary.data.net.RxService;
import com.zalvalin.stubserver.StubServer;
import com.zalvalin.tmwalk.api.TmWalkApi;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.bean.LoginBean;
import com.zalvalin.tmwalk.home.model.LoginModel;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the stand-in server, a logged-in user, waiting for replies, reading screens. */
public final class TestSupport {
    private TestSupport() {
    }

    public static StubServer startServer() throws Exception {
        StubServer server = new StubServer(0);
        server.start();
        System.setProperty("tmwalk.base_url", server.baseUrl());
        return server;
    }

    public static void stopServer(StubServer server) {
        server.stop();
        System.clearProperty("tmwalk.base_url");
    }

    /**
     * Logs in through the app's own login call and caches the user as LoginActivity does. The cache
     * starts empty: ACache keeps one instance for the process, which would carry one test's cache
     * into the next.
     */
    public static void login(String card, String password) {
        // replies still on their way to the test before would land in this one: let them land first
        settle();
        try {
            Field instance = ACache.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        CacheUtil.init(TmWalkApp.getInstance());
        TmWalkApp.getInstance().setToken(RxService.createApi(TmWalkApi.class).getToken("5", "YOUR_APP_KEY").toBlocking().first());
        LoginBean[] reply = new LoginBean[1];
        new LoginModel().login(card, password).subscribe(b -> reply[0] = b);
        LoginBean bean = await(() -> reply[0]);
        assertEquals("200", bean.getCode());
        CacheUtil.putUser(bean.getInfo());
        SpUtils.putBoolean(TmWalkApp.getInstance(), "firstLogin", true);
    }

    /** Runs the main looper until no request of the app has been on its way for 50 ms (at most 5 s). */
    public static void settle() {
        try {
            Field client = RxService.class.getDeclaredField("client");
            client.setAccessible(true);
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
            long end = System.currentTimeMillis() + 5000;
            long quietSince = 0;
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                if (calls.runningCallsCount() > 0) {
                    quietSince = 0;
                } else if (quietSince == 0) {
                    quietSince = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - quietSince >= 50) {
                    break;
                }
                Thread.sleep(10);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until done gives a value (not false, not empty), for at most ten seconds. */
    public static <T> T await(Supplier<T> done) {
        long end = System.currentTimeMillis() + 10000;
        T value;
        while ((value = done.get()) == null || Boolean.FALSE.equals(value)
                || value instanceof java.util.Collection && ((java.util.Collection<?>) value).isEmpty()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer in time");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return value;
    }

    /** The next screen the activity starts (permission requests skipped), waited for. */
    public static Intent started(Activity activity) {
        return await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next == null || !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()) ? next : null;
        });
    }

    /** The shown view whose text is text, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the shown text views, in screen order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /**
     * Clicks the view or, when it takes no clicks, its nearest ancestor that does; then runs the
     * main looper, where ButterKnife's click listeners take clicks again.
     */
    public static void tap(View view) {
        View v = view;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The screen built, created, started and resumed with the intent given. */
    public static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view and returns the screen it opens, checked for its class. */
    public static Intent opens(Activity from, View tapped, Class<?> screen) {
        tap(tapped);
        Intent next = started(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** As opens, and checks one extra of the intent too. */
    public static Intent opens(Activity from, View tapped, Class<?> screen, String extra, Object value) {
        Intent next = opens(from, tapped, screen);
        assertEquals(value, next.getExtras() == null ? null : next.getExtras().get(extra));
        return next;
    }

    /** The user of u_id as the server holds it now, or null. */
    public static JsonObject user(StubServer server, String uId) {
        return item(server, "users", "u_id", uId);
    }

    /** The note of sf_id as the server holds it now, or null. */
    public static JsonObject note(StubServer server, String sfId) {
        return item(server, "notes", "sf_id", sfId);
    }

    /** The first item of the server's list key whose idKey is id, as the server holds it now, or null. */
    public static JsonObject item(StubServer server, String key, String idKey, String id) {
        for (JsonElement e : server.data().getAsJsonArray(key)) {
            if (id.equals(e.getAsJsonObject().get(idKey).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The row of a list (a RecyclerView item) that shows text, waited for. */
    public static View row(View list, String text) {
        View v = await(() -> withText(list, text));
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The drawable resource an image view shows. */
    public static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }
}
