/*
 * Drives the launcher-to-login flow and the login request against a StubServer, with the app token
 * cleared before each test. The submit helper types a card and password, taps login, and waits for
 * either a started screen or a toast, returning the screen or null. Other tests call LoginModel
 * and TmWalkApi directly to check the token refresh, the mac check and the request shape. One test
 * briefly points the tmwalk.base_url property at a local recording HttpServer and restores it in a
 * finally block.
 */
package com.zalvalin.tmwalk.home;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalvalin.mvplibrary.data.net.RxService;
import com.zalvalin.stubserver.StubServer;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.api.TmWalkApi;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.bean.LoginBean;
import com.zalvalin.tmwalk.home.model.LoginModel;
import com.zalvalin.tmwalk.model.TokenBean;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.utils.TimeUtils;
import com.zalvalin.tmwalk.utils.TmUrlUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import static com.zalvalin.tmwalk.TestSupport.await;
import static com.zalvalin.tmwalk.TestSupport.startServer;
import static com.zalvalin.tmwalk.TestSupport.stopServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in from the launcher against the stand-in server, and the rules the login rests on. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer(server);
    }

    @Before
    public void setUp() {
        // Each test starts without a token, so the login flow must fetch one first.
        TmWalkApp.getInstance().clearToken();
    }

    @Test
    public void aSeededUserLogsInFromTheLauncherAndTheNextStartGoesHome() {
        LoginActivity login = loginFromLauncher();
        Intent next = submit(login, "20180001", "123456");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", CacheUtil.getUser().getU_id());
        assertNotNull(TmWalkApp.getInstance().getToken());

        // After a saved login, the launcher goes straight to home.
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aFirstLoginOpensTheAgreement() {
        Intent next = submit(loginFromLauncher(), "20180002", "654321");
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndAnEmptyFieldTheScreensOwnCheck() {
        LoginActivity login = loginFromLauncher();
        ShadowToast.reset();
        // Null means no screen opened; the server's error message came back as a toast.
        assertNull(submit(login, "20180001", "999999"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.name_et)).setText("");
        // With the card field empty, the screen's own check puts its message on the field as an
        // error.
        login.findViewById(R.id.login_bt).performClick();
        assertEquals(login.getString(R.string.enterpsynumberStr),
                ((EditText) login.findViewById(R.id.name_et)).getError().toString());
    }

    @Test
    public void aTokenTheServerDroppedIsFetchedAgainBeforeTheLogin() {
        // The token is one the server never issued, but it has a future expiry, so the client
        // treats it as valid until the server rejects it.
        TokenBean stale = new TokenBean();
        stale.setToken("0123456789abcdef0123456789abcdef");
        stale.setExpires_in("7200");
        stale.setService_time("" + System.currentTimeMillis() / 1000);
        // Expires 7200 seconds from now.
        stale.setExpires_time("" + (System.currentTimeMillis() / 1000 + 7200));
        TmWalkApp.getInstance().setToken(stale);

        Intent next = submit(loginFromLauncher(), "20180001", "123456");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The login succeeds only because a new token replaced the stale one.
        assertNotEquals(stale.getToken(), TmWalkApp.getInstance().getToken().getToken());
    }

    @Test
    public void theServerAcceptsTheLoginMacAndRefusesAnother() {
        // Fetches a real token so the direct login calls below are signed with it.
        TmWalkApp.getInstance().setToken(RxService.createApi(TmWalkApi.class).getToken("5", "YOUR_APP_KEY").toBlocking().first());
        LoginBean[] accepted = new LoginBean[1];
        new LoginModel().login("20180001", "123456").subscribe(b -> accepted[0] = b);
        assertEquals("200", await(() -> accepted[0]).getCode());

        String time = TimeUtils.getCurrentTimeForLogin();
        Map<String, String> params = new HashMap<>();
        params.put("l_name", "20180001");
        params.put("l_pass", "123456");
        params.put("pt", "5");
        // Picks a getmac argument that never equals the login time from index 8 on, so the mac
        // differs from the one the login builds; the server is then expected to answer with a code
        // other than 200.
        String otherKey = TmUrlUtil.getmac(params, "000000".equals(time.substring(8)) ? "000001" : "000000");
        LoginBean refused = RxService.createApi(TmWalkApi.class).login("20180001", "123456", "5", "5",
                TmWalkApp.getInstance().getToken().getToken(), time, otherKey).toBlocking().first();
        assertNotEquals("200", refused.getCode());
    }

    @Test
    public void theLoginSendsThePasswordInTheBodyAndNotInTheUrl() throws Exception {
        TmWalkApp.getInstance().setToken(RxService.createApi(TmWalkApi.class).getToken("5", "YOUR_APP_KEY").toBlocking().first());
        // Port 0 takes any free port on loopback, read back below for the URL.
        HttpServer recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String[] request = new String[2];
        recorder.createContext("/", ex -> {
            // The body is stored before the URI because the test awaits request[0], so the body is
            // already set when that await returns.
            request[1] = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            request[0] = ex.getRequestURI().toString();
            // Replies 500 with no body; the empty error handler below absorbs the failed login.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        recorder.start();
        // Routes the login to the recorder; finally restores the stub server URL for later tests.
        System.setProperty("tmwalk.base_url", "http://127.0.0.1:" + recorder.getAddress().getPort() + "/");
        try {
            new LoginModel().login("20180001", "123456").subscribe(b -> { }, e -> { });
            assertEquals("/login_app/login", await(() -> request[0]));
            // Passes the body as the message, so a failure shows what was sent.
            assertTrue(request[1], request[1].contains("l_pass=123456"));
        } finally {
            System.setProperty("tmwalk.base_url", server.baseUrl());
            recorder.stop(0);
        }
    }

    @Test
    public void theKeepAccountBoxDecidesWhetherTheNextLoginScreenIsFilledIn() {
        LoginActivity login = loginFromLauncher();
        ((CheckBox) login.findViewById(R.id.keep_password)).setChecked(true);
        // A checked box stores the card number, so the next login screen is pre-filled and
        // checked.
        submit(login, "20180001", "123456");
        LoginActivity kept = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("20180001", ((EditText) kept.findViewById(R.id.name_et)).getText().toString());
        CheckBox box = kept.findViewById(R.id.keep_password);
        assertTrue(box.isChecked());

        // Unchecking before this login clears the stored card, so the next screen starts empty.
        box.performClick();
        submit(kept, "20180001", "123456");
        LoginActivity forgotten = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", ((EditText) forgotten.findViewById(R.id.name_et)).getText().toString());
        assertFalse(((CheckBox) forgotten.findViewById(R.id.keep_password)).isChecked());
    }

    /** Starts the launcher screen and returns the screen it opens. */
    private static Intent launch() {
        // The welcome screen decides the first screen and starts it in setup.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        return shadowOf(welcome).getNextStartedActivity();
    }

    private static LoginActivity loginFromLauncher() {
        Intent next = launch();
        // Without a saved login, the launcher opens the login screen.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /** Types the card number and password, taps login and returns the screen it opens (null: none). */
    private static Intent submit(LoginActivity login, String card, String password) {
        ((EditText) login.findViewById(R.id.name_et)).setText(card);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        // Clears old toasts so only this tap's toast can end the wait.
        ShadowToast.reset();
        login.findViewById(R.id.login_bt).performClick();
        Intent[] next = new Intent[1];
        // Returns TRUE when a screen started or a toast appeared, and null otherwise, so await
        // keeps polling. next[0] keeps the started screen, if any.
        await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null
                || ShadowToast.getLatestToast() != null ? Boolean.TRUE : null);
        return next[0];
    }
}
