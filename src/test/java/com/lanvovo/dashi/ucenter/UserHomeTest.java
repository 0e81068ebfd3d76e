package com.lanvovo.dashi.ucenter;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanvovo.dashi.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.State;

/**
 * A regular user's home page (/ucenter/user_home_page with key_user_id, as goUCenter passes
 * it) shows the user loaded from the server; its follow button stores the follow, and its invite to match
 * charts is kept; a user the server does not know gets the empty page without the loader. Started
 * by class: the ucenter route table waits for the live room.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHomeTest {

    private static final long WAIT_MS = 30000;

    @Test
    public void theUserPageShowsTheUserAndFollowIsStored() {
        // seed: 100003 (陈老师) does not follow 100001 (小林, a regular user)
        Activity page = UserHomeSteps.openUserHome("100003", "100001", "dynamic");

        String follow = page.getString(R.string.ucenter_user_go_follow_text);
        List<String> texts = waitForTexts(WAIT_MS, "小林", follow);
        assertTrue(texts.toString(), texts.contains("小林") && texts.contains(follow));

        assertEquals(0, UserHomeSteps.follows("100003", "100001"));
        TextView concern = page.findViewById(R.id.tv_concern);
        assertNotNull(concern);
        assertTrue(concern.performClick());
        AppRunner.waitUntil(WAIT_MS, () -> UserHomeSteps.follows("100003", "100001") > 0);
        assertEquals(1, UserHomeSteps.follows("100003", "100001"));
        // the reply reaches the app after the server has stored the follow
        AppRunner.waitUntil(WAIT_MS, () -> page.getString(R.string.ucenter_user_follow_tip_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(page.getString(R.string.ucenter_user_follow_tip_success), ShadowToast.getTextOfLatestToast());
        assertEquals(page.getString(R.string.topic_follow_already), concern.getText().toString());

        // "invite to match charts": the invite is kept
        TextView invite = page.findViewById(R.id.tv_invite);
        AppRunner.waitUntil(WAIT_MS, () -> page.getString(R.string.ucenter_invite_to_compound_txt).contentEquals(invite.getText()));
        AppRunner.tap(invite);
        AppRunner.waitUntil(WAIT_MS, () -> page.getString(R.string.ucenter_invite_success_txt).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(page.getString(R.string.ucenter_invite_success_txt), ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppRunner.server().state().where("alloy_invites",
                i -> "100003".equals(State.str(i, "uid")) && "100001".equals(State.str(i, "to_uid"))).size());

        // a user the server does not know: the empty page shows, and the loader has gone
        Activity unknown = UserHomeSteps.openUserHome("100003", "999999", "dynamic");
        View root = unknown.getWindow().getDecorView();
        assertTrue(AppRunner.waitUntil(WAIT_MS, () -> AppRunner.shown(root, R.id.empty_view) == 1));
        assertEquals(0, AppRunner.shown(root, R.id.loading_view));
    }
}
