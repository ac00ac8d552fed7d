/*
 * Runs the Explore home screen and its side screens under Robolectric against a StubServer started
 * once for the class, after a login before every test. openHome builds HomeActivity and waits for
 * the hot-venues heading, so each test starts from a list filled by the server's first reply.
 * Tests tap views and check the Intent each tap starts, while the update, city and search tests
 * also drive AlertDialogs, toasts, CitySelectorActivity and SearchActivity. Tests that edit
 * server.data() put the edited value back in a finally block, because that data lives in the
 * static server and is seen by the later tests of the class.
 */
package com.zalvalin.tmwalk.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zalvalin.stubserver.StubServer;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.action.ActionActivity;
import com.zalvalin.tmwalk.action.FindActionActivity;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.CheckVersionBean;
import com.zalvalin.tmwalk.bean.CityResultBean;
import com.zalvalin.tmwalk.constant.Constant;
import com.zalvalin.tmwalk.home.model.HomeTabModel;
import com.zalvalin.tmwalk.venue.FindVenueActivity;
import com.zalvalin.tmwalk.venue.VenueActivity;
import com.zalvalin.tmwalk.venue.VirtualVenueActivity;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.zalvalin.tmwalk.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Explore home page and its links, app updates, choosing a city, search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class ExploreJobTest {
    /**
     * Shared by every test of the class, so any change a test makes to its data outlives that test
     * unless undone.
     */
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
    public void logIn() {
        // Location is granted before each test; the city selector test relies on it to show the
        // located city.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        login("20180001", "123456");
    }

    private static ActivityController<HomeActivity> openHome() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView list = home.get().findViewById(R.id.swipe_target);
        // The heading appears only once the catalogue reply has been rendered, so returning
        // earlier would leave an empty list.
        await(() -> withText(list, "热门基地") != null);
        return home;
    }

    @Test
    public void theHomePageShowsTheCatalogueAndEachTapOpensItsScreen() {
        HomeActivity home = openHome().get();
        View list = home.findViewById(R.id.swipe_target);
        List<String> shown = texts(list);
        assertTrue(shown.containsAll(java.util.Arrays.asList("科学技术", "全部", "云上故宫", "数字星空馆", "全部1个活动", "距你0.2")));
        // hot venues: every venue of the catalogue when no city is chosen, nearest first
        assertTrue(shown.indexOf("武林科技馆") < shown.indexOf("西湖美术馆"));
        // Checks order by text position in the list: nearer venues are listed first when no city
        // is chosen.
        assertTrue(shown.indexOf("南宋御街历史馆") < shown.indexOf("天一阁书院"));

        opens(home, withText(list, "武林科技馆"), VenueActivity.class, "ss_id", "2001");
        opens(home, withText(list, "艺术审美"), FindVenueActivity.class, "pa_id", "3");
        opens(home, withText(list, "云上故宫"), VirtualVenueActivity.class, "ss_id", "3001");
        // The option layout opens the venue finder in its virtual mode, shown by isVirtual being
        // "1".
        opens(home, list.findViewById(R.id.rl_optionlayout), FindVenueActivity.class, "isVirtual", "1");
        opens(home, list.findViewById(R.id.ll_SchoolAction), FindActionActivity.class, "isSchoolRec", 1);
        opens(home, withText(list, "天一阁读书营"), ActionActivity.class, "sa_id", "4003");
    }

    @Test
    public void bannersAndTheLinkExtraOpenAVenueAnActivityANoteOrAPage() {
        HomeActivity home = openHome().get();
        RecyclerView pager = home.findViewById(R.id.vp_top);
        String[][] expected = {{VenueActivity.class.getName(), "ss_id", "2001"}, {ActionActivity.class.getName(), "sa_id", "4001"},
                {NoteDetailActivity.class.getName(), "sf_id", "5001"}, {WebViewActivity.class.getName(), "url", server.baseUrl() + "pages/guide.html"}};
        // The pager repeats its banners, so its first visible position need not be a banner's own
        // index.
        int first = ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition();
        for (int i = 0; i < expected.length; i++) {
            // Rounds first down to a multiple of four, one per expected banner, then adds i. For
            // example, first 1002 gives 1000, so i = 0..3 hits positions 1000 to 1003, the four
            // banners in order.
            int position = first - first % 4 + i;
            pager.scrollToPosition(position);
            // scrollToPosition lays out lazily, so the banner view is awaited instead of read at
            // once.
            View banner = await(() -> ((LinearLayoutManager) pager.getLayoutManager()).findViewByPosition(position));
            banner.performClick();
            Intent next = started(home);
            assertEquals(expected[i][0], next.getComponent().getClassName());
            assertEquals(expected[i][2], next.getStringExtra(expected[i][1]));

            // the same link handed to HomeActivity (a push) opens the same screen
            Intent push = new Intent(home, HomeActivity.class).putExtra("link", server.data().getAsJsonArray("banners")
                    .get(i).getAsJsonObject().get("link").getAsString().replace("{base}/", server.baseUrl()));
            // Builds a fresh HomeActivity from the banner's own link with its {base}/ prefix
            // turned into the server URL, and expects the same screen and extra as the tap.
            HomeActivity linked = Robolectric.buildActivity(HomeActivity.class, push).setup().get();
            Intent fromLink = started(linked);
            assertEquals(expected[i][0], fromLink.getComponent().getClassName());
            assertEquals(expected[i][2], fromLink.getStringExtra(expected[i][1]));
        }
    }

    @Test
    public void aNewerVersionOffersTheUpdateWhichIsDownloadedAndInstalled() {
        // Mounted storage and the write permission let the download reach Constant.CACHEPATH;
        // without them no APK would be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = openHome().get();
        AlertDialog dialog = await(() -> ShadowAlertDialog.getLatestAlertDialog());
        // The dialog message is the server's change list, one item per line.
        assertEquals("1. 新增云游场馆\n2. 修复已知问题", shadowOf(dialog).getMessage().toString());
        assertEquals("暂不更新", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = started(home);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Constant.CACHEPATH, "wanli.apk");
        // A non-empty file proves the bytes were saved before the installer intent was started.
        assertTrue(apk.length() > 0);
    }

    @Test
    public void anUpdateTheServerDoesNotSendIsNotInstalled() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A .zip URL makes the download fail; finally restores the .apk URL for later tests.
        server.data().getAsJsonObject("app_version").addProperty("url", "{base}/files/tmwalk-1.6.0.zip");
        try {
            HomeActivity home = openHome().get();
            AlertDialog dialog = await(() -> ShadowAlertDialog.getLatestAlertDialog());
            // Clears earlier toasts so the awaited text can only come from this download.
            ShadowToast.reset();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals("下载失败", await(() -> ShadowToast.getTextOfLatestToast()));
            // No installer is started after the failure.
            assertNull(shadowOf(home).getNextStartedActivity());
        } finally {
            server.data().getAsJsonObject("app_version").addProperty("url", "{base}/files/tmwalk-1.6.0.apk");
        }
    }

    @Test
    public void versionsAreComparedAsNumbersAndAForcedUpdateCannotBePutOff() {
        // Mark "0" means no update. "1.10" against "1.6.0" gives "0" because 10 > 6 as numbers,
        // though as text "1.10" would sort before "1.6.0".
        assertEquals("0", mark("1.6.0"));
        assertEquals("0", mark("1.10"));
        assertEquals("1", mark("1.5.9"));
        server.data().getAsJsonObject("app_version").addProperty("version", "1.10.0");
        try {
            // With the server at 1.10.0, the client 1.9.9 is older since 9 < 10, so mark "1".
            assertEquals("1", mark("1.9.9"));
            server.data().getAsJsonObject("app_version").addProperty("is_must", "1");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            openHome();
            AlertDialog dialog = await(() -> ShadowAlertDialog.getLatestAlertDialog());
            // When is_must is "1", the put-off button is not shown.
            assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        } finally {
            server.data().getAsJsonObject("app_version").addProperty("version", "1.6.0");
            server.data().getAsJsonObject("app_version").addProperty("is_must", "0");
        }
    }

    /** The mark run/checkVersion gives the version, as HomeTabPresenter asks for it. */
    private static String mark(String version) {
        Map<String, String> map = new HashMap<>();
        map.put("m_type", "android");
        map.put("version", version);
        map.put("channel", "zalvalin");
        // Each lambda writes the reply or the error into the array slot, and await polls it. An
        // error lands there too, so the cast below then throws instead of returning a mark.
        Object[] reply = new Object[1];
        new HomeTabModel().<BaseClassBean<CheckVersionBean>>checkVersion(map, new TypeToken<BaseClassBean<CheckVersionBean>>() {
        }, b -> reply[0] = b, e -> reply[0] = e, null);
        return ((BaseClassBean<CheckVersionBean>) await(() -> reply[0])).getData().getMark();
    }

    @Test
    public void choosingNingboReloadsExploreWithItsVenues() {
        ActivityController<HomeActivity> controller = openHome();
        HomeActivity home = controller.get();
        // The city view opens the selector with no ss_id extra.
        Intent pick = opens(home, home.findViewById(R.id.city_tv), CitySelectorActivity.class, "ss_id", null);
        // Pausing home mirrors the lifecycle while the selector is on top; resume below completes
        // the round trip.
        controller.pause();
        CitySelectorActivity selector = Robolectric.buildActivity(CitySelectorActivity.class, pick).setup().get();
        View groups = selector.findViewById(R.id.province_recycler);
        View cities = selector.findViewById(R.id.city_recycler);
        // Waits for the province list before reading the located city, which the selector shows
        // once loaded.
        await(() -> withText(groups, "浙江省") != null);
        assertEquals("杭州市", ((TextView) selector.findViewById(R.id.gps_city)).getText().toString());
        tap(withText(groups, "浙江省"));
        tap(await(() -> withText(cities, "宁波市")));
        assertTrue(selector.isFinishing());

        // A cancelled result carries no city, so the Ningbo list checked after resume comes from
        // the city the selector stored in the app.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        controller.resume();
        View list = home.findViewById(R.id.swipe_target);
        // Both conditions are needed: the Ningbo venue alone could appear before the old Hangzhou
        // rows are cleared.
        await(() -> withText(list, "天一阁书院") != null && withText(list, "武林科技馆") == null);
        assertEquals("宁波市", ((TextView) home.findViewById(R.id.city_tv)).getText().toString());
    }

    @Test
    public void theLocatedCityChoosesThatCityAndACityWithoutVenuesShowsNone() {
        CitySelectorActivity selector = Robolectric.buildActivity(CitySelectorActivity.class).setup().get();
        await(() -> withText(selector.findViewById(R.id.province_recycler), "浙江省") != null);
        selector.findViewById(R.id.gps_city).performClick();
        // Tapping the located city stores it as the app's selected city, with id 330100.
        assertEquals("330100", TmWalkApp.getInstance().getSel_city().getId());
        HomeActivity home = openHome().get();
        View list = home.findViewById(R.id.swipe_target);
        await(() -> withText(list, "武林科技馆") != null);
        // Only the chosen city's venues are listed, so the Ningbo venue is absent.
        assertNull(withText(list, "天一阁书院"));

        CityResultBean.CityBean beijing = new CityResultBean.CityBean();
        beijing.setId("110100");
        beijing.setName("北京市");
        beijing.setLevel("2");
        TmWalkApp.getInstance().setSel_city(beijing);
        ((SwipeToLoadLayout) home.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // After the pull-to-refresh with a city that has no venues, no venue rows remain, but the
        // section heading still shows.
        await(() -> withText(list, "武林科技馆") == null);
        assertNull(withText(list, "天一阁书院"));
        assertTrue(withText(list, "热门基地") != null);
    }

    @Test
    public void searchFindsVenuesOrActivitiesKeepsTheWordAndAResultOpensItsList() {
        HomeActivity home = openHome().get();
        Intent open = opens(home, home.findViewById(R.id.find_view), SearchActivity.class, "searchkey", null);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        ListView results = search.findViewById(R.id.lv_result);
        // Results are cleared and filled asynchronously, so each check waits for a known row.
        searchFor(search, "馆");
        await(() -> withText(results, "南宋御街历史馆") != null);
        assertTrue(withText(results, "武林科技馆") != null);
        // virtual venues are not in the list a venue result opens
        assertNull(withText(results, "数字星空馆"));
        // Taken as two texts per result row, so text index 2 maps to row 1.
        int row = texts(results).indexOf("武林科技馆") / 2;
        results.performItemClick(results.getChildAt(row), row, row);
        Intent list = started(search);
        assertEquals(FindVenueActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("武林科技馆", list.getStringExtra("searchkey"));

        search.findViewById(R.id.rb_action).performClick();
        // Lets the tab switch finish before the next search is sent.
        settle();
        searchFor(search, "读书");
        await(() -> withText(results, "天一阁读书营") != null);
        results.performItemClick(results.getChildAt(0), 0, 0);
        list = started(search);
        assertEquals(FindActionActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("天一阁读书营", list.getStringExtra("searchkey"));

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // History lists newest first: the reading word was searched after the venue word.
        assertEquals(java.util.Arrays.asList("读书", "馆"), await(() -> texts(again.findViewById(R.id.lv_history))));
    }

    @Test
    public void anEmptyWordSendsNothingAWordThatFindsNothingShowsTheEmptyViewAndHistoryClears() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A blank word sends no search and is not saved, so history stays visible and empty.
        searchFor(search, "  ");
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_history).getVisibility());
        assertTrue(texts(search.findViewById(R.id.lv_history)).isEmpty());

        searchFor(search, "恐龙");
        // A word with no match shows the empty view and hides the result list.
        await(() -> search.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.lv_result).getVisibility());

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The blank word left no entry, so only the unmatched word is in history.
        assertEquals(java.util.Collections.singletonList("恐龙"), await(() -> texts(again.findViewById(R.id.lv_history))));
        tap(again.findViewById(R.id.tv_clear));
        // Clearing empties the history list at once, with no wait.
        assertTrue(texts(again.findViewById(R.id.lv_history)).isEmpty());
    }

    /**
     * Types the word and presses the search button, as a user would.
     */
    private static void searchFor(SearchActivity search, String word) {
        ((EditText) search.findViewById(R.id.find_view)).setText(word);
        search.findViewById(R.id.ok_button).performClick();
    }
}
