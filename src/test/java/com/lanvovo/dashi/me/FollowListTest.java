/*
 * Launches the following list directly, with the extras for user 100001, and expects the followed
 * entry with its already-following button. The button is toggled off and on, and after each change
 * the server's follows rows from 100001 to 100003 are counted. Finally /v1/uid_post is made to
 * throw, and a tap that reaches the failing route must leave both the button label and the server
 * count unchanged.
 */
package com.lanvovo.dashi.me;

import static com.lanvovo.dashi.AppRunner.sleep;
import static com.lanvovo.dashi.AppRunner.waitForTexts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.me_app.R;
import com.lanvovo.dashi.me_app.follow.LikeOrFollowerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServer;

/** The following list (/mine/like with the extras UserFollowRouter passes) shows whom the user follows; its button unfollows and follows again. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class FollowListTest {

    /**
     * Counts the matching rows in the server's follows table: 0 after the unfollow and 1 after the
     * follow again, so a duplicate follow would show as 2.
     */
    private static int follows(StandInServer server) {
        return server.state().where("follows", f -> "100001".equals(f.get("uid").getAsString())
                && "100003".equals(f.get("to_uid").getAsString())).size();
    }

    @Test
    public void theFollowingListShowsTheFollowedTeacherAndTogglesTheFollow() {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");

        Intent intent = new Intent(AppRunner.app(), LikeOrFollowerActivity.class);
        intent.putExtra("key_like", true);
        intent.putExtra("extra_name", "小林");
        intent.putExtra("extra_id", "100001");
        intent.putExtra("key_only_teacher", false);
        Activity page = AppRunner.launch(intent);

        String following = page.getString(R.string.me_follow_already_text);
        // waitForTexts waits for the given text and returns the texts on screen, which are then
        // checked against the follow state.
        List<String> texts = waitForTexts(5000, "陈老师");
        assertTrue(texts.toString(), texts.contains("陈老师"));
        assertTrue(texts.contains(following));

        assertTrue(AppRunner.click(following));
        String follow = page.getString(R.string.me_follow_text);
        texts = waitForTexts(5000, follow);
        assertTrue(texts.toString(), texts.contains(follow));
        // The count is read only after the label has flipped, so the server row must be gone by
        // the time the page shows the follow button.
        assertEquals(0, follows(server));

        sleep(600);
        assertTrue(AppRunner.click(follow));
        texts = waitForTexts(5000, following);
        assertEquals(1, follows(server));

        // a follow request that fails leaves the button as the server has it
        server.route("/v1/uid_post", r -> {
            throw new IllegalStateException("down");
        });
        // This baseline lets the wait below confirm that the tap produced a new request, not an
        // earlier one.
        long asked = AppRunner.requestCount("/v1/uid_post");
        sleep(600);
        assertTrue(AppRunner.click(following));
        assertTrue(AppRunner.waitUntil(5000, () -> AppRunner.requestCount("/v1/uid_post") > asked));
        // The predicate waits up to 1 s for the following label to disappear; it is expected to
        // stay, so the list must still contain it.
        texts = waitForTexts(1000, t -> !t.contains(following));
        assertTrue(texts.toString(), texts.contains(following));
        assertEquals(1, follows(server));
    }
}
