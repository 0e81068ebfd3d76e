package com.lanvovo.dashi.pay;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import androidx.fragment.app.FragmentActivity;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.pay.internal.call.RechargeCallActivity;
import com.lanvovo.dashi.service.pay.PayService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.State;
import standin.server.StandInServer;

/** Call minutes top-up: the teacher's options and pay ways (WeChat where installed) load, a pay way orders the preselected option, Alipay leaves it unpaid, a tap outside closes. */
@RunWith(RobolectricTestRunner.class)
public class RechargeCallTest {

    @Test
    public void minutesAreOrderedForTheTeacherAndStayUnpaidWithAlipay() {
        StandInServer server = AppRunner.server();
        State state = server.state();
        AppRunner.signIn("100001");
        JsonObject user = state.user("100001");
        long balance = State.num(user, "coin") + State.num(user, "given_coin");
        int orders = state.table("orders").size();

        // the user's phone has WeChat
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(AppRunner.app().getPackageManager()).installPackage(wechat);

        // the call screen's "go recharge": the top-up for the teacher in the call
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayService payService = (PayService) ServiceRouter.getService("/pays/main");
        payService.goVocFixList(host, "100002");
        Activity page = AppRunner.launchNext(RechargeCallActivity.class, 5000);

        // 周大师 at 5 ingots a minute: the 60-ingot pack buys 12 minutes, the 300 one with its 20 bonus 64; Alipay and WeChat (installed)
        List<String> texts = waitForTexts(5000, "支付宝", "微信支付", "60", "12", "300", "64");
        assertTrue(texts.toString(), texts.contains("支付宝") && texts.contains("微信支付") && texts.contains("12") && texts.contains("64"));
        assertFalse(texts.contains("元宝支付"));

        // the first option is preselected: tapping the way orders it and pays through Alipay (cancelled)
        ShadowToast.reset();
        assertTrue(AppRunner.click("支付宝"));
        AppRunner.waitForRequest("/api/v1/charge?", 5000);
        assertEquals(orders + 1, state.table("orders").size());
        JsonObject order = state.table("orders").get(orders);
        assertEquals("recharge", State.str(order, "kind"));
        assertEquals("1", State.str(order, "subject_id"));
        assertEquals(6, State.num(order, "amount"));
        AppRunner.waitUntil(5000, () -> page.getString(R.string.base_pay_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(page.getString(R.string.base_pay_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(PayTask.lastOrderInfo()), String.valueOf(PayTask.lastOrderInfo()).contains("out_trade_no=" + State.str(order, "third_order_id")));
        assertEquals(0, State.num(order, "status"));
        assertEquals(balance, State.num(user, "coin") + State.num(user, "given_coin"));
        assertFalse(page.isFinishing());

        // a tap outside the sheet closes it without a result
        page.findViewById(R.id.v_dim).performClick();
        AppRunner.idle();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}
