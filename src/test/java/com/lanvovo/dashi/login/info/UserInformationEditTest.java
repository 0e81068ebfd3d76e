package com.lanvovo.dashi.login.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.info.activity.UserInformationEditActivity;
import com.lanvovo.dashi.service.login.LoginService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/** L6: edit profile shows the user from the server; a new nickname (length checked) and a new sex are saved on the server and shown. */
@RunWith(RobolectricTestRunner.class)
public class UserInformationEditTest {

    private static void tap(View view) throws InterruptedException {
        Thread.sleep(600); // the rows' clicks are throttled
        view.performClick();
        AppRunner.idle();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
            AppRunner.idle();
        }
        return true;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void nicknameAndSexAreSavedAndShown() throws Exception {
        StandInServer server = AppRunner.server();
        JsonObject me = server.state().user("100001");
        UserLoginStore.setToken(server.state().issueToken("100001"));
        UserLoginStore.setUid("100001");

        ((LoginService) ServiceRouter.getService("/logins/main")).routerUserInformationEdit();
        Intent opened = AppRunner.nextStarted(5000);
        assertNotNull(opened);
        assertEquals(UserInformationEditActivity.class.getName(), opened.getComponent().getClassName());
        Activity edit = AppRunner.launch(opened);
        assertTrue(waitFor(() -> "小林".equals(text(edit, R.id.nickname))));
        assertEquals(edit.getString(R.string.base_user_sex_male), text(edit, R.id.sex));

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
        assertTrue(waitFor(() -> edit.getString(R.string.login_user_edit_information_modify_success).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("林小二", me.get("nickname").getAsString());
        assertTrue(waitFor(() -> "林小二".equals(text(edit, R.id.nickname))));

        // sex: choosing female saves it and the row shows it
        assertTrue(waitFor(() -> edit.findViewById(R.id.sex_layout) != null && edit.findViewById(R.id.sex_layout).isShown()));
        tap(edit.findViewById(R.id.sex_layout));
        assertTrue(AppRunner.click(edit.getString(R.string.login_sex_female)));
        assertTrue(waitFor(() -> me.get("sex").getAsInt() == 2));
        assertTrue(waitFor(() -> edit.getString(R.string.base_user_sex_female).equals(text(edit, R.id.sex))));
    }
}
