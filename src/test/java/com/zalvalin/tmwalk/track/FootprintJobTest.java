/*
 * Runs the footprint features end to end against a stub server: the feed with its filters and
 * paging, a note's detail, likes, comments and replies, deleting notes, writing photo and voice
 * notes, and sharing a finished task. Before each test the app is granted its runtime permissions
 * and logged in as 20180001. The server's notes live for the whole class, which is why the voice
 * test takes its short note back out. Helpers find the feed's fragment view, work its filter
 * popup, scroll a list to its end while waiting and look for a loading overlay. Gallery serves
 * MediaStore image queries so the photo picker has files to list.
 */
package com.zalvalin.tmwalk.track;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RatingBar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalvalin.mvplibrary.widget.WrLoadingLayout;
import com.zalvalin.stubserver.StubServer;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.action.ActionActivity;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.home.AllNoteListActVenActivity;
import com.zalvalin.tmwalk.home.HomeActivity;
import com.zalvalin.tmwalk.home.MyVenueTaskListActivity;
import com.zalvalin.tmwalk.home.NoteDetailActivity;
import com.zalvalin.tmwalk.home.fragment.TrackFragment;
import com.zalvalin.tmwalk.home.model.TrackModel;
import com.zalvalin.tmwalk.mine.MyNoteActivity;
import com.zalvalin.tmwalk.photopicker.PhotoPickerActivity;
import com.zalvalin.tmwalk.venue.VenueActivity;
import com.zalvalin.tmwalk.widget.SucceedDialog;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.zalvalin.tmwalk.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The footprint feed, one note, likes, comments and deletes, writing a note, sharing a task. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class FootprintJobTest {
    /**
     * One stub server for the class; notes added or changed by one test stay for the tests after
     * it.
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
        // Granted up front so the screens' permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        login("20180001", "123456");
    }

    /** HomeActivity on its footprint tab, once the feed is in. */
    private static HomeActivity feedTab() {
        // A fresh HomeActivity on each call; the track tab is picked by its label in the tab
        // widget.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(withText(home.findViewById(R.id.martianTabWidget), home.getString(R.string.track)));
        // A known note's text shows that the first page has loaded.
        await(() -> withText(feed(home), "力学展厅的摆锤实验很有意思。") != null);
        return home;
    }

    private static View feed(HomeActivity home) {
        // Returns the first TrackFragment that has a view, or null while none has one yet.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TrackFragment && f.getView() != null) return f.getView();
        }
        return null;
    }

    /** Picks row of the filter tab named tab in the feed's filter bar. */
    private static void filter(View feed, String tab, int row) {
        tap(withText(feed.findViewById(R.id.expandtab_view), tab));
        // The popup's first child holds, as its own first child, the list of rows for the tapped
        // tab.
        ListView rows = (ListView) ((ViewGroup) ((ViewGroup) popup()).getChildAt(0)).getChildAt(0);
        // A row view is built from the adapter and performClick runs the click listener set on
        // that view, not the ListView's item click.
        rows.getAdapter().getView(row, null, rows).performClick();
    }

    /** Waits until the list, scrolled to its end, shows text. */
    private static void showsAtEnd(View root, String text) {
        android.support.v7.widget.RecyclerView list = root.findViewById(R.id.swipe_target);
        await(() -> {
            // Scrolling on each poll matters: a RecyclerView binds only rows near the screen, and
            // a page that arrives later moves the end further down.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return withText(list, text) != null;
        });
    }

    /** Whether the screen's submit overlay (WrLoadingLayout) is up. */
    private static boolean busy(View v) {
        if (v instanceof WrLoadingLayout) {
            // Index 0 is skipped; any later visible child of a WrLoadingLayout counts as the
            // overlay being up.
            for (int i = 1; i < ((ViewGroup) v).getChildCount(); i++) {
                if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE) return true;
            }
        }
        if (v instanceof ViewGroup) {
            // Recurses into every nested group, so an overlay anywhere in the tree is found.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (busy(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    @Test
    public void theFeedShowsWhatTheUserMaySeeNewestFirstFilteredAndPaged() {
        HomeActivity home = feedTab();
        View feed = feed(home);
        List<String> shown = texts(feed);
        // Newest first: the first quoted note comes before the second in the list's text order.
        assertTrue(shown.indexOf("完成力学展厅小测验，答对3/3题") < shown.indexOf("力学展厅的摆锤实验很有意思。"));
        assertTrue(shown.contains("科技探索周第一站，测验题有点难。"));
        // another school's note kept to its school, and another user's unshared task record, stay hidden
        assertFalse(shown.contains("带弟弟来的，电磁展厅的讲解很细。"));
        assertFalse(shown.contains("在南宋御街历史馆签到"));
        // Not on the first page; the load-more below brings it in.
        assertFalse(shown.contains("美术馆的水墨展印象最深。"));
        ((SwipeToLoadLayout) feed.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Setting loading-more on the swipe layout asks for the next page, and showsAtEnd waits
        // for this note at the end.
        showsAtEnd(feed, "美术馆的水墨展印象最深。");

        // Row 3 of the "足迹类型" tab drops the book note and keeps the three listed below.
        filter(feed, "足迹类型", 3);
        await(() -> withText(feed, "读《东京梦华录》的一点感想") == null);
        assertTrue(texts(feed).containsAll(Arrays.asList("评价", "航天展厅的火箭模型可以动手拆装。", "御街的老字号很多，寻宝找到了三件。")));
        // Row 3 of "选择范围" on top of that drops the 御街 note, while the 航天 note stays.
        filter(feed, "选择范围", 3);
        await(() -> withText(feed, "御街的老字号很多，寻宝找到了三件。") == null);
        assertTrue(withText(feed, "航天展厅的火箭模型可以动手拆装。") != null);

        // After row 0 of "我的", tapping the activity name starts a screen with sa_id 4001, and a
        // row's venue name opens VenueActivity for ss_id 2001.
        filter(feed, "我的", 0);
        tap(await(() -> withText(feed, "科技探索周")));
        assertEquals("4001", started(home).getStringExtra("sa_id"));
        tap(withText(row(feed, "航天展厅的火箭模型可以动手拆装。"), "武林科技馆"));
        Intent venue = started(home);
        assertEquals(VenueActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("2001", venue.getStringExtra("ss_id"));
    }

    @Test
    public void oneNoteShowsItsPicturesLikesAndCommentsAndAGoneOrHiddenNoteClosesTheScreen() {
        // The detail screen loads note 5003 by its sf_id and fills in its likes, comments and
        // picture grid once the answer arrives.
        NoteDetailActivity detail = Robolectric.buildActivity(NoteDetailActivity.class, new Intent().putExtra("sf_id", "5003")).setup().get();
        View shown = detail.getWindow().getDecorView();
        await(() -> withText(shown, "航天展厅的火箭模型可以动手拆装。") != null);
        assertEquals("王芳", ((android.widget.TextView) detail.findViewById(R.id.zan_tv)).getText().toString());
        assertTrue(texts(detail.findViewById(R.id.comment_layout)).containsAll(Arrays.asList("芳芳:下次一起去！", "小明 回复 芳芳:好呀")));
        assertEquals(2, ((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.delete_tv).getVisibility());

        // 9999 names no note and 5002 is one this user may not see; in both cases the screen
        // finishes itself.
        for (String gone : new String[]{"9999", "5002"}) {
            NoteDetailActivity closed = Robolectric.buildActivity(NoteDetailActivity.class, new Intent().putExtra("sf_id", gone)).setup().get();
            await(closed::isFinishing);
        }
    }

    @Test
    public void aLikeACommentAndAReplyFromTheListsAreKeptAndTellTheAuthor() {
        HomeActivity home = feedTab();
        View feed = feed(home);
        // The row's more button opens its popup, and like is tapped there.
        tap(row(feed, "科技探索周第一站，测验题有点难。").findViewById(R.id.more_btn));
        tap(popup().findViewById(R.id.like_layout));
        await(() -> withText(row(feed, "科技探索周第一站，测验题有点难。"), "张明") != null);
        // The like is stored on the server against user 1001.
        assertTrue(note(server, "5004").getAsJsonArray("likes").toString().contains("1001"));

        tap(row(feed, "力学展厅的摆锤实验很有意思。").findViewById(R.id.more_btn));
        tap(popup().findViewById(R.id.comment));
        ((EditText) popup().findViewById(R.id.edit_pop_et)).setText("我也想去");
        tap(popup().findViewById(R.id.edit_pop_send_bt));
        // The row shows the new comment as name, colon, text.
        await(() -> withText(row(feed, "力学展厅的摆锤实验很有意思。"), "小明:我也想去") != null);
        assertTrue(note(server, "5001").getAsJsonArray("comments").toString().contains("我也想去"));
        // Commenting also leaves a notice on the server carrying the comment text.
        assertTrue(server.data().getAsJsonArray("notices").toString().contains("评论了你的笔记：我也想去"));

        // a reply from my task records lands on the comment replied to, with the text typed
        Intent records = new Intent().putExtra("ss_id", "2001").putExtra("isVirtual", "2").putExtra("title", "我的任务记录");
        // The task records list for venue 2001; tapping a comment there opens the reply box for
        // that comment.
        View list = Robolectric.buildActivity(MyVenueTaskListActivity.class, records).setup().get().findViewById(R.id.swipe_target);
        tap(await(() -> withText(list, "芳芳:下次一起去！")));
        ((EditText) popup().findViewById(R.id.edit_pop_et)).setText("周六见");
        tap(popup().findViewById(R.id.edit_pop_send_bt));
        await(() -> withText(list, "小明 回复 芳芳:周六见") != null);
        // Polls the server's comments on 5003 for the reply; the object found is what await hands
        // back.
        JsonObject reply = await(() -> {
            for (JsonElement c : note(server, "5003").getAsJsonArray("comments")) {
                if ("周六见".equals(c.getAsJsonObject().get("content").getAsString())) return c.getAsJsonObject();
            }
            return null;
        });
        // The reply points at user 1003, shown as 芳芳, and at comment 9002 as its parent.
        assertEquals("1003", reply.get("reply_id").getAsString());
        assertEquals("芳芳", reply.get("reply_name").getAsString());
        assertEquals("9002", reply.get("parent_id").getAsString());
    }

    @Test
    public void likingTwiceTakesTheLikeBack() {
        NoteDetailActivity detail = Robolectric.buildActivity(NoteDetailActivity.class, new Intent().putExtra("sf_id", "5008")).setup().get();
        await(() -> withText(detail.getWindow().getDecorView(), "纪念馆的老照片很震撼。") != null);
        // The first pass likes and expects the name; the second, with null, likes again and
        // expects the whole like area to be gone.
        for (String shown : new String[]{"张明", null}) {
            tap(detail.findViewById(R.id.more_btn));
            tap(popup().findViewById(R.id.like_layout));
            await(() -> shown == null ? detail.findViewById(R.id.comment_zan_layout).getVisibility() == View.GONE
                    : withText(detail.findViewById(R.id.zan_tv), shown) != null);
        }
        // After like and unlike the server holds no likes, yet a notice with form 5008 remains.
        assertEquals(0, note(server, "5008").getAsJsonArray("likes").size());
        assertTrue(server.data().getAsJsonArray("notices").toString().contains("\"form\":\"5008\""));
    }

    @Test
    public void theAuthorDeletesTheirRatingAndAnotherUsersNoteIsRefused() {
        // A copy of note 5003 under a new id and text, so it keeps 5003's owner and can be deleted
        // without touching the seed note.
        JsonObject mine = note(server, "5003").deepCopy();
        mine.addProperty("sf_id", "5900");
        mine.addProperty("content", "这条要删掉");
        server.data().getAsJsonArray("notes").add(mine);
        View list = Robolectric.buildActivity(AllNoteListActVenActivity.class, new Intent().putExtra("ss_id", "2001")).setup().get()
                .findViewById(R.id.swipe_target);
        // Another user's note hides its delete button in this list.
        assertEquals(View.GONE, row(list, "科技探索周第一站，测验题有点难。").findViewById(R.id.delete_tv).getVisibility());
        tap(row(list, "这条要删掉").findViewById(R.id.delete_tv));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirm, the row goes away and the server no longer has 5900.
        await(() -> withText(list, "这条要删掉") == null);
        assertNull(note(server, "5900"));

        Map<String, String> map = new HashMap<>();
        map.put("sf_id", "5004");
        BaseBean[] reply = new BaseBean[1];
        // Calls the delete directly for 5004, whose button is hidden; reply is a one-slot array
        // because the lambda may only capture effectively final locals.
        new TrackModel().<BaseBean>delNote(map, new TypeToken<BaseBean>() {
        }, b -> reply[0] = b, e -> { }, null);
        // The server answers with code 4000403 and keeps the note.
        assertEquals("4000403", await(() -> reply[0]).getCode());
        assertTrue(note(server, "5004") != null);
    }

    @Test
    public void aPhotoNoteFromTheFeedIsSavedWithItsPicturesAndShown() throws Exception {
        HomeActivity home = feedTab();
        // The right title button opens a choice dialog; its album entry starts the photo picker.
        tap(feed(home).findViewById(R.id.titlebar_iv_right));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.album_layout));
        Intent pick = started(home);
        // Filled before the picker is built, so its query finds both files.
        Gallery.GALLERY.addAll(Arrays.asList(photo("a.png"), photo("b.png")));
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        GridView grid = picker.findViewById(R.id.pick_grid);
        // Grid positions 1 and 2 are clicked with the views the adapter builds for them, picking
        // both photos.
        for (int i = 1; i <= 2; i++) grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        tap(picker.findViewById(R.id.pick_done_tv));
        Intent write = started(picker);

        NoteActivity note = Robolectric.buildActivity(NoteActivity.class, write).setup().get();
        ((EditText) note.findViewById(R.id.editText)).setText("两张展厅的照片");
        ((RatingBar) note.findViewById(R.id.ratingBar)).setRating(4);
        // The duration dialog, set to 1 hour 30 minutes, is saved as pratime 90, counted in
        // minutes.
        tap(note.findViewById(R.id.time_layout));
        View time = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) time.findViewById(R.id.mvp_hour_picker)).setValue(1);
        ((NumberPicker) time.findViewById(R.id.mvp_minute_picker)).setValue(30);
        tap(time.findViewById(R.id.mvp_selector_ok));
        tap(note.findViewById(R.id.purpose_layout));
        Intent aim = started(note);
        assertEquals(AimActivity.class.getName(), aim.getComponent().getClassName());
        // The aim screen's result is supplied directly; its pa_id 4 is what the saved note
        // carries.
        shadowOf(note).receiveResult(aim, Activity.RESULT_OK, new Intent().putExtra("pa_id", "4").putExtra("dzmmc", "历史文化"));
        tap(note.findViewById(R.id.scope_layout));
        Intent scope = started(note);
        VisualRangeActivity range = Robolectric.buildActivity(VisualRangeActivity.class, scope).setup().get();
        ListView ranges = range.findViewById(R.id.listView);
        // Row 1 of the range list; the saved note's seeRange comes out as 2.
        ranges.performItemClick(ranges.getAdapter().getView(1, null, ranges), 1, 1);
        tap(range.findViewById(R.id.titlebar_tv_right));
        shadowOf(note).receiveResult(scope, Activity.RESULT_OK, shadowOf(range).getResultIntent());
        tap(note.findViewById(R.id.titlebar_tv_right));

        await(note::isFinishing);
        assertEquals(note.getString(R.string.saveOKStr), ShadowToast.getTextOfLatestToast());
        JsonObject saved = await(() -> item(server, "notes", "content", "两张展厅的照片"));
        // type 1, seeRange 2 from range row 1, pa_id 4 from the aim result, pratime 90 from 1 h 30
        // min, score 4.0 from four stars.
        assertEquals(Arrays.asList("1", "2", "4", "90", "4.0"), Arrays.asList(saved.get("type").getAsString(), saved.get("seeRange").getAsString(),
                saved.get("pa_id").getAsString(), saved.get("pratime").getAsString(), saved.get("score").getAsString()));
        assertEquals(2, saved.getAsJsonArray("media").size());
        String path = saved.getAsJsonArray("media").get(0).getAsJsonObject().get("path").getAsString().replace("{base}/", server.baseUrl());
        // Reading one byte from the stored path shows the first picture was uploaded and is
        // served.
        assertTrue(new URL(path).openStream().read() >= 0);
        await(() -> withText(feed(home), "两张展厅的照片") != null);
    }

    /** A picture file, as the device's gallery holds it. */
    private static String photo(String name) throws Exception {
        // A 40 by 30 PNG written to the app's cache dir, a real image file the picker can load.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The device's gallery (MediaStore's images): the pictures in GALLERY. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Static, so the test can fill it before Robolectric creates the provider instance.
         */
        static final List<String> GALLERY = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] columns, String where, String[] args, String order) {
            android.database.MatrixCursor images = new android.database.MatrixCursor(columns);
            // Each row holds just the path, so the query is answered as if it asked for one
            // column.
            for (String path : GALLERY) images.addRow(new Object[]{path});
            return images;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    /**
     * Holds the record button at venue 2001 until the timer shows heldUntil (or lets go at once), writes
     * the text under it and publishes it; the list of the venue's notes after.
     */
    private static View voiceNote(String heldUntil, String text) throws Exception {
        // the host plays any recording as a 3-second clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The extras tie the recording to venue 2001, whose note list is returned at the end.
        Intent fromVenue = new Intent().putExtra("source_type", 1).putExtra("ss_id", "2001").putExtra("pa_id", "2")
                .putExtra("dzmmc", "科学技术").putExtra("name", "武林科技馆");
        RecoderActivity recorder = Robolectric.buildActivity(RecoderActivity.class, fromVenue).setup().get();
        View button = recorder.findViewById(R.id.recording_bt);
        // The record button reacts to raw touch events, so down and up are sent directly instead
        // of a click.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // the timer ticks on the recorder's clock (real time) each 100 ms of the looper's
        if (heldUntil != null) await(() -> {
            // Each poll moves the main looper on by 100 ms so the timer's posted updates run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return withText(recorder.findViewById(R.id.tv_recording_time), heldUntil);
        });
        // Letting go ends the recording; with heldUntil null this comes right after the down.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // what the microphone recorded (the recorder of the host writes no file)
        try (FileOutputStream out = new FileOutputStream(await(() -> recorder.filePath))) {
            // Writes the AMR header so the file at the recorder's path exists and has content to
            // upload.
            out.write("#!AMR\n".getBytes());
        }
        // ok_bt starts NoteActivity with the recording, which the test then opens from the started
        // intent.
        tap(recorder.findViewById(R.id.ok_bt));
        NoteActivity note = Robolectric.buildActivity(NoteActivity.class, started(recorder)).setup().get();
        ((EditText) note.findViewById(R.id.editText)).setText(text);
        tap(note.findViewById(R.id.titlebar_tv_right));
        // The publish dialog appears after the upload; its btn_left leads to TrackActivity.
        View done = await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog().findViewById(R.id.btn_left) : null);
        tap(done);
        assertEquals(TrackActivity.class.getName(), started(note).getComponent().getClassName());
        return Robolectric.buildActivity(AllNoteListActVenActivity.class, new Intent().putExtra("ss_id", "2001")).setup().get()
                .findViewById(R.id.swipe_target);
    }

    /** The length the server keeps for the voice of the note with the text. */
    private static String recordtime(String text) {
        // Reads recordtime from the first media item of the note whose content is text.
        return item(server, "notes", "content", text).getAsJsonArray("media").get(0).getAsJsonObject().get("recordtime").getAsString();
    }

    @Test
    public void aVoiceNoteAtAVenueBecomesOneOfItsNotes() throws Exception {
        View list = voiceNote("00:01", "讲解员的声音很好听");
        assertEquals(View.VISIBLE, row(list, "讲解员的声音很好听").findViewById(R.id.voice_layout).getVisibility());
        // Held until the timer shows 00:01, the voice length reads 1" in the list and 1 on the
        // server.
        assertEquals("1\"", ((android.widget.TextView) row(list, "讲解员的声音很好听").findViewById(R.id.voice_time_tv)).getText().toString());
        assertEquals("1", recordtime("讲解员的声音很好听"));
        // a clip under a second is sent without its length, kept as 0
        voiceNote(null, "太短了");
        assertEquals("0", recordtime("太短了"));
        // out of the feeds that other tests page through
        server.data().getAsJsonArray("notes").remove(item(server, "notes", "content", "太短了"));
    }

    @Test
    public void reRecordingWhileAClipPlaysLeavesPlayReadyForTheNewClip() {
        // Every clip plays as 3 seconds long, so playback is still on when re-record is tapped.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        RecoderActivity recorder = Robolectric.buildActivity(RecoderActivity.class).setup().get();
        View button = recorder.findViewById(R.id.recording_bt);
        android.widget.TextView play = recorder.findViewById(R.id.play_tv);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        tap(recorder.findViewById(R.id.play_layout));
        assertEquals(recorder.getString(R.string.playing), play.getText().toString());
        tap(recorder.findViewById(R.id.rerecording_bt));
        // Re-recording during playback puts the label back to the click-to-play text.
        assertEquals(recorder.getString(R.string.click_play), play.getText().toString());

        // the new clip's first tap plays it
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        tap(recorder.findViewById(R.id.play_layout));
        assertEquals(recorder.getString(R.string.playing), play.getText().toString());
        // The player is really playing, not only labelled as playing.
        assertTrue(recorder.player.isPlaying());
    }

    @Test
    public void aNoteWithNoTextShowsTheCodesOwnCheckAndStaysEditable() {
        // Opened with source_type 0 and type 0, and no text is typed.
        NoteActivity note = Robolectric.buildActivity(NoteActivity.class, new Intent().putExtra("source_type", 0).putExtra("type", 0))
                .setup().get();
        int before = server.data().getAsJsonArray("notes").size();
        // Submitting without text shows the prompt toast, raises no loading overlay and adds no
        // note to the server.
        tap(note.findViewById(R.id.titlebar_tv_right));
        assertEquals(note.getString(R.string.pleaseEnterContentStr), ShadowToast.getTextOfLatestToast());
        assertFalse(busy(note.getWindow().getDecorView()));
        assertEquals(before, server.data().getAsJsonArray("notes").size());
    }

    @Test
    public void sharingAFinishedTaskShowsItToTheChosenRangeAndGoSeeOpensTheFeed() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        // For note 5010 with 5 and 10, the award text puts the third argument, 10, first and the
        // second, 5, after it.
        SucceedDialog reward = new SucceedDialog(home, "5010", "5", "10");
        reward.show();
        assertEquals("获得10成长值，5小思金币", ((android.widget.TextView) reward.findViewById(R.id.award_tv)).getText().toString());
        tap(reward.findViewById(R.id.flaunt_bn));
        // share_all saves seeRange 1 on note 5010, as checked below.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_all));
        // The confirm dialog's left button starts TrackActivity.
        tap(await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_left)));
        assertEquals(TrackActivity.class.getName(), started(home).getComponent().getClassName());
        assertEquals("1", note(server, "5010").get("seeRange").getAsString());

        // Logged in as another user, 20180003, the shared record appears in that user's
        // TrackActivity list.
        login("20180003", "111111");
        TrackActivity track = Robolectric.buildActivity(TrackActivity.class).setup().get();
        await(() -> withText(track.findViewById(R.id.swipe_target), "在武林科技馆完成签到") != null);
    }

    @Test
    public void myNotesListOnlyMineAndLoadTheNextPage() {
        // Ten copies of note 5007, ids 5950 to 5959, dated 40 to 49 days back (86400 seconds a
        // day), so they sort after the existing notes.
        for (int i = 0; i < 10; i++) {
            JsonObject more = note(server, "5007").deepCopy();
            more.addProperty("sf_id", String.valueOf(5950 + i));
            more.addProperty("content", "旧笔记" + i);
            more.addProperty("regtime", String.valueOf(System.currentTimeMillis() / 1000 - 86400 * (40 + i)));
            server.data().getAsJsonArray("notes").add(more);
        }
        MyNoteActivity mine = Robolectric.buildActivity(MyNoteActivity.class).setup().get();
        View list = mine.findViewById(R.id.swipe_target);
        // The first page holds the user's own note but not the feed's pendulum note, and not the
        // oldest copy, 旧笔记9, dated 49 days back.
        await(() -> withText(list, "今天把这学期的研学笔记整理好了。") != null);
        assertNull(withText(list, "力学展厅的摆锤实验很有意思。"));
        assertNull(withText(list, "旧笔记9"));
        ((SwipeToLoadLayout) mine.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Loading more brings the next page, which holds that oldest copy.
        showsAtEnd(list, "旧笔记9");
    }
}
