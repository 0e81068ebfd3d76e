package com.lanvovo.dashi.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.fm.main.recommend.VideoPlayerActivity;
import com.lanvovo.dashi.home.web.LingJiWebActivity;
import com.lanvovo.dashi.login.phone_login.PhoneLoginActivity;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.notification.NotificationIntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import oms.mmc.web.JsBridgeApi;


/**
 * A video the app is told to play (the action "group_video_play" with its url, as a web page hands it to the app
 * through its bridge's MMCGoto, or a push's notification when tapped) opens the video route, which plays it in the
 * page's player.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Test
    public void theVideoOfAPlayActionPlaysInThePlayer() throws Exception {
        String url = AppRunner.server().getUrl() + "/static/video_701.mp4";
        // the user has started the app and agreed to the terms
        AppRunner.startAndAgree(PhoneLoginActivity.class);
        HomeService homeService = ServiceRouter.getService("/homes/main");
        homeService.routerUrl(AppRunner.server().getUrl() + "/h5/activity");
        LingJiWebActivity web = (LingJiWebActivity) AppRunner.launch(AppRunner.nextStarted(5000));
        JsBridgeApi bridge = (JsBridgeApi) shadowOf(web.webFragment.getWebView()).getJavascriptInterface("MMCWKEventClient");
        String play = "{\"global_type\":\"community\",\"func_type\":\"group_video_play\",\"data\":{\"url\":\"" + url + "\"}}";
        bridge.MMCGoto("{\"gotoParams\":{\"action\":\"110\",\"actioncontent\":" + new Gson().toJson(play) + "}}", "onGoto");
        Intent video = AppRunner.nextStarted(VideoPlayerActivity.class, 5000);
        assertNotNull(video);
        Activity page = AppRunner.launch(video);

        VideoView player = findVideoView(page.getWindow().getDecorView());
        assertNotNull(player);
        ShadowVideoView shadow = shadowOf(player);
        assertEquals(url, shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        // a push of the same video, its notification tapped while the app is open: the player opens with it
        NotificationIntentUtils.getJumpPendingIntent(AppRunner.app(), "110", play).send();
        Intent pushed = AppRunner.nextStarted(VideoPlayerActivity.class, 5000);
        assertNotNull(pushed);
        assertEquals(url, pushed.getStringExtra("url"));
    }

    private static VideoView findVideoView(android.view.View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                VideoView found = findVideoView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
