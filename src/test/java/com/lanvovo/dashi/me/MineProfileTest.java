/*
 * Logs in a new phone number from the start and opens the Me tab. The card must show the default
 * nickname: 用户 followed by the last four digits of the phone, 0081 from 13900000081. The edit page
 * must show the same name, and its birthday row must read as unset. After a new nickname is saved
 * and the edit page is finished, the card on the still-open home activity must show the new name.
 */
package com.lanvovo.dashi.me;

import static com.lanvovo.dashi.AppRunner.tap;
import static com.lanvovo.dashi.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.info.activity.UserInformationEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A new user's profile from the Me tab: the birthday never set reads as unset, and a new nickname shows on the tab's card. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class MineProfileTest {

    /**
     * The view is cast to TextView, so a missing id or a view of another type fails the test with
     * an exception rather than an assertion.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void unsetBirthdayAndNewNicknameOnTheCard() {
        AppRunner.server();
        Activity home = LoginSteps.homeAfterLogin("13900000081");
        home.findViewById(com.lanvovo.dashi.home.R.id.home_main_tab_mine).performClick();
        // The card's id comes from the home module's R, while the edit page's ids come from the
        // imported login module's R.
        int card = com.lanvovo.dashi.home.R.id.tv_nickname;
        // The null check covers the moment after the tab click, before the tab's views exist.
        assertTrue(waitUntil(5000, () -> home.findViewById(card) != null && "用户0081".equals(text(home, card))));

        AppRunner.sleep(600);
        assertTrue(AppRunner.click(home.getString(com.lanvovo.dashi.home.R.string.home_dashi_mine_edit)));
        Activity edit = AppRunner.launchNext(UserInformationEditActivity.class, 5000);
        assertTrue(waitUntil(5000, () -> "用户0081".equals(text(edit, R.id.nickname))));
        // Idling runs pending main-thread work so the birthday row is filled before it is read.
        AppRunner.idle();
        assertEquals(edit.getString(R.string.base_set_birthday), text(edit, R.id.birthday));

        tap(edit.findViewById(R.id.nickname_layout));
        ((EditText) edit.findViewById(R.id.edit)).setText("林新名");
        tap(edit.findViewById(R.id.login_topbar_right_save));
        assertTrue(waitUntil(5000, () -> edit.getString(R.string.login_user_edit_information_modify_success).equals(ShadowToast.getTextOfLatestToast())));
        // Finishing the edit page returns to home, whose card must refresh without being
        // relaunched.
        edit.finish();
        assertTrue(waitUntil(5000, () -> "林新名".equals(text(home, card))));
    }
}
