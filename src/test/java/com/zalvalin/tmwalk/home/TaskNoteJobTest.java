/*
 * Opens note-list and task-record screens under Robolectric against a StubServer and checks which
 * texts each shows, title included. The listed helper builds a screen from an Intent, waits for
 * one expected text, then returns every text in its window. Each test logs in first; one test logs
 * in as a second user halfway through. The last test feeds ActionExpandableAdapter a Gson-built
 * detail, taps a task row, and follows it to the record screen and its new-note dialog.
 */
package com.zalvalin.tmwalk.home;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.zalvalin.stubserver.StubServer;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.action.ActionActivity;
import com.zalvalin.tmwalk.action.adapter.ActionExpandableAdapter;
import com.zalvalin.tmwalk.bean.ActionDetailsBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.zalvalin.tmwalk.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A venue's or an activity's notes, my task records and a task's own note. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class TaskNoteJobTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer(server);
    }

    /** The texts a note list screen shows, title included, once its first reply is in. */
    private static List<String> listed(Class<? extends android.app.Activity> screen, Intent intent, String expected) {
        // The decor view is read so title texts, outside the list, are included.
        View shown = Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
        await(() -> withText(shown, expected) != null);
        return texts(shown);
    }

    @Test
    public void aVenuesAndAnActivitysNotesListTheRatingsTheUserMaySee() {
        login("20180001", "123456");
        List<String> venue = listed(AllNoteListActVenActivity.class, new Intent().putExtra("ss_id", "2001"), "航天展厅的火箭模型可以动手拆装。");
        assertTrue(venue.contains("科技探索周第一站，测验题有点难。"));
        assertTrue(venue.containsAll(java.util.Arrays.asList("王芳", "武林科技馆", "科技探索周", "科学技术")));
        // another school's note kept to its school, and task records, are not among them
        assertFalse(venue.contains("带弟弟来的，电磁展厅的讲解很细。"));
        assertFalse(venue.contains("在武林科技馆签到"));

        List<String> act = listed(AllNoteListActVenActivity.class, new Intent().putExtra("sa_id", "4001"), "科技探索周第一站，测验题有点难。");
        // An activity's note list holds only that activity's notes.
        assertFalse(act.contains("航天展厅的火箭模型可以动手拆装。"));
    }

    @Test
    public void myTaskRecordsListMyFootprintsAtAVenueAndInAnEndedActivity() {
        login("20180001", "123456");
        // The title extra becomes the screen title, which the check below expects among the texts.
        Intent records = new Intent().putExtra("ss_id", "2001").putExtra("isVirtual", "2").putExtra("title", "我的任务记录");
        List<String> venue = listed(MyVenueTaskListActivity.class, records, "在武林科技馆完成签到");
        assertTrue(venue.containsAll(java.util.Arrays.asList("我的任务记录", "完成力学展厅小测验，答对3/3题", "航天展厅的火箭模型可以动手拆装。")));
        // A note not among this user's records is left out.
        assertFalse(venue.contains("力学展厅的摆锤实验很有意思。"));

        // an activity that ended while the user was in it links to the user's records of it
        login("20180003", "111111");
        // This user was in activity 4002, which has ended.
        ActionActivity ended = Robolectric.buildActivity(ActionActivity.class, new Intent().putExtra("sa_id", "4002")).setup().get();
        // The record link sits inside the recycler and appears only after the details load, so it
        // is awaited.
        View link = await(() -> ended.findViewById(R.id.RecyclerView).findViewById(R.id.tv_showMyTaskList));
        await(() -> link.getVisibility() == View.VISIBLE);
        // The join button of an ended activity shows the see-my-report text.
        assertEquals(ended.getString(R.string.actionEndseemyReportStr), ((android.widget.Button) ended.findViewById(R.id.btn_join)).getText().toString());
        Intent records4002 = opens(ended, link, MyActionTaskListActivity.class, "sa_id", "4002");
        List<String> act = listed(MyActionTaskListActivity.class, records4002, "在南宋御街历史馆签到");
        assertTrue(act.contains("美术馆的水墨展印象最深。"));
    }

    @Test
    public void aDoneSignInOfAnActivityOpensItsRecordAndANewNoteCanFollow() {
        login("20180003", "111111");
        // Server times are in seconds.
        long now = System.currentTimeMillis() / 1000;
        // Start and end are 86400 seconds, one day, before and after now, so the activity is
        // running. Its single task, at venue 2001, carries a status for note 5014.
        ActionDetailsBean info = new Gson().fromJson("{\"is_open\":\"1\",\"uActStatus\":\"1\",\"name\":\"科技探索周\",\"pa_id\":\"2\","
                + "\"dzmmc\":\"科学技术\",\"start_time\":\"" + (now - 86400) + "\",\"end_time\":\"" + (now + 86400) + "\",\"uActTask\":[{\"ss_id\":"
                + "\"2001\",\"ss_name\":\"武林科技馆\",\"isVirtual\":\"0\",\"uTaskStatus\":[{\"sf_id\":\"5014\",\"status\":1,\"tasktype\":2}]}]}",
                ActionDetailsBean.class);
        ActionActivity action = Robolectric.buildActivity(ActionActivity.class, new Intent().putExtra("sa_id", "4001")).setup().get();
        // The adapter is given the built detail directly, so the row does not depend on the
        // server's reply for 4001.
        ActionExpandableAdapter tasks = new ActionExpandableAdapter(action, info, "4001");
        // The first child of the first group is the venue's task row; the FrameLayout serves as
        // its parent.
        View row = tasks.getChildView(0, 0, true, null, new FrameLayout(action));
        tap(row.findViewById(R.id.btn_sub));
        Intent open = started(action);
        assertEquals(NoteDetailListActivity.class.getName(), open.getComponent().getClassName());

        NoteDetailListActivity record = Robolectric.buildActivity(NoteDetailListActivity.class, open).setup().get();
        // The record screen loads the sign-in record before its new-note button is tapped.
        await(() -> withText(record.findViewById(R.id.swipe_target), "在武林科技馆签到") != null);
        tap(record.findViewById(R.id.btn_newNote));
        // The new-note button shows a dialog, not a new screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
