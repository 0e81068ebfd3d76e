package com.lanvovo.dashi.login;

import static com.lanvovo.dashi.AppRunner.tap;
import static com.lanvovo.dashi.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.main.HomeActivity;
import com.lanvovo.dashi.login.phone_login.PhoneLoginActivity;
import com.lanvovo.dashi.me_app.setting.SettingActivity;

import java.util.Arrays;

/** Steps the login tests share: a number and the server's SMS code on a phone + code page, and home opening after a login. */
public final class LoginSteps {

    private LoginSteps() {
    }

    /** The start as a new user makes it: the launcher, the terms agreed, then welcome sends the visitor on to the phone login page. */
    public static Activity phoneLoginFromStart() {
        return AppRunner.startAndAgree(PhoneLoginActivity.class);
    }

    /** Types the number, asks for a code, types the code the server sent and confirms (the ids the phone + code pages share). */
    public static void enterPhoneAndCode(Activity page, String phone) {
        ((EditText) page.findViewById(R.id.login_phone)).setText(phone);
        tap(page.findViewById(R.id.login_code_get));
        assertTrue(waitUntil(5000, () -> AppRunner.server().lastSmsCode(phone) != null));
        ((EditText) page.findViewById(R.id.login_code)).setText(AppRunner.server().lastSmsCode(phone));
        tap(page.findViewById(R.id.confirm));
    }

    /** From home: the Me tab, then its 设置 row; the settings page. */
    public static Activity openSettings(Activity home) {
        return openFromMine(home, com.lanvovo.dashi.home.R.string.home_dashi_mine_setting, SettingActivity.class);
    }

    /** From home: the Me tab, then its row named by the string row; the page it opens, which must be the given screen. */
    public static Activity openFromMine(Activity home, int row, Class<? extends Activity> screen) {
        return openFromMine(home, home.getString(row), screen);
    }

    /** From home: the Me tab, then its row showing the given text; the page it opens, which must be the given screen. */
    public static Activity openFromMine(Activity home, String text, Class<? extends Activity> screen) {
        home.findViewById(com.lanvovo.dashi.home.R.id.home_main_tab_mine).performClick();
        assertTrue(AppRunner.waitForTexts(5000, text).contains(text));
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(text));
        return AppRunner.launchNext(screen, 5000);
    }

    /** The start and a phone login as the user makes them; the home screen, its own start-up screens passed over. */
    public static Activity homeAfterLogin(String phone) {
        enterPhoneAndCode(phoneLoginFromStart(), phone);
        Activity home = AppRunner.nextUntil(HomeActivity.class);
        assertNotNull("home opens after login", home);
        passStartScreens();
        return home;
    }

    /** The screens the home screen starts on its own as it opens, passed over: they are not the test's. */
    public static void passStartScreens() {
        while (AppRunner.nextStarted(500) != null) {
            // the next one, if any
        }
    }

    /** After a login: home opens and the login pages close; home's intent. */
    public static Intent assertHomeOpensAndPagesClose(Activity... pages) {
        Intent home = AppRunner.nextStarted(5000);
        assertNotNull("home opens after login", home);
        assertEquals("com.lanvovo.dashi.home.main.HomeActivity", home.getComponent().getClassName());
        assertTrue(waitUntil(5000, () -> Arrays.stream(pages).allMatch(Activity::isFinishing)));
        return home;
    }
}
