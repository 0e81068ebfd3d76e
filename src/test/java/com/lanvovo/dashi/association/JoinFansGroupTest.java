/*
 * Opens uid 100003's fans-group list, whose group is checked as id 302, first as teacher 100002
 * and then as user 100001, signing in and loading anew each time. The teacher's tap on the group
 * gives a refusal toast, no join button and no membership row. The user's tap shows the join
 * button; pressing it stores a fans_members row for him and then takes the button off the screen.
 */
package com.lanvovo.dashi.association;

import static com.lanvovo.dashi.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.association_enter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** From a teacher's fans-group list (/associations_enter/fans_group) a user joins the group; a teacher is kept out of another teacher's group. */
@RunWith(RobolectricTestRunner.class)
public class JoinFansGroupTest {

    private static final String GROUP = "陈老师的粉丝团";

    /**
     * Opens the list page for the given teacher uid and returns it only once the group's name is
     * on screen, so the caller's tap can find it.
     */
    private static Activity openGroupsOf(String uid) {
        Bundle extras = new Bundle();
        extras.putString("key_uid", uid);
        ARouter.getInstance().build("/associations_enter/fans_group").with(extras).navigation(AppRunner.app());
        Activity list = AppRunner.next(3000);
        assertNotNull(list);
        assertTrue(waitUntil(5000, () -> AppRunner.texts().contains(GROUP)));
        return list;
    }

    /**
     * True when fans_members holds a row for group 302 and this uid.
     */
    private static boolean joined(StandInServer server, String uid) {
        return !server.state().where("fans_members", m -> "302".equals(m.get("group_id").getAsString())
                && uid.equals(m.get("uid").getAsString())).isEmpty();
    }

    @Test
    public void aUserJoinsATeachersFansGroupAndATeacherIsKeptOut() {
        StandInServer server = AppRunner.server();

        // Another teacher is stopped before the group's dialog opens.
        AppRunner.signInAndLoad("100002");
        Activity list = openGroupsOf("100003");
        assertTrue(AppRunner.click(GROUP));
        assertEquals(list.getString(R.string.live_fans_group_teacher_forbid), ShadowToast.getTextOfLatestToast());
        assertFalse(AppRunner.texts().contains(list.getString(R.string.live_fans_go_up)));
        assertFalse(joined(server, "100002"));
        // The teacher's list is closed before signing in as the user, who then opens a fresh list.
        list.finish();

        // A user sees the group's dialog and joins from its button.
        AppRunner.signInAndLoad("100001");
        list = openGroupsOf("100003");
        assertTrue(AppRunner.click(GROUP));
        String joinButton = list.getString(R.string.live_fans_go_up);
        assertTrue(waitUntil(5000, () -> AppRunner.texts().contains(joinButton)));
        assertTrue(AppRunner.click(joinButton));
        AppRunner.waitUntil(5000, () -> joined(server, "100001"));
        assertTrue(joined(server, "100001"));
        // The join button leaving the screen shows the page reacted to the joined state.
        assertTrue(waitUntil(5000, () -> !AppRunner.texts().contains(joinButton)));
    }
}
