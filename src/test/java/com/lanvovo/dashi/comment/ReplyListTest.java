package com.lanvovo.dashi.comment;

import static com.lanvovo.dashi.AppRunner.sleep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.comment.reply.ReplyListActivity;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.topic.answer.activity.TopicAnswerDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.server.StandInServer;

/** A viewpoint comment's reply list (消息 → 互动消息) shows the comment and its replies; a blank reply is refused, a reply is published and shown, a reply is liked; 查看原文 opens the viewpoint. */
@RunWith(RobolectricTestRunner.class)
public class ReplyListTest {

    private static List<String> waitForTexts(long timeoutMs, String... wanted) {
        // counted in 20 ms steps, not by the clock (the app's clock is Robolectric's)
        for (long waited = 0; ; waited += 20) {
            AppRunner.idle();
            List<String> texts = AppRunner.texts();
            boolean all = true;
            for (String w : wanted) {
                all &= texts.contains(w);
            }
            if (all || waited > timeoutMs) {
                return texts;
            }
            sleep(20);
        }
    }

    /**
     * BaseLingJiFragment.isFastClick drops a tap within 500 ms of the last one, timed by System.currentTimeMillis,
     * which Robolectric answers from its paused clock (SystemClock.uptimeMillis): sleeping does not move that clock,
     * so the test moves it past the window.
     */
    private static void pastFastClickWindow() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static JsonObject myReply(StandInServer server) {
        for (JsonObject row : server.state().table("comment_replies")) {
            if ("100001".equals(row.get("uid").getAsString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void theReplyListShowsTheCommentRefusesABlankReplyTakesAReplyAndLikesOne() {
        StandInServer server = AppRunner.server();
        // 小林 (100001) logs in from the start; 消息 → 互动消息 → the comment kind → 陈老师's comment opens its replies
        Activity home = LoginSteps.homeAfterLogin("13800000001");
        AppRunner.tap(home.findViewById(com.lanvovo.dashi.home.R.id.home_main_tab_message));
        assertTrue(AppRunner.waitForTexts(5000, "服务消息").contains("服务消息"));
        showRow(AppRunner.find(home.getWindow().getDecorView(), "服务消息"), "互动消息");
        assertTrue(AppRunner.click("互动消息"));
        View kinds = AppRunner.next(5000).getWindow().getDecorView();
        // the Message tab shows the comment too: the tap waits for the interaction page's own row
        assertTrue(AppRunner.waitUntil(5000, () -> AppRunner.textsIn(kinds).contains("同意，下半年机会更多")));
        assertTrue(AppRunner.click("同意，下半年机会更多"));
        AppRunner.next(5000);
        assertTrue(AppRunner.waitForTexts(5000, "评论了你的观点").contains("评论了你的观点"));
        assertTrue(AppRunner.click("评论了你的观点"));
        Activity page = AppRunner.launchNext(ReplyListActivity.class, 5000);

        List<String> texts = waitForTexts(5000, "同意，下半年机会更多", "要看具体行业");
        assertTrue(texts.toString(), texts.contains("同意，下半年机会更多"));
        assertTrue(texts.contains("要看具体行业"));

        EditText input = page.findViewById(R.id.comment_comment_input);
        input.setText("   ");
        pastFastClickWindow();
        assertTrue(AppRunner.click(page.getString(R.string.base_send)));
        AppRunner.idle();
        assertEquals(page.getString(R.string.comment_content_empty_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(null, myReply(server));

        input.setText("谢谢两位老师");
        pastFastClickWindow();
        assertTrue(AppRunner.click(page.getString(R.string.base_send)));
        // the box itself shows the text until the publish succeeds and clears it: wait for the stored reply and the cleared box
        for (int i = 0; i < 250 && (myReply(server) == null || input.getText().length() > 0); i++) {
            AppRunner.idle();
            sleep(20);
        }
        texts = AppRunner.texts();
        JsonObject reply = myReply(server);
        assertNotNull("last toast " + ShadowToast.getTextOfLatestToast() + ", replies " + server.state().table("comment_replies"), reply);
        assertEquals("", input.getText().toString());
        assertEquals("2", reply.get("comment_id").getAsString());
        assertEquals("谢谢两位老师", reply.get("content").getAsString());
        assertTrue(texts.toString(), texts.contains("谢谢两位老师"));

        // the teacher's reply: its like count "0" becomes "1" and the server keeps the like
        pastFastClickWindow();
        showRow(page.findViewById(R.id.comment_reply_list), "要看具体行业");
        View like = null;
        for (View v : likeViews(page.getWindow().getDecorView())) {
            if (rowHolds(v, "要看具体行业")) {
                like = v;
            }
        }
        assertNotNull(like);
        like.performClick();
        boolean liked = false;
        for (int i = 0; !liked && i < 250; i++) {
            AppRunner.idle();
            for (JsonObject l : server.state().table("likes")) {
                liked |= "comment_reply".equals(l.get("target").getAsString()) && "1".equals(l.get("target_id").getAsString())
                        && "100001".equals(l.get("uid").getAsString());
            }
            sleep(20);
        }
        assertTrue(server.state().table("likes").toString(), liked);

        // 查看原文 opens the viewpoint the comment is on
        assertTrue(AppRunner.click(page.getString(R.string.comment_content_reply_layout_go_viewpoint)));
        AppRunner.launchNext(TopicAnswerDetailActivity.class, 5000);
        assertTrue(AppRunner.waitForTexts(5000, "今年换工作合适吗？").contains("今年换工作合适吗？"));
    }

    /** Scrolls the list holding the view row by row, as a user swipes it, until a row showing the text is laid out. */
    private static void showRow(View inList, String text) {
        while (!(inList instanceof androidx.recyclerview.widget.RecyclerView)) {
            inList = (View) inList.getParent();
        }
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) inList;
        for (int p = 0; AppRunner.find(list, text) == null && p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            AppRunner.idle();
        }
    }

    /** Whether the list row holding the view shows the text. */
    private static boolean rowHolds(View view, String text) {
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return holds(row, text);
    }

    private static boolean holds(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (holds(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The like buttons of the list rows, top first. */
    private static List<View> likeViews(View root) {
        List<View> out = new java.util.ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<View> out) {
        if (view.getId() == R.id.comment_item_like && view.getVisibility() == View.VISIBLE) {
            out.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
