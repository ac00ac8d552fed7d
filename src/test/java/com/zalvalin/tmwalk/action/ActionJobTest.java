/*
 * Tests the activity screens end to end under Robolectric against one StubServer that lives for
 * the whole class. Each test logs a user in through TestSupport first, then builds screens, taps
 * views and waits for replies. Results are checked both on screen and in server.data(), the
 * server's live JSON, which several tests also edit directly. Because the server is never reset
 * between tests, coins, signups and notes written by one test stay for the next. The tall screen
 * qualifier lets list views lay out far more rows than a phone would.
 */
package com.zalvalin.tmwalk.action;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zalvalin.stubserver.StubServer;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.action.model.ActionListModelImpl;
import com.zalvalin.tmwalk.action.model.ActionModelImpl;
import com.zalvalin.tmwalk.bean.ActionBean;
import com.zalvalin.tmwalk.bean.ActionListBean;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.track.NoteActivity;
import com.zalvalin.tmwalk.track.pop.NoteSkipDialog;
import com.zalvalin.tmwalk.venue.QuestionsListActivity;
import com.zalvalin.tmwalk.venue.TreasureHuntActivity;
import com.zalvalin.tmwalk.venue.VenuePreviewActivity;
import com.zalvalin.tmwalk.venue.model.TreDetailsModel;
import com.zalvalin.tmwalk.widget.DefeatDialog;
import com.zalvalin.tmwalk.widget.SucceedDialog;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.zalvalin.tmwalk.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding an activity, viewing and favouriting it, signing up, its tasks, finishing and the report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class ActionJobTest {
    /**
     * These are the four activity names in the server's default list order. names() also uses them
     * as a filter to drop every other text a list shows.
     */
    private static final List<String> ACTIVITIES = Arrays.asList("科技探索周", "西湖艺术研学", "天一阁读书营", "红色足迹寻访");
    /**
     * This server is shared by every test in the class, so state changed by one test is seen by
     * later ones.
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

    /**
     * Location permission is granted before each test. The permission test revokes it for itself.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The activity names a list shows, in order. */
    private static List<String> names(View list) {
        // retainAll keeps screen order and duplicates. For example, texts ["找活动", "科技探索周",
        // "30成长值", "科技探索周"] give ["科技探索周", "科技探索周"].
        List<String> names = new ArrayList<>(texts(list));
        names.retainAll(ACTIVITIES);
        return names;
    }

    private static void choose(FindActionActivity find, int tab, String row) {
        // The tab index is the child position in the filter bar: 0 is source, 1 is category, 2 is
        // state and 3 is sort order, as the test uses them.
        ViewGroup tabs = find.findViewById(R.id.expandtab_view);
        tap(await(() -> tabs.getChildAt(tab)));
        // Only a popup that is still showing counts. A dismissed popup from an earlier choice
        // would otherwise be found, and its old row tapped.
        View popup = await(() -> {
            android.widget.PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown != null && shown.isShowing() ? shown.getContentView() : null;
        });
        tap(await(() -> withText(popup, row)));
    }

    private static ActionActivity openAction(String saId) {
        // await treats false as not done, so this waits until the notice heading appears. It also
        // stops waiting when the screen closes itself, as it does for an activity that is not open
        // to the user.
        ActionActivity action = Robolectric.buildActivity(ActionActivity.class, new Intent().putExtra("sa_id", saId)).setup().get();
        await(() -> withText(action.findViewById(R.id.RecyclerView), "活动须知") != null || action.isFinishing());
        return action;
    }

    private static String button(ActionActivity action) {
        // The join button's label is the screen's state as the tests read it, e.g. 我要参加 before
        // joining, 完成活动 after, and 查看我的报告 once finished.
        return ((Button) action.findViewById(R.id.btn_join)).getText().toString();
    }

    /** The task button of the venue's row with the label (the venue's group is opened first). */
    private static Button task(ActionActivity action, String venue, String label) {
        ExpandableListView tasks = action.findViewById(R.id.expandablelistview);
        // All groups are expanded and the looper is idled so the rows exist as child views. A
        // ListView only creates children for rows that fit, which is why the class asks for a
        // 3000dp-tall screen.
        for (int g = 0; g < tasks.getExpandableListAdapter().getGroupCount(); g++) tasks.expandGroup(g);
        ShadowLooper.idleMainLooper();
        boolean inVenue = false;
        for (int i = 0; i < tasks.getChildCount(); i++) {
            View row = tasks.getChildAt(i);
            TextView title = row.findViewById(R.id.tv_title);
            // A group header row carries tv_title. It switches inVenue on or off, so a label only
            // matches in the task rows under that venue's header, up to the next header.
            if (title != null) inVenue = venue.equals(title.getText().toString());
            TextView lb = row.findViewById(R.id.tv_lb);
            if (inVenue && lb != null && label.equals(lb.getText().toString())) return row.findViewById(R.id.btn_sub);
        }
        throw new AssertionError("no task " + label + " at " + venue);
    }

    private static JsonObject signup(String uid, String saId) {
        // This is a linear scan of the server's signups for the user and activity pair. It returns
        // null when the user never signed up.
        for (JsonElement e : server.data().getAsJsonArray("signups")) {
            JsonObject su = e.getAsJsonObject();
            if (uid.equals(su.get("u_id").getAsString()) && saId.equals(su.get("sa_id").getAsString())) return su;
        }
        return null;
    }

    /** spot/getActList as the app's list model asks for it, as names and the total. */
    private static List<String> actList(Map<String, String> params) {
        Object[] reply = new Object[1];
        // Both the success and the error callback store into reply, so await returns as soon as
        // either one has run.
        new ActionListModelImpl().<BaseClassBean<ActionListBean>>getActList(params, new TypeToken<BaseClassBean<ActionListBean>>() {
        }, b -> reply[0] = b, e -> reply[0] = e, null);
        BaseClassBean<ActionListBean> bean = (BaseClassBean<ActionListBean>) await(() -> reply[0]);
        List<String> out = new ArrayList<>();
        for (ActionBean a : bean.getData().getList()) out.add(a.getName());
        // The total is appended as the last element, so a page with no items comes back as ["total
        // 0"].
        out.add("total " + bean.getTotal());
        return out;
    }

    /**
     * Walks each filter tab on the full list and resets it to 全部 each time, so every filter is
     * checked alone against all four activities.
     */
    @Test
    public void findActivitiesFiltersOrdersAndARowOpensTheActivity() {
        login("20180001", "123456");
        // With isSchoolRec=1, only the school-recommended activity is expected.
        FindActionActivity school = Robolectric.buildActivity(FindActionActivity.class, new Intent().putExtra("isSchoolRec", 1)).setup().get();
        assertEquals(Arrays.asList("科技探索周"), await(() -> names(school.findViewById(R.id.swipe_target))));

        FindActionActivity find = Robolectric.buildActivity(FindActionActivity.class, new Intent()).setup().get();
        View list = find.findViewById(R.id.swipe_target);
        // Returning null until four names show makes await keep waiting while the list is still
        // loading. Otherwise a half-filled list would fail the order check.
        assertEquals(ACTIVITIES, await(() -> names(list).size() == 4 ? names(list) : null));
        choose(find, 0, "平台发布");
        await(() -> names(list).equals(Arrays.asList("天一阁读书营")));
        choose(find, 0, "全部");
        await(() -> names(list).size() == 4);
        choose(find, 2, "已结束");
        await(() -> names(list).equals(Arrays.asList("西湖艺术研学")));
        choose(find, 2, "全部");
        await(() -> names(list).size() == 4);
        choose(find, 1, "爱国主义");
        await(() -> names(list).equals(Arrays.asList("红色足迹寻访")));
        choose(find, 1, "全部");
        await(() -> names(list).size() == 4);
        choose(find, 3, "评分最高");
        // Sorting by highest score must reorder all four activities, not only filter them.
        await(() -> names(list).equals(Arrays.asList("天一阁读书营", "科技探索周", "红色足迹寻访", "西湖艺术研学")));
        Intent open = opens(find, withText(list, "红色足迹寻访"), ActionActivity.class);
        assertEquals("4004", open.getStringExtra("sa_id"));

        FindActionActivity search = Robolectric.buildActivity(FindActionActivity.class, new Intent().putExtra("searchkey", "读书")).setup().get();
        await(() -> names(search.findViewById(R.id.swipe_target)).equals(Arrays.asList("天一阁读书营")));
        // Page 2 with a page size of 3 skips the first three activities, leaving the fourth. The
        // total still counts all 4.
        Map<String, String> page = new HashMap<>();
        page.put("pagesize", "3");
        page.put("page", "2");
        assertEquals(Arrays.asList("红色足迹寻访", "total 4"), actList(page));
    }

    /**
     * Covers the detail content, a task tapped before joining, the favourite toggle, a recommended
     * row and a user who cannot see this activity.
     */
    @Test
    public void anActivityShowsItsDetailAndTasksAndTheFavouriteToggles() {
        login("20180001", "123456");
        ActionActivity action = openAction("4001");
        View content = action.findViewById(R.id.RecyclerView);
        assertTrue(texts(content).containsAll(Arrays.asList("科技探索周", "30成长值", "20万里币", "武林科技馆", "需完成5项任务",
                "预习", "签到", "随记", "答题", "寻宝", "按任务顺序完成即可。", "推荐活动", "天一阁读书营")));
        assertEquals("我要参加", button(action));
        // Tapping a task before joining must only show a toast.
        tap(task(action, "武林科技馆", "预习"));
        assertEquals("请先参加活动", ShadowToast.getTextOfLatestToast());

        tap(action.findViewById(R.id.img_collect));
        Map<String, String> mine = new HashMap<>();
        mine.put("mycollect", "1");
        // actList is called again once its size is 2, so the compared value is a fresh request.
        // The favourite list goes from ["科技探索周", "total 1"] after the first tap to ["total 0"]
        // after the second.
        assertEquals(Arrays.asList("科技探索周", "total 1"), await(() -> actList(mine).size() == 2 ? actList(mine) : null));
        tap(action.findViewById(R.id.img_collect));
        await(() -> actList(mine).equals(Arrays.asList("total 0")));
        Intent guess = opens(action, withText(content, "天一阁读书营"), ActionActivity.class);
        assertEquals("4003", guess.getStringExtra("sa_id"));

        // User 20180004 gets a closed activity. openAction's wait ends by the screen finishing
        // rather than by the notice heading.
        login("20180004", "222222");
        ActionActivity closed = openAction("4001");
        assertTrue(closed.isFinishing());
        assertEquals("该活动暂未开放", ShadowToast.getTextOfLatestToast());
    }

    /** The text on screen that starts with the prefix. */
    private static String shown(View root, String prefix) {
        for (String s : texts(root)) {
            // Returns the first text with the prefix, or null when none matches.
            if (s.startsWith(prefix)) return s;
        }
        return null;
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the bottom button and confirms the dialog it opens with its positive button. */
    private static void confirm(ActionActivity action, View button) {
        // The dialog showing before the tap is kept so that only a new dialog, compared by
        // identity, is taken as the one the tap opened.
        Dialog before = latest();
        tap(button);
        AlertDialog dialog = (AlertDialog) await(() -> latest() != before ? latest() : null);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void signingUpConfirmsTheCostTakesTheCoinsAndAPlaceAndReloadsAsJoined() {
        login("20180004", "222222");
        ActionActivity action = openAction("4003");
        View content = action.findViewById(R.id.RecyclerView);
        // The prefix 剩余名额： is 5 characters, so "剩余名额：12" parses to 12, and after joining the
        // screen must show 11.
        int remain = Integer.parseInt(shown(content, "剩余名额：").substring(5));
        tap(action.findViewById(R.id.btn_join));
        // The dialog is read straight after tap without waiting; tap has already idled the main
        // looper.
        AlertDialog dialog = (AlertDialog) latest();
        assertEquals("参加此活动需要支付50万里币，确定参加吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "完成活动".equals(button(action)));
        assertTrue(ShadowToast.showedToast("报名成功"));
        assertEquals("剩余名额：" + (remain - 1), shown(content, "剩余名额："));
        // The user should have 50 coins left after paying 50.
        assertEquals(50, user(server, "1004").get("coins").getAsInt());
        assertEquals("1", signup("1004", "4003").get("status").getAsString());
        // The ledger is matched as raw JSON text, so this fragment depends on the server's key
        // order and spacing.
        assertTrue(server.data().getAsJsonArray("ledger").toString().contains("\"u_id\":\"1004\",\"type\":\"1\",\"amount\":-50,\"name\":\"报名天一阁读书营\""));
    }

    /** spot/applyAct as the activity screen's model sends it: code and message. */
    private static String apply(String saId, String uid) {
        // Sends spot/applyAct straight through the model to see the server's refusal code, which
        // the screen may hide behind a disabled button.
        Map<String, String> params = new HashMap<>();
        params.put("sa_id", saId);
        params.put("u_id", uid);
        params.put("order_from", "2");
        Object[] reply = new Object[1];
        new ActionModelImpl().<BaseBean>joinAct(params, new TypeToken<BaseBean>() {
        }, b -> reply[0] = b, e -> reply[0] = e, null);
        BaseBean bean = (BaseBean) await(() -> reply[0]);
        // The result reads as code and message, e.g. "100405 天一阁读书营名额已满".
        return bean.getCode() + " " + bean.getInfo();
    }

    @Test
    public void signUpIsRefusedWithTooFewCoinsNoPlacesTwiceOrAfterTheDeadline() {
        // User 1002 cannot afford the 50-coin cost, and their coins must stay at 0.
        login("20180002", "654321");
        ActionActivity poor = openAction("4003");
        confirm(poor, poor.findViewById(R.id.btn_join));
        await(() -> ShadowToast.showedToast("小思金币不足，报名需要50个"));
        assertEquals(0, user(server, "1002").get("coins").getAsInt());
        // The third entry of the server's activities is the one 4003 reads. Setting partiNum to 10
        // fills it for this block only.
        JsonObject act = server.data().getAsJsonArray("activities").get(2).getAsJsonObject();
        act.addProperty("partiNum", 10);
        try {
            assertEquals("名额已满", button(openAction("4003")));
            assertEquals("100405 天一阁读书营名额已满", apply("4003", "1002"));
        } finally {
            // Restored in finally so later steps and tests still find free places.
            act.addProperty("partiNum", 8);
        }

        login("20180001", "123456");
        int coins = user(server, "1001").get("coins").getAsInt();
        // Both screens are opened before either joins, so the second still offers the join button.
        // Its attempt must be refused as a duplicate and take no coins.
        ActionActivity first = openAction("4003");
        ActionActivity second = openAction("4003");
        confirm(first, first.findViewById(R.id.btn_join));
        await(() -> "完成活动".equals(button(first)));
        confirm(second, second.findViewById(R.id.btn_join));
        await(() -> ShadowToast.showedToast("您已报名天一阁读书营"));
        // Coins drop by 50 only once, despite the two attempts.
        assertEquals(coins - 50, user(server, "1001").get("coins").getAsInt());

        ActionActivity ended = openAction("4002");
        assertEquals("报名已截止", button(ended));
        assertFalse(ended.findViewById(R.id.btn_join).isEnabled());
        // After the deadline, the direct request is refused as well, and no signup row is created.
        assertEquals("100403 西湖艺术研学报名已截止", apply("4002", "1001"));
        assertTrue(signup("1001", "4002") == null);
    }

    /** The user's task records in the activity, as "ss_id:tasktype". */
    private static List<String> records(String uid, String saId) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("notes")) {
            JsonObject n = e.getAsJsonObject();
            // Only type "3" notes are task records. Each one becomes "ss_id:tasktype", e.g.
            // "2001:2".
            if ("3".equals(n.get("type").getAsString()) && uid.equals(n.get("u_id").getAsString()) && saId.equals(n.get("sa_id").getAsString())) {
                out.add(n.get("ss_id").getAsString() + ":" + n.get("tasktype").getAsString());
            }
        }
        return out;
    }

    private static ActionActivity join(String saId) {
        // The join is tapped with no confirmation step. It is only used here for 4001 and 4004,
        // whose join opens no cost dialog.
        ActionActivity action = openAction(saId);
        tap(action.findViewById(R.id.btn_join));
        await(() -> "完成活动".equals(button(action)));
        return action;
    }

    /** Taps the sign-in task and answers the choice with "sign now" (positive) or "I've been" (negative). */
    private static void signIn(ActionActivity action, String venue, int which) {
        Dialog before = latest();
        tap(task(action, venue, "签到"));
        // A dialog counts only if it differs from the one shown before the tap.
        AlertDialog choice = (AlertDialog) await(() -> latest() != before ? latest() : null);
        choice.getButton(which).performClick();
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // 我去过 opens a selector whose OK button must also be tapped before the sign-in is sent.
            Dialog selector = await(() -> latest() != choice ? latest() : null);
            tap(selector.findViewById(R.id.mvp_selector_ok));
        }
    }

    @Test
    public void eachTaskTypeWorksFromTheTaskListAndNotesWaitForTheSignIn() {
        login("20180001", "123456");
        ActionActivity action = join("4001");
        tap(task(action, "武林科技馆", "随记"));
        // A note task is refused until the venue's sign-in is done.
        assertEquals("请先完成签到任务", ShadowToast.getTextOfLatestToast());

        Intent open = opens(action, task(action, "武林科技馆", "预习"), VenuePreviewActivity.class);
        assertEquals("4001", open.getStringExtra("sa_id"));
        VenuePreviewActivity preview = Robolectric.buildActivity(VenuePreviewActivity.class, open).setup().get();
        await(() -> preview.findViewById(R.id.vp_top) != null && !texts(preview.findViewById(R.id.name_tv)).isEmpty());
        // The main looper's clock is moved on 16 s before finish is tapped, so any delayed work on
        // the preview screen has run.
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        tap(preview.findViewById(R.id.btn_finish));
        // The preview is stored as task type 1 for venue 2001.
        await(() -> records("1001", "4001").contains("2001:1"));

        Dialog before = latest();
        signIn(action, "武林科技馆", DialogInterface.BUTTON_POSITIVE);
        Dialog reward = await(() -> latest() instanceof SucceedDialog && latest() != before ? latest() : null);
        assertEquals("获得10成长值，5小思金币", ((TextView) reward.findViewById(R.id.award_tv)).getText().toString());
        assertEquals(Arrays.asList("2001:1", "2001:2"), records("1001", "4001"));
        // The finished count moves to 2 of 7 tasks: the preview and the sign-in.
        await(() -> "2/7 已完成".equals(shown(action.findViewById(R.id.RecyclerView), "2/7")));
        // The wait lasts until the sign-in row's status reads 已完成. Only then is the button's new
        // label read, so a label from before the refresh is not taken.
        assertEquals("点击查看签到", await(() -> "已完成".equals(((TextView) ((View) task(action, "武林科技馆", "签到").getParent()).findViewById(R.id.tv_status)).getText().toString())
                ? task(action, "武林科技馆", "签到").getText().toString() : null));

        tap(task(action, "武林科技馆", "随记"));
        // After the sign-in, the note task opens a chooser whose word_layout leads to NoteActivity
        // with source_type 2.
        Intent note = opens(action, latest().findViewById(R.id.word_layout), NoteActivity.class);
        assertEquals(2, note.getIntExtra("source_type", 0));
        assertEquals("4001", note.getStringExtra("sa_id"));
        Intent quiz = opens(action, task(action, "武林科技馆", "答题"), QuestionsListActivity.class);
        assertEquals("4001", quiz.getStringExtra("sa_id"));
        assertEquals("2001", quiz.getStringExtra("ss_id"));
        Intent hunt = opens(action, task(action, "武林科技馆", "寻宝"), TreasureHuntActivity.class);
        assertEquals("4001", hunt.getStringExtra("sa_id"));
        assertEquals("科技探索周", hunt.getStringExtra("actName"));
    }

    @Test
    public void aSignInOutOfRangeFailsAndBeenThereCountsAsTheSignIn() {
        login("20180001", "123456");
        ActionActivity action = join("4004");
        Dialog before = latest();
        // The positive choice signs in by location. At 4004's venue this is expected to fail, with
        // a DefeatDialog and no record.
        signIn(action, "浦江革命纪念馆", DialogInterface.BUTTON_POSITIVE);
        Dialog failed = await(() -> latest() != before && latest() instanceof DefeatDialog ? latest() : null);
        assertEquals("您当前不在活动地点范围内，请到达活动地点后再签到", ((TextView) failed.findViewById(R.id.defeat_content_tv)).getText().toString());
        assertTrue(records("1001", "4004").isEmpty());

        signIn(action, "浦江革命纪念馆", DialogInterface.BUTTON_NEGATIVE);
        await(() -> ShadowToast.showedToast("记录成功"));
        // Signing in by "been there" is stored as task type 3, unlike type 2 for a location
        // sign-in.
        assertEquals(Arrays.asList("2005:3"), records("1001", "4004"));
        await(() -> "1/4 已完成".equals(shown(action.findViewById(R.id.RecyclerView), "1/4")));
        tap(task(action, "浦江革命纪念馆", "随记"));
        // Once signed in, the note task shows NoteSkipDialog instead of the sign-in refusal.
        assertTrue(latest() instanceof NoteSkipDialog);
    }

    /** Whether a progress spinner shows under root. */
    private static boolean spinning(View root) {
        // A hidden subtree never counts, even if it holds a ProgressBar.
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof ProgressBar) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (spinning(((ViewGroup) root).getChildAt(i))) return true;
        }
        return false;
    }

    /** Signs in now at the venue and answers the location request the app makes with result, as the system does. */
    private static void signInAnswering(ActionActivity action, String venue, int result) {
        signIn(action, venue, DialogInterface.BUTTON_POSITIVE);
        ShadowLooper.idleMainLooper();
        // The spinner must already show while the permission request is pending.
        assertTrue(spinning(action.getWindow().getDecorView()));
        assertEquals(123, shadowOf(action).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started activity with the
        // REQUEST_PERMISSIONS action, which is the intent answered below.
        Intent asked = await(() -> {
            Intent next = shadowOf(action).getNextStartedActivity();
            return next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()) ? next : null;
        });
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION), Arrays.asList(names));
        // The grant is applied before the result arrives, so the app's own permission check agrees
        // with the result passed in.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        // Toasts are cleared so the caller's check sees only toasts raised by this answer.
        ShadowToast.reset();
        shadowOf(action).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    @Test
    public void withoutLocationPermissionASignInAsksForItAndGoesOnOnlyOnceGranted() {
        // Location is denied for this test only; grant() gives it back before the next test.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // These properties are cleared in finally so other tests do not see this position.
        System.setProperty("tmwalk.location.latitude", "31.2304");
        System.setProperty("tmwalk.location.longitude", "121.4737");
        try {
            login("20180004", "222222");
            ActionActivity action = join("4004");
            signInAnswering(action, "浦江革命纪念馆", PackageManager.PERMISSION_DENIED);
            // A denied request must end with the no-permission toast and no spinner left on
            // screen.
            assertEquals(action.getString(R.string.noPermissionsStr), ShadowToast.getTextOfLatestToast());
            assertFalse(spinning(action.getWindow().getDecorView()));

            Dialog before = latest();
            signInAnswering(action, "浦江革命纪念馆", PackageManager.PERMISSION_GRANTED);
            await(() -> latest() instanceof SucceedDialog && latest() != before);
            // With permission, the location sign-in succeeds and is stored as task type 2.
            assertEquals(Arrays.asList("2005:2"), records("1004", "4004"));
            assertFalse(spinning(action.getWindow().getDecorView()));
        } finally {
            System.clearProperty("tmwalk.location.latitude");
            System.clearProperty("tmwalk.location.longitude");
        }
    }

    /** A note as the note writer's spot/saveNote keeps it (that path is another area's). */
    private static void noteWritten(String uid, String ssId, String saId, String content) {
        JsonObject note = new JsonParser().parse("{\"type\": \"1\", \"seeRange\": \"1\", \"iselite\": \"0\", \"score\": \"5\", "
                + "\"pratime\": \"30\", \"pa_id\": \"1\", \"media\": [], \"likes\": [], \"comments\": []}").getAsJsonObject();
        // The id is 9000 plus the current note count, e.g. "9020" with 20 notes. This stays unique
        // while notes are only added.
        note.addProperty("sf_id", String.valueOf(9000 + server.data().getAsJsonArray("notes").size()));
        note.addProperty("u_id", uid);
        note.addProperty("ss_id", ssId);
        note.addProperty("sa_id", saId);
        note.addProperty("content", content);
        // regtime is in whole seconds, not milliseconds.
        note.addProperty("regtime", String.valueOf(System.currentTimeMillis() / 1000));
        server.data().getAsJsonArray("notes").add(note);
    }

    private static String report(ActionActivity action) {
        // In the finished state, the join button opens ReportWebViewActivity.
        Intent open = opens(action, action.findViewById(R.id.btn_join), ReportWebViewActivity.class);
        ReportWebViewActivity report = Robolectric.buildActivity(ReportWebViewActivity.class, open).setup().get();
        WebView web = report.findViewById(R.id.wv_webview);
        // The report is HTML passed to loadDataWithBaseURL. Waiting for its data covers the time
        // taken to fetch it.
        return await(() -> shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    /**
     * Completes all four tasks of 4004: two sign-ins on screen, a note written into server data
     * and a treasure answer sent through its model.
     */
    @Test
    public void withEveryTaskDoneTheActivityIsFinishedRewardedOnceAndReported() {
        login("20180003", "111111");
        int coins = user(server, "1003").get("coins").getAsInt();
        ActionActivity action = join("4004");
        signIn(action, "浦江革命纪念馆", DialogInterface.BUTTON_NEGATIVE);
        await(() -> records("1003", "4004").size() == 1);
        signIn(action, "南宋御街历史馆", DialogInterface.BUTTON_NEGATIVE);
        await(() -> "2/4 已完成".equals(shown(action.findViewById(R.id.RecyclerView), "2/4")));
        noteWritten("1003", "2005", "4004", "纪念馆里的老照片让我印象很深。");
        Map<String, String> found = new HashMap<>();
        found.put("sa_id", "4004");
        found.put("pa_id", "1");
        found.put("s_id", "501");
        found.put("ss_id", "2003");
        found.put("st_id", "7002");
        found.put("ualist", "70021-1,70022-1");
        Object[] reply = new Object[1];
        // The treasure answer goes through TreDetailsModel directly, with answer list
        // "70021-1,70022-1" for task 7002.
        new TreDetailsModel().<BaseBean>treAnswer(found, new TypeToken<BaseBean>() {
        }, b -> reply[0] = b, e -> reply[0] = e, null);
        assertEquals("200", ((BaseBean) await(() -> reply[0])).getCode());
        // With every task done, the signup's status must already be "2", before any screen is
        // reopened.
        assertEquals("2", signup("1003", "4004").get("status").getAsString());
        // Coins rise by 4 from the tasks and 25 for finishing. The report's total of 29 below is 4
        // + 25.
        assertEquals(coins + 4 + 25, user(server, "1003").get("coins").getAsInt());

        Dialog before = latest();
        ActionActivity finished = openAction("4004");
        // Reopening the finished activity must show the finishing reward, 30 growth and 25 coins,
        // then move the signup's status to "4".
        Dialog reward = await(() -> latest() != before && latest() instanceof SucceedDialog ? latest() : null);
        assertEquals("获得30成长值，25小思金币", ((TextView) reward.findViewById(R.id.award_tv)).getText().toString());
        assertEquals("已完成活动", button(finished));
        await(() -> "4".equals(signup("1003", "4004").get("status").getAsString()));

        ActionActivity done = openAction("4004");
        assertEquals("查看我的报告", button(done));
        // The third opening must show no new dialog, so the latest dialog is still the reward,
        // which is given only once.
        assertTrue(latest() == reward);
        String html = report(done);
        assertTrue(html, html.contains("红色足迹寻访研学报告") && html.contains("完成任务 4/4") && html.contains("纪念馆里的老照片让我印象很深。")
                && html.contains("小思金币 29，成长值 36"));
    }

    @Test
    public void finishingEndsThePartWithAReportWhichCanBeMadeAgain() {
        login("20180002", "654321");
        ActionActivity action = join("4001");
        // Tapping 完成活动 with tasks undone ends the activity early after a confirmation. The status
        // becomes "4" and the report shows 0 of 7 tasks.
        confirm(action, action.findViewById(R.id.btn_join));
        await(() -> "查看我的报告".equals(button(action)));
        assertEquals("4", signup("1002", "4001").get("status").getAsString());
        assertEquals(View.VISIBLE, action.findViewById(R.id.btn_againReport).getVisibility());
        String html = report(action);
        assertTrue(html, html.contains("科技探索周研学报告") && html.contains("完成任务 0/7"));

        // A note written after the report is not in it until the report is made again.
        noteWritten("1002", "2001", "4001", "摆锤的周期和摆长有关。");
        confirm(action, action.findViewById(R.id.btn_againReport));
        await(() -> ShadowToast.showedToast("重新生成成功"));
        assertTrue(report(action).contains("摆锤的周期和摆长有关。"));
    }
}
