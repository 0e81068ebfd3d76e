package com.lanvovo.dashi.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.fm.main.recommend.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** F5: the video route plays the video its url names in the page's player. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Test
    public void theRecommendedVideoPlaysInThePlayer() {
        String url = AppRunner.server().getUrl() + "/static/video_701.mp4";
        Bundle extras = new Bundle();
        extras.putString("url", url);
        ARouter.getInstance().build("/fm/video_player").with(extras).navigation(AppRunner.app());
        Activity page = AppRunner.next(3000);
        assertNotNull(page);
        assertEquals(VideoPlayerActivity.class, page.getClass());

        VideoView player = findVideoView(page.getWindow().getDecorView());
        assertNotNull(player);
        ShadowVideoView shadow = shadowOf(player);
        assertEquals(url, shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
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
