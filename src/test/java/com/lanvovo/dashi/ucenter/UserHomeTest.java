package com.lanvovo.dashi.ucenter;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.ucenter.tcenter.UserHomePageActivity;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.State;

/**
 * U3: a regular user's home page (/ucenter/user_home_page with key_user_id, as goUCenter passes
 * it) shows the user loaded from the server, and its follow button stores the follow. Started by
 * class: the ucenter route table waits for the live room.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHomeTest {

    private static final long WAIT_MS = 30000;

    @Test
    public void theUserPageShowsTheUserAndFollowIsStored() {
        State state = AppRunner.server().state();
        // seed: 100003 (陈老师) does not follow 100001 (小林, a regular user)
        UserLoginStore.setToken(state.issueToken("100003"));
        UserLoginStore.setUid("100003");

        Intent intent = new Intent(AppRunner.app(), UserHomePageActivity.class);
        intent.putExtra("key_user_id", "100001");
        intent.putExtra("key_user_source", "dynamic");
        Activity page = AppRunner.launch(intent);

        String follow = page.getString(R.string.ucenter_user_go_follow_text);
        List<String> texts = waitForTexts(WAIT_MS, "小林", follow);
        assertTrue(texts.toString(), texts.contains("小林") && texts.contains(follow));

        assertTrue(state.where("follows", f -> "100003".equals(State.str(f, "uid")) && "100001".equals(State.str(f, "to_uid"))).isEmpty());
        TextView concern = page.findViewById(R.id.tv_concern);
        assertNotNull(concern);
        assertTrue(concern.performClick());
        long end = System.currentTimeMillis() + WAIT_MS;
        while (state.where("follows", f -> "100003".equals(State.str(f, "uid")) && "100001".equals(State.str(f, "to_uid"))).isEmpty()
                && System.currentTimeMillis() < end) {
            AppRunner.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertEquals(1, state.where("follows", f -> "100003".equals(State.str(f, "uid")) && "100001".equals(State.str(f, "to_uid"))).size());
        AppRunner.idle();
        assertEquals(page.getString(R.string.ucenter_user_follow_tip_success), ShadowToast.getTextOfLatestToast());
        assertEquals(page.getString(R.string.topic_follow_already), concern.getText().toString());
    }
}
