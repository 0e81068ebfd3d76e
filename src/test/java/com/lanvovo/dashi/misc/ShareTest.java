package com.lanvovo.dashi.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.live.FMLiveActivity;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.fm.FMService;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Map;

import standin.server.StandInServer;
import standin.share.PlatformShare;

/**
 * A programme shared from the FM player goes to the picked platform as its web page and the player tells of the
 * success; the page a finished call opens asks for a store rating, and confirming opens the app's store page once.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void aProgrammeIsSharedAsItsPageAndTheAppIsRatedInTheStore() {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");
        PlatformShare.setInstalled("WE_CHAT", true);
        // Three minutes each, as the platform reads the programmes' files.
        for (String audio : new String[]{"6011", "6012"}) {
            // Metadata is keyed by the server's URL for each audio file, so it matches the string
            // the player is given for programmes 6011 and 6012.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(server.getUrl() + "/static/audio_" + audio + ".mp3"),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "180000");
        }

        FMService fmService = ServiceRouter.getService("/fms/main");
        // The third argument is programme 6011, whose page URL the share is checked against below.
        fmService.goFMLive("1", "601", "6011");
        // next returns the next launched activity within three seconds, or null, which the
        // following assert rejects.
        Activity player = AppRunner.next(3000);
        assertNotNull(player);
        assertEquals(FMLiveActivity.class, player.getClass());
        assertTrue(AppRunner.waitUntil(5000, () -> AppRunner.texts().contains("白羊座本周运势")));

        player.findViewById(R.id.fm_share).performClick();
        String weChat = player.getString(com.talvavan.lingjidashi.base.R.string.base_share_platform_wechat);
        assertTrue(AppRunner.waitUntil(5000, () -> AppRunner.texts().contains(weChat)));
        assertTrue(AppRunner.click(weChat));

        String success = player.getString(com.talvavan.lingjidashi.base.R.string.base_share_success);
        // Success is seen only through the latest toast text, which is polled until it matches.
        assertTrue(AppRunner.waitUntil(5000, () -> success.equals(ShadowToast.getTextOfLatestToast())));
        Map<String, String> shared = PlatformShare.lastShared("WE_CHAT");
        assertNotNull(shared);
        assertEquals("web", shared.get("kind"));
        // The shared link is the html page that sits beside audio_6011.mp3 on the same server.
        assertEquals(server.getUrl() + "/static/audio_6011.html", shared.get("url"));
        assertEquals("这个电台节目太棒了！", shared.get("title"));
        // The description wraps the programme title awaited above in double angle brackets.
        assertEquals("<<白羊座本周运势>>,邀你一起听~", shared.get("description"));

        // rate the app: the page a finished call opens asks for a store rating; confirming opens the app's store page
        JsonObject call = new JsonObject();
        // nextId gives the row an id that does not clash with the seeded calls.
        call.addProperty("id", server.state().nextId("calls"));
        call.addProperty("voc_roomid", "voc-rate-1");
        call.addProperty("uid", "100001");
        call.addProperty("teacher_uid", "100002");
        call.addProperty("status", 1);
        call.addProperty("called_at", 1700000000L);
        // The call closed 600 seconds after it was answered, which makes it a finished ten-minute
        // call.
        call.addProperty("close_called_at", 1700000600L);
        call.addProperty("price", 50);
        call.addProperty("create_time", 1700000000L);
        server.state().insert("calls", call);
        CallService callService = (CallService) ServiceRouter.getService("/calls/main");
        // The room id matches the inserted row's voc_roomid, so the evaluation page is about this
        // call.
        callService.goToEvaluate(player, "voc-rate-1", false);
        Activity evaluate = AppRunner.next(3000);
        assertNotNull(evaluate);
        String rate = evaluate.getString(com.talvavan.lingjidashi.base.R.string.base_market_evaluate_confirm);
        assertTrue(AppRunner.waitUntil(5000, () -> AppRunner.texts().contains(rate)));
        assertTrue(AppRunner.click(rate));
        // nextStarted only captures the started intent; the store is never launched.
        Intent store = AppRunner.nextStarted(2000);
        assertNotNull(store);
        // The market link is built from the app's own package name plus a th_name parameter.
        assertEquals("market://details?id=" + evaluate.getPackageName() + "&th_name=need_comment", store.getDataString());
        assertFalse(KeyValueStore.shouldShowEvaluateTip());
        // After confirming, the rating button is no longer among the shown texts.
        assertFalse(AppRunner.texts().contains(rate));
    }
}
