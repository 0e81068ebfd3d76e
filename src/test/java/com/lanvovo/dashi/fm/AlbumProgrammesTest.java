/*
 * Both pages open through ARouter with album 601 in the key_album_id extra. The like check works
 * through the counter's shown text: the comment starts at 0, one click shows 1 and adds a row to
 * comment_likes, and a second click shows 0 again and leaves the table empty.
 */
package com.lanvovo.dashi.fm;

import static com.lanvovo.dashi.AppRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** An album's programmes (/fm/live_list_program) and its comments (/fm/commend), where a like counts once and a second tap takes it back. */
@RunWith(RobolectricTestRunner.class)
public class AlbumProgrammesTest {

    private static final String COMMENT = "每周必听，讲得很准";

    /**
     * Returns the next started activity, and fails with the route as the message when none appears
     * within three seconds.
     */
    private static Activity open(String route, String albumId) {
        Bundle extras = new Bundle();
        extras.putString("key_album_id", albumId);
        ARouter.getInstance().build(route).with(extras).navigation(AppRunner.app());
        Activity activity = AppRunner.next(3000);
        assertNotNull(route, activity);
        return activity;
    }

    @Test
    public void anAlbumListsItsProgrammesAndItsCommentsTakeOneLikePerUser() {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");

        open("/fm/live_list_program", "601");
        assertTrue(waitUntil(5000, () -> AppRunner.texts().contains("白羊座本周运势") && AppRunner.texts().contains("金牛座本周运势")));
        // A programme from another album must not appear in 601's list.
        assertTrue(!AppRunner.texts().contains("天干地支入门"));

        open("/fm/commend", "601");
        // On failure, the server's request log is printed alongside the shown texts.
        assertTrue(server.requests() + " " + AppRunner.texts(), waitUntil(5000, () -> AppRunner.texts().contains(COMMENT)));
        assertTrue(AppRunner.texts().contains("0"));

        // The like counter is clicked by its shown count, which is the only handle the test has on
        // it.
        assertTrue(AppRunner.click("0"));
        assertTrue(waitUntil(5000, () -> AppRunner.texts().contains("1")));
        // The server keeps one row per like, so the table size mirrors the counter.
        assertEquals(1, server.state().table("comment_likes").size());

        assertTrue(AppRunner.click("1"));
        assertTrue(waitUntil(5000, () -> AppRunner.texts().contains("0")));
        assertEquals(0, server.state().table("comment_likes").size());
    }
}
