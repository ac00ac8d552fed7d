/*
 * Drives the message screen under Robolectric against a StubServer started once for the class. It
 * checks what the notice and praise pages list, which screen a tapped row opens, and the read
 * statuses and deletions the server records. Each test logs in first, then reaches MessageActivity
 * either through HomeActivity's message icon (fromHome) or by building it directly. It finds a
 * page's list with page and a row inside it with row. The server's JSON data is shared by every
 * test in the class, so statuses one test writes are still there for the next, and message reads
 * them back.
 */
package com.zalvalin.tmwalk.massage;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvalin.stubserver.StubServer;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.action.ActionActivity;
import com.zalvalin.tmwalk.home.HomeActivity;
import com.zalvalin.tmwalk.home.model.HomeTabModel;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.google.gson.reflect.TypeToken;
import com.zalvalin.tmwalk.home.NoteDetailActivity;
import com.zalvalin.tmwalk.venue.VenueActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.zalvalin.tmwalk.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices, praise and replies, read marks, deleting, the unread dot. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class MessageJobTest {
    /**
     * Its data object holds the notices array that message() reads; changes made during one test
     * stay visible to the tests after it.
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
    public void grant() {
        // Granted before every test because Robolectric sets up a new application for each test,
        // which drops permissions granted earlier.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** HomeActivity's Explore tab, its title's message icon tapped: the message screen it opens. */
    private static MessageActivity fromHome(boolean dot) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for the Explore list to load before the dot is checked and the icon is tapped.
        await(() -> withText(home.findViewById(R.id.swipe_target), "热门基地") != null);
        View redDot = home.findViewById(R.id.red_dot);
        // With dot true this waits for the dot to be VISIBLE; with false it waits for any other
        // visibility, hidden or gone.
        await(() -> (redDot.getVisibility() == View.VISIBLE) == dot);
        tap(home.findViewById(R.id.msg_layout));
        // The tap must start MessageActivity, and that same intent builds the screen, so the
        // screen gets whatever extras the home screen passed.
        Intent open = started(home);
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(MessageActivity.class, open).setup().get();
    }

    /** The list of the page (0 notices, 1 praise and replies), once it shows text. */
    private static RecyclerView page(MessageActivity messages, int page, String text) {
        ViewPager pager = messages.findViewById(R.id.viewpager);
        // Selecting the page lets the pager create its fragment; the children are then searched
        // for the text instead of taken by index, because a ViewPager's child order need not match
        // page order.
        pager.setCurrentItem(page);
        await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView list = pager.getChildAt(i).findViewById(R.id.swipe_target);
                if (withText(list, text) != null) return list;
            }
            return null;
        });
        // The search is repeated after the wait to return the matching list itself.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.swipe_target);
            if (withText(list, text) != null) return list;
        }
        return null;
    }

    /** The row of the list that shows text. */
    private static View row(RecyclerView list, String text) {
        // Waits for a view showing the text, then climbs parents until it reaches the list's
        // direct child, which is the row view the adapter bound.
        View v = await(() -> withText(list, text));
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /**
     * Scans the server's notices array for the id; it returns null once the record has been
     * removed, which aDeletedMessageStaysGone relies on.
     */
    private static JsonObject message(String id) {
        for (JsonElement e : server.data().getAsJsonArray("notices")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void theTitleOpensNoticesAndPraiseAndATappedPraiseOpensItsNoteAndIsRead() {
        login("20180001", "123456");
        // This account starts with unread messages, so the dot must be visible before the icon is
        // tapped.
        MessageActivity messages = fromHome(true);
        RecyclerView notices = page(messages, 0, "场馆上新");
        List<String> shown = texts(notices);
        assertTrue(shown.containsAll(java.util.Arrays.asList("活动提醒", "科技探索周", "航天展厅新增火箭发动机模型。", "场馆推荐", "精选笔记")));
        assertTrue(shown.indexOf("活动提醒") < shown.indexOf("场馆推荐"));
        // unread titles stand out from read ones
        assertTrue(withText(notices, "活动提醒").getCurrentTextColor()
                != withText(notices, "精选笔记").getCurrentTextColor());

        RecyclerView praise = page(messages, 1, "芳芳 赞了你的笔记");
        assertNull(withText(praise, "芳芳 评论了你的笔记：下次一起去！"));
        // The tap goes to the row's acticity_layout child; only in editing mode is the row itself
        // tapped, to select it.
        tap(row(praise, "芳芳 赞了你的笔记").findViewById(R.id.acticity_layout));
        Intent note = started(messages);
        assertEquals(NoteDetailActivity.class.getName(), note.getComponent().getClassName());
        assertEquals("5003", note.getStringExtra("sf_id"));
        // A praise row leaves the list once read, and the server's record for it must then hold
        // status 2, the read value these tests check.
        await(() -> withText(praise, "芳芳 赞了你的笔记") == null);
        assertEquals("2", message("7011").get("status").getAsString());
    }

    @Test
    public void eachNoticeTypeOpensItsScreen() {
        login("20180001", "123456");
        // Built directly because this test does not look at the home screen or its dot.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView notices = page(messages, 0, "场馆上新");
        // Each entry holds the notice title to tap, the screen it must open, the extra key and the
        // id that key must carry.
        Object[][] expected = {{"活动提醒", ActionActivity.class, "sa_id", "4001"}, {"场馆上新", VenueActivity.class, "ss_id", "2001"},
                {"精选笔记", NoteDetailActivity.class, "sf_id", "5001"}, {"开放时间调整", VenueActivity.class, "ss_id", "2003"},
                {"活动已结束", ActionActivity.class, "sa_id", "4002"}, {"场馆推荐", VenueActivity.class, "ss_id", "2002"}};
        for (Object[] e : expected) {
            tap(row(notices, (String) e[0]).findViewById(R.id.acticity_layout));
            Intent open = started(messages);
            assertEquals(((Class<?>) e[1]).getName(), open.getComponent().getClassName());
            assertEquals(e[3], open.getStringExtra((String) e[2]));
        }
        // Only these three ids are checked for status 2; each is awaited because the update
        // reaches the server after the taps.
        for (String id : new String[]{"7001", "7002", "7006"}) await(() -> "2".equals(message(id).get("status").getAsString()));
    }

    @Test
    public void readingAllMessagesClearsTheCountAndTheDot() {
        login("20180003", "111111");
        MessageActivity messages = fromHome(true);
        RecyclerView notices = page(messages, 0, "你的笔记被选为精选");
        tap(row(notices, "你的笔记被选为精选").findViewById(R.id.acticity_layout));
        await(() -> "2".equals(message("7007").get("status").getAsString()));
        RecyclerView praise = page(messages, 1, "小明 赞了你的笔记");
        for (String text : new String[]{"小明 赞了你的笔记", "小明 评论了你的笔记：摆锤那里我也看了好久！"}) {
            tap(row(praise, text).findViewById(R.id.acticity_layout));
            await(() -> withText(praise, text) == null);
        }
        // Once every unread item on both pages has been opened, CacheUtil's unread flag must be
        // false.
        assertFalse(CacheUtil.getAllUnread());
        // Asks the server for the unread count the way HomeTabModel does, with platform 5; the
        // one-element array lets the callback hand the bean out of the lambda.
        Map<String, String> map = new HashMap<>();
        map.put("platform", "5");
        BaseBean[] status = new BaseBean[1];
        new HomeTabModel().<BaseBean>checkUnreadNum(map, new TypeToken<BaseBean>() {
        }, b -> status[0] = b, e -> { }, null);
        // A total of 0 means the server counts nothing unread for this account.
        assertEquals(0, await(() -> status[0]).getTotal());
        // A new home screen must then wait for the dot to be not visible.
        fromHome(false);
    }

    @Test
    public void aDeletedMessageStaysGone() {
        login("20180004", "222222");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView notices = page(messages, 0, "场馆上新");
        // Tapping the title's edit text enters editing mode, where tapping a row selects it
        // instead of opening it.
        tap(withText(messages.getWindow().getDecorView(), messages.getString(R.string.editTextStr)));
        tap(row(notices, "场馆上新"));
        tap(messages.findViewById(R.id.btn_del));
        await(() -> withText(notices, "场馆上新") == null);
        // The record must be gone from the server data, not only from the screen.
        assertNull(message("7013"));

        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // A fresh screen reloads from the server; waiting for another notice makes sure the list
        // has loaded before checking that the deleted one is absent.
        RecyclerView list = page(again, 0, "活动提醒");
        assertFalse(texts(list).contains("场馆上新"));
    }

    /** The ticks of the list's rows, in screen order. */
    private static List<Boolean> ticks(RecyclerView list) {
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = list.getChildAt(i).findViewById(R.id.cb_cancle);
            // Fails outside editing mode, since every row's checkbox must be visible.
            assertEquals(View.VISIBLE, box.getVisibility());
            out.add(box.isChecked());
        }
        return out;
    }

    @Test
    public void editingStartsWithNoBoxTickedAndATappedRowOrSelectAllTicksItsBoxes() {
        login("20180003", "111111");
        // praise and replies lists only unread ones, and another case may have read these
        message("7009").addProperty("status", "1");
        message("7010").addProperty("status", "1");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        String[] tapped = {"你的笔记被选为精选", "小明 赞了你的笔记"};
        // Pages 0 and 1 each show two rows for this account, which the two-element tick lists
        // assume; editing is entered separately on each page.
        for (int p = 0; p < 2; p++) {
            RecyclerView list = page(messages, p, tapped[p]);
            tap(withText(messages.getWindow().getDecorView(), messages.getString(R.string.editTextStr)));
            assertEquals(Arrays.asList(false, false), ticks(list));
            View row = row(list, tapped[p]);
            tap(row);
            assertTrue(((CheckBox) row.findViewById(R.id.cb_cancle)).isChecked());
            // Exactly one row is ticked after the tap: the tapped one.
            assertEquals(1, Collections.frequency(ticks(list), true));
            // Select all must then tick both rows.
            tap(messages.findViewById(R.id.selectall));
            assertEquals(Arrays.asList(true, true), ticks(list));
        }
    }
}
