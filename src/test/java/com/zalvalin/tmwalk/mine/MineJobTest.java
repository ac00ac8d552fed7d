/*
 * Checks the Mine tab, the growth and coin lists of MyGrowthActivity, and the rankings of
 * HonorListActivity against ledger entries in a StubServer's JSON data. Before each test the
 * ledger is restored from a copy taken at class start and one account logs in. Tests that need
 * exact sums replace the ledger with an empty array and add entries through earn, dated now or at
 * noon of a chosen day. Expected totals are worked out from those entries, and the period tests
 * adjust them by whether last week or last month falls in the current month or year, so the checks
 * hold on any day they run.
 */
package com.zalvalin.tmwalk.mine;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.zalvalin.stubserver.StubServer;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.home.HomeActivity;
import com.zalvalin.tmwalk.home.fragment.MyInfoFragment;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.widget.MartianTabWidget;
import com.zalvalin.tmwalk.widget.SegmentView;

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

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.List;
import java.util.stream.Collectors;

import static com.zalvalin.tmwalk.TestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile and class rank, my growth, the honor list, against the ledger of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class MineJobTest {
    private static StubServer server;
    /**
     * A deep copy of the seeded ledger; each test gets a new copy of it, so this one is never
     * changed.
     */
    private static JsonArray seedLedger;

    @BeforeClass
    public static void start() throws Exception {
        server = startServer();
        seedLedger = server.data().getAsJsonArray("ledger").deepCopy();
    }

    @AfterClass
    public static void stop() {
        stopServer(server);
    }

    @Before
    public void logIn() {
        // Restored before logging in, so entries a test added earlier are gone.
        server.data().add("ledger", seedLedger.deepCopy());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        login("20180001", "123456");
    }

    /** Adds an entry of the type (1 coins, 2 growth) to the user's ledger, made at when (epoch s). */
    private static void earn(String uid, String type, int amount, String name, long when) {
        // Type and amount are stored as given, so a negative amount records spending; cdate holds
        // epoch seconds as a string.
        JsonObject entry = new JsonObject();
        entry.addProperty("u_id", uid);
        entry.addProperty("type", type);
        entry.addProperty("amount", amount);
        entry.addProperty("name", name);
        entry.addProperty("cdate", String.valueOf(when));
        server.data().getAsJsonArray("ledger").add(entry);
    }

    private static long now() {
        // Epoch seconds, the unit earn stores in cdate.
        return System.currentTimeMillis() / 1000;
    }

    private static long noon(LocalDate day) {
        // Noon of the day in the system zone keeps the entry inside that day, away from its edges.
        return day.atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static RecyclerView mineList(HomeActivity home) {
        // Returns null until MyInfoFragment has been added, which lets await keep polling.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyInfoFragment) return f.getView().findViewById(R.id.swipe_target);
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theMineTabShowsTheProfileAndClassRankAndOpensItsScreens() {
        // With only these two entries, the logged-in account 1001 has 30 growth against 50 for
        // account 1003, so it ranks second.
        server.data().add("ledger", new JsonArray());
        earn("1001", "2", 30, "签到", now());
        earn("1003", "2", 50, "签到", now());
        // The first user record gets a new nickname, set back in finally so later tests see the
        // old one.
        JsonObject record = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        record.addProperty("u_nickname", "明明");
        try {
            ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
            HomeActivity home = controller.get();
            // Tab index 2 of the bottom widget opens the Mine list.
            tap(((MartianTabWidget) home.findViewById(R.id.martianTabWidget)).getChildTabViewAt(2));
            RecyclerView list = await(() -> mineList(home));
            await(() -> withText(list, "明明") != null);
            assertEquals("明明", CacheUtil.getUser().getU_nickname());
            // The school line joins the school name with the grade and class taken from the user
            // record.
            assertTrue(texts(list).containsAll(asList("张明", "杭州第一中学\n" + record.get("grade").getAsString() + "年"
                    + record.get("class").getAsString() + "班")));
            // the rank rows stay hidden, as MyInfoAdapter hides them; the rank is bound all the same
            View middle = list.getLayoutManager().findViewByPosition(1);
            // Row 1 shows the name with the rank appended, then the growth value 30.
            await(() -> "张明 2".equals(text(middle, R.id.tv_name)));
            assertEquals("30", text(middle, R.id.tv_growupValue));

            // the rank follows the growth: equal growth, equal rank
            earn("1001", "2", 20, "测验", now());
            // Pausing and resuming the home screen is what the test relies on to reload the
            // profile with the new growth.
            controller.pause().resume();
            await(() -> "张明 1".equals(text(middle, R.id.tv_name)));

            // Each pair holds a view in row 1 and the screen its tap must start.
            Object[][] exits = {{R.id.tv_mynote, MyNoteActivity.class}, {R.id.tv_mygrowth, MyGrowthActivity.class},
                    {R.id.tv_mycollection, MyCollectionActivity.class}, {R.id.tv_study, MyStudyActivity.class},
                    {R.id.tv_JoinActionNum, ReportListActivity.class}};
            for (Object[] exit : exits) {
                tap(middle.findViewById((Integer) exit[0]));
                assertEquals(((Class<?>) exit[1]).getName(), started(home).getComponent().getClassName());
            }
            // Tapping the name in row 0 opens SettingActivity.
            tap(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_name));
            assertEquals(SettingActivity.class.getName(), started(home).getComponent().getClassName());
        } finally {
            record.addProperty("u_nickname", "小明");
        }
    }

    private static RecyclerView page(MyGrowthActivity growth, int index) {
        ViewPager pager = growth.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        return await(() -> {
            // The page's fragment comes from the adapter and may have no view yet; returning null
            // keeps await polling.
            Fragment f = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(index);
            return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.swipe_target);
        });
    }

    /** The texts of the list but the dates. */
    private static List<String> rows(View list) {
        // Drops texts shaped like yyyy-MM-dd HH:mm, so the checks do not depend on when the
        // entries were made.
        return texts(list).stream().filter(t -> !t.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")).collect(Collectors.toList());
    }

    @Test
    public void myGrowthListsTheGrowthAndCoinEntriesNewestFirstWithTheBalances() {
        MyGrowthActivity growth = Robolectric.buildActivity(MyGrowthActivity.class).setup().get();
        RecyclerView values = page(growth, 0);
        await(() -> values.getAdapter().getItemCount() > 1);
        // The balance header comes first, then each entry's title and signed amount, newest first;
        // the header's 185 is 30 + 20 + 120 + 15.
        assertEquals(asList("当前成长值：185", "完成活动任务", "+30", "测验全对", "+20", "新手奖励", "+120", "场馆签到", "+15"), rows(values));
        // In the unfiltered texts, index 2 is the newest entry's date, which must be today.
        assertTrue(texts(values).get(2).startsWith(LocalDate.now().toString()));

        RecyclerView coins = page(growth, 1);
        await(() -> coins.getAdapter().getItemCount() > 1);
        assertEquals(asList("当前小思金币：60", "新手奖励", "+60"), rows(coins));
        // spending shows at the top after a refresh
        earn("1001", "1", -50, "报名天一阁读书营", now());
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) coins.getParent();
        // Starting a refresh on the list's SwipeToLoadLayout parent reloads the coin list from the
        // server.
        swipe.setRefreshing(true);
        await(() -> rows(coins).contains("-50"));
        assertEquals(asList("当前小思金币：10", "报名天一阁读书营", "-50", "新手奖励", "+60"), rows(coins));
    }

    @Test
    public void pagesOfTwentyFollowEachOtherAndAnEmptyPageKeepsTheRows() {
        server.data().add("ledger", new JsonArray());
        // Amounts 1 to 25, each entry one minute older than the last, so amount 1 is the newest
        // and amount 25 the oldest.
        for (int i = 1; i <= 25; i++) earn("1001", "2", i, "奖励" + i, now() - i * 60);
        RecyclerView values = page(Robolectric.buildActivity(MyGrowthActivity.class).setup().get(), 0);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) values.getParent();
        // 21 items: the header plus a first page of 20 entries.
        await(() -> values.getAdapter().getItemCount() == 21);
        swipe.setLoadingMore(true);
        // Loading more adds the remaining 5, making 26.
        await(() -> values.getAdapter().getItemCount() == 26);
        // The oldest entry's title is second to last, with its amount last.
        assertEquals("奖励25", rows(values).get(rows(values).size() - 2));
        swipe.setLoadingMore(true);
        // A third page has nothing; loading must stop and keep all 26 items.
        await(() -> !swipe.isLoadingMore());
        assertEquals(26, values.getAdapter().getItemCount());
        // The header shows 1 + 2 + ... + 25 = 325.
        assertEquals("当前成长值：325", texts(values).get(0));

        // This account has no ledger entries, so its list holds only the header with 0.
        login("20180002", "654321");
        RecyclerView none = page(Robolectric.buildActivity(MyGrowthActivity.class).setup().get(), 0);
        await(() -> texts(none).contains("当前成长值：0"));
        assertEquals(1, none.getAdapter().getItemCount());
    }

    @Test
    public void theHonorListRanksPeopleAndCollectivesByTheirGrowth() {
        server.data().add("ledger", new JsonArray());
        earn("1001", "2", 30, "签到", now());
        earn("1003", "2", 50, "签到", now());
        earn("1004", "2", 20, "签到", now());
        HonorListActivity honor = Robolectric.buildActivity(HonorListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HonorListActivity.class)).setup().get();
        RecyclerView list = honor.findViewById(R.id.recyclerView);
        View scopes = honor.findViewById(R.id.ctl_rank);
        await(() -> texts(list).contains("王芳"));
        String sort = "根据截止到昨日获得的成长值排序";
        // First the user's own row (name, class, 30), then the sort note, then the class ranked by
        // growth, 50 above 30; account 1004's 20 shows only under the platform scope later.
        assertEquals(asList("张明", "高一(1)班", "30", sort, "王芳", "高一(1)班", "50", "张明", "高一(1)班", "30"), texts(list));

        // collective, straight from the class tab (once the school's groups are in): the classes of the
        // school, all schools, the schools of each group the school is in
        settle();
        tap(((SegmentView) honor.findViewById(R.id.segmentView)).getChildAt(1));
        await(() -> texts(list).contains("高一(2)班"));
        // The class total 80 is 30 + 50 from the two accounts in that class; the other class has
        // 0.
        assertEquals(asList("学校排名：", "1", "我的集体：", "高一(1)班", "80", "根据截止到昨日班级获得的总成长值排序",
                "高一(1)班", "80", "高一(2)班", "0"), texts(list));
        tap(withText(scopes, "平台"));
        await(() -> texts(list).contains("杭州第二中学"));
        // Indices 6 and 7 are the first two schools ranked across the platform.
        assertEquals(asList("杭州第一中学", "杭州第二中学"), texts(list).subList(6, 8));
        assertTrue(withText(scopes, "钱塘学校联盟") != null);
        tap(withText(scopes, "西湖教育集团"));
        await(() -> texts(list).contains("西湖教育集团"));
        // The school's 80 and the other school's 20 both come from the three entries above.
        assertEquals(asList("集团排名：", "1", "当前集团：", "西湖教育集团", "我的集体：", "杭州第一中学", "80",
                "根据截止到昨日学校获得的总成长值排序", "杭州第一中学", "80", "杭州第二中学", "20"), texts(list));

        // individual again, from the group tab: the class, the school, all users
        tap(((SegmentView) honor.findViewById(R.id.segmentView)).getChildAt(0));
        settle();
        assertTrue(texts(list).contains("王芳"));
        tap(withText(scopes, "校内"));
        await(() -> texts(list).contains("李华"));
        tap(withText(scopes, "平台"));
        await(() -> texts(list).contains("赵强"));
        // The platform scope lists every user with its school; the texts show a rank number only
        // for the fourth row, at 0.
        assertEquals(asList("张明", "杭州第一中学", "30", sort, "王芳", "杭州第一中学", "50", "张明", "杭州第一中学", "30",
                "赵强", "杭州第二中学", "20", "4", "李华", "杭州第一中学", "0"), texts(list));
    }

    @Test
    public void eachPeriodCountsItsOwnGrowthAndAChosenMonthItsEntries() {
        LocalDate today = LocalDate.now();
        // Monday of the previous week.
        LocalDate lastWeek = today.with(DayOfWeek.MONDAY).minusWeeks(1);
        YearMonth lastMonth = YearMonth.now().minusMonths(1);
        server.data().add("ledger", new JsonArray());
        earn("1001", "2", 30, "签到", now());
        earn("1001", "2", 7, "签到", noon(lastWeek));
        earn("1001", "2", 10, "签到", noon(lastMonth.atDay(15)));
        HonorListActivity honor = Robolectric.buildActivity(HonorListActivity.class).setup().get();
        RecyclerView list = honor.findViewById(R.id.recyclerView);
        View periods = honor.findViewById(R.id.ctl_filter);
        // The ranking opens on the month period, which counts last week's 7 only when that Monday
        // falls in the current month.
        int week = YearMonth.from(lastWeek).equals(YearMonth.now()) ? 7 : 0;
        await(() -> texts(list).contains(String.valueOf(30 + week)));
        tap(withText(periods, "上周"));
        // Last week counts only the 7 made on its Monday.
        await(() -> "7".equals(text(list.getChildAt(0), R.id.tv_growValue)));
        tap(withText(periods, "总榜"));
        // The total counts this year's entries: always 30, plus 7 and 10 when last week and last
        // month fall in this year; in January both fall in the year before, giving 30.
        int year = 30 + (lastWeek.getYear() == today.getYear() ? 7 : 0) + (lastMonth.getYear() == today.getYear() ? 10 : 0);
        await(() -> String.valueOf(year).equals(text(list.getChildAt(0), R.id.tv_growValue)));

        tap(withText(periods, "本月"));
        String label = lastMonth.getYear() + "年" + lastMonth.getMonthValue() + "月";
        // Tapping the month tab opens a popup that lists months by label.
        View months = honor.getPopupWindow().getContentView();
        tap(await(() -> withText(months, label)));
        // The chosen month sums its own entries: 10, plus 7 when last week's Monday falls in that
        // month.
        int month = 10 + (YearMonth.from(lastWeek).equals(lastMonth) ? 7 : 0);
        await(() -> String.valueOf(month).equals(text(list.getChildAt(0), R.id.tv_growValue)));
        // The chosen month's label must then show on the period tabs.
        assertTrue(withText(periods, label) != null);
    }

    @Test
    public void switchingBetweenPeopleAndCollectivesComesBackToTheMonthRanking() {
        LocalDate lastWeek = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1);
        server.data().add("ledger", new JsonArray());
        earn("1001", "2", 30, "签到", now());
        earn("1001", "2", 7, "签到", noon(lastWeek));
        // The month ranking's expected growth: 30, plus 7 when last week's Monday is in this
        // month.
        String month = String.valueOf(30 + (YearMonth.from(lastWeek).equals(YearMonth.now()) ? 7 : 0));
        HonorListActivity honor = Robolectric.buildActivity(HonorListActivity.class).setup().get();
        RecyclerView list = honor.findViewById(R.id.recyclerView);
        CommonTabLayout periods = honor.findViewById(R.id.ctl_filter);
        SegmentView views = honor.findViewById(R.id.segmentView);
        await(() -> month.equals(text(list.getChildAt(0), R.id.tv_growValue)));

        // last week on the people, then the collectives: the month tab and the month's growth of the class
        tap(withText(periods, "上周"));
        await(() -> "7".equals(text(list.getChildAt(0), R.id.tv_growValue)));
        tap(views.getChildAt(1));
        settle();
        // Tab 1 is the month period; switching views must return to it even after last week was
        // chosen.
        assertEquals(1, periods.getCurrentTab());
        // In the collective view the same row shows the class growth in tv_growupValue instead of
        // tv_growValue.
        assertEquals(month, text(list.getChildAt(0), R.id.tv_growupValue));

        // and last week on the collectives, then the people again
        tap(withText(periods, "上周"));
        await(() -> "7".equals(text(list.getChildAt(0), R.id.tv_growupValue)));
        tap(views.getChildAt(0));
        settle();
        // Switching back to people also returns to the month tab and the month's growth.
        assertEquals(1, periods.getCurrentTab());
        assertEquals(month, text(list.getChildAt(0), R.id.tv_growValue));
    }
}
