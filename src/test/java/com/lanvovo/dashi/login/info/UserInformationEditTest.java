package com.lanvovo.dashi.login.info;

import static com.lanvovo.dashi.AppRunner.tap;
import static com.lanvovo.dashi.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.info.activity.UserInformationEditActivity;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.persistence.UserPersistence;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.view.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Edit profile shows the user from the server and the avatar frames the user owns (one worn by a tap); a new nickname (length checked) and a new sex are saved on the server, shown and kept in the app's user store. */
@RunWith(RobolectricTestRunner.class)
public class UserInformationEditTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void nicknameAndSexAreSavedAndShown() throws Exception {
        StandInServer server = AppRunner.server();
        JsonObject me = server.state().user("100001");
        AppRunner.signIn("100001");

        ((LoginService) ServiceRouter.getService("/logins/main")).routerUserInformationEdit();
        Activity edit = AppRunner.launchNext(UserInformationEditActivity.class, 5000);
        assertTrue(waitUntil(5000, () -> "小林".equals(text(edit, R.id.nickname))));
        assertEquals(edit.getString(R.string.base_user_sex_male), text(edit, R.id.sex));
        // avatar frames: the one the user owns is listed after "none"; tapping it wears it on the server
        assertTrue(AppRunner.waitForTextsWithClock(5000, edit.getString(R.string.login_user_avatar_wear_count, 2), "星辰头像框")
                .contains("星辰头像框"));
        assertTrue(AppRunner.click("星辰头像框"));
        assertTrue(waitUntil(5000, () -> me.has("avatar_frame_id") && "1".equals(me.get("avatar_frame_id").getAsString())));

        String avatar = UserLoginStore.getAvatar();
        assertTrue(avatar != null && !avatar.isEmpty());
        // nickname: too short is refused on the page, a valid one is saved and shown
        tap(edit.findViewById(R.id.nickname_layout));
        EditText nickname = edit.findViewById(R.id.edit);
        assertNotNull("the nickname editor opens", nickname);
        View save = edit.findViewById(R.id.login_topbar_right_save);
        nickname.setText("林");
        tap(save);
        assertEquals(edit.getString(R.string.login_user_edit_information_modify_nickname_length_less_tip), ShadowToast.getTextOfLatestToast());
        assertEquals("小林", me.get("nickname").getAsString());
        nickname.setText("林小二");
        tap(save);
        assertTrue(waitUntil(5000, () -> edit.getString(R.string.login_user_edit_information_modify_success).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("林小二", me.get("nickname").getAsString());
        assertTrue(waitUntil(5000, () -> "林小二".equals(text(edit, R.id.nickname))));

        // sex: choosing female saves it and the row shows it
        assertTrue(waitUntil(5000, () -> edit.findViewById(R.id.sex_layout) != null && edit.findViewById(R.id.sex_layout).isShown()));
        tap(edit.findViewById(R.id.sex_layout));
        assertTrue(AppRunner.click(edit.getString(R.string.login_sex_female)));
        assertTrue(waitUntil(5000, () -> me.get("sex").getAsInt() == 2));
        assertTrue(waitUntil(5000, () -> edit.getString(R.string.base_user_sex_female).equals(text(edit, R.id.sex))));
        // 头像 opens the avatar page in the edit page's place; back returns to the edit page
        assertTrue(AppRunner.click(edit.getString(R.string.login_user_edit_information_avatar)));
        assertTrue(waitUntil(5000, () -> !edit.findViewById(R.id.nickname).isShown()));
        edit.onBackPressed();
        assertTrue(waitUntil(5000, () -> edit.findViewById(R.id.nickname).isShown()));
        assertTrue(!edit.isFinishing());
        // the app's user store keeps the edited user
        User stored = new UserPersistence().getUser("100001");
        assertEquals("林小二", stored.getNickname());
        assertEquals(2, stored.getSex());
        // saving the nickname and the sex keeps the avatar the app holds
        assertEquals(avatar, UserLoginStore.getAvatar());
        // a save the server fails: the page's loading goes when the failure comes in
        server.route(new String[]{"/v1/user/update", "/v1/user/information/update", "/v1/user/edit", "/v1/update_user_info"}, r -> {
            throw new IllegalStateException("down");
        });
        tap(edit.findViewById(R.id.nickname_layout));
        ((EditText) edit.findViewById(R.id.edit)).setText("林小三");
        tap(edit.findViewById(R.id.login_topbar_right_save));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertTrue(waitUntil(5000, () -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("林小二", me.get("nickname").getAsString());
    }
}
