/*
 * Walks account flows through real screens under Robolectric against a StubServer. One is a first
 * login through the agreement, the profile and the first password; others reset a forgotten
 * password by an SMS code or by a card number and code. A test reaches each screen by taking the
 * Intent the previous screen started and building the next activity from it, so it follows the
 * app's own navigation. Before each test the users array is restored from a copy taken at class
 * start and the SMS codes are cleared, so a password one test changes does not carry into the
 * next. The package-visible static helpers can be called by the other tests in the package.
 */
package com.zalvalin.tmwalk.mine;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvalin.stubserver.StubServer;
import com.zalvalin.tmwalk.PublicPage.CropActivity;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.constant.ConstantMethod;
import com.zalvalin.tmwalk.home.AgreementActivity;
import com.zalvalin.tmwalk.home.ChangePwdForPsyCardActivity;
import com.zalvalin.tmwalk.home.HomeActivity;
import com.zalvalin.tmwalk.home.LoginActivity;
import com.zalvalin.tmwalk.home.PerfectInfoActivity;
import com.zalvalin.tmwalk.home.WelcomeActivity;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.utils.SpUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static com.zalvalin.tmwalk.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First login (agreement, profile, first password), a forgotten password by phone or by card. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {
    private static StubServer server;
    /**
     * A deep copy taken before any test runs; reset always hands the server a further copy, so
     * this one is never modified.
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
        // Runs before every test because several tests change passwords or profile fields in the
        // users records.
        reset(server, seedUsers);
    }

    /** Seeded users again, no SMS codes, no running SMS countdown (it is shared by the screens). */
    static void reset(StubServer server, JsonArray seedUsers) {
        // A new copy each time, because the test then changes the server's array in place.
        server.data().add("users", seedUsers.deepCopy());
        server.data().add("sms_codes", new JsonArray());
        // Cancelling the countdown here keeps one started by an earlier test's send-code tap from
        // carrying into this one.
        ConstantMethod.cancleTime();
    }

    @Test
    public void aFirstLoginShowsTheBundledAgreementAndAgreeingOpensTheProfile() throws Exception {
        LoginActivity login = loginScreen();
        // This account has not logged in before, so submitting its login must lead to the
        // agreement, not to the home screen.
        AgreementActivity agreement = open(AgreementActivity.class, submitLogin(login, "20180002", "654321"));
        // The agreement page is loaded from the app's assets; the asset is also opened to check
        // that it is not empty.
        assertEquals("file:///android_asset/protocol.html", shadowOf((WebView) agreement.findViewById(R.id.wv_content)).getLastLoadedUrl());
        try (InputStream asset = agreement.getAssets().open("protocol.html")) {
            assertTrue(asset.available() > 0);
        }
        tap(agreement.findViewById(R.id.btn_agree));
        assertEquals(PerfectInfoActivity.class.getName(), started(agreement).getComponent().getClassName());
        // Agreeing finishes the agreement screen as it starts the profile, so back does not return
        // to it.
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void theProfileUploadsTheCroppedAvatarAndSavesNameGenderAndBirthday() throws Exception {
        login("20180002", "654321");
        // Opened directly after logging in, without passing through the agreement.
        PerfectInfoActivity perfect = open(PerfectInfoActivity.class, new Intent());
        File cropped = pickAvatar(perfect, R.id.rl_changehead);
        ((EditText) perfect.findViewById(R.id.et_truename)).setText("李小华");
        tap(perfect.findViewById(R.id.rl_gender));
        // Item 1 of the gender dialog is chosen; the server must then store sex as 0, so the item
        // index and the stored value differ.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The month argument counts from 0, so 8 must be stored by the server as month 09.
        pickDate(perfect, R.id.rl_birthday, 2003, 8, 12);
        // The row with id rl_logout is the step that saves the profile here and leads on to
        // FirstPwdActivity.
        tap(perfect.findViewById(R.id.rl_logout));

        assertEquals(FirstPwdActivity.class.getName(), started(perfect).getComponent().getClassName());
        JsonObject user = user(server, "1002");
        assertEquals("李小华", user.get("u_name").getAsString());
        assertEquals("0", user.get("sex").getAsString());
        assertEquals("2003-09-12", user.get("year").getAsString());
        String logo = CacheUtil.getUser().getU_logo();
        // The server keeps the logo path with a {base}/ prefix; putting the server's base URL in
        // its place gives the URL the app must have cached.
        assertEquals(user.get("u_logo").getAsString().replace("{base}/", server.baseUrl()), logo);
        // Downloads the served logo and compares its bytes with the cropped file, so the uploaded
        // image must be the cropped one.
        try (InputStream served = new URL(logo).openStream()) {
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), served.readAllBytes());
        }
    }

    @Test
    public void theFirstPasswordIsSetAndTheNextLoginGoesHome() {
        LoginActivity login = loginScreen();
        submitLogin(login, "20180002", "654321");
        FirstPwdActivity first = open(FirstPwdActivity.class, new Intent());
        // A seven-character password draws the screen's lesseigthErrorStr toast, while the
        // eight-character one below succeeds.
        assertEquals(first.getString(R.string.lesseigthErrorStr), toastAfter(() -> {
            type(first, R.id.et_newpwd, "walk201");
            type(first, R.id.et_againnewpwd, "walk201");
            tap(first.findViewById(R.id.btn_submit));
        }));
        assertEquals("密码设置成功", toastAfter(() -> {
            type(first, R.id.et_newpwd, "walk2018");
            type(first, R.id.et_againnewpwd, "walk2018");
            tap(first.findViewById(R.id.btn_submit));
        }));
        // Success finishes the screen and stores the new password on the server; logging in with
        // it must then open HomeActivity directly.
        assertTrue(first.isFinishing());
        assertEquals("walk2018", user(server, "1002").get("password").getAsString());
        assertEquals(HomeActivity.class.getName(), submitLogin(login, "20180002", "walk2018").getComponent().getClassName());
    }

    @Test
    public void theFirstLoginCanPutThePasswordOffOrDisagreeBackToLogin() {
        LoginActivity login = loginScreen();
        Intent agreementIntent = submitLogin(login, "20180002", "654321");
        AgreementActivity agreement = open(AgreementActivity.class, agreementIntent);
        // Disagreeing finishes the agreement without starting any screen, leaving the login screen
        // beneath it.
        tap(agreement.findViewById(R.id.btn_notagree));
        assertTrue(agreement.isFinishing());
        assertNull(shadowOf(agreement).getNextStartedActivity());

        FirstPwdActivity first = open(FirstPwdActivity.class, new Intent());
        tap(first.findViewById(R.id.tv_nextset));
        // Putting the password off asks for confirmation in a dialog; idling the main looper runs
        // what the click posted before the checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.pwd_next_ok_bt).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(first.isFinishing());
        assertEquals(HomeActivity.class.getName(), started(login).getComponent().getClassName());
        // Putting it off leaves the server's password unchanged.
        assertEquals("654321", user(server, "1002").get("password").getAsString());
    }

    @Test
    public void aForgottenPasswordIsResetByTheBoundPhoneOnTheAccountOfThatPhone() {
        login("20180001", "123456");
        // The cached user is a different account from the one bound to the phone entered below.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "firstLogin", false); // logged out, still cached
        LoginActivity login = loginScreen();
        tap(login.findViewById(R.id.forget_oassword));
        EnterPhoneNumberActivity enter = open(EnterPhoneNumberActivity.class, started(login));
        type(enter, R.id.et_text, "13800000003");
        assertEquals("验证码发送成功", toastAfter(() -> tap(enter.findViewById(R.id.btn_sendAgain))));
        // The code is read from the server's sms_codes records for this number and sms_type 103.
        type(enter, R.id.ver_et_text, smsCode(server, "13800000003", "103"));
        tap(enter.findViewById(R.id.btn_next));
        Intent setNew = started(enter);
        // The u_id extra must name the account bound to the phone, not the cached account.
        assertEquals("1003", setNew.getStringExtra("u_id"));

        resetPassword(setNew, "reset666");
        assertEquals("reset666", user(server, "1003").get("password").getAsString());
        // The cached account's password must stay as it was.
        assertEquals("123456", user(server, "1001").get("password").getAsString());
        assertEquals(HomeActivity.class.getName(), submitLogin(open(LoginActivity.class, new Intent()), "20180003", "reset666").getComponent().getClassName());
        // The old password starts no screen, so submitLogin returns null, and the toast holds the
        // server's reply.
        assertNull(submitLogin(open(LoginActivity.class, new Intent()), "20180003", "111111"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theForgotFlowRefusesAnUnboundNumberAWrongCodeAndAnExpiredOne() {
        EnterPhoneNumberActivity enter = open(EnterPhoneNumberActivity.class, new Intent());
        type(enter, R.id.et_text, "13900000009");
        tap(enter.findViewById(R.id.btn_sendAgain));
        // An unbound number gets the no_bind_err dialog, and no code record is created for it.
        dialogSaying(enter.getString(R.string.no_bind_err));
        assertEquals(0, server.data().getAsJsonArray("sms_codes").size());

        type(enter, R.id.et_text, "13800000003");
        assertEquals("验证码发送成功", toastAfter(() -> tap(enter.findViewById(R.id.btn_sendAgain))));
        String code = smsCode(server, "13800000003", "103");
        assertEquals("验证码错误", toastAfter(() -> {
            // Picks a code that cannot match the real one: 000000, or 111111 when the real code
            // happens to be 000000.
            type(enter, R.id.ver_et_text, "000000".equals(code) ? "111111" : "000000");
            tap(enter.findViewById(R.id.btn_next));
        }));
        // Index 0 is the only record here, since the unbound number created none; its expiry is
        // set one second in the past, in epoch seconds.
        server.data().getAsJsonArray("sms_codes").get(0).getAsJsonObject().addProperty("expires", System.currentTimeMillis() / 1000 - 1);
        assertEquals("验证码已过期", toastAfter(() -> {
            // The right code must now be refused as expired.
            type(enter, R.id.ver_et_text, code);
            tap(enter.findViewById(R.id.btn_next));
        }));
        assertNull(shadowOf(enter).getNextStartedActivity());
    }

    @Test
    public void theNewPasswordMustHaveSixToTwelveCharactersAndBeConfirmed() {
        SetNewPasswordActivity set = open(SetNewPasswordActivity.class, new Intent().putExtra("u_id", "1003"));
        View button = set.findViewById(R.id.btn_check);
        // Five characters: the button stays disabled and the first error shows.
        type(set, R.id.pw_text, "12345");
        type(set, R.id.again_pw_text, "12345");
        assertFalse(button.isEnabled());
        assertEquals(View.VISIBLE, set.findViewById(R.id.password_err_tv).getVisibility());
        // Six characters with a confirmation that differs: still disabled, and the second error
        // shows.
        type(set, R.id.pw_text, "123456");
        type(set, R.id.again_pw_text, "123457");
        assertFalse(button.isEnabled());
        assertEquals(View.VISIBLE, set.findViewById(R.id.again_password_err_tv).getVisibility());
        // A confirmation that matches the six-character password enables the button.
        type(set, R.id.again_pw_text, "123456");
        assertTrue(button.isEnabled());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCardNumberAndItsCode() {
        LoginActivity login = loginScreen();
        tap(login.findViewById(R.id.forget_oassword));
        EnterPhoneNumberActivity enter = open(EnterPhoneNumberActivity.class, started(login));
        // The card reset is reached through the link whose text is the resetPwdForPsyCard string.
        tap(withText(enter.getWindow().getDecorView(), enter.getString(R.string.resetPwdForPsyCard)));
        ChangePwdForPsyCardActivity card = open(ChangePwdForPsyCardActivity.class, started(enter));
        type(card, R.id.et_psyNumber, "20180004");
        type(card, R.id.et_VerificationCode, "958302");
        tap(card.findViewById(R.id.btn_check));
        Intent setNew = started(card);
        // The card's account is 1004, passed on to the reset screen in the u_id extra.
        assertEquals("1004", setNew.getStringExtra("u_id"));

        resetPassword(setNew, "card8888");
        assertEquals("card8888", user(server, "1004").get("password").getAsString());
    }

    @Test
    public void aWrongCardCodeShowsTheServersMessageAndAnEmptyCardTheScreensOwn() {
        ChangePwdForPsyCardActivity card = open(ChangePwdForPsyCardActivity.class, new Intent());
        // With both fields empty, the toast is the screen's own enterpsyCode string.
        assertEquals(card.getString(R.string.enterpsyCode), toastAfter(() -> tap(card.findViewById(R.id.btn_check))));
        // A wrong code for a known card shows the text the server sent back.
        assertEquals("卡号或验证码错误", toastAfter(() -> {
            type(card, R.id.et_psyNumber, "20180004");
            type(card, R.id.et_VerificationCode, "730146");
            tap(card.findViewById(R.id.btn_check));
        }));
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    // ---- steps the tests share ----

    /** The login screen as the launcher opens it when no one is logged in. */
    static LoginActivity loginScreen() {
        // With no one logged in, WelcomeActivity must start LoginActivity, which is then built
        // from that intent.
        Intent next = started(open(WelcomeActivity.class, new Intent()));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return open(LoginActivity.class, next);
    }

    /**
     * Sets the text directly; EditText.setText fires the field's TextWatchers, so screens that
     * check input while it is typed react as they would to typing.
     */
    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** The text of the toast the action shows. */
    static String toastAfter(Runnable action) {
        // Clearing first means a toast from an earlier step is never returned; await then waits
        // until the action has shown a new one.
        ShadowToast.reset();
        action.run();
        return await(ShadowToast::getTextOfLatestToast);
    }

    /** Types card and password on the login screen, taps login; the screen it opens, or null (a toast). */
    static Intent submitLogin(LoginActivity login, String card, String password) {
        type(login, R.id.name_et, card);
        type(login, R.id.password_et, password);
        // Cleared so a toast left from an earlier step does not end the wait below.
        ShadowToast.reset();
        tap(login.findViewById(R.id.login_bt));
        Intent[] next = new Intent[1];
        // Stops at whichever comes first, a started screen or a toast; next[0] stays null when
        // only a toast appeared.
        await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null || ShadowToast.getLatestToast() != null);
        return next[0];
    }

    /** The shown MessageDialog with that message, waited for. */
    static Dialog dialogSaying(String message) {
        // Polls the latest dialog until it is showing and its message_tv text equals the message
        // exactly; a dialog without that view does not count.
        return await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView text = d == null || !d.isShowing() ? null : d.findViewById(R.id.message_tv);
            return text != null && message.equals(text.getText().toString()) ? d : null;
        });
    }

    /** The code the server sent to the number for the type. */
    static String smsCode(StubServer server, String mobile, String type) {
        // Waits for a record whose mobile and sms_type both match; the first match in array order
        // is returned.
        return await(() -> {
            for (JsonElement e : server.data().getAsJsonArray("sms_codes")) {
                JsonObject c = e.getAsJsonObject();
                if (mobile.equals(c.get("mobile").getAsString()) && type.equals(c.get("sms_type").getAsString())) return c.get("code").getAsString();
            }
            return null;
        });
    }

    /** Sets the password on SetNewPasswordActivity, confirms the dialog and checks it returns to login. */
    private static void resetPassword(Intent setNew, String password) {
        SetNewPasswordActivity set = open(SetNewPasswordActivity.class, setNew);
        type(set, R.id.pw_text, password);
        type(set, R.id.again_pw_text, password);
        tap(set.findViewById(R.id.btn_check));
        // Tapping OK on the success dialog starts the return to login.
        dialogSaying(set.getString(R.string.new_pw_set_success)).findViewById(R.id.message_ok_bt).performClick();
        Intent back = started(set);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP must be set, so the reset screens above LoginActivity are closed
        // when it comes back.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** Picks a picture from the gallery on the row's dialog, crops it and hands it back; the cropped file. */
    static File pickAvatar(Activity screen, int row) {
        // Storage and camera permissions are granted first so the row's dialog can go on to the
        // gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(screen.findViewById(row));
        // Item 1 of the row's dialog must start a gallery pick, ACTION_PICK, as the next check
        // requires.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = started(screen);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands a local PNG back as the picked image; the screen must then start the cropper with
        // it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/com/zalvalin/stubserver/files/placeholder.png"))));
        Intent crop = started(screen);
        CropActivity cropper = open(CropActivity.class, crop);
        tap(withText(cropper.getWindow().getDecorView(), cropper.getString(R.string.finish)));
        // The failure message carries the cropper's error extra, so a failed crop shows its cause.
        assertEquals(String.valueOf(shadowOf(cropper).getResultIntent().getSerializableExtra("com.kevin.crop.Error")), Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // Passes the cropper's result back to the screen as the result of the crop request.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        // The cropped file is found through the OutputUri extra; callers compare its bytes with
        // what the server serves.
        return new File(((Uri) shadowOf(cropper).getResultIntent().getParcelableExtra("com.kevin.crop.OutputUri")).getPath());
    }

    /** Opens the row's date picker, sets the date (month from 0) and confirms it. */
    static void pickDate(Activity screen, int row, int year, int month, int day) {
        tap(screen.findViewById(row));
        // The row must open a DatePickerDialog as the latest dialog, or this cast fails.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirm click posted to the main looper before the caller goes on.
        ShadowLooper.idleMainLooper();
    }
}
