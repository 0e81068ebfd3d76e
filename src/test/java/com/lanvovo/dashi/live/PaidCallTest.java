package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.pay.internal.PayActivity;
import com.lanvovo.dashi.pay.internal.ingot.IngotRechargeActivity;
import com.lanvovo.dashi.service.pay.PayService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Supplier;

import standin.server.StandInServer;

/**
 * In a room that takes paid calls, a viewer tapping the seat button is first shown the master's price per
 * minute and applies only after agreeing; while queued for the call and on her seat, leaving the room is refused;
 * on her seat she is on mic (her stream is published in the room) and off it once the call ends;
 * when her balance runs out the server ends the paid call (charging the minutes paid, kept in her wallet's records)
 * and the viewer sees the call's end and her new balance, then rates the master (stars and words), and the rating
 * reaches the server; her turn over, she leaves the room as any viewer does and is home; back in the room with no
 * ingots left her next application is refused and its top-up opens the room's ingot sheet, where the pack she picks
 * is ordered. The room's SVIP card shows the server's privileges.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PaidCallTest {

    /** What the host's side posts to the room's IM group for the viewer 100001. */
    private static void hostPosts(String type, JsonObject data) {
        JsonObject to = new JsonObject();
        JsonArray list = new JsonArray();
        list.add("100001");
        to.add("list", list);
        LiveRoomSteps.othersPost("100002", "周大师", "host", LiveRoomSteps.element(type, data), LiveRoomSteps.element("to_user", to));
    }

    /** The dialog shown after the given one (null when none shows in time). */
    private static Dialog nextDialog(Dialog previous) {
        boolean shown = AppRunner.waitUntil(5000, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != previous && d.isShowing();
        });
        return shown ? ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void theViewerAgreesToThePriceBeforeApplyingAndRatesTheMasterAfterTheCall() {
        StandInServer server = AppRunner.server();
        JsonObject toSheet = new JsonObject();
        toSheet.addProperty("enable", false);
        server.state().config().getAsJsonObject("online_params").add("ingot_recharge", toSheet);
        // the viewer had SVIP today: the room offers her no welfare that would let the seat button skip the price
        server.state().user("100001").addProperty("vip_today", true);
        // seed: the live 501 takes paid calls (its master's application asked for them; the review made the live)
        Activity home = LiveRoomSteps.logIn("100001");
        Activity room = LiveRoomSteps.enterRoom(home, "周大师聊八字");
        AppRunner.cover(home);
        // The seat button first shows the master's price per minute (5 ingots; her balance covers five minutes);
        // nothing is applied for yet.
        assertTrue(AppRunner.click(room.getString(R.string.live_room_apply_consult)));
        String perMinute = room.getString(R.string.live_room_seat_up_tips_price, "5");
        List<String> texts = AppRunner.waitForTexts(10000, perMinute);
        assertTrue(texts.toString(), texts.contains(perMinute));
        Dialog price = ShadowDialog.getLatestDialog();
        Supplier<List<JsonObject>> mine = () -> server.state().where("seats", s -> "100001".equals(s.get("uid").getAsString()));
        assertTrue(mine.get().isEmpty());

        // Agreeing applies for the seat.
        price.findViewById(R.id.confirm).performClick();
        assertTrue(AppRunner.waitUntil(5000, () -> mine.get().size() == 1));
        String applyId = mine.get().get(0).get("id").getAsString();
        // The queue notice follows; the viewer closes it.
        AppRunner.waitForTexts(5000, room.getString(R.string.base_my_know_the));
        assertTrue(AppRunner.click(room.getString(R.string.base_my_know_the)));
        // The room's SVIP card tells what SVIP holders save (the server's privileges, at its 8/10 discount).
        String svip = "SVIP会员购买老师服务享8折";
        assertTrue(AppRunner.waitForTexts(5000, svip).contains(svip));

        // On the paid call's seat list the viewer can't leave the room: back (once the announcement has gone) is refused
        // with a tip (on a busy machine the room's notice, gone only once the room has logged in, may take a back first:
        // she presses again).
        LiveRoomSteps.clock(15000);
        String inConnect = room.getString(R.string.live_room_in_connect_tips);
        LiveRoomSteps.backUntil(room, () -> inConnect.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(inConnect, ShadowToast.getTextOfLatestToast());
        assertFalse(room.isFinishing());

        // The host takes the viewer up. 1390 s later (the server's clock for this seat) her 120 ingots can't pay the
        // next minute at 5: the server tells her; a minute on they can't pay the minute begun: the server ends the
        // call, charges the 24 minutes paid and tells her, her call's end shows its length and the room her balance.
        JsonObject user = server.state().user("100001");
        LiveRoomSteps.othersCall("100002", "/v1/apply_review", "lid", "501", "apply_id", applyId);
        JsonObject seat = mine.get().get(0);
        seat.addProperty("sitting_at", seat.get("sitting_at").getAsLong() - 1390);
        // seated, she is on mic: her stream is published in the room
        Supplier<JsonObject> stream = () -> server.state().find("zego_streams", "stream_id", "live_501_100001");
        assertTrue(AppRunner.waitUntil(5000, () -> stream.get() != null));
        List<String> warned = AppRunner.waitForTexts(10000, "余额不足，连麦即将结束，请及时充值");
        assertTrue(warned.toString(), warned.contains("余额不足，连麦即将结束，请及时充值"));
        // on her seat, leaving is refused as well
        ShadowToast.reset();
        LiveRoomSteps.backUntil(room, () -> inConnect.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(inConnect, ShadowToast.getTextOfLatestToast());
        seat.addProperty("sitting_at", seat.get("sitting_at").getAsLong() - 60);
        assertTrue(AppRunner.waitUntil(5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.vTime) != null));
        assertTrue(mine.get().isEmpty());
        // the call over, she is off mic: her stream is gone
        assertTrue(AppRunner.waitUntil(5000, () -> stream.get() == null));
        assertEquals(0, user.get("coin").getAsLong() + user.get("given_coin").getAsLong());
        Dialog ended = ShadowDialog.getLatestDialog();
        assertEquals(room.getString(R.string.live_room_connect_end_with_name, "周大师") + "24" + room.getString(R.string.live_room_minute)
                + "120" + room.getString(R.string.live_room_connect_end_cost_yb), ((TextView) ended.findViewById(R.id.vTime)).getText().toString());
        assertTrue(AppRunner.waitUntil(5000, () -> "0".equals(UserLoginStore.getIngot())));
        ended.findViewById(R.id.tvBottom).performClick();
        JsonObject outSit = new JsonObject();
        outSit.addProperty("uid", "100001");
        outSit.addProperty("apply_id", applyId);
        outSit.addProperty("leave_evaluate", true);
        hostPosts("out_sit", outSit);

        // The rating: the viewer gives 4 of the 5 stars and a few words, sent to the server for this call.
        Dialog rating = nextDialog(ended);
        assertNotNull(rating);
        assertTrue(AppRunner.texts().contains(room.getString(R.string.live_room_evaluate_title)));
        ViewGroup stars = rating.findViewById(R.id.ratingbar);
        assertEquals(5, stars.getChildCount());
        assertTrue(stars.getChildAt(0).getLayoutParams().width > 0);
        stars.getChildAt(3).performClick();
        ((EditText) rating.findViewById(R.id.evaluate_content)).setText("讲得很清楚");
        rating.findViewById(R.id.commit).performClick();
        assertTrue(AppRunner.waitUntil(5000, () -> server.state().table("live_call_evaluations").size() == 1));
        List<JsonObject> rated = server.state().table("live_call_evaluations");
        assertEquals(applyId, rated.get(0).get("apply_id").getAsString());
        assertEquals(4, rated.get(0).get("score").getAsInt());
        assertEquals("讲得很清楚", rated.get(0).get("content").getAsString());
        assertEquals("100002", rated.get(0).get("teacher_uid").getAsString());

        // Her turn over, she leaves the room as any viewer does: back asks 离开直播间, the room closes and she is home.
        // She comes back to the room later.
        LiveRoomSteps.backUntil(room, () -> AppRunner.texts().contains("离开直播间"));
        assertTrue("back offers to leave the room", AppRunner.click("离开直播间"));
        assertTrue(AppRunner.waitUntil(5000, room::isFinishing));
        AppRunner.closeFinished();
        assertTrue("home is back", ((LifecycleOwner) home).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        room = LiveRoomSteps.enterRoom(home, "周大师聊八字");

        // With no ingots left (the balance the room was sent) she gets no other call: the seat button offers a top-up.
        assertTrue(AppRunner.click(room.getString(R.string.live_room_apply_consult)));
        String topUp = room.getString(R.string.live_seat_money_not_enough);
        assertTrue(AppRunner.waitForTexts(5000, topUp).contains(topUp));
        assertTrue(mine.get().isEmpty());
        // The top-up opens the room's ingot sheet (the server's online parameters send it there rather than to the
        // wallet): it lists the packs and the minutes each buys; she picks the 980 pack and pays with Alipay, which
        // orders that pack.
        assertTrue(AppRunner.click(room.getString(R.string.base_confirm)));
        AppRunner.launchNext(PayActivity.class, 5000);
        assertTrue(AppRunner.waitForTexts(5000, "60", "300", "980").contains("980"));
        // each pack shows the minutes it buys with this master at 5 a minute (with its bonus: 320 and 1080 ingots)
        assertTrue(AppRunner.texts().toString(), AppRunner.texts().containsAll(List.of("12", "64", "216")));
        assertTrue(AppRunner.click("980"));
        // the price line shows the pack's price (￥98), not its ingots
        assertTrue(AppRunner.texts().toString(), AppRunner.texts().contains("￥98"));
        assertTrue(AppRunner.click(room.getString(R.string.pay_list_with_content_tzqs_alipay)));
        assertTrue(AppRunner.waitUntil(5000, () -> !server.state().where("orders", o -> "recharge".equals(o.get("kind").getAsString())).isEmpty()));
        assertEquals("3", server.state().where("orders", o -> "recharge".equals(o.get("kind").getAsString())).get(0).get("subject_id").getAsString());
        // The call's charge is among her wallet's consumption records.
        ((PayService) ServiceRouter.getService("/pays/main")).routeMyWallet();
        Activity wallet = AppRunner.launchNext(IngotRechargeActivity.class, 5000);
        assertTrue(AppRunner.click(wallet.getString(R.string.pay_recharge_record)));
        AppRunner.next(5000);
        assertTrue(AppRunner.click(wallet.getString(R.string.pay_cosume_record)));
        assertTrue(AppRunner.waitForTexts(5000, "付费连麦").contains("付费连麦"));
    }
}
