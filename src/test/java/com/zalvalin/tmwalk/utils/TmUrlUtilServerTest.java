/*
 * Tests request signing and token handling in TmUrlUtil and TmBasePresenter against a stub server
 * that is started once for the class and shared by its tests. Before each test the app's token is
 * cleared, so every test starts without one. Requests made through the app's models report to two
 * lists, one for answers and one for errors, and each test waits until their combined size grows.
 * The tests cover fetching a missing token, replacing a token the server never issued, and the
 * server refusing a request whose mac does not match its parameters or key.
 */
package com.zalvalin.tmwalk.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.data.net.RxService;
import com.zalvalin.stubserver.StubServer;
import com.zalvalin.tmwalk.api.TmWalkApi;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.base.TmBasePresenter;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.CityResultBean;
import com.zalvalin.tmwalk.home.model.WelcomeModelImpl;
import com.zalvalin.tmwalk.model.TokenBean;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.zalvalin.tmwalk.TestSupport.await;
import static com.zalvalin.tmwalk.TestSupport.startServer;
import static com.zalvalin.tmwalk.TestSupport.stopServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Request signing and the token rules of TmUrlUtil and TmBasePresenter, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TmUrlUtilServerTest {
    /**
     * Static so one server serves every test in the class; it is started before the first test and
     * stopped after the last.
     */
    private static StubServer server;
    /**
     * Both lists are filled by request callbacks, and tests wait on their combined size so that a
     * failure also ends the wait; errors is then checked to be empty.
     */
    private final List<BaseClassBean<CityResultBean>> answers = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();
    private TmWalkApp app;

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
        app = TmWalkApp.getInstance();
        // Clearing here makes each test independent of the token a previous test left in the
        // singleton.
        app.clearToken();
    }

    @Test
    public void withoutTokenOneIsFetchedAndTheSignedRequestIsAnswered() {
        assertNull(app.getToken());
        getCity();
        // The condition passes once either list has an entry, so a failed request stops the wait
        // as well.
        await(() -> answers.size() + errors.size() > 0);
        assertEquals(0, errors.size());
        BaseClassBean<CityResultBean> bean = answers.get(0);
        assertEquals("200", bean.getCode());
        // Index 2 of nei_area and the first city under it depend on the order of the stub server's
        // city data.
        assertEquals("浙江省", bean.getData().getNei_area().get(2).getName());
        assertEquals("杭州市", bean.getData().getNei_area().get(2).getList().get(0).getName());
        TokenBean token = app.getToken();
        assertNotNull(token);

        List<TokenBean> got = new ArrayList<>();
        // got is read right after this call with no wait, so the held token is expected to be
        // delivered within the call.
        presenter().getToken(got::add, errors::add);
        assertEquals(token.getToken(), got.get(0).getToken());

        app.clearToken();
        presenter().getToken(got::add, errors::add);
        // The refetched token lands at index 1 of got, so the wait needs more than one entry in
        // total.
        await(() -> got.size() + errors.size() > 1);
        assertEquals(0, errors.size());
        assertNotEquals(token.getToken(), got.get(1).getToken());
        // The new token must also be the one the app now holds.
        assertEquals(got.get(1).getToken(), app.getToken().getToken());
    }

    @Test
    public void aTokenTheServerDroppedIsReplacedAndTheRequestResentOnce() {
        // Seconds since the epoch, the unit the token's time fields are written in.
        long now = System.currentTimeMillis() / 1000;
        TokenBean stale = new TokenBean();
        stale.setToken("0123456789abcdef0123456789abcdef");
        stale.setExpires_in("7200");
        stale.setService_time("" + now);
        // The expiry is 7200 seconds after now (now=1000 gives 8200), so the token looks unexpired
        // on the device even though the server never issued it.
        stale.setExpires_time("" + (now + 7200));
        app.setToken(stale);
        assertEquals(stale.getToken(), app.getToken().getToken());

        getCity();
        await(() -> answers.size() + errors.size() > 0);
        // Runs the callbacks still queued on the main looper, so the count of one answer also
        // covers a second answer that arrives late.
        ShadowLooper.idleMainLooper();
        assertEquals(0, errors.size());
        assertEquals(1, answers.size());
        assertEquals("200", answers.get(0).getCode());
        assertNotEquals(stale.getToken(), app.getToken().getToken());
    }

    @Test
    public void aRequestWithAWrongMacIsRefused() {
        List<TokenBean> got = new ArrayList<>();
        presenter().getToken(got::add, errors::add);
        await(() -> got.size() + errors.size() > 0);
        String token = got.get(0).getToken();
        long timestamp = System.currentTimeMillis() / 1000;

        Map<String, String> signed = new HashMap<>();
        // The mac is computed over the map while it is still empty; timestamp and mac are added
        // only afterwards, and the server accepts this.
        String mac = TmUrlUtil.getmac(signed);
        signed.put("timestamp", "" + timestamp);
        signed.put("mac", mac);
        assertEquals("200", send(signed).getCode());

        Map<String, String> tampered = new HashMap<>(signed);
        // s_id is added after signing, so the mac no longer matches the parameters and the server
        // answers 80010002.
        tampered.put("s_id", "1");
        assertEquals("80010002", send(tampered).getCode());

        Map<String, String> otherKey = new HashMap<>();
        otherKey.put("api_id", "5");
        otherKey.put("token", token);
        // Signs the parameters with a key other than the token itself, which the server refuses
        // with the same code.
        String wrongMac = TmUrlUtil.getmac(otherKey, "not-the-token");
        otherKey.put("timestamp", "" + timestamp);
        otherKey.put("mac", wrongMac);
        assertEquals("80010002", send(otherKey).getCode());
        assertEquals(0, errors.size());
    }

    private void getCity() {
        new WelcomeModelImpl().getCity(new TypeToken<BaseClassBean<CityResultBean>>() {
        }, (BaseClassBean<CityResultBean> b) -> answers.add(b), errors::add);
    }

    private static BaseBean send(Map<String, String> params) {
        // Blocks for the first emission of the raw response body, which is then parsed only far
        // enough to read its code.
        String body = RxService.creategpApi(TmWalkApi.class).Obget("spot/getCitylist", params).toBlocking().first();
        return new Gson().fromJson(body, BaseBean.class);
    }

    /**
     * An anonymous subclass with an empty onStart, used only to reach getToken.
     */
    private static TmBasePresenter<Object, Object> presenter() {
        return new TmBasePresenter<Object, Object>() {
            @Override
            public void onStart() {
            }
        };
    }
}
