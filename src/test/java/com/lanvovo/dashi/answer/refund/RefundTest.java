package com.lanvovo.dashi.answer.refund;

import static com.lanvovo.dashi.AppRunner.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/**
 * A18: asking a refund of a consult room (/answer/user_refund with the order id in ext_data and the type in
 * ext_data_1): the page shows the refunds used, refuses an empty reason, and a reason reaches the server, which
 * counts it; the confirmation closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    private static final String ME = "100001";

    @Test
    public void emptyReasonIsRefusedAndAReasonAsksTheRefund() {
        State state = AppRunner.server().state();
        AppRunner.signIn(ME);
        JsonObject room = state.where("rooms", r -> ME.equals(State.str(r, "from_uid"))).get(0);
        String roomId = State.str(room, "room_id");

        ARouter.getInstance().build("/answer/user_refund")
                .withString("ext_data", roomId)
                .withInt("ext_data_1", RefundTypeEnum.CONSULT.getCode())
                .navigation(AppRunner.app());
        Activity page = AppRunner.next(10000);
        assertNotNull("refund page", page);
        String used = page.getString(R.string.answer_refund_has_use);
        AppRunner.waitForTexts(10000, t -> t.contains(used + "0/3"));
        assertTrue("count in " + AppRunner.texts(), AppRunner.texts().contains(used + "0/3"));

        tap(page.findViewById(R.id.reason_commit));
        assertEquals(page.getString(R.string.answer_refund_reason_empty_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(state.table("refunds").isEmpty());

        String reason = "老师一直没有回复";
        ((EditText) page.findViewById(R.id.reason)).setText(reason);
        tap(page.findViewById(R.id.reason_commit));
        AppRunner.waitUntil(10000, () -> !state.table("refunds").isEmpty());
        JsonObject refund = state.where("refunds", f -> ME.equals(State.str(f, "uid"))).get(0);
        assertEquals(roomId, State.str(refund, "target_id"));
        assertEquals("consult", State.str(refund, "kind"));
        assertEquals(reason, State.str(refund, "reason"));

        // the confirmation dialog; dismissing it closes the page
        View know = null;
        long end = System.currentTimeMillis() + 10000;
        while (know == null && System.currentTimeMillis() < end) {
            AppRunner.idle();
            know = inTopWindow(R.id.know_tv);
        }
        assertNotNull("confirmation dialog", know);
        know.performClick();
        AppRunner.idle();
        assertTrue(page.isFinishing());
    }

    private static View inTopWindow(int id) {
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View view = windows.getRootView(names[i]).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }
}
