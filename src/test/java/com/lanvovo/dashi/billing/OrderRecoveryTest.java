package com.lanvovo.dashi.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.billing.model.ServiceCheck;
import com.lanvovo.dashi.service.pay.PayService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;
import standin.server.StandInServer;

/**
 * P7 (GM): lost Google Play orders kept from earlier purchases are verified again with the server: one Google knows is
 * credited once and forgotten; one it doesn't is asked once more, then dropped (background check), its order unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRecoveryTest {

    private static JsonObject rechargeOrder(State state, String pack, long price, long coin) {
        JsonObject o = new JsonObject();
        String id = state.nextId("orders");
        o.addProperty("id", id);
        o.addProperty("third_order_id", "SO" + id);
        o.addProperty("uid", "100001");
        o.addProperty("kind", "recharge");
        o.addProperty("amount", price);
        o.addProperty("subject_id", pack);
        o.addProperty("coin", coin);
        o.addProperty("status", 0);
        o.addProperty("create_time", state.now());
        return state.insert("orders", o);
    }

    private static ServiceCheck kept(String sku, String token, String googleOrder, String serviceOrder) {
        ServiceCheck check = new ServiceCheck();
        check.setSku(sku);
        check.setPurchaseToken(token);
        check.setPackageName(AppRunner.app().getPackageName());
        check.setOrderId(googleOrder);
        check.setServiceOrderId(serviceOrder);
        return check;
    }

    private static long verifications(StandInServer server) {
        return server.requests().stream().filter(r -> r.contains("/v1/verify_google")).count();
    }

    @Test
    public void keptPurchasesAreVerifiedOnceMoreAndCreditedOnce() {
        StandInServer server = AppRunner.server();
        State state = server.state();
        AppRunner.signIn("100001");
        JsonObject user = state.user("100001");
        long coin = State.num(user, "coin");

        // two pack orders whose purchases were made but not verified: Google knows the first purchase only
        JsonObject paid = rechargeOrder(state, "1", 6, 60);
        JsonObject unknown = rechargeOrder(state, "2", 30, 300);
        JsonObject purchase = new JsonObject();
        purchase.addProperty("purchase_token", "token-6");
        purchase.addProperty("product_id", "com.xyl.ling.yuanbao_6");
        state.insert("google_purchases", purchase);
        ServiceCheckStore.getInstance().add(kept("com.xyl.ling.yuanbao_6", "token-6", "GPA.0001", State.str(paid, "third_order_id")));
        ServiceCheckStore.getInstance().add(kept("com.xyl.ling.yuanbao_30", "token-30", "GPA.0002", State.str(unknown, "third_order_id")));

        // the billing service's check of the client (lost-order recovery)
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayService billing = (PayService) ServiceRouter.getService("/billing/pays/main");
        billing.checkClient(host);
        AppRunner.waitUntil(8000, () -> verifications(server) >= 3);
        for (int i = 0; i < 25; i++) {
            AppRunner.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        // the known purchase: verified once, credited once; the unknown one: asked twice (one retry), never paid
        assertEquals(3, verifications(server));
        assertEquals(1, State.num(paid, "status"));
        assertEquals("GPA.0001", State.str(paid, "google_order_id"));
        assertEquals(0, State.num(unknown, "status"));
        assertEquals(coin + 60, State.num(user, "coin"));

        // both are settled: the credited one is forgotten, and a background check drops the one that failed twice
        String store = MMKV.mmkvWithID("dashi_pay_id_map", 1).decodeString("key_service_check_map", "");
        assertFalse(store, store.contains("token-6"));
        assertFalse(store, store.contains("token-30"));

        // asked again, nothing is left to verify and nothing is credited twice
        billing.checkClient(host);
        AppRunner.idle();
        assertEquals(3, verifications(server));
        assertEquals(coin + 60, State.num(user, "coin"));
        assertTrue(State.num(paid, "status") == 1);
    }
}
