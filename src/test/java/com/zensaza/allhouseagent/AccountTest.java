/*
 * Drives the account screens through Robolectric as a user would, starting each test from
 * HomeActivity, typing into fields and clicking, then checking the results against one Backend
 * shared by the whole class. The helpers start the home screen, seed a logged-in user through
 * Stand.login, wait for the next started activity and take it through Stand.next, and confirm the
 * positive button of the latest dialog. Assertions read both the app's SharedPreferences
 * (isLogined, key, balance, password) and the Backend's records, so a test passes only when the
 * two agree after its steps. Each test uses its own phone number, so users left by one test do not
 * collide with another's.
 */
package com.zensaza.allhouseagent;

import static android.os.Looper.getMainLooper;
import static com.zensaza.allhouseagent.Stand.click;
import static com.zensaza.allhouseagent.Stand.text;
import static com.zensaza.allhouseagent.Stand.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import com.zensaza.allhouseagent.activity.AboutUsActivity;
import com.zensaza.allhouseagent.activity.AccountSettingsActivity;
import com.zensaza.allhouseagent.activity.HomeActivity;
import com.zensaza.allhouseagent.activity.LoginActivity;
import com.zensaza.allhouseagent.activity.MainActivity;
import com.zensaza.allhouseagent.activity.RegisterActivity;
import com.zensaza.allhouseagent.activity.UpdataPassActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.utils.CustomDownloadDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import standin.Backend;

// 账户: register, log in, reset the password, auto-login, settings, about us and the update, from the app's start.
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Static and created once, so users, sessions and the published version persist from one test
     * to the next within the class.
     */
    private static Backend backend;

    @BeforeClass
    public static void server() {
        // Runs once before any test in the class.
        backend = Stand.backend();
    }

    @Test
    public void registerThenLogIn() {
        String phone = "13900040001";
        HomeActivity home = start();
        click(home, R.id.home_register_tv);
        RegisterActivity reg = next(home, RegisterActivity.class);
        type(reg, R.id.register_phone_et, phone);
        click(reg, R.id.register_getcode_btn);
        Button code = reg.findViewById(R.id.register_getcode_btn);
        // Waits until the button is disabled, which means the countdown has begun; the pattern
        // then allows for one tick already having passed (60 or 59).
        Stand.await(() -> !code.isEnabled());
        assertTrue(code.getText().toString(), code.getText().toString().matches("(60|59)秒"));
        // Reads the code the Backend issued for this phone; the reset test asks with "2" instead
        // of "1".
        type(reg, R.id.register_code_et, backend.captcha(phone, "1"));
        type(reg, R.id.register_pass_et, "pass401");
        type(reg, R.id.register_name_et, "李四");
        type(reg, R.id.register_jieshaoren_phone_et, "13900049999");
        click(reg, R.id.register_commit_tv);
        LoginActivity login = next(reg, LoginActivity.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", backend.user(phone).truename);
        // Advancing the main looper a full 60 seconds runs the countdown out, so the button must
        // show its original label and be enabled again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isEnabled());
        // Logs in on the LoginActivity that registration opened, so the new account's password is
        // checked end to end.
        logIn(login, phone, "pass401");
    }

    @Test
    public void wrongPasswordShowsMessage() {
        backend.addUser("13900040002", "right402", "王五");
        LoginActivity login = next(start(), R.id.home_login_tv, LoginActivity.class);
        type(login, R.id.login_phone_et, "13900040002");
        type(login, R.id.login_pass_et, "wrong");
        click(login, R.id.login_login_tv);
        Stand.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(prefs().getBoolean("isLogined", false));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsGetToasts() {
        // Request counts taken before any clicks; the final comparison proves that no validation
        // failure reached the server.
        int sent = backend.served("user/register") + backend.served("user/login");
        RegisterActivity reg = next(start(), R.id.home_register_tv, RegisterActivity.class);
        // Parallel to toasts: after each click the matching field is filled so the next click
        // fails on the next check. The phone is filled after the first toast, the code after the
        // second, and so on; the trailing 0 types nothing after the last toast, because the
        // referrer field is never filled.
        int[] fields = {R.id.register_phone_et, R.id.register_code_et, R.id.register_pass_et, R.id.register_name_et, 0};
        String[] toasts = {"请输入手机号", "请输入验证码", "请输入密码", "请输入您的姓名", "请输入介绍人手机号"};
        for (int i = 0; i < toasts.length; i++) {
            click(reg, R.id.register_commit_tv);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (fields[i] != 0) type(reg, fields[i], "13900040005");
        }
        LoginActivity login = next(start(), R.id.home_login_tv, LoginActivity.class);
        click(login, R.id.login_login_tv);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone_et, "13900040005");
        click(login, R.id.login_login_tv);
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        // Lets any pending request finish so the count comparison below cannot pass just because a
        // request is still in flight.
        Stand.settle();
        assertEquals(sent, backend.served("user/register") + backend.served("user/login"));
    }

    @Test
    public void resetPasswordThenLogIn() {
        String phone = "13900040003";
        backend.addUser(phone, "old403", "赵六");
        LoginActivity login = next(start(), R.id.home_login_tv, LoginActivity.class);
        click(login, R.id.login_forget_pass_tv);
        UpdataPassActivity reset = next(login, UpdataPassActivity.class);
        type(reset, R.id.update_password_phone_et, phone);
        click(reset, R.id.update_password_code_btn);
        Stand.await(() -> !reset.findViewById(R.id.update_password_code_btn).isEnabled());
        type(reset, R.id.update_password_code_et, "0");     // a wrong captcha: the server's refusal shows
        type(reset, R.id.update_password_new_et, "new403");
        type(reset, R.id.update_password_sure_et, "new403");
        click(reset, R.id.update_password_commit_tv);
        Stand.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused captcha leaves the reset screen open for another try.
        assertFalse(reset.isFinishing());
        type(reset, R.id.update_password_code_et, backend.captcha(phone, "2"));
        click(reset, R.id.update_password_commit_tv);
        // Success finishes the reset screen, and the earlier LoginActivity is reused for logging
        // in.
        Stand.await(reset::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        logIn(login, phone, "new403");
    }

    @Test
    public void autoLoginSavesBalance() {
        // The Backend balance is 36.5, and the app is expected to store and show it with two
        // decimals: "36.50".
        logged("13900040004").balance = new BigDecimal("36.5");
        // With a saved login, HomeActivity forwards straight to MainActivity without any click.
        MainActivity main = next(start(), MainActivity.class);
        Stand.await(() -> "36.50".equals(prefs().getString("balance", "")));
        // The password must never be kept in preferences.
        assertFalse(prefs().contains("password"));
        click(main, R.id.my_radio);
        assertEquals("36.50元", text(main, R.id.my_balance_tv));
    }

    @Test
    public void settingsClearCacheAndLogOut() throws Exception {
        logged("13900040006");
        // The session key is read before logging out so that its removal on the Backend can be
        // checked afterwards.
        String key = prefs().getString("key", "");
        MainActivity main = next(start(), MainActivity.class);
        // Lets the startup requests finish before the cache file is written.
        Stand.settle();
        File cached = new File(main.getCacheDir(), "cached.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 4096 bytes in the cache directory make the shown cache size non-zero, so the "0.0B"
            // after clearing proves something was removed.
            out.write(new byte[4096]);
        }
        click(main, R.id.my_radio);
        AccountSettingsActivity settings = next(main, R.id.my_settings_tv, AccountSettingsActivity.class);
        assertFalse(text(settings, R.id.settings_sharepreference_tv).equals("0.0B"));
        click(settings, R.id.settings_clear_linear);
        // Confirms the clear-cache dialog; dialogYes also idles the looper so the size label is
        // updated.
        dialogYes();
        assertEquals("0.0B", text(settings, R.id.settings_sharepreference_tv));
        assertFalse(cached.exists());
        click(settings, R.id.account_settings_exit_tv);
        dialogYes();
        HomeActivity home = next(settings, HomeActivity.class);
        // Logging out must end the session on the Backend, clear isLogined, finish MainActivity
        // and land on a HomeActivity that does not forward anywhere.
        assertNull(backend.sessionUser(key));
        assertFalse(prefs().getBoolean("isLogined", true));
        assertTrue(main.isFinishing());
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aboutUsFromMyTab() {
        logged("13900040007");
        MainActivity main = next(start(), MainActivity.class);
        click(main, R.id.my_radio);
        AboutUsActivity about = next(main, R.id.my_about_tv, AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.titleBar_title));
    }

    @Test
    public void newerVersionIsDownloaded() throws Exception {
        logged("13900040008");
        // A newer version is published for this test only; the finally block restores version 1 /
        // "1.0" so later tests sharing the Backend see no update dialog.
        backend.publishVersion(2, "1.1");
        try {
            MainActivity main = next(start(), MainActivity.class);
            // The update check runs after MainActivity starts, so the test waits for the download
            // dialog to appear.
            Stand.await(() -> ShadowDialog.getLatestDialog() instanceof CustomDownloadDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本 1.1", ((TextView) dialog.findViewById(R.id.dialog_titleId)).getText().toString());
            dialogYes();
            Stand.await(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
            File apk = new File(main.getExternalFilesDir(null), "allhouseagent.apk");
            // The saved APK must match the Backend's file byte for byte.
            try (InputStream in = new URL(backend.base() + "/files/allhouseagent-2.apk").openStream()) {
                assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
            }
        } finally {
            backend.publishVersion(1, "1.0");
        }
    }

    // ---- as a user goes ----

    private static HomeActivity start() {
        // setup() drives the activity through create, start and resume, so it is visible and its
        // start-up logic has run.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static Backend.User logged(String phone) {
        // Every seeded user gets the password "pass"; Stand.login's edits take effect only once
        // committed, which must happen before start() so HomeActivity sees the saved login.
        Backend.User u = backend.addUser(phone, "pass", "测试");
        Stand.login(phone).commit();
        return u;
    }

    private static void logIn(LoginActivity login, String phone, String pass) {
        type(login, R.id.login_phone_et, phone);
        type(login, R.id.login_pass_et, pass);
        click(login, R.id.login_login_tv);
        // peek leaves the intent in place; the following get consumes it.
        Stand.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs().getBoolean("isLogined", false));
        assertFalse(prefs().contains("password"));
        // The saved key must map to a Backend session belonging to this phone.
        assertEquals(phone, backend.sessionUser(prefs().getString("key", "")).mobile);
    }

    private static <T extends Activity> T next(Activity from, int id, Class<T> c) {
        click(from, id);
        return next(from, c);
    }

    private static <T extends Activity> T next(Activity from, Class<T> c) {
        // Peeks without consuming, so Stand.next can still take the intent.
        Stand.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Stand.next(from, c);
    }

    private static void dialogYes() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positiveBtnId).performClick();
        // Runs the work the click posted, so the dialog's effect is visible to the next assertion.
        shadowOf(getMainLooper()).idle();
    }

    private static SharedPreferences prefs() {
        // The same preferences object the app writes to.
        return BaseApplication.getApplication().getSharedPreferences();
    }
}
