package com.lanvovo.dashi.call;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.call.main.CallActivity;
import com.lanvovo.dashi.call.main.page.service.CallingService;
import com.lanvovo.dashi.pay.internal.call.RechargeCallActivity;
import com.lanvovo.dashi.service.call.CallService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.State;
import standin.server.StandInServer;

/** C1 (balance rule): a user with less than five minutes of the teacher's price cannot call; the dialog offers the call top-up instead. */
@RunWith(RobolectricTestRunner.class)
public class CallBalanceTest {

    @Test
    public void aCallNeedsFiveMinutesOfBalance() {
        StandInServer server = AppRunner.server();
        State state = server.state();
        UserLoginStore.setToken(state.issueToken("100001"));
        UserLoginStore.setUid("100001");
        // 20 ingots: four minutes with 周大师 at 5 a minute
        JsonObject user = state.user("100001");
        user.addProperty("coin", 0);
        user.addProperty("given_coin", 20);
        int calls = state.table("calls").size();

        // the system: microphone allowed, the call service bindable
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CallingService service = Robolectric.buildService(CallingService.class).create().get();
        shadowOf(AppRunner.app()).setComponentNameAndServiceForBindService(
                new ComponentName(AppRunner.app(), CallingService.class), service.onBind(new Intent(AppRunner.app(), CallingService.class)));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CallService callService = (CallService) ServiceRouter.getService("/calls/main");
        callService.routeCallPage(host, "100002", false);
        Intent started = AppRunner.nextStarted(5000);
        assertNotNull(started);
        assertEquals(CallActivity.class.getName(), started.getComponent().getClassName());
        Activity page = AppRunner.launch(started);

        String recharge = page.getString(R.string.call_go_recharge);
        List<String> texts = waitForTexts(5000, recharge);
        assertTrue(texts.toString(), texts.contains(recharge));
        assertEquals(calls, state.table("calls").size());

        // the dialog's top-up opens the call minutes top-up for that teacher
        assertTrue(AppRunner.click(recharge));
        Intent topUp = AppRunner.nextStarted(5000);
        while (topUp != null && !RechargeCallActivity.class.getName().equals(topUp.getComponent().getClassName())) {
            topUp = AppRunner.nextStarted(2000);
        }
        assertNotNull(topUp);
        assertEquals("100002", topUp.getStringExtra("extra_im_call_to_uid"));
    }
}
