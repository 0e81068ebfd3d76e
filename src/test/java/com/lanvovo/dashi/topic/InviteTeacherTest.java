package com.lanvovo.dashi.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.topic.inviteteacher.InviteTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;

/** Inviting teachers to answer a topic (/topic/invite_teacher with extra_topic_id): an empty search is refused, a search narrows the list, and the invitation is stored and shown. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class InviteTeacherTest {

    /**
     * Counts rows in the invites table from uid 100001 to uid 100003 for topic 901; the test
     * expects exactly 1, so a doubled invitation fails as surely as a missing one.
     */
    private static int invites(StandInServer server) {
        return server.state().where("invites", i -> "100001".equals(i.get("uid").getAsString())
                && "100003".equals(i.get("to_uid").getAsString()) && "901".equals(i.get("topic_id").getAsString())).size();
    }

    @Test
    public void aSearchedTeacherIsInvited() {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");

        Intent intent = new Intent(AppRunner.app(), InviteTeacherActivity.class);
        intent.putExtra("extra_topic_id", "901");
        Activity page = AppRunner.launch(intent);

        // the default list: the teachers other than the asker
        List<String> texts = AppRunner.waitForTexts(5000, t -> t.contains("周大师") && t.contains("陈老师"));
        assertTrue(texts.toString(), texts.contains("周大师") && texts.contains("陈老师"));
        // once their avatars show, both are on the one screen with their 邀请
        ImageView avatar = page.findViewById(R.id.topic_user_avatar);
        // findViewById returns the first row's avatar only; its drawable serves as the sign that
        // the list has finished binding before the 邀请 labels are counted.
        assertTrue(AppRunner.waitUntil(10000, () -> avatar.getDrawable() != null));
        String invite = page.getString(R.string.topic_publish_success_label_invitation_answer2);
        // The wait returns the texts even on timeout, and the assertion repeats the same count so
        // that a failure prints the whole list.
        texts = AppRunner.waitForTexts(3000, t -> t.stream().filter(invite::equals).count() == 2);
        assertEquals(texts.toString(), 2, texts.stream().filter(invite::equals).count());

        assertTrue(AppRunner.click(page.getString(R.string.topic_answer_detail_invite_teacher_search)));
        // The toast is read at once, with no wait, because the empty search is refused without
        // asking the server.
        assertEquals(page.getString(R.string.topic_answer_detail_search_no_empty), ShadowToast.getTextOfLatestToast());

        // searching as one types narrows the list
        ((EditText) page.findViewById(R.id.base_search_text)).setText("陈");
        texts = AppRunner.waitForTexts(5000, t -> !t.contains("周大师") && t.contains("陈老师"));
        assertFalse(texts.toString(), texts.contains("周大师"));
        assertTrue(texts.contains("陈老师"));

        String invited = page.getString(R.string.topic_publish_success_label_invitation_answered);
        // With 周大师 filtered out, only one 邀请 label is left, so this click lands on 陈老师's row.
        assertTrue(texts.toString(), AppRunner.click(invite));
        // Waits for the relabelled button and the stored row together, since either one can come
        // first.
        texts = AppRunner.waitForTexts(5000, t -> t.contains(invited) && invites(server) == 1);
        assertTrue(texts.toString(), texts.contains(invited));
        assertEquals(1, invites(server));
    }
}
