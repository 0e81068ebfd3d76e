package com.lanvovo.dashi.home.composition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.composition.ui.CompositionDetailActivity;
import com.lanvovo.dashi.home.composition.ui.CompositionToolActivity;
import com.lanvovo.dashi.home.scheme.SchemeDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.State;

/**
 * From the synastry tool, "love found" shows a candidate, keeping them makes a plate and opens its reading; one
 * the user follows is invited from the friend list; an invitation someone sent shows among the invitations, and
 * accepting it makes the plate with them.
 */
@RunWith(RobolectricTestRunner.class)
public class CompositionInviteTest {

    @Test
    public void aKeptCandidateAndAnAcceptedInvitationMakePlates() {
        State state = AppRunner.server().state();
        AppRunner.signIn("100001");
        JsonObject zhou = state.createUser("13800009998", "0086");
        zhou.addProperty("nickname", "小周");
        JsonObject wang = state.createUser("13800009997", "0086");
        wang.addProperty("nickname", "小王");
        // 小王 has invited the user
        JsonObject invite = new JsonObject();
        invite.addProperty("from_uid", State.str(wang, "uid"));
        invite.addProperty("to_uid", "100001");
        invite.addProperty("accepted", false);
        invite.addProperty("create_time", state.now());
        state.insert("synastry_invites", invite);

        // love found: the first candidate is kept, a heartbeat plate is made and its reading opens
        SchemeDispatcher.handleMessage(AppRunner.app(), "110", CompositionToolTest.ALLOY_PLATE);
        Activity tool = AppRunner.launchNext(CompositionToolActivity.class, 5000);
        tool.findViewById(R.id.heartbeat_alloy_plate_bg).performClick();
        Activity found = AppRunner.launch(AppRunner.nextStarted(5000));
        List<String> texts = AppRunner.waitForTexts(5000, "小周");
        assertTrue(texts.toString(), texts.contains("小周"));
        found.findViewById(R.id.like).performClick();
        Intent reading = AppRunner.nextStarted(5000);
        assertEquals(CompositionDetailActivity.class.getName(), reading.getComponent().getClassName());
        assertEquals(1, state.where("synastry_records", p -> "love_found".equals(State.str(p, "kind"))
                && State.str(zhou, "uid").equals(State.str(p, "friend_uid"))).size());

        // 和好友合盘 lists whom the user follows (seed: 陈老师, who does not follow back); 邀请 sends one an invitation
        tool.findViewById(R.id.iv_start_compound).performClick();
        Activity friends = AppRunner.launch(AppRunner.nextStarted(5000));
        texts = AppRunner.waitForTexts(5000, "陈老师");
        assertTrue(texts.toString(), texts.contains("陈老师"));
        assertTrue(AppRunner.click(friends.getString(R.string.home_composition_invite)));
        assertTrue(AppRunner.waitUntil(5000, () -> state.where("synastry_invites",
                i -> "100001".equals(State.str(i, "from_uid")) && "100003".equals(State.str(i, "to_uid"))).size() == 1));

        // the invitations: 小王's is shown; accepting it makes the plate with 小王 and opens its reading
        assertTrue(AppRunner.click(tool.getString(R.string.home_composition_invites)));
        Activity invited = AppRunner.launch(AppRunner.nextStarted(5000));
        String invitedYou = invited.getString(R.string.home_composition_invited_you);
        texts = AppRunner.waitForTexts(5000, "小王", invitedYou);
        assertTrue(texts.toString(), texts.contains("小王") && texts.contains(invitedYou));
        assertTrue(AppRunner.click(invited.getString(R.string.home_composition_accept)));
        reading = AppRunner.nextStarted(5000);
        assertEquals(CompositionDetailActivity.class.getName(), reading.getComponent().getClassName());
        assertTrue(State.bool(invite, "accepted"));
        assertEquals(1, state.where("synastry_records", p -> "invite".equals(State.str(p, "kind"))
                && State.str(wang, "uid").equals(State.str(p, "uid")) && "100001".equals(State.str(p, "friend_uid"))).size());
        String accepted = invited.getString(R.string.home_composition_accepted);
        assertTrue(AppRunner.waitForTexts(5000, accepted).contains(accepted));
    }
}
