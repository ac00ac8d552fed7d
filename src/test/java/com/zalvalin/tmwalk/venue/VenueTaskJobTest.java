/*
 * Tests the tasks done at a venue: checking in inside and outside its radius, marking a past
 * visit, quizzes and the treasure hunt. All of it runs against a stub server started once per
 * class, and its data is checked after each step. Before each test only coarse location is
 * granted, and each test logs in as its own user. checkIn opens a venue's other tasks, rewardAfter
 * picks out a newly shown reward dialog, and records lists the task notes written for a user at a
 * venue.
 */
package com.zalvalin.tmwalk.venue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalvalin.stubserver.StubServer;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.eventbusbean.TaskCompleteBean;
import com.zalvalin.tmwalk.easyar.EasyARActivity;
import com.zalvalin.tmwalk.venue.model.QusDetailsModel;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.zalvalin.tmwalk.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Check-in and "I've been" at a venue, its quizzes and its treasure hunt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class VenueTaskJobTest {
    /**
     * Shared by every test here; notes, coins and ledger entries written by one test stay in its
     * data.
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static VenueActivity openVenue(String ssId) {
        VenueActivity venue = Robolectric.buildActivity(VenueActivity.class, new Intent().putExtra("ss_id", ssId)).setup().get();
        await(() -> withText(venue.findViewById(R.id.RecyclerView), "基地任务") != null);
        return venue;
    }

    /** Signs in at the venue and closes the reward dialog; the venue's other tasks open. */
    private static SucceedDialog checkIn(VenueActivity venue) {
        View list = venue.findViewById(R.id.RecyclerView);
        tap(list.findViewById(R.id.sign_in_layout));
        SucceedDialog dialog = rewardAfter(null);
        // note_layout becomes clickable once check-in has unlocked the venue's other tasks.
        await(() -> list.findViewById(R.id.note_layout).isClickable());
        return dialog;
    }

    /** The reward dialog shown after the one given. */
    private static SucceedDialog rewardAfter(Dialog before) {
        // The dialog given is excluded, so a reward dialog still on top from check-in is not taken
        // for a new one; null accepts any reward dialog.
        return await(() -> ShadowDialog.getLatestDialog() instanceof SucceedDialog && ShadowDialog.getLatestDialog() != before
                ? (SucceedDialog) ShadowDialog.getLatestDialog() : null);
    }

    private static String award(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.award_tv)).getText().toString();
    }

    /** The user's task records at the venue, as "tasktype:content". */
    private static List<String> records(String uid, String ssId) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("notes")) {
            JsonObject n = e.getAsJsonObject();
            if ("3".equals(n.get("type").getAsString()) && uid.equals(n.get("u_id").getAsString()) && ssId.equals(n.get("ss_id").getAsString())) {
                // Each entry reads, for example, "2:在武林科技馆签到" for a check-in record.
                out.add(n.get("tasktype").getAsString() + ":" + n.get("content").getAsString());
            }
        }
        return out;
    }

    @Test
    public void checkInInsideTheRadiusRecordsTheTaskRewardsAndOpensTheVenueTasks() {
        login("20180002", "654321");
        VenueActivity venue = openVenue("2001");
        View list = venue.findViewById(R.id.RecyclerView);
        // Quizzes stay locked until check-in.
        assertFalse(list.findViewById(R.id.answer_layout).isClickable());
        // The balances are read first so the reward can be checked as a difference.
        int coins = user(server, "1002").get("coins").getAsInt();
        int growth = user(server, "1002").get("growth").getAsInt();

        SucceedDialog dialog = checkIn(venue);
        assertEquals("获得10成长值，5小思金币", award(dialog));
        assertEquals(Arrays.asList("2:在武林科技馆签到"), records("1002", "2001"));
        assertEquals(coins + 5, user(server, "1002").get("coins").getAsInt());
        assertEquals(growth + 10, user(server, "1002").get("growth").getAsInt());
        // Compares serialized text, so the ledger entry needs these fields in this key order with
        // amount 5.
        assertTrue(server.data().getAsJsonArray("ledger").toString().contains("\"u_id\":\"1002\",\"type\":\"1\",\"amount\":5,\"name\":\"武林科技馆签到\""));
        assertTrue(list.findViewById(R.id.answer_layout).isClickable());
        assertTrue(list.findViewById(R.id.treasure_hunt_layout).isClickable());

        // signing in again is refused with the server's own message, and nothing more is won
        dialog.dismiss();
        // A second check-in is refused and the server's message is shown as a toast.
        tap(list.findViewById(R.id.sign_in_layout));
        await(() -> ShadowToast.showedToast("已完成武林科技馆签到"));
        assertEquals(Arrays.asList("2:在武林科技馆签到"), records("1002", "2001"));
        assertEquals(coins + 5, user(server, "1002").get("coins").getAsInt());
    }

    @Test
    public void checkInOutsideTheRadiusShowsTheFailureDialogAndRecordsNothing() {
        login("20180001", "123456");
        // User 1001 at venue 2002 is expected to fail the radius check.
        VenueActivity venue = openVenue("2002");
        int coins = user(server, "1001").get("coins").getAsInt();
        tap(venue.findViewById(R.id.RecyclerView).findViewById(R.id.sign_in_layout));
        Dialog failed = await(() -> ShadowDialog.getLatestDialog() instanceof DefeatDialog ? ShadowDialog.getLatestDialog() : null);
        // The failure dialog shows the venue text from the app's resources.
        assertEquals(venue.getString(R.string.widget_defeat_venue), ((TextView) failed.findViewById(R.id.defeat_content_tv)).getText().toString());
        assertTrue(records("1001", "2002").isEmpty());
        assertEquals(coins, user(server, "1001").get("coins").getAsInt());
        // A failed check-in leaves the other tasks locked.
        assertFalse(venue.findViewById(R.id.RecyclerView).findViewById(R.id.note_layout).isClickable());
    }

    @Test
    public void beenThereOnAPastDayIsRecordedAtThatTimeAndCannotBeSentAgain() {
        login("20180002", "654321");
        VenueActivity venue = openVenue("2003");
        View list = venue.findViewById(R.id.RecyclerView);
        tap(list.findViewById(R.id.been_layout));
        Dialog selector = ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Three days back from now; Calendar's zero-based month matches what DatePicker.updateDate
        // takes.
        day.add(Calendar.DAY_OF_MONTH, -3);
        ((DatePicker) selector.findViewById(R.id.mvp_date_picker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(selector.findViewById(R.id.mvp_selector_ok));
        await(() -> ShadowToast.showedToast("提交成功"));
        assertEquals(Arrays.asList("3:到访过南宋御街历史馆"), records("1002", "2003"));
        long when = item(server, "notes", "content", "到访过南宋御街历史馆").get("regtime").getAsLong();
        // regtime is in seconds and must fall within 300 seconds of the chosen day's time.
        assertEquals(day.getTimeInMillis() / 1000, when, 300);
        // After it is sent, the "been there" row can no longer be tapped, so it cannot be sent
        // again.
        await(() -> !list.findViewById(R.id.been_layout).isClickable());
        assertTrue(list.findViewById(R.id.note_layout).isClickable());
    }

    @Test
    public void aQuizIsAnsweredScoredAgainstTheRightOptionsRewardedAndReviewed() {
        login("20180003", "111111");
        VenueActivity venue = openVenue("2001");
        // Check-in comes first because it unlocks the quiz row.
        Dialog signedIn = checkIn(venue);
        signedIn.dismiss();
        Intent quizzes = opens(venue, venue.findViewById(R.id.RecyclerView).findViewById(R.id.answer_layout), QuestionsListActivity.class);
        QuestionsListActivity list = open(QuestionsListActivity.class, quizzes);
        View rows = list.findViewById(R.id.RecyclerView);
        await(() -> withText(rows, "力学展厅小测验") != null);
        assertTrue(texts(rows).containsAll(Arrays.asList("共1套题，已完成0套", "共3题", "约5分钟", "武林科技馆")));

        QuestionsDetailsActivity quiz = open(QuestionsDetailsActivity.class, opens(list, withText(rows, "力学展厅小测验"), QuestionsDetailsActivity.class));
        RecyclerView questions = quiz.findViewById(R.id.RecyclerView);
        // Waits until all three question rows are drawn before options are tapped.
        await(() -> questions.getChildCount() == 3);
        assertEquals("共3题", ((TextView) quiz.findViewById(R.id.total_tv)).getText().toString());
        // One option is tapped per question; the record below reports 2 of 3 right.
        withText(questions, "A.  周期").performClick();
        withText(questions, "B.  变短").performClick();
        withText(questions, "C.  线圈的颜色").performClick();
        tap(quiz.findViewById(R.id.ok_bn));
        // The check-in dialog is passed in so that only a new reward dialog counts.
        SucceedDialog done = rewardAfter(signedIn);
        assertEquals("获得6成长值，4小思金币", award(done));
        assertTrue(records("1003", "2001").contains("5:完成力学展厅小测验，答对2/3题"));

        // The list must refresh to show one set completed before the review opens.
        await(() -> withText(rows, "共1套题，已完成1套") != null);
        Intent review = opens(list, withText(rows, "力学展厅小测验"), QuestionsAnswerActivity.class);
        QuestionsAnswerActivity answers = open(QuestionsAnswerActivity.class, review);
        View shown = answers.findViewById(R.id.RecyclerView);
        await(() -> withText(shown, "B.  变短") != null);
        // In the review, the chosen wrong option is red and the right options are blue, including
        // the right one for that question.
        assertEquals(getColor(R.color.text_red), withText(shown, "B.  变短").getCurrentTextColor());
        assertEquals(getColor(R.color.text_blue), withText(shown, "A.  变长").getCurrentTextColor());
        assertEquals(getColor(R.color.text_blue), withText(shown, "A.  周期").getCurrentTextColor());
    }

    private static int getColor(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    @Test
    public void aQuizWithAQuestionUnansweredIsNotSentAndTheServerTrustsNoSentScore() {
        login("20180004", "222222");
        // The quiz is opened straight from extras, without going through the venue screen.
        Intent intent = new Intent().putExtra("se_id", "6002").putExtra("ss_id", "2002").putExtra("pa_id", "3").putExtra("name", "书画常识");
        QuestionsDetailsActivity quiz = open(QuestionsDetailsActivity.class, intent);
        RecyclerView questions = quiz.findViewById(R.id.RecyclerView);
        await(() -> questions.getChildCount() == 2);
        withText(questions, "A.  花鸟").performClick();
        tap(quiz.findViewById(R.id.ok_bn));
        assertEquals("还有题目没有作答", ShadowToast.getTextOfLatestToast());
        // Nothing was saved for user 1004, so the check for unanswered questions stops the send on
        // the device.
        assertFalse(server.data().getAsJsonArray("task_answers").toString().contains("\"u_id\":\"1004\""));

        // wrong options sent as right: scored 0 of 2, nothing won
        Map<String, String> map = new HashMap<>();
        map.put("pa_id", "3");
        map.put("s_id", "502");
        map.put("ss_id", "2002");
        map.put("se_id", "6002");
        // Each comma-separated entry names a question and an option the client claims is right;
        // the server scores them with its own answers.
        map.put("ualist", "60021-12-1,60022-14-1");
        TaskCompleteBean[] reply = new TaskCompleteBean[1];
        new QusDetailsModel().<TaskCompleteBean>examAnswer(map, new TypeToken<TaskCompleteBean>() {
        }, b -> reply[0] = b, e -> { }, null);
        TaskCompleteBean bean = await(() -> reply[0]);
        assertEquals("0", bean.getAddcoin());
        // The record shows 0 of 2, matching the server's own scoring.
        assertTrue(records("1004", "2002").contains("5:完成书画常识，答对0/2题"));
        reply[0] = null;
        new QusDetailsModel().<TaskCompleteBean>examAnswer(map, new TypeToken<TaskCompleteBean>() {
        }, b -> reply[0] = b, e -> { }, null);
        // The same quiz sent again is refused with 100411.
        assertEquals("100411", await(() -> reply[0]).getCode());
    }

    @Test
    public void aQuizWithNoQuestionsIsNotSent() {
        login("20180002", "654321");
        // deepCopy leaves exam 6003 untouched; the copy gets its own id and no questions.
        JsonObject empty = item(server, "exams", "se_id", "6003").deepCopy();
        empty.addProperty("se_id", "6009");
        empty.add("questions", new JsonArray());
        server.data().getAsJsonArray("exams").add(empty);
        Intent intent = new Intent().putExtra("se_id", "6009").putExtra("ss_id", "2003").putExtra("pa_id", "4").putExtra("name", "御街知识问答");
        QuestionsDetailsActivity quiz = open(QuestionsDetailsActivity.class, intent);
        await(() -> withText(quiz.findViewById(R.id.total_tv), "共0题") != null);
        tap(quiz.findViewById(R.id.ok_bn));
        assertEquals("还有题目没有作答", ShadowToast.getTextOfLatestToast());
        // Lets pending requests finish, so the check below would see any answer the app had sent.
        settle();
        assertFalse(server.data().getAsJsonArray("task_answers").toString().contains("\"se_id\":\"6009\""));
        // The added exam is removed again so later tests see the server's usual data.
        server.data().getAsJsonArray("exams").remove(empty);
    }

    @Test
    public void aHuntWhoseItemsDidNotLoadIsNotSent() {
        login("20180002", "654321");
        // the hunt's items can't be had while the screen opens
        JsonArray hunts = server.data().getAsJsonArray("treasure_hunts");
        // The hunt is removed from the server while the screen loads, so its items cannot be
        // fetched.
        JsonElement hunt = hunts.remove(1);
        Intent intent = new Intent().putExtra("st_id", "7002").putExtra("ss_id", "2003").putExtra("pa_id", "4").putExtra("name", "御街寻宝");
        TreasureDetailsActivity screen = open(TreasureDetailsActivity.class, intent);
        settle();
        // back on the server, which would now keep any answer sent; submit, confirming if asked
        hunts.add(hunt);
        tap(screen.findViewById(R.id.ok_bn));
        Dialog asked = ShadowDialog.getLatestDialog();
        // The confirmation is accepted only if one is showing.
        if (asked instanceof AlertDialog && asked.isShowing()) ((AlertDialog) asked).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(server.data().getAsJsonArray("task_answers").toString().contains("\"st_id\":\"7002\""));
    }

    @Test
    public void aTreasureHuntScansItemsSubmitsThemAndShowsAnItemNotFound() {
        login("20180004", "222222");
        VenueActivity venue = openVenue("2001");
        Dialog signedIn = checkIn(venue);
        signedIn.dismiss();
        int coins = user(server, "1004").get("coins").getAsInt();
        Intent hunts = opens(venue, venue.findViewById(R.id.RecyclerView).findViewById(R.id.treasure_hunt_layout), TreasureHuntActivity.class);
        TreasureHuntActivity list = open(TreasureHuntActivity.class, hunts);
        View rows = list.findViewById(R.id.RecyclerView);
        await(() -> withText(rows, "科技馆寻宝") != null);
        // The row states how many items the hunt has, here three.
        assertTrue(texts(rows).contains("共3个宝贝需要寻找"));

        Intent detail = opens(list, rows.findViewById(R.id.tre_item_layout), TreasureDetailsActivity.class);
        TreasureDetailsActivity hunt = open(TreasureDetailsActivity.class, detail);
        RecyclerView items = hunt.findViewById(R.id.RecyclerView);
        await(() -> items.getChildCount() == 3);
        // an item still to find shows the scan icon, sized to be seen
        android.graphics.Rect scanIcon = ((TextView) items.getChildAt(0).findViewById(R.id.scan_bt)).getCompoundDrawables()[0].getBounds();
        // A scan icon with zero bounds would draw nothing, so both sides must be positive.
        assertTrue(scanIcon.width() > 0 && scanIcon.height() > 0);
        for (int i = 0; i < 2; i++) {
            Intent scan = opens(hunt, items.getChildAt(i).findViewById(R.id.scan_bt), EasyARActivity.class);
            // Item i's image is tre7001 followed by i+1: for i=0 the URL ends in
            // files/tre70011.png.
            assertEquals(server.baseUrl() + "files/tre7001" + (i + 1) + ".png", scan.getStringExtra("url"));
            EasyARActivity ar = open(EasyARActivity.class, scan);
            await(ar::isFinishing);
            // Activities built apart are not linked, so the scanner's result is handed to the hunt
            // screen by hand.
            shadowOf(hunt).receiveResult(scan, shadowOf(ar).getResultCode(), shadowOf(ar).getResultIntent());
        }
        assertEquals("已找到2个", ((TextView) hunt.findViewById(R.id.isfinish_tv)).getText().toString());
        await(() -> Arrays.asList(scanText(items, 0), scanText(items, 1), scanText(items, 2)).equals(Arrays.asList("已找到", "已找到", "点击扫描")));

        tap(hunt.findViewById(R.id.ok_bn));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SucceedDialog done = rewardAfter(signedIn);
        assertEquals("获得6成长值，4小思金币", award(done));
        // Only the 4 coins of this reward are added to the balance read before the hunt.
        assertEquals(coins + 4, user(server, "1004").get("coins").getAsInt());
        assertTrue(records("1004", "2001").contains("6:完成科技馆寻宝，找到2/3件宝贝"));

        await(() -> rows.findViewById(R.id.isfinish).getVisibility() == View.VISIBLE);
        TreasureDetailsActivity result = open(TreasureDetailsActivity.class, opens(list, rows.findViewById(R.id.tre_item_layout), TreasureDetailsActivity.class));
        RecyclerView shown = result.findViewById(R.id.RecyclerView);
        // Reopened after submission, the unfound third item reads 未找到 instead of offering a scan.
        await(() -> shown.getChildCount() == 3 && "未找到".equals(scanText(shown, 2)));
        assertEquals(Arrays.asList("摆锤", "磁悬浮列车模型", "火箭模型"), Arrays.asList(flag(shown, 0), flag(shown, 1), flag(shown, 2)));
        assertEquals("已找到", scanText(shown, 0));
    }

    private static String scanText(RecyclerView items, int i) {
        return ((TextView) items.getChildAt(i).findViewById(R.id.scan_bt)).getText().toString();
    }

    private static String flag(RecyclerView items, int i) {
        return ((TextView) items.getChildAt(i).findViewById(R.id.flag)).getText().toString();
    }
}
