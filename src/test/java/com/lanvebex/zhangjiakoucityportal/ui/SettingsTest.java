/*
 * Tests the account flows reached from settings: log in, register, log out and change password,
 * across SetActivity, LoginActivity, RegisterActivity and ChangepwdActivity. Each step presses a
 * button and reads the toast it gives, then checks both the settings screen's two sections and the
 * userinfo row through DatabaseHelper and UserDao. A finished screen's result is handed back step
 * by step with returnResult, register to login and then login to settings, before settings shows
 * the user. Every test registers a fresh username, so accounts made by earlier tests on the same
 * server cannot get in the way.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import static com.lanvebex.portalstub.AppHost.openFromHome;
import static com.lanvebex.portalstub.AppHost.returnResult;
import static com.lanvebex.portalstub.AppHost.startNext;
import static com.lanvebex.portalstub.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvebex.portalstub.AppHost;
import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.util.DatabaseHelper;
import com.lanvebex.zhangjiakoucityportal.util.UserDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestCase {
    /**
     * JUnit builds a new instance for each test, so each test gets its own nanoTime-based name,
     * and the name taken case in the register test comes only from that test's own first
     * registration.
     */
    private final String username = "user" + System.nanoTime();

    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Presses the button and returns the toast it gives, once it has given one. */
    private static String press(Activity activity, int buttonId) throws Exception {
        ShadowToast.reset();
        activity.findViewById(buttonId).performClick();
        // The reset before the click means an older toast cannot satisfy the wait.
        waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static boolean loggedIn(SetActivity settings) {
        // Both sections are checked, since being logged in shows the user info and hides the login
        // section.
        return settings.findViewById(R.id.ll_userInfo).getVisibility() == View.VISIBLE
                && settings.findViewById(R.id.ll_userlogin).getVisibility() == View.GONE;
    }

    private static String storedPassword() {
        Cursor cursor = DatabaseHelper.getInstance().query("select password from userinfo");
        // Asserting on moveToFirst makes an empty table fail here instead of in getString; only
        // the first row's password is read.
        assertTrue(cursor.moveToFirst());
        String password = cursor.getString(0);
        cursor.close();
        return password;
    }

    /** userinfo keeps the password hashed under the salt that it keeps beside the hash. */
    private static void assertStoredPasswordIs(String password) {
        String stored = storedPassword();
        // The salt is the Base64 text before the first colon; hashing the candidate with that salt
        // must reproduce the whole stored string, salt prefix included.
        byte[] salt = Base64.decode(stored.substring(0, stored.indexOf(':')), Base64.NO_WRAP);
        assertEquals(UserDao.hashPassword(password, salt), stored);
    }

    /** Settings, its bind row, then the login screen, which the returned settings screen started. */
    private static LoginActivity openLogin(SetActivity settings) throws Exception {
        settings.findViewById(R.id.rl_userbind).performClick();
        return startNext(settings);
    }

    @Test
    public void settingsLoggedOutOffersLoginAboutAndTheVersionCheck() throws Exception {
        SetActivity settings = openFromHome(R.id.btn_set);
        assertFalse(loggedIn(settings));
        assertEquals("已是最新版本", press(settings, R.id.rl_checkVersion));
        settings.findViewById(R.id.rl_about).performClick();
        assertTrue(startNext(settings) instanceof AboutActivity);
    }

    @Test
    public void registeringFromLoginStoresTheUserUntilLogout() throws Exception {
        SetActivity settings = openFromHome(R.id.btn_set);
        LoginActivity login = openLogin(settings);
        // Login checks the username first and then the password; with both filled, unknown
        // credentials give the server's error and the screen stays open.
        assertEquals(login.getString(R.string.notnull_username), press(login, R.id.btn_login));
        fill(login, R.id.edt_username, username);
        assertEquals(login.getString(R.string.notnull_pwd), press(login, R.id.btn_login));
        fill(login, R.id.edt_pwd, "secret");
        assertEquals("用户名或密码错误", press(login, R.id.btn_login));
        assertFalse(login.isFinishing());

        login.findViewById(R.id.btn_register).performClick();
        RegisterActivity register = startNext(login);
        fill(register, R.id.edt_username, username);
        fill(register, R.id.edt_pwd, "secret");
        // Register checks that the email is filled and then its form: an address with no dot after
        // the @ is rejected, and the next one is accepted.
        assertEquals(register.getString(R.string.notnull_email), press(register, R.id.btn_register));
        fill(register, R.id.edt_email, "user@mail");
        assertEquals(register.getString(R.string.notvalid_email), press(register, R.id.btn_register));
        fill(register, R.id.edt_email, "user@mail.example.com");
        register.findViewById(R.id.btn_register).performClick();
        waitFor("the registration", register::isFinishing);
        returnResult(register, login);
        // Settings shows the user only after both results have been passed back, register to login
        // and then login to settings.
        returnResult(login, settings);
        assertTrue(loggedIn(settings));
        assertEquals("用户：" + username, ((TextView) settings.findViewById(R.id.tx_username)).getText().toString());
        assertEquals(username, UserDao.queryUsername());
        // The password is stored hashed with the salt, not as the text typed in.
        assertStoredPasswordIs("secret");

        // A newly shown settings screen also shows the user, so the login outlives the screen that
        // made it.
        SetActivity again = AppHost.show(SetActivity.class);
        assertTrue(loggedIn(again));
        assertEquals("用户：" + username, ((TextView) again.findViewById(R.id.tx_username)).getText().toString());

        again.findViewById(R.id.rl_logout).performClick();
        assertFalse(loggedIn(again));
        // Logging out hides the user info and clears the stored username.
        assertNull(UserDao.queryUsername());

        login = openLogin(again);
        login.findViewById(R.id.btn_register).performClick();
        register = startNext(login);
        fill(register, R.id.edt_username, username);
        fill(register, R.id.edt_pwd, "other");
        fill(register, R.id.edt_email, "user@mail.example.com");
        // The server still knows the name after the local logout, so registering it again is
        // refused.
        assertEquals("用户名已被注册", press(register, R.id.btn_register));
    }

    @Test
    public void changingThePasswordStoresItAndTheNewOneLogsIn() throws Exception {
        SetActivity settings = openFromHome(R.id.btn_set);
        LoginActivity login = openLogin(settings);
        login.findViewById(R.id.btn_register).performClick();
        RegisterActivity register = startNext(login);
        fill(register, R.id.edt_username, username);
        fill(register, R.id.edt_pwd, "secret");
        fill(register, R.id.edt_email, "user@mail.example.com");
        register.findViewById(R.id.btn_register).performClick();
        waitFor("the registration", register::isFinishing);
        returnResult(register, login);
        returnResult(login, settings);

        settings.findViewById(R.id.rl_changepwd).performClick();
        ChangepwdActivity change = startNext(settings);
        // Change-password checks the new password first and then the old one, and a wrong old
        // password gives the server's error.
        assertEquals(change.getString(R.string.notnull_newpwd), press(change, R.id.btn_change));
        fill(change, R.id.edt_newpwd, "changed");
        assertEquals(change.getString(R.string.notnull_oldpwd), press(change, R.id.btn_change));
        fill(change, R.id.edt_oldpwd, "wrong");
        assertEquals("原密码错误", press(change, R.id.btn_change));
        fill(change, R.id.edt_oldpwd, "secret");
        change.findViewById(R.id.btn_change).performClick();
        waitFor("the change", change::isFinishing);
        // After the change the stored hash matches the new password under its salt.
        assertStoredPasswordIs("changed");

        settings.findViewById(R.id.rl_logout).performClick();
        login = openLogin(settings);
        fill(login, R.id.edt_username, username);
        fill(login, R.id.edt_pwd, "changed");
        // The new password logs in after a logout, and the stored hash still matches it.
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the login", login::isFinishing);
        returnResult(login, settings);
        assertTrue(loggedIn(settings));
        assertStoredPasswordIs("changed");
    }
}
