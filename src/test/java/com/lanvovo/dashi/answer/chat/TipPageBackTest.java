/*
 * Runs one scenario: a new user is created and signed up from the master's page into the consult
 * room, the reward fragment is opened from its control, and then system back is pressed. Three
 * checks follow: the fragment is gone by its tag, the room activity is not finishing, and the
 * number of window roots has not changed.
 */
package com.lanvovo.dashi.answer.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManagerGlobal;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.reward.fragment.ChatRoomRewardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A new user opens the tip page (打赏) from his consult room with 周大师; the system back closes the tip page,
 * and the room stays without showing its leave popup.
 */
@RunWith(RobolectricTestRunner.class)
public class TipPageBackTest {

    @Test
    public void backClosesTheTipPage() {
        AppRunner.server().state().createUser("13800007711", "86");
        Activity room = ChatSteps.roomFromMasterPage("13800007711", "周大师");
        String tip = room.getString(R.string.answer_ask_reward);
        // Polls for up to 30 s so the tap below gets a real control rather than null.
        assertTrue(AppRunner.waitUntil(30000, () -> ChatSteps.control(room, tip) != null));
        AppRunner.tap(ChatSteps.control(room, tip));
        FragmentManager pages = ((FragmentActivity) room).getSupportFragmentManager();
        assertTrue("tip page", AppRunner.waitUntil(5000, () -> pages.findFragmentByTag(ChatRoomRewardFragment.class.getName()) != null));
        // A dialog or popup window adds a view root, so an equal count at the end means nothing
        // opened over the room.
        int windows = WindowManagerGlobal.getInstance().getViewRootNames().length;
        room.onBackPressed();
        // Lets the back handling run and drains the main looper, so the fragment's removal is
        // committed before the tag lookup.
        AppRunner.sleep(600);
        AppRunner.idle();
        assertNull("tip page closed", pages.findFragmentByTag(ChatRoomRewardFragment.class.getName()));
        assertFalse(room.isFinishing());
        assertEquals("no popup over the room", windows, WindowManagerGlobal.getInstance().getViewRootNames().length);
    }
}
