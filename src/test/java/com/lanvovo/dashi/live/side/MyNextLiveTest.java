package com.lanvovo.dashi.live.side;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.LiveRoomSteps;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.applyfor.MyLiveActivity;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.server.State;

/**
 * 周大师 logs in by phone, ends his live 501 from its room and applies for his next one from my live: it offers him the
 * application form (no refusal he never got), and his application, without a cover, shows in review with no "null".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MyNextLiveTest {

    @Test
    public void aMasterWhoseLiveEndedAppliesForHisNext() {
        State st = AppRunner.server().state();
        Activity home = LiveRoomSteps.logIn("100002");
        Activity room = AppRunner.launch(LiveRoomSteps.tapInLiveTab(home, "周大师聊八字"));
        assertTrue(AppRunner.waitUntil(8000, () -> room.findViewById(R.id.live_room_bottom_bar_enable_mic_btn) != null));
        // back, once the room's notice has gone (it goes only once the room has logged in: on a busy machine it may still
        // take a back, and he presses again), and confirm: his live ends
        LiveRoomSteps.clock(15000);
        String close = room.getString(R.string.live_room_close_live);
        LiveRoomSteps.backUntil(room, () -> AppRunner.texts().contains(close));
        assertTrue(AppRunner.click(room.getString(R.string.base_confirm2)));
        assertTrue(AppRunner.waitUntil(5000, () -> State.num(st.find("lives", "id", "501"), "status") == 2));

        // he opens my live as its entries do (the start banner's apply_live, the Mine menu)
        ((LiveService) ServiceRouter.getService("/lives/main")).routerMyLive();
        Activity page = AppRunner.launch(AppRunner.nextStarted(MyLiveActivity.class, 5000));
        List<String> texts = MyLiveTest.apply(page, "周大师聊流年");
        assertTrue(texts.toString(), texts.contains("申请已提交，等待审核"));

        assertTrue(AppRunner.click(page.getString(R.string.live_side_apply_see)));
        Activity again = AppRunner.launch(AppRunner.nextStarted(MyLiveActivity.class, 5000));
        String review = again.getString(R.string.live_apply_for_audit_result);
        String shown = AppRunner.waitForTexts(5000, t -> t.toString().contains(review)).toString();
        assertTrue(shown, shown.contains("周大师聊流年") && shown.contains(review));
        assertFalse(shown, shown.contains(again.getString(R.string.live_apply_for_audit_fail)) || shown.contains("null"));
    }
}
