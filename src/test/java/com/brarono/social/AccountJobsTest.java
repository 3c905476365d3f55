/*
 * Robolectric tests that drive the account screens through their views and check results in
 * toasts, started intents, dialogs and the locally stored SignInfo records. AppRun.useStandIn runs
 * before each test, and AppRun.server() is read for SMS codes and stored objects. Helpers at the
 * bottom type into fields, tap, wait for toasts, find dialog text by walking the view tree, and
 * register members by posting straight to the server, so a test can start from an account this
 * device has never seen. Mobile numbers come from one shared counter, so each call gets a new
 * number.
 */
package com.brarono.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brarono.social.bean.SignInfo;
import com.brarono.social.my.AboutActivity;
import com.brarono.social.my.ChangePasswordActivity;
import com.brarono.social.my.FavoriteListActivity;
import com.brarono.social.my.FeedBackActivity;
import com.brarono.social.my.FindPasswordActivity;
import com.brarono.social.my.LoginActivity;
import com.brarono.social.my.RegisterActivity;
import com.brarono.social.my.SetActivity;
import com.brarono.social.my.UserInfoActivity;
import com.brarono.social.util.CommonUtil;
import com.brarono.social.util.PreferenceUtils;
import com.brarono.social.util.http.HostConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

/** Account jobs from the Mine tab: login, register, password recovery and change, settings and about. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Seeded from nanoTime modulo 10^8 so numbers differ between runs as well as between calls;
     * freshMobile increments it.
     */
    private static final AtomicLong MOBILES = new AtomicLong(System.nanoTime() % 100_000_000L);

    @Before
    public void standIn() {
        AppRun.useStandIn();
    }

    @Test
    public void mineTabLogsInAndOpensTheAccountScreens() {
        // setup() takes the activity through create, start and resume before any view is looked
        // up.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        AppRun.tap(main.get().findViewById(R.id.btn_mine));
        View mine = main.get().getSupportFragmentManager().findFragmentByTag("UserFragment").getView();
        TextView name = mine.findViewById(R.id.tv_login);
        assertEquals("登录", name.getText().toString());
        // While logged out, the feedback row starts LoginActivity instead of its own screen,
        // checked through the last started intent.
        AppRun.tap(mine.findViewById(R.id.tv_feedback));
        assertEquals(LoginActivity.class.getName(), AppRun.started(main.get()).getComponent().getClassName());

        AppRun.tap(mine.findViewById(R.id.sdv_pic));
        LoginActivity login = AppRun.follow(main.get());
        login(login, "13800000000", "123456");
        // Login finishes only after the server replies, so the test waits on isFinishing instead
        // of checking at once.
        AppRun.await("login", login::isFinishing);
        SignInfo info = CommonUtil.findActiveSignInfo();
        assertTrue(info.isLogin());
        assertEquals("1", info.getUserId());
        // The local record holds the MD5 hex of the typed password, not the text itself.
        assertEquals(CommonUtil.md5Hex("123456"), info.getPassword());

        // Pausing and resuming lets the Mine tab re-read the signed-in state; the mobile then
        // shows with its middle four digits masked.
        main.pause().resume();
        assertEquals("138****0000", name.getText().toString());
        // the avatar is fetched from the stand-in's bucket and drawn
        byte[] stored = AppRun.server().object("/social-img/avatar/demo.png");
        Bitmap avatar = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        Bitmap drawn = AppRun.drawnPicture(mine.findViewById(R.id.sdv_pic));
        // Size and the corner pixel are compared as a check that the stored image is the one
        // drawn.
        assertEquals(avatar.getWidth() + "x" + avatar.getHeight(), drawn.getWidth() + "x" + drawn.getHeight());
        assertEquals(avatar.getPixel(0, 0), drawn.getPixel(0, 0));
        // Parallel arrays: tapping rows[i] must start screens[i].
        int[] rows = {R.id.sdv_pic, R.id.tv_bankcard, R.id.tv_feedback, R.id.tv_set};
        Class<?>[] screens = {UserInfoActivity.class, FavoriteListActivity.class, FeedBackActivity.class, SetActivity.class};
        for (int i = 0; i < rows.length; i++) {
            AppRun.tap(mine.findViewById(rows[i]));
            assertEquals(screens[i].getName(), AppRun.started(main.get()).getComponent().getClassName());
        }
    }

    @Test
    public void loginRefusesBadInputWithTheCodesMessages() {
        LoginActivity login = AppRun.open(LoginActivity.class, new Intent());
        login(login, "", "123456");
        // These three checks are read at once, without waiting, unlike the wrong-password case,
        // whose message arrives with the server reply. A ten-digit number is refused as not a
        // correct mobile.
        assertEquals(login.getString(R.string.hint_mobile), AppRun.lastToast());
        login(login, "1380000000", "123456");
        assertEquals(login.getString(R.string.hint_correct_mobile), AppRun.lastToast());
        login(login, "13800000000", "");
        assertEquals(login.getString(R.string.hint_password), AppRun.lastToast());
        login(login, "13800000000", "654321");
        awaitToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        // A failed login leaves no active record.
        assertNull(CommonUtil.findActiveSignInfo());
    }

    @Test
    public void registerWithTheSmsCodeThenLogin() {
        LoginActivity login = AppRun.open(LoginActivity.class, new Intent());
        AppRun.tap(login.findViewById(R.id.tv_register));
        RegisterActivity register = AppRun.follow(login);
        String mobile = freshMobile();
        type(register, R.id.edt_mobile, mobile);
        TextView codeButton = register.findViewById(R.id.tv_auth_code);
        AppRun.tap(codeButton);
        awaitToast("获取验证码成功");
        // After a successful code request, the button is disabled and shows a countdown whose text
        // ends with the seconds suffix.
        assertFalse(codeButton.isEnabled());
        assertTrue(codeButton.getText().toString().endsWith("秒"));
        String code = AppRun.server().smsCode(mobile);

        // Picks a code that cannot equal the real one: all ones if the real code is all zeros,
        // otherwise all zeros.
        type(register, R.id.edt_auth_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.edt_password, "pass01");
        AppRun.tap(register.findViewById(R.id.btn_register));
        awaitToast("验证码错误");
        assertFalse(register.isFinishing());
        type(register, R.id.edt_auth_code, code);
        AppRun.tap(register.findViewById(R.id.btn_register));
        AppRun.await("register", register::isFinishing);
        assertEquals("注册成功", AppRun.lastToast());

        // The login screen that opened registration is still there and is reused.
        login(login, mobile, "pass01");
        AppRun.await("login", login::isFinishing);
        assertEquals(mobile, CommonUtil.findActiveSignInfo().getMobile());
    }

    @Test
    public void recoveredPasswordIsStoredHashedAndLogsIn() {
        // newUser registers through the server directly, and loginAs then creates the local record
        // that recovery updates.
        String mobile = newUser("old001");
        loginAs(mobile, "old001");
        LoginActivity login = AppRun.open(LoginActivity.class, new Intent());
        AppRun.tap(login.findViewById(R.id.tv_forget));
        FindPasswordActivity find = AppRun.follow(login);
        type(find, R.id.edt_mobile, mobile);
        AppRun.tap(find.findViewById(R.id.tv_auth_code));
        awaitToast("获取验证码成功");
        type(find, R.id.edt_auth_code, AppRun.server().smsCode(mobile));
        type(find, R.id.edt_password, "new001");
        type(find, R.id.edt_confim_password, "new002");
        AppRun.tap(find.findViewById(R.id.btn_sure));
        // A mismatched confirmation is refused before any request, so the toast is read at once.
        assertEquals(find.getString(R.string.hint_different_password), AppRun.lastToast());
        type(find, R.id.edt_confim_password, "new001");
        AppRun.tap(find.findViewById(R.id.btn_sure));
        AppRun.await("recovery", find::isFinishing);
        assertEquals("找回密码成功", AppRun.lastToast());
        // the next start's auto login sends the stored password as the server keeps it
        assertEquals(CommonUtil.md5Hex("new001"), DataSupport.findFirst(SignInfo.class).getPassword());

        login(login, mobile, "new001");
        AppRun.await("login", login::isFinishing);
        assertEquals(mobile, CommonUtil.findActiveSignInfo().getMobile());
    }

    @Test
    public void changePasswordFromSettings() {
        String mobile = newUser("abc123");
        loginAs(mobile, "abc123");
        SetActivity set = AppRun.open(SetActivity.class, new Intent());
        AppRun.tap(set.findViewById(R.id.line_phone));
        ChangePasswordActivity change = AppRun.follow(set);
        // Empty old password is tried first, then mismatched new passwords, and only then a wrong
        // old password that needs the server.
        type(change, R.id.edt_old_password, "");
        AppRun.tap(change.findViewById(R.id.btn_sure));
        assertEquals(change.getString(R.string.hint_oldpassword), AppRun.lastToast());
        type(change, R.id.edt_old_password, "wrong1");
        type(change, R.id.edt_new_password, "xyz789");
        type(change, R.id.edt_new_repassword, "xyz780");
        AppRun.tap(change.findViewById(R.id.btn_sure));
        assertEquals(change.getString(R.string.hint_different_password), AppRun.lastToast());
        type(change, R.id.edt_new_repassword, "xyz789");
        AppRun.tap(change.findViewById(R.id.btn_sure));
        // Wrong old password is refused by the server, so this waits for the toast.
        awaitToast("您输入的原始密码不正确");

        type(change, R.id.edt_old_password, "abc123");
        AppRun.tap(change.findViewById(R.id.btn_sure));
        // The success dialog appears after the reply, so the test waits until one holding that
        // text is the latest dialog.
        AppRun.await("success dialog", () -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "密码修改成功") != null);
        tapInDialog("我知道了");
        assertTrue(change.isFinishing());
        // The active record now holds the new password's hash.
        assertEquals(CommonUtil.md5Hex("xyz789"), CommonUtil.findActiveSignInfo().getPassword());
    }

    @Test
    public void settingsShowVersionShareLogOutAndAboutSwitchesHost() {
        SetActivity loggedOut = AppRun.open(SetActivity.class, new Intent());
        // Logged out: no logout button, and the phone row leads to login.
        assertEquals(View.GONE, loggedOut.findViewById(R.id.btn_logout).getVisibility());
        AppRun.tap(loggedOut.findViewById(R.id.line_phone));
        assertEquals(LoginActivity.class.getName(), AppRun.started(loggedOut).getComponent().getClassName());
        AppRun.tap(loggedOut.findViewById(R.id.tv_share));
        Intent chooser = AppRun.started(loggedOut);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("智汇社交", share.getStringExtra(Intent.EXTRA_TEXT));

        loginAs("13800000000", "123456");
        SetActivity set = AppRun.open(SetActivity.class, new Intent());
        assertEquals("1.0.7", ((TextView) set.findViewById(R.id.tv_vesion_code)).getText().toString());
        AppRun.tap(set.findViewById(R.id.btn_logout));
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定退出吗？") != null);
        // Confirming log out closes settings; the record for user 1 stays but with isLogin false,
        // so no record is active.
        tapInDialog("确定");
        assertTrue(set.isFinishing());
        assertNull(CommonUtil.findActiveSignInfo());
        assertFalse(CommonUtil.findSignInfoByUserId("1").isLogin());

        AppRun.tap(set.findViewById(R.id.tv_about));
        AboutActivity about = AppRun.follow(set);
        // Long-pressing the logo opens the host dialog; choosing the test host closes it, saves
        // that choice under HostConfig.SETTING_KEY and changes HostConfig.baseUrl.
        about.findViewById(R.id.logo).performLongClick();
        Dialog hosts = ShadowDialog.getLatestDialog();
        AppRun.tap(hosts.findViewById(R.id.btn_test));
        assertFalse(hosts.isShowing());
        assertEquals("test", PreferenceUtils.getStringPreference(about, HostConfig.SETTING_KEY));
        assertEquals("http://192.168.0.192:20011", HostConfig.baseUrl);
        about.findViewById(R.id.logo).performLongClick();
        // Reopening the dialog shows the saved choice checked.
        assertTrue(((android.widget.RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.btn_test)).isChecked());
        // Called again after HostConfig.baseUrl was switched away.
        AppRun.useStandIn();
    }

    @Test
    public void loadingDialogCancelledOnALeftScreenIsNotShownAgain() {
        loginAs("13800000000", "123456");
        ActivityController<ChangePasswordActivity> change = Robolectric.buildActivity(ChangePasswordActivity.class, new Intent()).setup();
        type(change.get(), R.id.edt_old_password, "wrong1");
        type(change.get(), R.id.edt_new_password, "xyz789");
        type(change.get(), R.id.edt_new_repassword, "xyz789");
        change.get().findViewById(R.id.btn_sure).performClick();
        // back cancels the loading dialog, and the user leaves the screen before the reply comes
        ShadowDialog.getLatestDialog().onBackPressed();
        // The screen is finished and destroyed, then the main looper's queued tasks are run.
        change.get().finish();
        change.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        LoginActivity login = AppRun.open(LoginActivity.class, new Intent());
        type(login, R.id.edt_usrname, "13800000000");
        type(login, R.id.edt_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The loading dialog now showing must belong to the login screen, checked through its base
        // context.
        assertEquals(login, ((ContextWrapper) loading.getContext()).getBaseContext());
        AppRun.await("login", login::isFinishing);
    }

    @Test
    public void registerAndRecoveryLeaveAnEarlierAccountsRecord() {
        // an earlier account on this phone, logged out in the settings
        String earlier = newUser("one111");
        loginAs(earlier, "one111");
        AppRun.tap(AppRun.open(SetActivity.class, new Intent()).findViewById(R.id.btn_logout));
        tapInDialog("确定");
        // The earlier account's user id, read from its record, which stays after logout.
        String id = DataSupport.findFirst(SignInfo.class).getUserId();

        RegisterActivity register = AppRun.open(RegisterActivity.class, new Intent());
        String mobile = freshMobile();
        type(register, R.id.edt_mobile, mobile);
        AppRun.tap(register.findViewById(R.id.tv_auth_code));
        awaitToast("获取验证码成功");
        type(register, R.id.edt_auth_code, AppRun.server().smsCode(mobile));
        type(register, R.id.edt_password, "two222");
        AppRun.tap(register.findViewById(R.id.btn_register));
        AppRun.await("register", register::isFinishing);
        // Registering another number must leave the earlier record's mobile and password hash as
        // they were.
        assertEquals(earlier, CommonUtil.findSignInfoByUserId(id).getMobile());
        assertEquals(CommonUtil.md5Hex("one111"), CommonUtil.findSignInfoByUserId(id).getPassword());

        FindPasswordActivity find = AppRun.open(FindPasswordActivity.class, new Intent());
        type(find, R.id.edt_mobile, mobile);
        AppRun.tap(find.findViewById(R.id.tv_auth_code));
        awaitToast("获取验证码成功");
        type(find, R.id.edt_auth_code, AppRun.server().smsCode(mobile));
        type(find, R.id.edt_password, "two333");
        type(find, R.id.edt_confim_password, "two333");
        AppRun.tap(find.findViewById(R.id.btn_sure));
        AppRun.await("recovery", find::isFinishing);
        // Recovering the new number's password must not touch the earlier record either.
        assertEquals(CommonUtil.md5Hex("one111"), CommonUtil.findSignInfoByUserId(id).getPassword());
    }

    // ------------------------------------------------------------------ helpers

    static void loginAs(String mobile, String password) {
        // Returns once login has finished, leaving an active record for that mobile.
        LoginActivity login = AppRun.open(LoginActivity.class, new Intent());
        login(login, mobile, password);
        AppRun.await("login", login::isFinishing);
    }

    private static void login(LoginActivity login, String mobile, String password) {
        type(login, R.id.edt_usrname, mobile);
        type(login, R.id.edt_password, password);
        // Only submits; callers wait for the result themselves.
        AppRun.tap(login.findViewById(R.id.btn_login));
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void awaitToast(String text) {
        try {
            // If the wait fails, it is rethrown with the last toast shown added, so a wrong
            // message is visible in the failure.
            AppRun.await("toast " + text, () -> text.equals(AppRun.lastToast()));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; last toast: " + AppRun.lastToast());
        }
    }

    static void tapInDialog(String text) {
        // Searches the latest dialog's decor view for a TextView with exactly this text.
        AppRun.tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    static View find(View view, String text) {
        // Depth first in child order; returns the first TextView whose full text equals text, or
        // null when none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String freshMobile() {
        // Example: counter 42 gives "139" + "00000042" = "13900000042"; the modulo keeps eight
        // digits, so the number is 11 digits long.
        return "139" + String.format("%08d", MOBILES.incrementAndGet() % 100_000_000L);
    }

    /** A member registered on the stand-in beforehand (as another phone would have done). */
    static String newUser(String password) {
        String mobile = freshMobile();
        // Requests a code, reads it back from the server, and registers with the password as its
        // MD5 hex, the form the app stores.
        post("GetSMSCode", "{\"mobile\":\"" + mobile + "\"}");
        post("Rgister", "{\"mobile\":\"" + mobile + "\",\"valid_code\":\"" + AppRun.server().smsCode(mobile)
                + "\",\"password\":\"" + CommonUtil.md5Hex(password) + "\"}");
        return mobile;
    }

    static void post(String action, String data) {
        try {
            // Each call posts to the server's base URL plus "/Social/" plus the action, with data
            // wrapped under a "Data" key.
            HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().baseUrl() + "/Social/" + action).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("{\"Data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
            }
            String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // The reply must contain code "0"; otherwise the assertion fails with the reply as its
            // message.
            assertTrue(reply, reply.contains("\"code\":\"0\""));
        } catch (java.io.IOException e) {
            // I/O failures become AssertionError, so callers need no throws clause and the test
            // simply fails.
            throw new AssertionError(e);
        }
    }
}
