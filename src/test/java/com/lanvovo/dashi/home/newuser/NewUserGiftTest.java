/*
 * Runs the new-user chain against the server: a user created two days earlier is signed in, a
 * popup banner row is inserted, and a receiver counts go-live broadcasts. NewUserManager.process
 * runs twice on a plain activity, each time with state freshly fetched from NewUserApi. The first
 * run must show GiftDialog and mark the user gift_popped on the server. The second must show
 * RecommendDialog, whose tap starts the topic detail screen for id 901.
 */
package com.lanvovo.dashi.home.newuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.dialog.RecommendDialog;
import com.lanvovo.dashi.home_gm.newuser.NewUserManager;
import com.lanvovo.dashi.newuseractivity.GiftDialog;
import com.lanvovo.dashi.newuseractivity.NewUserApi;
import com.lanvovo.dashi.newuseractivity.model.NewUserStateModel;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import standin.server.StandInServer;

/**
 * The new-user chain (NewUserManager: gift step, then banner step). A newcomer gets the gift popup once (the
 * server is told it was shown), closing it sends the user on to a live room; next time the popup banner shows and a
 * tap on it opens its action's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserGiftTest {

    /**
     * Polls for up to 5 seconds, idling the app before each look so queued work and pending dialog
     * shows run. It returns the latest dialog only if it has the asked type and is showing, and
     * null after the deadline. Only the latest dialog is checked, so a matching dialog beneath a
     * newer one is not found.
     */
    private static Dialog waitForDialog(Class<? extends Dialog> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            AppRunner.idle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void aNewcomerGetsTheGiftOnceThenTheBannerPopup() throws Exception {
        StandInServer server = AppRunner.server();
        JsonObject user = server.state().createUser("13900000077", "0086");
        String uid = user.get("uid").getAsString();
        // registered two days ago: a newcomer, not one of today's
        user.addProperty("create_time", server.state().now() - 2 * 24 * 3600);
        AppRunner.signIn(uid);
        JsonObject popup = new JsonObject();
        popup.addProperty("id", "p1");
        popup.addProperty("slot", "popup");
        popup.addProperty("title", "话题推荐");
        popup.addProperty("cover", "popup_1.png");
        popup.addProperty("action", "110");
        popup.addProperty("action_content", "{\"global_type\":\"topic\",\"func_type\":\"publish_topic\",\"data\":{\"id\":\"901\"}}");
        server.state().insert("popups", popup);
        // Counts go-live broadcasts; it must still be 1 after the banner tap, so only closing the
        // gift sends the user to a live.
        AtomicInteger goLive = new AtomicInteger();
        BroadcastHelper.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                goLive.incrementAndGet();
            }
        }, "action_new_user_go_live");

        // The dialogs attach to a bare FragmentActivity built and set up by Robolectric; no home
        // screen is created.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewUserStateModel state = NewUserApi.getNewUserState(home, "h14").blockingFirst().getData();
        assertTrue(state.isNew());
        new NewUserManager().process(home, state);
        Dialog gift = waitForDialog(GiftDialog.class);
        assertNotNull(gift);
        // The server records gift_popped only after the popup reports itself, so the test waits
        // for it before asserting.
        AppRunner.waitUntil(5000, () -> user.has("gift_popped"));
        assertTrue(user.has("gift_popped"));

        gift.findViewById(R.id.mmc_launch_img_main).performClick();
        AppRunner.idle();
        assertFalse(gift.isShowing());
        assertEquals(1, goLive.get());

        // State is fetched again after the gift step; with isNew now false, the same manager shows
        // the banner instead of the gift.
        state = NewUserApi.getNewUserState(home, "h14").blockingFirst().getData();
        assertFalse(state.isNew());
        new NewUserManager().process(home, state);
        Dialog banner = waitForDialog(RecommendDialog.class);
        assertNotNull(banner);
        banner.findViewById(R.id.mmc_launch_img_main).performClick();
        // The banner's action 110 content names topic 901, so the started intent targets the topic
        // detail with that id.
        Intent opened = AppRunner.nextStarted(5000);
        assertNotNull(opened);
        assertEquals("com.lanvovo.dashi.topic.topicdetail.TopicDetailActivity", opened.getComponent().getClassName());
        assertEquals("901", opened.getStringExtra("extra_topic_id"));
        assertFalse(banner.isShowing());
        assertEquals(1, goLive.get());
    }
}
