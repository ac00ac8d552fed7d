/*
 * Robolectric tests of the venue screens, run against a stub server that is started once per
 * class; before each test, location and phone-state permissions are granted and user 20180001 logs
 * in. The qualifier gives a tall screen, so more rows of the long lists are laid out at once.
 * Tests build activities, tap views, read texts and started Intents, and check what the app
 * changed in the server's JSON data, such as the favorites and notes arrays. The helpers names,
 * choose, openVenue, records and page turn those steps into short calls.
 */
package com.zalvalin.tmwalk.venue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.mapsdk.raster.model.LatLng;
import com.zalvalin.stubserver.StubServer;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.action.ActionActivity;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.CityResultBean;
import com.zalvalin.tmwalk.bean.VenueBean;
import com.zalvalin.tmwalk.bean.VenueListBean;
import com.zalvalin.tmwalk.home.AllNoteListActVenActivity;
import com.zalvalin.tmwalk.home.MyVenueTaskListActivity;
import com.zalvalin.tmwalk.home.NoteDetailActivity;
import com.zalvalin.tmwalk.map.TencentMapActivity;
import com.zalvalin.tmwalk.track.NoteActivity;
import com.zalvalin.tmwalk.venue.model.VenueListModel;
import com.zalvalin.tmwalk.venue.model.VenuePreviewModel;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.zalvalin.tmwalk.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding venues, a venue and its favourite, preview, video, map, virtual venues. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class VenueJobTest {
    /**
     * Shared by all tests in the class; its data keeps changes between tests, which is why tests
     * pick different venues and users.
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        // Runs after the permission grant, so every test starts signed in as user 1001.
        login("20180001", "123456");
    }

    /** The venue names the list shows, in order. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new java.util.ArrayList<>();
        for (String t : texts(list)) {
            // Keeps only texts ending in 馆, 院 or 宫, so "武林科技馆" stays and "12位同学去过" is dropped; the
            // row order is kept.
            if (t.endsWith("馆") || t.endsWith("院") || t.endsWith("宫")) names.add(t);
        }
        return names;
    }

    /** Opens the filter tab and taps the row with the text. */
    private static void choose(FindVenueActivity find, int tab, String row) {
        ViewGroup tabs = find.findViewById(R.id.expandtab_view);
        // tabs.getChildAt(tab) returns null until the tab bar is laid out, and await waits for a
        // non-null value.
        tap(await(() -> tabs.getChildAt(tab)));
        View popup = await(() -> {
            // The latest popup window may be an old one that has since closed, so its content is
            // used only while it is showing.
            android.widget.PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown != null && shown.isShowing() ? shown.getContentView() : null;
        });
        tap(await(() -> withText(popup, row)));
    }

    @Test
    public void findVenuesFiltersOrdersAndARowOpensTheVenue() {
        // setup() takes the activity through create, start and resume, which begins the first list
        // request.
        FindVenueActivity find = Robolectric.buildActivity(FindVenueActivity.class, new Intent()).setup().get();
        RecyclerView list = find.findViewById(R.id.swipe_target);
        // The lambda returns null until exactly five names are shown, so the order assertion runs
        // against a complete list.
        assertEquals(Arrays.asList("武林科技馆", "西湖美术馆", "南宋御街历史馆", "天一阁书院", "浦江革命纪念馆"),
                await(() -> names(list).size() == 5 ? names(list) : null));

        // Tab 3 is the sort order; sorting by highest rating puts 天一阁书院 first.
        choose(find, 3, "评分最高");
        await(() -> names(list).get(0).equals("天一阁书院"));
        choose(find, 3, "距离最近");
        // Sorting by nearest distance shows a distance label beginning "距你0.2" and puts 浦江革命纪念馆
        // last.
        await(() -> withText(list, "距你0.2") != null && names(list).get(4).equals("浦江革命纪念馆"));
        // Tab 2 filters by venue type, which leaves a single venue.
        choose(find, 2, "纪念馆");
        await(() -> names(list).equals(Arrays.asList("浦江革命纪念馆")));
        choose(find, 1, "道德修养");
        // Adding the tab 1 domain filter on top of the type filter leaves no match, so the empty
        // view is shown.
        await(() -> find.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // Each tab label now reads the option chosen in it.
        assertEquals(Arrays.asList("全部城市", "道德修养", "纪念馆", "距离最近"), texts(find.findViewById(R.id.expandtab_view)));

        choose(find, 1, "全部");
        // Resetting only the domain filter still leaves the type filter in force, so the one venue
        // returns.
        await(() -> names(list).equals(Arrays.asList("浦江革命纪念馆")));
        choose(find, 2, "全部");
        await(() -> names(list).size() == 5);
        // Tapping the row opens the venue with its id and coordinates passed as strings.
        tap(withText(list, "西湖美术馆"));
        Intent venue = started(find);
        assertEquals(VenueActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("2002", venue.getStringExtra("ss_id"));
        assertEquals("120.1420", venue.getStringExtra("lng"));
        assertEquals("30.2590", venue.getStringExtra("lat"));
    }

    private static VenueActivity openVenue(String ssId) {
        Intent open = new Intent().putExtra("ss_id", ssId);
        VenueActivity venue = Robolectric.buildActivity(VenueActivity.class, open).setup().get();
        // The "基地任务" text appears only once the venue detail has loaded and is drawn into the
        // list.
        await(() -> withText(venue.findViewById(R.id.RecyclerView), "基地任务") != null);
        return venue;
    }

    @Test
    public void aVenueShowsItsDetailActivitiesAndNotesAndTheFavouriteToggles() {
        VenueActivity venue = openVenue("2001");
        View list = venue.findViewById(R.id.RecyclerView);
        List<String> shown = texts(list);
        // containsAll ignores the order of the texts and any extra texts in the list.
        assertTrue(shown.containsAll(Arrays.asList("武林科技馆", "科学技术", "12位同学去过", "09:00-17:00", "杭州市拱墅区环城北路1号",
                "0571-85100001", "相关活动", "科技探索周", "王芳", "力学展厅的摆锤实验很有意思。")));
        assertEquals(R.drawable.icon_collect, icon(venue.findViewById(R.id.img_collect)));

        tap(venue.findViewById(R.id.img_collect));
        // Compares serialized JSON text, so the record must match field for field and in this key
        // order: user 1001, type 1, id 2001.
        await(() -> server.data().getAsJsonArray("favorites").toString().contains("{\"u_id\":\"1001\",\"type\":\"1\",\"id\":\"2001\"}"));
        // A fresh screen reads the favourite back from the server, so the filled icon proves the
        // change was stored.
        VenueActivity again = openVenue("2001");
        assertEquals(R.drawable.icon_collect_purse, icon(again.findViewById(R.id.img_collect)));

        tap(list.findViewById(R.id.phone_layout));
        Intent dial = started(venue);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-85100001", dial.getDataString());
        // opens is given the view to tap, the expected activity and one expected extra, and the
        // Intent it returns is used for further checks.
        Intent map = opens(venue, list.findViewById(R.id.address_layout), TencentMapActivity.class, "lng", "120.1563");
        assertEquals("武林科技馆", map.getStringExtra("name"));
        // A status of 0 opens a preview that has not been done yet.
        assertEquals(0, opens(venue, list.findViewById(R.id.preview_layout), VenuePreviewActivity.class, "ss_id", "2001").getIntExtra("status", -1));
        opens(venue, withText(list, "力学展厅的摆锤实验很有意思。"), NoteDetailActivity.class, "sf_id", "5001");
        // The link to the full note list sits in the parent of the note layout, not inside it.
        View notes = (View) list.findViewById(R.id.ll_notelayout).getParent();
        opens(venue, notes.findViewById(R.id.rl_jump), AllNoteListActVenActivity.class, "ss_id", "2001");
        opens(venue, withText(list, "科技探索周"), ActionActivity.class, "sa_id", "4001");
        Intent records = opens(venue, list.findViewById(R.id.rl_showallTask), MyVenueTaskListActivity.class, "ss_id", "2001");
        // A physical venue passes isVirtual "2" to its task list.
        assertEquals("2", records.getStringExtra("isVirtual"));
    }

    @Test
    public void thePreviewCountsDownSendsThePreviewTaskOnceAndTheVenueShowsItDone() {
        VenueActivity venue = openVenue("2002");
        Intent open = opens(venue, venue.findViewById(R.id.preview_layout), VenuePreviewActivity.class, "status", 0);
        VenuePreviewActivity preview = Robolectric.buildActivity(VenuePreviewActivity.class, open).setup().get();
        await(() -> "西湖美术馆".equals(((TextView) preview.findViewById(R.id.name_tv)).getText().toString()));
        Button finish = preview.findViewById(R.id.btn_finish);
        // The finish button starts disabled and becomes enabled only after 16 seconds of main
        // looper time.
        assertTrue(!finish.isEnabled());
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        assertTrue(finish.isEnabled());
        tap(finish);
        await(preview::isFinishing);
        assertTrue(ShadowToast.showedToast("预习完成"));
        // Exactly one task record with tasktype 1 and seeRange 0 must have been written.
        List<JsonObject> records = records("1001", "2002");
        assertEquals(1, records.size());
        assertEquals("1", records.get(0).get("tasktype").getAsString());
        assertEquals("0", records.get(0).get("seeRange").getAsString());

        // done: the venue opens the preview to read only, and nothing is sent again
        await(() -> { tap(venue.findViewById(R.id.preview_layout)); return shadowOf(venue).getNextStartedActivity().getIntExtra("status", -1) == 1; });
        Intent again = new Intent().putExtra("ss_id", "2002").putExtra("status", 1);
        VenuePreviewActivity reread = Robolectric.buildActivity(VenuePreviewActivity.class, again).setup().get();
        assertEquals(View.GONE, reread.findViewById(R.id.btn_finish).getVisibility());
        // Opening the read-only preview adds no second record.
        assertEquals(1, records("1001", "2002").size());
    }

    /** The user's task records at the venue. */
    private static List<JsonObject> records(String uid, String ssId) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("notes")) {
            JsonObject n = e.getAsJsonObject();
            // Keeps notes of type "3" whose user and venue both match.
            if ("3".equals(n.get("type").getAsString()) && uid.equals(n.get("u_id").getAsString()) && ssId.equals(n.get("ss_id").getAsString())) out.add(n);
        }
        return out;
    }

    @Test
    public void aVideoOfTheCarouselPlaysToItsEnd() {
        VenueActivity venue = openVenue("2001");
        RecyclerView pager = venue.findViewById(R.id.vp_top);
        // The carousel item after the first visible one is expected to be the video cover.
        int first = ((android.support.v7.widget.LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition();
        pager.scrollToPosition(first + 1);
        View button = await(() -> {
            View cover = pager.getLayoutManager().findViewByPosition(first + 1);
            return cover == null ? null : cover.findViewById(R.id.video_bt);
        });
        assertEquals(View.VISIBLE, button.getVisibility());
        // The video URL is built from the server's base URL, so it points at the stub server's
        // file.
        Intent open = opens(venue, button, AliVideoActivity.class, "url", server.baseUrl() + "files/venue2001-tour.mp4");
        AliVideoActivity video = Robolectric.buildActivity(AliVideoActivity.class, open).setup().get();
        SeekBar progress = video.findViewById(R.id.progressBar);
        // After 14 seconds the bar shows 14000 of a 15000 maximum, so both values are counted in
        // milliseconds.
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertEquals(15000, progress.getMax());
        assertEquals(14000, progress.getProgress());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Two more seconds take playback past the 15-second end, so the progress is no longer near
        // 15000.
        assertTrue(progress.getProgress() < 2000);
    }

    @Test
    public void aVideoPausedWhileTheScreenIsAwayPlaysOnWhenItIsBack() {
        Intent open = new Intent().putExtra("url", server.baseUrl() + "files/venue2001-tour.mp4");
        org.robolectric.android.controller.ActivityController<AliVideoActivity> video = Robolectric.buildActivity(AliVideoActivity.class, open).setup();
        SeekBar progress = video.get().findViewById(R.id.progressBar);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The activity is paused and stopped, as if the screen went away, and is left for 3
        // seconds.
        video.pause().stop();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        int away = progress.getProgress();
        // Progress under 2500 after 2 seconds of play and 3 seconds away shows it barely advanced
        // while stopped.
        assertTrue(away < 2500);
        video.restart().start().resume();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Once resumed, 2 more seconds must add at least 1500: for example, 2000 away needs at
        // least 3500.
        assertTrue(progress.getProgress() >= away + 1500);
    }

    @Test
    public void theMapShowsTheVenueAndTheUserAndStartsTheRouteOfAnInstalledMapApp() throws Exception {
        VenueActivity venue = openVenue("2001");
        Intent open = opens(venue, venue.findViewById(R.id.address_layout), TencentMapActivity.class, "lat", "30.2752");
        TencentMapActivity map = Robolectric.buildActivity(TencentMapActivity.class, open).setup().get();
        View mapView = map.findViewById(R.id.mapview);
        assertTrue(texts(mapView).containsAll(Arrays.asList("武林科技馆", "杭州市拱墅区环城北路1号")));
        // mylatLng is private, so reflection reads it; await retries until the user's location has
        // been set.
        java.lang.reflect.Field own = TencentMapActivity.class.getDeclaredField("mylatLng");
        own.setAccessible(true);
        LatLng me = await(() -> {
            try {
                return (LatLng) own.get(map);
            } catch (IllegalAccessException e) {
                // A failure to read the field fails the test instead of returning null, which
                // would keep await waiting.
                throw new AssertionError(e);
            }
        });
        assertEquals(30.2741, me.getLatitude(), 1e-6);

        tap(mapView.findViewById(R.id.loc_bt));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(texts(sheet.getWindow().getDecorView()).containsAll(Arrays.asList("请选择地图", "取消")));
        // No map app is installed yet, so the chooser has a title and a cancel entry but no rows.
        assertEquals(0, ((ListView) sheet.findViewById(R.id.action_sheet_lv)).getCount());
        sheet.dismiss();

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing this package makes it appear as a choice in the sheet.
        shadowOf(map.getPackageManager()).installPackage(amap);
        tap(mapView.findViewById(R.id.loc_bt));
        ListView apps = ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_lv);
        // Lets the ListView lay out its rows before their texts are read.
        ShadowLooper.idleMainLooper();
        assertEquals("高德地图", texts(apps).get(0));
        apps.performItemClick(apps.getChildAt(0), 0, 0);
        Intent route = started(map);
        // The route URI carries the venue's latitude, longitude and name as the destination.
        assertEquals("amapuri://route/plan/?dlat=30.2752&dlon=120.1563&dname=武林科技馆&dev=0&t=0", route.getDataString());
    }

    @Test
    public void aVirtualVenueShowsItsDescriptionTogglesItsFavouriteAndOpensTheNoteWriterAndMyRecords() {
        // isVirtual "1" makes the screen list virtual venues; names() keeps 云上故宫 because it ends
        // in 宫.
        FindVenueActivity find = Robolectric.buildActivity(FindVenueActivity.class, new Intent().putExtra("isVirtual", "1")).setup().get();
        RecyclerView list = find.findViewById(R.id.swipe_target);
        assertEquals(Arrays.asList("云上故宫", "数字星空馆"), await(() -> names(list).size() == 2 ? names(list) : null));
        Intent open = opens(find, withText(list, "云上故宫"), VirtualVenueActivity.class, "ss_id", "3001");
        VirtualVenueActivity virtual = Robolectric.buildActivity(VirtualVenueActivity.class, open).setup().get();
        View content = virtual.findViewById(R.id.RecyclerView);
        await(() -> withText(content, "云上故宫") != null);
        assertTrue(texts(content).containsAll(Arrays.asList("历史文化", "30位同学去过", "天一阁读书营")));
        // Joining with "|" lets one substring check find the description inside a longer text.
        assertTrue(String.join("|", texts(content)).contains("云上故宫：在线游览宫殿建筑与馆藏文物。"));

        tap(virtual.findViewById(R.id.img_collect));
        await(() -> server.data().getAsJsonArray("favorites").toString().contains("\"id\":\"3001\""));
        assertEquals(R.drawable.icon_collect_purse, icon(virtual.findViewById(R.id.img_collect)));

        tap(virtual.findViewById(R.id.writenote));
        Dialog writer = ShadowDialog.getLatestDialog();
        // The writer dialog's text option opens NoteActivity with source_type 4 passed as an int.
        Intent note = opens(virtual, writer.findViewById(R.id.word_layout), NoteActivity.class, "source_type", 4);
        assertEquals("3001", note.getStringExtra("ss_id"));
        Intent records = opens(virtual, virtual.findViewById(R.id.myRecords), MyVenueTaskListActivity.class, "isVirtual", "1");
        assertEquals("3001", records.getStringExtra("ss_id"));
        assertEquals("我的任务记录", records.getStringExtra("title"));
    }

    /** One page of spot/getBaseList as the app's model asks for it, as ids. */
    private static List<String> page(int page, int size, Map<String, String> filters) {
        // A one-element array acts as a holder the lambda can assign to, and await waits until it
        // is set.
        VenueListBean[] reply = new VenueListBean[1];
        // The model gets its own copy of the filters, so the caller's map stays as it is.
        new VenueListModel().getBaseList(page, size, new HashMap<>(filters)).subscribe(b -> reply[0] = b);
        VenueListBean bean = await(() -> reply[0]);
        List<String> ids = new java.util.ArrayList<>();
        for (VenueBean v : bean.getData().getList()) ids.add(v.getSs_id());
        // The total comes last, so one list compares both the ids and the total.
        ids.add("total " + bean.getTotal());
        return ids;
    }

    @Test
    public void theListFiltersByRegionNameAndDomainAndPagesWithItsTotal() {
        CityResultBean.CityBean hangzhou = new CityResultBean.CityBean();
        hangzhou.setId("330100");
        hangzhou.setName("杭州市");
        hangzhou.setLevel("2");
        // The selected city is set before the activity is built, so the first list holds only that
        // city's three venues.
        TmWalkApp.getInstance().setSel_city(hangzhou);
        FindVenueActivity find = Robolectric.buildActivity(FindVenueActivity.class, new Intent()).setup().get();
        RecyclerView list = find.findViewById(R.id.swipe_target);
        await(() -> names(list).size() == 3);
        // Tab 0 filters by district; 拱墅区 leaves one venue and replaces the tab's label.
        choose(find, 0, "拱墅区");
        await(() -> names(list).equals(Arrays.asList("武林科技馆")));
        assertEquals("拱墅区", texts(find.findViewById(R.id.expandtab_view)).get(0));

        FindVenueActivity search = Robolectric.buildActivity(FindVenueActivity.class, new Intent().putExtra("searchkey", "美术")).setup().get();
        await(() -> names(search.findViewById(R.id.swipe_target)).equals(Arrays.asList("西湖美术馆")));
        // A pa_id extra preselects a domain, and the domain tab then shows that domain's name.
        FindVenueActivity domain = Robolectric.buildActivity(FindVenueActivity.class, new Intent().putExtra("pa_id", "4")).setup().get();
        await(() -> names(domain.findViewById(R.id.swipe_target)).equals(Arrays.asList("南宋御街历史馆")));
        View tabs = domain.findViewById(R.id.expandtab_view);
        assertEquals("历史文化", await(() -> texts(tabs).size() > 1 ? texts(tabs).get(1) : null));

        Map<String, String> none = new HashMap<>();
        // With 7 venues and 2 per page, page 1 holds the first two venues.
        assertEquals(Arrays.asList("2001", "2002", "total 7"), page(1, 2, none));
        // Pages 1 to 4 cover items 1–2, 3–4, 5–6 and 7, so page 4 holds only the seventh item,
        // 3002.
        assertEquals(Arrays.asList("3002", "total 7"), page(4, 2, none));
        // Page 5 is past the end and has no ids, but the total is still 7.
        assertEquals(Arrays.asList("total 7"), page(5, 2, none));
    }

    @Test
    public void theFavouriteTogglesOffAgainAndTheCollectionListFollows() {
        Map<String, String> mine = new HashMap<>();
        mine.put("mycollect", "1");
        mine.put("u_id", "1001");
        VenueActivity venue = openVenue("2003");
        tap(venue.findViewById(R.id.img_collect));
        // page() runs again on each try, so the loop waits until the server's collection list
        // includes 2003.
        await(() -> page(1, 20, mine).contains("2003"));
        tap(venue.findViewById(R.id.img_collect));
        await(() -> !page(1, 20, mine).contains("2003"));
        assertEquals(R.drawable.icon_collect, icon(venue.findViewById(R.id.img_collect)));
        // A fresh screen also shows the venue as not collected.
        assertEquals(R.drawable.icon_collect, icon(openVenue("2003").findViewById(R.id.img_collect)));
        mine.put("u_id", "1003");
        login("20180003", "111111");
        // User 1003's collection holds only venue 2001, which shows the list is kept per user.
        assertEquals(Arrays.asList("2001", "total 1"), page(1, 20, mine));
    }

    @Test
    public void aPreviewTaskSentAgainIsRefusedAndRecordedOnce() {
        Map<String, String> task = new HashMap<>();
        task.put("pa_id", "5");
        task.put("s_id", "501");
        task.put("ss_id", "2004");
        task.put("tasktype", "1");
        String[] codes = new String[2];
        for (int i = 0; i < 2; i++) {
            // n is an effectively final copy of i, so the lambdas can use it.
            int n = i;
            new VenuePreviewModel().<BaseBean>taskfinish(new HashMap<>(task), new TypeToken<BaseBean>() {
            }, b -> codes[n] = b.getCode(), e -> codes[n] = e.toString(), null);
            await(() -> codes[n]);
        }
        // The first send succeeds and the repeat is refused with 100412.
        assertEquals(Arrays.asList("200", "100412"), Arrays.asList(codes));
        assertEquals(1, records("1001", "2004").size());
    }
}
