package com.lanvovo.dashi.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.AppRunner;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Predicate;

import standin.server.StandInServer;

/** F3: an album's programmes (/fm/live_list_program) and its comments (/fm/commend), where a like counts once and a second tap takes it back. */
@RunWith(RobolectricTestRunner.class)
public class AlbumProgrammesTest {

    private static final String COMMENT = "每周必听，讲得很准";

    private static boolean waitFor(Predicate<List<String>> shown) {
        long end = System.currentTimeMillis() + 5000;
        while (!shown.test(AppRunner.texts()) && System.currentTimeMillis() < end) {
            AppRunner.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return shown.test(AppRunner.texts());
    }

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
        UserLoginStore.setToken(server.state().issueToken("100001"));
        UserLoginStore.setUid("100001");

        open("/fm/live_list_program", "601");
        assertTrue(waitFor(t -> t.contains("白羊座本周运势") && t.contains("金牛座本周运势")));
        assertTrue(!AppRunner.texts().contains("天干地支入门"));

        open("/fm/commend", "601");
        assertTrue(server.requests() + " " + AppRunner.texts(), waitFor(t -> t.contains(COMMENT)));
        assertTrue(AppRunner.texts().contains("0"));

        assertTrue(AppRunner.click("0"));
        assertTrue(waitFor(t -> t.contains("1")));
        assertEquals(1, server.state().table("comment_likes").size());

        assertTrue(AppRunner.click("1"));
        assertTrue(waitFor(t -> t.contains("0")));
        assertEquals(0, server.state().table("comment_likes").size());
    }
}
