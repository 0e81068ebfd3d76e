package com.lanvovo.dashi.ucenter;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.chat.ChatActivity;
import com.lanvovo.dashi.call.main.CallActivity;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.me_app.follow.LikeOrFollowerActivity;
import com.lanvovo.dashi.pay.internal.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.server.State;

/**
 * The new master page (online setting new_teacher_home_enable on): 周大师's page, reached from the Consult tab, shows his
 * banner, services, reviews, posts and his own fans group (陈老师's has more members); a new user follows him, buys
 * 八字详批 through 立即购买, opens the consult room (私聊) and the call (5/分钟) from its bar, and his group's offer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class NewTeacherHomeTest {

    private static final long WAIT_MS = 30000;
    private static final String PHONE = "13900000061";

    @Test
    public void theNewPageServesItsJobs() {
        State state = AppRunner.server().state();
        JsonObject on = new JsonObject();
        on.addProperty("enable", true);
        state.config().getAsJsonObject("online_params").add("new_teacher_home_enable", on);
        JsonObject member = new JsonObject();
        member.addProperty("group_id", "302");
        member.addProperty("uid", "100001");
        member.addProperty("create_time", state.now());
        state.insert("fans_members", member);
        // 周大师 is off air, so his bar offers the call
        state.find("lives", "id", "501").addProperty("status", 0);

        Activity page = AnswerSteps.masterPage(PHONE, "周大师");
        String call = page.getString(R.string.ucenter_contact_price, 5);
        List<String> texts = waitForTexts(WAIT_MS, "周大师", "八字详批 · 88", "分析得很准，很耐心", "八字里的流年", "周大师的粉丝团", call);
        assertTrue(texts.toString(), texts.containsAll(List.of("八字详批 · 88", "分析得很准，很耐心", "八字里的流年", "周大师的粉丝团", call)));
        assertNotNull("the new page's tab strip", page.findViewById(R.id.cl_normal_function_tab));
        String me = State.str(state.where("users", u -> PHONE.equals(State.str(u, "phone"))).get(0), "uid");

        // the banner's fans count opens his fans list (key_like false), not the users he follows
        AppRunner.tap(page.findViewById(R.id.uc_tea_info_banner_fans_layout));
        Intent fans = AppRunner.nextStarted(LikeOrFollowerActivity.class, WAIT_MS);
        assertNotNull("the fans list", fans);
        assertFalse(fans.getBooleanExtra("key_like", true));

        assertTrue(AppRunner.click(page.getString(R.string.ucenter_user_follow_text)));
        assertTrue(AppRunner.waitUntil(WAIT_MS, () -> UserHomeSteps.follows(me, "100002") == 1));

        assertTrue(AppRunner.click(page.getString(R.string.ucenter_tab_service)));
        assertTrue(AppRunner.click("八字详批 · 88"));
        String buy = page.getString(R.string.call_setmeal_pay);
        assertTrue(waitForTexts(WAIT_MS, buy).contains(buy));
        assertTrue(AppRunner.click(buy));
        Intent pay = AppRunner.nextStarted(PayActivity.class, WAIT_MS);
        assertNotNull("the pay sheet", pay);
        JsonObject order = state.find("orders", "third_order_id", ((PayParams) pay.getSerializableExtra(PayParams.PAY_PARAMS)).getOrderId());
        assertEquals("1101", State.str(order, "subject_id"));

        assertTrue(AppRunner.click(page.getString(R.string.topic_chat)));
        assertNotNull("the consult room", AppRunner.nextStarted(ChatActivity.class, WAIT_MS));

        // the system's part: the microphone allowed
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(AppRunner.click(call));
        assertTrue(AppRunner.waitUntil(5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog terms = ShadowDialog.getLatestDialog();
        AppRunner.tap(terms.findViewById(com.lanvovo.dashi.call.R.id.agree_call_protocol));
        AppRunner.tap(terms.findViewById(com.lanvovo.dashi.call.R.id.call_connect_continue));
        assertNotNull("the call page", AppRunner.nextStarted(CallActivity.class, 5000));

        // his fans group: a new user is offered its page
        assertTrue(AppRunner.click("周大师的粉丝团"));
        String levelUp = page.getString(com.lanvovo.dashi.association_enter.R.string.live_fans_go_up);
        assertTrue(waitForTexts(10000, levelUp).contains(levelUp));
    }
}
