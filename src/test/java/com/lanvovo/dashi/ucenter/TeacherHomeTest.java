package com.lanvovo.dashi.ucenter;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.ucenter.tcenter.UserHomePageActivity;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.State;

/**
 * U1: a teacher's home page (/ucenter/user_home_page, key_user_id and key_user_source as
 * UCenterServiceImpl.goUCenter passes them) shows the teacher loaded from the server, and the
 * header's follow button stores the follow. The ucenter route table waits for the live room, so
 * the page is started by class.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so that the list lays out the service cards below the header
@Config(qualifiers = "h2000dp")
public class TeacherHomeTest {

    private static final long WAIT_MS = 30000;

    @Test
    public void theTeacherPageShowsTheTeacherAndFollowIsStored() {
        State state = AppRunner.server().state();
        UserLoginStore.setToken(state.issueToken("100001"));
        UserLoginStore.setUid("100001");

        Intent intent = new Intent(AppRunner.app(), UserHomePageActivity.class);
        intent.putExtra("key_user_id", "100002");
        intent.putExtra("key_user_source", "teacher_list");
        Activity page = AppRunner.launch(intent);

        // seed: 100002 is 周大师, a teacher whose top card is 八字详批 at 88
        List<String> texts = waitForTexts(WAIT_MS, "周大师", "八字详批 · 88");
        assertTrue(texts.toString(), texts.contains("周大师") && texts.contains("八字详批 · 88"));

        assertTrue(state.where("follows", f -> "100001".equals(State.str(f, "uid")) && "100002".equals(State.str(f, "to_uid"))).isEmpty());
        View follow = page.findViewById(R.id.ucenter_header_follow);
        assertNotNull(follow);
        assertTrue(follow.performClick());
        long end = System.currentTimeMillis() + WAIT_MS;
        while (state.where("follows", f -> "100001".equals(State.str(f, "uid")) && "100002".equals(State.str(f, "to_uid"))).isEmpty()
                && System.currentTimeMillis() < end) {
            AppRunner.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertEquals(1, state.where("follows", f -> "100001".equals(State.str(f, "uid")) && "100002".equals(State.str(f, "to_uid"))).size());
        AppRunner.idle();
        assertEquals(page.getString(R.string.ucenter_user_follow_tip_success), ShadowToast.getTextOfLatestToast());
    }
}
