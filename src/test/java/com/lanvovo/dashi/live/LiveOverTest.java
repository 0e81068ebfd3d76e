package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.live.room.ui.activity.LiveOverActivity;
import com.lanvovo.dashi.service.live.LiveInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import standin.share.PlatformShare;

/**
 * A signed-in user opens a live that has ended; the room finds it closed (no failure to enter) and opens the
 * live-ended summary, which shows the live's popularity, peak viewers and duration from the server (shared as a card
 * picture) and the lives on air to go to instead; tapping one opens that room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LiveOverTest {

    @Test
    public void anEndedLiveShowsItsSummaryAndOtherLives() {
        Intent room = LiveRoomSteps.goToLive(LiveRoomSteps.logIn("100001"), "周大师答疑：流年运势");
        assertNotNull(room);
        AppRunner.launch(room);

        Activity page = AppRunner.launchNext(LiveOverActivity.class, 10000);
        String popularity = page.getString(R.string.live_room_popularity_count2, "1288");
        String viewers = page.getString(R.string.live_room_watch_count, "36");
        String duration = page.getString(R.string.live_room_live_duration, "01:30:00");
        List<String> texts = AppRunner.waitForTexts(8000, popularity, viewers, duration);
        assertTrue(texts.toString(), texts.contains(popularity));
        assertTrue(texts.contains(viewers));
        assertTrue(texts.contains(duration));
        assertTrue(texts.contains("周大师"));
        // the room behind found the live closed: it reports no failure to enter
        assertFalse(texts.contains(page.getString(R.string.live_room_login_tip_title)));

        // the summary card goes to WeChat as a picture
        PlatformShare.setInstalled("WE_CHAT", true);
        assertTrue(AppRunner.click(page.getString(R.string.live_room_share)));
        assertTrue(page.findViewById(R.id.share_root).isShown());
        assertTrue(AppRunner.click(page.getString(R.string.live_room_over_share_wechat_liveb)));
        AppRunner.idle();
        Map<String, String> shared = PlatformShare.lastShared("WE_CHAT");
        assertNotNull(shared);
        assertEquals("image", shared.get("kind"));
        assertEquals("true", shared.get("image"));
        page.onBackPressed();
        assertTrue(!page.findViewById(R.id.share_root).isShown());

        RecyclerView lives = page.findViewById(R.id.over_recommend_list);
        AppRunner.idle();
        assertEquals(2, lives.getAdapter().getItemCount());
        lives.getChildAt(0).performClick();
        Intent next = AppRunner.nextStarted(5000);
        assertNotNull(next);
        assertEquals(AudioLiveRoomActivity.class.getName(), next.getComponent().getClassName());
        // the lives on air, the newest first
        assertEquals("502", ((LiveInfoModel) next.getSerializableExtra("extra_live_info")).getId());
    }
}
