/*
 * Drives the settings screens of a logged-in user against a stub HTTP server, one user journey per
 * test: editing the profile, changing the password, binding and unbinding a phone number, and
 * logging out. The server starts once for the class. Before each test its users are put back from
 * a deep copy taken at start, so edits made by one test don't reach the next. Screens are opened
 * one at a time. Where one screen starts another, the test takes the started intent, opens the
 * target itself and hands its result back with receiveResult, in place of the framework's result
 * delivery.
 */
package com.zalvalin.tmwalk.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvalin.stubserver.StubServer;
import com.zalvalin.tmwalk.PublicPage.SingleInputTextActivity;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.home.HomeActivity;
import com.zalvalin.tmwalk.home.LoginActivity;
import com.zalvalin.tmwalk.home.WelcomeActivity;
import com.zalvalin.tmwalk.model.TokenBean;
import com.zalvalin.tmwalk.utils.CacheUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.zalvalin.tmwalk.TestSupport.*;
import static com.zalvalin.tmwalk.mine.AccountJobTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, password, binding and unbinding a phone, logging out, from the Mine tab's settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class SettingsJobTest {
    /**
     * Shared by every test in the class; started in start and stopped in stop.
     */
    private static StubServer server;
    /**
     * A deep copy of the server's users as first loaded, kept apart from the live data so later
     * edits on the server can't change it; reset hands it back before each test.
     */
    private static JsonArray seedUsers;

    @BeforeClass
    public static void start() throws Exception {
        server = startServer();
        seedUsers = server.data().getAsJsonArray("users").deepCopy();
    }

    @AfterClass
    public static void stop() {
        stopServer(server);
    }

    @Before
    public void reset() {
        // Runs before each test, so every test begins from the same users, passwords and phone
        // numbers, whatever the previous test changed.
        AccountJobTest.reset(server, seedUsers);
    }

    @Test
    public void theProfileIsEditedInSettingsAndTheMineTabShowsIt() {
        login("20180001", "123456");
        // setup takes the activity through create, start and resume, so its tabs exist and the
        // Mine tab can be tapped at once.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View root = home.get().getWindow().getDecorView();
        tap(withText(root, "我的"));
        // The Mine tab shows the nickname only once the user's data has arrived, so the tap waits
        // for it; tapping it starts the settings screen, whose intent is taken next.
        tap(await(() -> withText(root, "小明")));
        Intent opened = started(home.get());
        // Home is paused and stopped as it would be under the settings screen; restart and resume
        // at the end bring it back so it shows the edited nickname.
        home.pause().stop();
        SettingActivity settings = open(SettingActivity.class, opened);
        // Settings fills its fields after a load, so the test waits for the phone row before it
        // reads the wechat row.
        await(() -> "未绑定".equals(text(settings, R.id.tv_phonenumber)));
        assertEquals("未绑定", text(settings, R.id.tv_wechat));

        tap(settings.findViewById(R.id.rl_nickname));
        Intent edit = started(settings);
        assertEquals("小明", edit.getStringExtra("text"));
        SingleInputTextActivity input = open(SingleInputTextActivity.class, edit);
        type(input, R.id.et_input, "明明");
        tap(withText(input.getWindow().getDecorView(), input.getString(R.string.screens_save)));
        // The input screen's result is handed to settings by hand; settings then saves the
        // nickname and toasts, and toastAfter gives back that toast's text.
        assertEquals("昵称修改成功", toastAfter(() -> shadowOf(settings).receiveResult(edit, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent())));
        assertEquals("明明", text(settings, R.id.tv_nickname));
        assertEquals("修改成功", toastAfter(() -> {
            tap(settings.findViewById(R.id.rl_gender));
            // Item 1 of the gender list is stored on the server as sex "0", as the check below
            // shows.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        }));
        // The month argument 5 comes back from the server as "2004-06-01", so it is taken
        // zero-based, as Calendar months are.
        assertEquals("修改成功", toastAfter(() -> pickDate(settings, R.id.rl_birthday, 2004, 5, 1)));
        assertEquals("头像上传成功", toastAfter(() -> pickAvatar(settings, R.id.rl_head)));

        JsonObject user = user(server, "1001");
        assertEquals("明明", user.get("u_nickname").getAsString());
        assertEquals("0", user.get("sex").getAsString());
        assertEquals("2004-06-01", user.get("year").getAsString());
        // The server stores the logo with a "{base}/" prefix; with the server's base URL put in
        // its place, it must equal the logo held in the cached user.
        assertEquals(user.get("u_logo").getAsString().replace("{base}/", server.baseUrl()), CacheUtil.getUser().getU_logo());
        assertTrue(CacheUtil.getUser().getU_logo().startsWith(server.baseUrl() + "files/up/"));

        // Finishing settings and bringing home back makes the Mine tab read the user again, so the
        // new nickname appears there.
        settings.finish();
        home.restart().resume();
        await(() -> withText(root, "明明"));
    }

    @Test
    public void anAvatarUploadTheServerRefusesKeepsTheCachedAvatar() {
        login("20180001", "123456");
        SettingActivity settings = open(SettingActivity.class, new Intent());
        assertEquals("头像上传成功", toastAfter(() -> pickAvatar(settings, R.id.rl_head)));
        // Kept so the refused upload below can be checked against it.
        String before = CacheUtil.getUser().getU_logo();
        assertTrue(before.startsWith(server.baseUrl() + "files/up/"));
        // the server has dropped the app's token (as after its restart): it refuses the upload
        TokenBean dropped = TmWalkApp.getInstance().getToken();
        dropped.setToken("0123456789abcdef0123456789abcdef");
        TmWalkApp.getInstance().setToken(dropped);
        // With a token the server doesn't know, the upload comes back with this message instead of
        // the success toast.
        assertEquals("签名错误", toastAfter(() -> pickAvatar(settings, R.id.rl_head)));
        // The cached logo stays exactly as it was before the refused upload.
        assertEquals(before, CacheUtil.getUser().getU_logo());
    }

    @Test
    public void thePasswordIsChangedWithTheOldOneAndWorksAtTheNextLogin() {
        login("20180004", "222222");
        SettingActivity settings = open(SettingActivity.class, new Intent());
        tap(settings.findViewById(R.id.rl_psw));
        ChangePwdActivity change = open(ChangePwdActivity.class, started(settings));
        assertEquals("密码修改成功", toastAfter(() -> changePassword(change, "222222", "walk2019x", "walk2019x")));
        // After a successful change the password screen finishes itself.
        assertTrue(change.isFinishing());
        assertEquals("walk2019x", user(server, "1004").get("password").getAsString());
        // The final check is a login with the new password, which the server now holds in place of
        // the old one.
        login("20180004", "walk2019x");
    }

    @Test
    public void aShortOrUnconfirmedNewPasswordAndAWrongOldOneAreRefused() {
        login("20180004", "222222");
        ChangePwdActivity change = open(ChangePwdActivity.class, new Intent());
        // "walk201" has 7 characters and gets the short-password message; "walk2019x" has 9 and
        // passes that check, so the next two cases reach their own checks.
        assertEquals(change.getString(R.string.lesseigthErrorStr), toastAfter(() -> changePassword(change, "222222", "walk201", "walk201")));
        assertEquals(change.getString(R.string.notSameErrorStr), toastAfter(() -> changePassword(change, "222222", "walk2019x", "walk2019y")));
        // With a valid new password typed twice, a wrong old password is refused with this
        // message.
        assertEquals("原密码错误", toastAfter(() -> changePassword(change, "999999", "walk2019x", "walk2019x")));
        // None of the three refusals closes the screen or changes the stored password.
        assertFalse(change.isFinishing());
        assertEquals("222222", user(server, "1004").get("password").getAsString());
    }

    @Test
    public void aFreeNumberIsBoundWithAnSmsCodeAndANumberOfAnotherAccountIsRefused() {
        login("20180001", "123456");
        // Built through a controller so that pause and resume can be driven later, making the
        // screen load the phone number again.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        await(() -> "未绑定".equals(text(settings, R.id.tv_phonenumber)));
        tap(settings.findViewById(R.id.rl_phone));
        CheckPhoneNumberActivity check = open(CheckPhoneNumberActivity.class, started(settings));
        type(check, R.id.et_text, "13800000003");
        tap(check.findViewById(R.id.btn_check));
        // 13800000003 is the bound number of user 1003, as the next test shows, so checking it
        // starts the already-bound screen instead of verification.
        assertEquals(AlreadyBindPhoneActivity.class.getName(), started(check).getComponent().getClassName());

        type(check, R.id.et_text, "13900000001");
        tap(check.findViewById(R.id.btn_check));
        Intent verify = started(check);
        // A free number moves on to the code screen with bind_type "104"; the unbind flow below
        // uses "108".
        assertEquals("104", verify.getStringExtra("bind_type"));
        CheckVerificationCodeAndOtherTransactionActivity verification = open(CheckVerificationCodeAndOtherTransactionActivity.class, verify);
        // The code typed is the one smsCode gets from the stub server for this number and
        // bind_type.
        type(verification, R.id.et_text, smsCode(server, "13900000001", "104"));
        tap(verification.findViewById(R.id.btn_check));
        // Binding shows a dialog with the success message; its OK button closes the code screen.
        dialogSaying(verification.getString(R.string.bindSuccessStr)).findViewById(R.id.message_ok_bt).performClick();
        await(verification::isFinishing);
        // The code screen's result goes back to the number check by hand, and on it the check
        // screen finishes too.
        shadowOf(check).receiveResult(verify, shadowOf(verification).getResultCode(), shadowOf(verification).getResultIntent());
        assertTrue(check.isFinishing());
        assertEquals("13900000001", user(server, "1001").get("mobile").getAsString());

        // Pausing and resuming makes settings load the user again and show the new number.
        controller.pause().resume();
        await(() -> "13900000001".equals(text(settings, R.id.tv_phonenumber)));
    }

    @Test
    public void theBoundNumberIsUnboundWithAnSmsCodeAndAnotherCanBeBound() {
        login("20180003", "111111");
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        // User 1003 starts with 13800000003 bound and its wechat row shows as bound.
        await(() -> "13800000003".equals(text(settings, R.id.tv_phonenumber)));
        assertEquals("已绑定", text(settings, R.id.tv_wechat));
        tap(settings.findViewById(R.id.rl_phone));
        Intent check = started(settings);
        UnBindPhoneNumberCheckActivity unbind = open(UnBindPhoneNumberCheckActivity.class, check);
        // The number is shown masked: of 13800000003 the first three and last four digits stay and
        // the middle four become stars.
        assertEquals("138****0003", text(unbind, R.id.et_text));
        tap(unbind.findViewById(R.id.tv_NotUse));
        // The not-in-use link only starts its own screen; the test doesn't follow it and goes on
        // from the same unbind screen.
        assertEquals(PhoneNumberNotUseActivity.class.getName(), started(unbind).getComponent().getClassName());

        tap(unbind.findViewById(R.id.btn_check));
        Intent verify = started(unbind);
        assertEquals("108", verify.getStringExtra("bind_type"));
        CheckVerificationCodeAndOtherTransactionActivity verification = open(CheckVerificationCodeAndOtherTransactionActivity.class, verify);
        type(verification, R.id.et_text, smsCode(server, "13800000003", "108"));
        tap(verification.findViewById(R.id.btn_check));
        await(verification::isFinishing);
        // Results travel back down the chain by hand: the code screen to unbind, then unbind to
        // settings, which then starts the unbind-success screen.
        shadowOf(unbind).receiveResult(verify, shadowOf(verification).getResultCode(), shadowOf(verification).getResultIntent());
        assertTrue(unbind.isFinishing());
        shadowOf(settings).receiveResult(check, shadowOf(unbind).getResultCode(), shadowOf(unbind).getResultIntent());
        Intent done = started(settings);
        UnBindSuccessActivity success = open(UnBindSuccessActivity.class, done);
        // The success screen's bind button, through its result, makes settings start the number
        // check screen again.
        tap(success.findViewById(R.id.btn_GoBind));
        shadowOf(settings).receiveResult(done, shadowOf(success).getResultCode(), shadowOf(success).getResultIntent());
        assertEquals(CheckPhoneNumberActivity.class.getName(), started(settings).getComponent().getClassName());
        // On the server the unbound user's mobile is an empty string.
        assertEquals("", user(server, "1003").get("mobile").getAsString());

        controller.pause().resume();
        await(() -> "未绑定".equals(text(settings, R.id.tv_phonenumber)));
    }

    @Test
    public void loggingOutReturnsToLoginAndTheNextStartOpensIt() {
        login("20180001", "123456");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Home stays built under settings so the exit intent can be delivered to it with
        // newIntent.
        SettingActivity settings = open(SettingActivity.class, new Intent());
        tap(settings.findViewById(R.id.tv_logout));
        Intent exit = confirmLogout(settings);
        // Delivering the exit intent makes home start login and finish itself.
        home.newIntent(exit);
        assertEquals(LoginActivity.class.getName(), started(home.get()).getComponent().getClassName());
        assertTrue(home.get().isFinishing());
        // A fresh welcome screen also goes to login, so the log-out lasts past this session.
        assertEquals(LoginActivity.class.getName(), started(open(WelcomeActivity.class, new Intent())).getComponent().getClassName());

        // The already-bound screen's exit button asks the same question and sends the same intent
        // to home.
        AlreadyBindPhoneActivity already = open(AlreadyBindPhoneActivity.class, new Intent());
        tap(already.findViewById(R.id.btn_exit));
        confirmLogout(already);
    }

    /** Confirms the log-out question; the intent it sends HomeActivity. */
    private static Intent confirmLogout(Activity screen) {
        // The question is the latest dialog shown; the cast to the support AlertDialog lets its
        // message view and positive button be reached.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.logouttagStr), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent exit = started(screen);
        assertEquals(HomeActivity.class.getName(), exit.getComponent().getClassName());
        // This extra, holding "exit", is what the test then hands to home with newIntent.
        assertEquals("exit", exit.getStringExtra("exit"));
        return exit;
    }

    /**
     * Fills the old, new and repeated passwords and submits; the caller's toastAfter picks up
     * whatever the screen answers.
     */
    private static void changePassword(ChangePwdActivity change, String old, String password, String again) {
        type(change, R.id.et_oldpwd, old);
        type(change, R.id.et_newpwd, password);
        type(change, R.id.et_againnewpwd, again);
        tap(change.findViewById(R.id.btn_submit));
    }

    private static String text(Activity screen, int id) {
        // Reads a TextView's current text by id; used for the fields settings fills after loading.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
