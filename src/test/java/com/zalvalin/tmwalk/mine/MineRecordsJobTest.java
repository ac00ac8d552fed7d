/*
 * Robolectric tests drive the Mine tab of the home screen and the collection, notes, study and
 * report screens it opens, against a StubServer whose JSON data they edit directly. The server and
 * a deep copy of its starting data are shared by every test in the class. Before each test the
 * four record arrays are restored from that copy and user 20180001 logs in; a test then appends
 * rows with add or joined, builds an activity, polls with await until the screen shows the
 * expected text, and checks both the views and the server's arrays. A screen opened by a tap is
 * built from the intent that started(...) returns. The last test skips the screens and calls the
 * model classes through reply.
 */
package com.zalvalin.tmwalk.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.zalvalin.stubserver.StubServer;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.action.ActionActivity;
import com.zalvalin.tmwalk.action.ReportWebViewActivity;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.ReportListBean;
import com.zalvalin.tmwalk.bean.UserDateBean;
import com.zalvalin.tmwalk.bean.VenueBean;
import com.zalvalin.tmwalk.home.HomeActivity;
import com.zalvalin.tmwalk.home.fragment.MyInfoFragment;
import com.zalvalin.tmwalk.home.model.MyCollectionModelImpl;
import com.zalvalin.tmwalk.home.model.MyInfoModelImpl;
import com.zalvalin.tmwalk.mine.model.MyStudyVenueModelmpl;
import com.zalvalin.tmwalk.mine.model.ReportListModelImpl;
import com.zalvalin.tmwalk.venue.VenueActivity;
import com.zalvalin.tmwalk.widget.MartianTabWidget;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.zalvalin.tmwalk.TestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The counts of the user's records, my collection, my notes, my study, reports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class MineRecordsJobTest {
    /**
     * Keys of the server data arrays that tests append to; logIn resets only these, so any other
     * key a test changed would carry over into the next test.
     */
    private static final String[] RECORDS = {"notes", "task_answers", "signups", "favorites"};
    /**
     * Started once for the class and shared by every test; each test reads and edits its data() in
     * place.
     */
    private static StubServer server;
    /**
     * Snapshot of the server data taken before any test runs, kept apart from the live data so it
     * can restore the record arrays.
     */
    private static JsonObject seed;

    @BeforeClass
    public static void start() throws Exception {
        server = startServer();
        // deepCopy matters: without it, rows appended during a test would also land in the
        // snapshot and leak into every later test.
        seed = server.data().deepCopy();
    }

    @AfterClass
    public static void stop() {
        stopServer(server);
    }

    @Before
    public void logIn() {
        // JsonObject.add with a key that already exists replaces the value, so each record array
        // goes back to its seeded rows. Copying again keeps this test's appends out of the
        // snapshot.
        for (String key : RECORDS) server.data().add(key, seed.get(key).deepCopy());
        // The location permission is granted before login; the study test later waits for a
        // non-zero longitude so the venue distances can be shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        login("20180001", "123456");
    }

    /**
     * getAsJsonArray returns the live array inside the server data, so the parsed row is visible
     * to the next request without further steps. Keys passed here are all reset in logIn and so
     * are present.
     */
    private static void add(String key, String json) {
        server.data().getAsJsonArray(key).add(new JsonParser().parse(json));
    }

    /**
     * Appends a signup of user 1001 for the activity saId, timestamped now; the status string is
     * stored exactly as given.
     */
    private static void joined(String saId, String status) {
        add("signups", "{\"u_id\":\"1001\",\"sa_id\":\"" + saId + "\",\"status\":\"" + status + "\",\"regtime\":\"" + now() + "\"}");
    }

    /**
     * Seconds rather than milliseconds, matching how regtime is read back later (multiplied by
     * 1000 before it becomes a Date).
     */
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The row of counts and buttons of the Mine tab, as it is shown now. */
    private static View counts(HomeActivity home) {
        // Scans all fragments for the one MyInfoFragment that already has a view, since the
        // fragment list can also hold other tabs and fragments whose views are not made yet.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyInfoFragment && f.getView() != null) {
                // Position 1 of the list is the counts row; findViewByPosition gives null while
                // that row is not laid out, so callers wait until it appears.
                return ((RecyclerView) f.getView().findViewById(R.id.swipe_target)).getLayoutManager().findViewByPosition(1);
            }
        }
        // Null means the Mine tab is not on screen yet.
        return null;
    }

    private static HomeActivity mineTab(ActivityController<HomeActivity> controller) {
        HomeActivity home = controller.get();
        // The Mine tab is the third tab, index 2, of the custom tab widget.
        tap(((MartianTabWidget) home.findViewById(R.id.martianTabWidget)).getChildTabViewAt(2));
        // Returning only after the counts row exists lets callers tap its buttons at once.
        await(() -> counts(home));
        return home;
    }

    /** The root view of the pager's page index, once it is made. */
    private static View page(ViewPager pager, int index) {
        // Selecting the page first makes the pager create its fragment; getPage gives null until
        // that happens, and the fragment's view can be null a little longer.
        pager.setCurrentItem(index);
        return await(() -> {
            Fragment f = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(index);
            return f == null ? null : f.getView();
        });
    }

    @Test
    public void theMineTabCountsTheUsersRecordsAndFollowsNewOnes() {
        // setup() takes the activity through create, start and resume, so the home screen is live
        // before the Mine tab is tapped.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = mineTab(controller);
        // the seed: a quiz all right, two venues been to, two notes of 1001's own
        await(() -> texts(counts(home)).containsAll(asList("正确率：100%", "答题数：1", "寻宝数：0", "实践报告：0", "参观基地：2", "发布笔记：2")));

        // a quiz half right, a treasure hunt, an activity joined, a check-in at another venue, a note
        add("task_answers", "{\"u_id\":\"1001\",\"sa_id\":\"\",\"se_id\":\"6002\",\"right\":1,\"answers\":{}}");
        // The treasure-hunt row carries found instead of right; it raises 寻宝数 from 0 to 1.
        add("task_answers", "{\"u_id\":\"1001\",\"sa_id\":\"\",\"st_id\":\"7001\",\"found\":[\"70011\"]}");
        // With this signup 实践报告 goes from 0 to 1.
        joined("4001", "1");
        // The type 3 note at venue 2002 takes 参观基地 from 2 to 3. Together with the next note, 发布笔记
        // rises only from 2 to 3, so the two notes are not counted alike.
        add("notes", "{\"sf_id\":\"5990\",\"u_id\":\"1001\",\"ss_id\":\"2002\",\"type\":\"3\",\"tasktype\":\"2\",\"regtime\":\"" + now() + "\"}");
        add("notes", "{\"sf_id\":\"5991\",\"u_id\":\"1001\",\"ss_id\":\"2002\",\"type\":\"1\",\"regtime\":\"" + now() + "\"}");
        // Pausing and resuming is what the test relies on to make the tab fetch its counts again;
        // without it the old numbers would stay. 80% is not the plain mean of 100% and 50% (75%),
        // so the rate cannot be an average of the two quizzes' rates.
        controller.pause().resume();
        await(() -> texts(counts(home)).containsAll(asList("正确率：80%", "答题数：2", "寻宝数：1", "实践报告：1", "参观基地：3", "发布笔记：3")));
    }

    /** Opens the filter tab of the page and taps the row with the text. */
    private static void choose(View page, int tab, String row) {
        // tab indexes the children of the filter bar; index 3 below is its fourth tab. The popup's
        // row is awaited because the list is filled after it opens.
        tap(await(() -> ((ViewGroup) page.findViewById(R.id.expandtab_view)).getChildAt(tab)));
        tap(await(() -> withText(popup(), row)));
    }

    @Test
    public void myCollectionRemovesTheChosenFavouritesFromItsListsAndTheDetailScreens() {
        // Three venue favourites (type 1, including the virtual 3001) and two activity favourites
        // (type 2), all for user 1001.
        for (String[] f : new String[][]{{"1", "2001"}, {"1", "2002"}, {"1", "3001"}, {"2", "4001"}, {"2", "4003"}}) {
            add("favorites", "{\"u_id\":\"1001\",\"type\":\"" + f[0] + "\",\"id\":\"" + f[1] + "\"}");
        }
        HomeActivity home = mineTab(Robolectric.buildActivity(HomeActivity.class).setup());
        // The tap only records the intent to start; Robolectric does not launch the next activity,
        // so the test builds it from started(home).
        tap(counts(home).findViewById(R.id.tv_mycollection));
        MyCollectionActivity mine = Robolectric.buildActivity(MyCollectionActivity.class, started(home)).setup().get();
        ViewPager pager = mine.findViewById(R.id.viewpager);
        View venues = page(pager, 0);
        await(() -> texts(venues).containsAll(asList("武林科技馆", "西湖美术馆", "云上故宫")));
        // Edit mode turns rows into choices; taps on rows below mark them instead of opening them.
        tap(withText(mine.getWindow().getDecorView(), "编辑"));
        tap(withText(venues, "武林科技馆"));
        tap(withText(venues, "云上故宫"));
        tap(mine.findViewById(R.id.btn_del));
        // Waits for both removed rows to disappear, since the delete reply and list refresh come
        // later.
        await(() -> withText(venues, "武林科技馆") == null && withText(venues, "云上故宫") == null);
        assertTrue(withText(venues, "西湖美术馆") != null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // the activities, ordered by score, then one removed
        View acts = page(pager, 1);
        await(() -> texts(acts).containsAll(asList("科技探索周", "天一阁读书营")));
        // Default order puts 科技探索周 first, so the later check proves the sort changed it.
        assertTrue(texts(acts).indexOf("科技探索周") < texts(acts).indexOf("天一阁读书营"));
        choose(acts, 3, "评分最高");
        // The indexOf >= 0 part matters: while the list reloads indexOf can give -1, which would
        // pass the less-than test on its own.
        await(() -> texts(acts).indexOf("天一阁读书营") >= 0 && texts(acts).indexOf("天一阁读书营") < texts(acts).indexOf("科技探索周"));
        tap(withText(mine.getWindow().getDecorView(), "编辑"));
        tap(withText(acts, "天一阁读书营"));
        tap(mine.findViewById(R.id.btn_del));
        await(() -> withText(acts, "天一阁读书营") == null);
        // The string pins both content and order: of the five added only 2002 and 4001 remain, and
        // the seeded favourite of user 1003 for 2001 is untouched although 1001 removed its own
        // 2001.
        assertEquals("[{\"u_id\":\"1003\",\"type\":\"1\",\"id\":\"2001\"},{\"u_id\":\"1001\",\"type\":\"1\",\"id\":\"2002\"},"
                + "{\"u_id\":\"1001\",\"type\":\"2\",\"id\":\"4001\"}]", server.data().getAsJsonArray("favorites").toString());

        // removed stays removed: on the detail screens and when the collection is opened again
        VenueActivity gone = Robolectric.buildActivity(VenueActivity.class, new Intent().putExtra("ss_id", "2001")).setup().get();
        VenueActivity kept = Robolectric.buildActivity(VenueActivity.class, new Intent().putExtra("ss_id", "2002")).setup().get();
        // Waiting for each screen's title first ensures its data, and so its favourite icon, has
        // loaded before the icon is checked.
        await(() -> withText(kept.findViewById(R.id.RecyclerView), "西湖美术馆") != null);
        await(() -> withText(gone.findViewById(R.id.RecyclerView), "武林科技馆") != null);
        // icon_collect_purse marks a venue still in the favourites, icon_collect one that is not.
        assertEquals(R.drawable.icon_collect_purse, icon(kept.findViewById(R.id.img_collect)));
        assertEquals(R.drawable.icon_collect, icon(gone.findViewById(R.id.img_collect)));
        ActionActivity act = Robolectric.buildActivity(ActionActivity.class, new Intent().putExtra("sa_id", "4003")).setup().get();
        await(() -> withText(act.findViewById(R.id.RecyclerView), "活动须知") != null);
        assertEquals(R.drawable.icon_collect, icon(act.findViewById(R.id.img_collect)));
        // A fresh collection screen, built without the intent, must again omit the removed venue.
        View again = page(Robolectric.buildActivity(MyCollectionActivity.class).setup().get().findViewById(R.id.viewpager), 0);
        await(() -> withText(again, "西湖美术馆") != null);
        assertNull(withText(again, "武林科技馆"));
    }

    /** Whether the box of each row of the page's list is ticked, in screen order. */
    private static List<Boolean> ticks(View page) {
        // Only rows that are laid out are children of the list; the tall screen set in @Config
        // lets every row of these short lists be one.
        ViewGroup list = page.findViewById(R.id.swipe_target);
        List<Boolean> out = new ArrayList<>();
        // Each row's check box has the id cb_cancle.
        for (int i = 0; i < list.getChildCount(); i++) out.add(((CheckBox) list.getChildAt(i).findViewById(R.id.cb_cancle)).isChecked());
        return out;
    }

    @Test
    public void myCollectionsBoxesShowTheChoiceAndSelectAllSelectsAllInEachEditSessionAndTab() {
        // Two venues (one of them virtual) and two activities; unlike the previous test there is
        // no 2001 here.
        for (String[] f : new String[][]{{"1", "2002"}, {"1", "3001"}, {"2", "4001"}, {"2", "4003"}}) {
            add("favorites", "{\"u_id\":\"1001\",\"type\":\"" + f[0] + "\",\"id\":\"" + f[1] + "\"}");
        }
        MyCollectionActivity mine = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        View screen = mine.getWindow().getDecorView();
        Button all = mine.findViewById(R.id.selectall);
        ViewPager pager = mine.findViewById(R.id.viewpager);
        View venues = page(pager, 0);
        await(() -> texts(venues).containsAll(asList("西湖美术馆", "云上故宫")));
        // a venue and a virtual one: unticked when editing starts, ticked after select all, in a later session too
        for (int session = 1; session <= 2; session++) {
            // The second session first ends editing with 完成, so it checks that ticks are cleared
            // when editing starts again.
            if (session == 2) tap(withText(screen, "完成"));
            tap(withText(screen, "编辑"));
            // settle gives the list a chance to apply the new mode before the boxes are read.
            settle();
            assertEquals(asList(false, false), ticks(venues));
            tap(all);
            settle();
            // The message names the session so a failure shows whether the reset between sessions
            // is what broke.
            assertEquals("session " + session, asList(true, true), ticks(venues));
        }

        // the activities tab after a select all on the venues: the button offers select all, and it does
        View acts = page(pager, 1);
        await(() -> texts(acts).containsAll(asList("科技探索周", "天一阁读书营")));
        // the chosen tab's title is the highlighted one
        SmartTabLayout tabs = mine.findViewById(R.id.viewpagertab);
        // The tab left behind keeps the dark colour while the selected one turns blue.
        assertEquals(mine.getColor(R.color.color_ff333333), ((TextView) tabs.getTabAt(0).findViewById(R.id.custom_text)).getCurrentTextColor());
        assertEquals(mine.getColor(R.color.text_blue), ((TextView) tabs.getTabAt(1).findViewById(R.id.custom_text)).getCurrentTextColor());
        tap(withText(screen, "编辑"));
        settle();
        // The button offers 全选 again, so the select-all state of the venues tab does not carry
        // into this tab.
        assertEquals("全选", all.getText().toString());
        assertEquals(asList(false, false), ticks(acts));
        tap(all);
        settle();
        assertEquals(asList(true, true), ticks(acts));
    }

    @Test
    public void myNotesFromTheMineTabTakeLikesCommentsAndDeletes() {
        HomeActivity home = mineTab(Robolectric.buildActivity(HomeActivity.class).setup());
        tap(counts(home).findViewById(R.id.tv_mynote));
        // Built from the intent the 我的笔记 tap started.
        View list = Robolectric.buildActivity(MyNoteActivity.class, started(home)).setup().get().findViewById(R.id.swipe_target);
        String text = "今天把这学期的研学笔记整理好了。";
        // The row's more button opens a popup holding the like and comment actions.
        tap(row(list, text).findViewById(R.id.more_btn));
        tap(popup().findViewById(R.id.like_layout));
        // The like shows up as the user's name in the row's likes line.
        await(() -> withText(row(list, text).findViewById(R.id.zan_tv), "张明") != null);
        // The server's note 5007 now lists exactly one like, from 1001.
        assertEquals("[\"1001\"]", note(server, "5007").getAsJsonArray("likes").toString());

        tap(row(list, text).findViewById(R.id.more_btn));
        tap(popup().findViewById(R.id.comment));
        ((EditText) popup().findViewById(R.id.edit_pop_et)).setText("下学期继续");
        tap(popup().findViewById(R.id.edit_pop_send_bt));
        // The comment is shown as name:text under the note.
        await(() -> withText(row(list, text), "小明:下学期继续") != null);
        assertTrue(note(server, "5007").getAsJsonArray("comments").toString().contains("下学期继续"));

        tap(row(list, "航天展厅的火箭模型可以动手拆装。").findViewById(R.id.delete_tv));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> withText(list, "航天展厅的火箭模型可以动手拆装。") == null);
        // The note is removed from the server data, not just hidden.
        assertNull(note(server, "5003"));
    }

    @Test
    public void myStudyListsTheVenuesOfTheTaskRecordsAndTheActivitiesJoinedAndOpensThem() {
        // Two joined activities, with statuses 1 and 4, feed the activities tab.
        joined("4001", "1");
        joined("4002", "4");
        HomeActivity home = mineTab(Robolectric.buildActivity(HomeActivity.class).setup());
        // The distance shown below needs a known location, so the test waits for it before opening
        // the screen.
        await(() -> TmWalkApp.getInstance().getLongitude() != 0);
        tap(counts(home).findViewById(R.id.tv_study));
        MyStudyActivity study = Robolectric.buildActivity(MyStudyActivity.class, started(home)).setup().get();
        ViewPager pager = study.findViewById(R.id.viewpager);
        View venues = page(pager, 0);
        await(() -> texts(venues).containsAll(asList("武林科技馆", "南宋御街历史馆")));
        // last studied first, under the month of its last task, with the distance from here
        List<String> shown = texts(venues);
        assertTrue(shown.indexOf("武林科技馆") < shown.indexOf("南宋御街历史馆"));
        // The header month comes from note 5012, the venue's latest task record; regtime is in
        // seconds.
        long last = note(server, "5012").get("regtime").getAsLong();
        // Same pattern and locale as the screen, so both sides format the month identically.
        assertEquals(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date(last * 1000)),
                ((android.widget.TextView) row(venues, "武林科技馆").findViewById(R.id.tv_type)).getText().toString());
        assertTrue(shown.contains("距你0.2"));
        tap(withText(venues, "武林科技馆"));
        // The tap only asks to start the venue screen; the intent shows which one and for which
        // ss_id.
        Intent venue = started(study);
        assertEquals(VenueActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("2001", venue.getStringExtra("ss_id"));

        View acts = page(pager, 1);
        await(() -> texts(acts).containsAll(asList("科技探索周", "西湖艺术研学")));
        // 4003 was never joined, so it must not be listed.
        assertFalse(texts(acts).contains("天一阁读书营"));
        // the finished one is marked so, the running one not yet
        assertEquals(View.VISIBLE, row(acts, "西湖艺术研学").findViewById(R.id.iv_notfinish).getVisibility());
        assertEquals(View.GONE, row(acts, "科技探索周").findViewById(R.id.iv_notfinish).getVisibility());
        tap(withText(acts, "西湖艺术研学"));
        Intent act = started(study);
        assertEquals(ActionActivity.class.getName(), act.getComponent().getClassName());
        assertEquals("4002", act.getStringExtra("sa_id"));
    }

    @Test
    public void myStudyHeadsAVenueStudiedInTheSameMonthAYearEarlierWithItsOwnMonth() {
        // Base time from note 5013, the task record that puts 南宋御街历史馆 on the list.
        long studied = note(server, "5013").get("regtime").getAsLong();
        // Subtracting a year on the zoned date keeps the same month and time of day; a leap day
        // falls back to the last day of the previous year's February rather than spilling into
        // March.
        long yearBefore = Instant.ofEpochSecond(studied).atZone(ZoneId.systemDefault()).minusYears(1).toEpochSecond();
        // The extra type 3 record at venue 2002 makes 西湖美术馆 a studied venue, dated a year earlier.
        add("notes", "{\"sf_id\":\"5990\",\"u_id\":\"1001\",\"ss_id\":\"2002\",\"type\":\"3\",\"tasktype\":\"2\",\"regtime\":\"" + yearBefore + "\"}");
        ViewPager pager = Robolectric.buildActivity(MyStudyActivity.class).setup().get().findViewById(R.id.viewpager);
        View venues = page(pager, 0);
        // last studied first: 武林科技馆, 南宋御街历史馆 (5013), then 西湖美术馆 in the same month a year before
        await(() -> texts(venues).containsAll(asList("南宋御街历史馆", "西湖美术馆")));
        TextView header = row(venues, "西湖美术馆").findViewById(R.id.tv_type);
        // The header shows although the month number matches the row above, so rows are grouped by
        // year and month together.
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date(yearBefore * 1000)), header.getText().toString());
    }

    @Test
    public void theReportsCountOpensTheFinishedActivitiesAndARowItsReport() {
        joined("4001", "1");
        joined("4002", "4");
        HomeActivity home = mineTab(Robolectric.buildActivity(HomeActivity.class).setup());
        // Two joined activities give 实践报告：2, and the tap opens the report list.
        tap(await(() -> withText(counts(home), "实践报告：2")));
        ReportListActivity reports = Robolectric.buildActivity(ReportListActivity.class, started(home)).setup().get();
        View list = reports.findViewById(R.id.swipe_target);
        await(() -> withText(list, "西湖艺术研学") != null);
        // Only 4002 is listed, although the count was 2.
        assertNull(withText(list, "科技探索周"));
        // The first text of the list is the finished marker of the first row.
        assertEquals("已结束", texts(list).get(0));
        tap(withText(list, "西湖艺术研学"));
        Intent report = started(reports);
        assertEquals(ReportWebViewActivity.class.getName(), report.getComponent().getClassName());
        // The report screen is started for the row's activity id.
        assertEquals("4002", report.getStringExtra("sa_id"));
    }

    /** Calls the model's method (map, type, onNext, onError, rxManager) as its presenter does and waits for the reply. */
    private interface Call<T> {
        /**
         * The lambda supplies the error handler and rxManager itself, so one interface fits the
         * several model methods with different beans.
         */
        void send(Map<String, String> map, TypeToken<T> type, rx.functions.Action1<T> onNext);
    }

    /**
     * keyValues alternate key and value; an odd count throws at i + 1.
     */
    private static <T> T reply(Call<T> call, TypeToken<T> type, String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        // A one-element array, because the lambda cannot assign a local variable.
        Object[] reply = new Object[1];
        call.send(map, type, b -> reply[0] = b);
        // The cast is unchecked because the holder is Object; type must match what onNext
        // delivers.
        @SuppressWarnings("unchecked") T bean = (T) await(() -> reply[0]);
        return bean;
    }

    @Test
    public void aUserWithNoRecordsGetsNoughtsAndEmptyListsAndRemovingNothingIsRefused() {
        // Switches to the second user, whose id is 1002 in each request below.
        login("20180002", "654321");
        // Models are called directly with a no-op error handler and a null rxManager, so replies
        // are checked without any screen.
        BaseClassBean<UserDateBean> stats = reply((m, t, ok) -> new MyInfoModelImpl().getMyData(m, t, ok, e -> { }, null),
                new TypeToken<BaseClassBean<UserDateBean>>() { }, "u_id", "1002");
        // All six statistics are zero for a user with no records; zero answers still give a rate
        // of 0.
        assertEquals(asList(0, 0, 0, 0, 0, 0), asList(stats.getData().getExamnum(), stats.getData().getRightrate(), stats.getData().getTreanum(),
                stats.getData().getPartinum(), stats.getData().getVisitnum(), stats.getData().getMynotenum()));
        ReportListBean reports = reply((m, t, ok) -> new ReportListModelImpl().getReportList(m, t, ok, e -> { }, null),
                new TypeToken<ReportListBean>() { }, "u_id", "1002");
        // An empty report list is a success, code 200, not an error.
        assertEquals("200", reports.getCode());
        assertTrue(reports.getData().isEmpty());
        BaseClassBean<List<VenueBean>> studied = reply((m, t, ok) -> new MyStudyVenueModelmpl().getMyStudyVenueData(m, t, ok, e -> { }, null),
                new TypeToken<BaseClassBean<List<VenueBean>>>() { }, "u_id", "1002", "page", "1");
        assertEquals(0, studied.getTotal());
        assertTrue(studied.getData().isEmpty());

        // nothing chosen is refused; another user's favourite is not touched
        String before = server.data().getAsJsonArray("favorites").toString();
        BaseBean none = reply((m, t, ok) -> new MyCollectionModelImpl().changeFollowForVenue(m, t, ok, e -> { }, null),
                new TypeToken<BaseBean>() { }, "idStr", "", "type", "1");
        // An empty idStr is answered with code 100400.
        assertEquals("100400", none.getCode());
        // 2001 is in the favourites only as user 1003's row; the request succeeds with 200 yet the
        // array stays as before.
        BaseBean others = reply((m, t, ok) -> new MyCollectionModelImpl().changeFollowForVenue(m, t, ok, e -> { }, null),
                new TypeToken<BaseBean>() { }, "idStr", "2001", "type", "1");
        assertEquals("200", others.getCode());
        assertEquals(before, server.data().getAsJsonArray("favorites").toString());
    }
}
