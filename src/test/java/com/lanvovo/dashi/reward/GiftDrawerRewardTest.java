package com.lanvovo.dashi.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.association_enter.R;
import com.lanvovo.dashi.home.main.HomeActivity;
import com.lanvovo.dashi.service.pay.PayService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Predicate;

import standin.server.StandInServer;

/**
 * A fans group joined by sending its gift through the reward module's gift drawer. The ingot balance is
 * checked first: short of the gift's price the order goes to the pay sheet unpaid; with enough ingots the gift
 * is paid with ingots and the sender joins.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftDrawerRewardTest {

    private static final String GROUP = "陈老师的粉丝团";

    private static boolean waitFor(Predicate<List<String>> shown) {
        long end = System.currentTimeMillis() + 5000;
        while (!shown.test(AppRunner.texts()) && System.currentTimeMillis() < end) {
            AppRunner.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return shown.test(AppRunner.texts());
    }

    private static boolean joined(StandInServer server) {
        return !server.state().where("fans_members", m -> "302".equals(m.get("group_id").getAsString())
                && "100001".equals(m.get("uid").getAsString())).isEmpty();
    }

    private static List<JsonObject> giftOrders(StandInServer server) {
        return server.state().where("orders", o -> "reward".equals(o.get("kind").getAsString())
                && "82".equals(o.get("subject_id").getAsString()));
    }

    /** Taps the group, its join button, then confirms sending the gift. */
    private static void sendJoinGift(Activity list) {
        assertTrue(AppRunner.click(GROUP));
        String join = list.getString(R.string.live_fans_go_group);
        assertTrue(waitFor(t -> t.contains(join)));
        assertTrue(AppRunner.click(join));
        String confirm = list.getString(com.talvavan.lingjidashi.base.R.string.base_confirm);
        assertTrue(waitFor(t -> t.contains(confirm)));
        assertTrue(AppRunner.click(confirm));
    }

    @Test
    public void theJoinGiftIsPaidWithIngotsOnlyWhenTheBalanceCoversIt() {
        StandInServer server = AppRunner.server();
        // 陈老师's fans group is joined by sending its gift
        server.state().find("fans_groups", "id", "302").addProperty("join_gift_id", "82");
        JsonObject me = server.state().user("100001");
        me.addProperty("coin", 30);
        me.addProperty("given_coin", 0);
        me.addProperty("level", 5);

        // the app started by the signed-in user: the home screen loads the user and the balance
        AppRunner.signIn("100001");
        AppRunner.startAndAgree(HomeActivity.class);
        assertTrue(AppRunner.waitUntil(5000, () -> "30".equals(UserLoginStore.getIngot()) && UserLoginStore.getUserLevel() == 5));

        Bundle extras = new Bundle();
        extras.putString("key_uid", "100003");
        ARouter.getInstance().build("/associations_enter/fans_group").with(extras).navigation(AppRunner.app());
        Activity list = AppRunner.next(3000);
        assertNotNull(list);
        assertTrue(waitFor(t -> t.contains(GROUP)));

        // 30 ingots for a 50-ingot gift: the order is made and handed to the pay sheet, nothing is paid.
        sendJoinGift(list);
        Intent paySheet = AppRunner.nextStarted(5000);
        assertNotNull(paySheet);
        assertEquals(1, giftOrders(server).size());
        assertEquals(0, giftOrders(server).get(0).get("status").getAsInt());
        assertEquals(30, server.state().user("100001").get("coin").getAsInt());
        assertFalse(joined(server));

        // Topped up to 100 ingots (the wallet shows the new balance), the gift is paid with ingots and the sender is in the group.
        me.addProperty("coin", 100);
        ((PayService) ServiceRouter.getService("/pays/main")).routeMyWallet();
        Activity wallet = AppRunner.next(5000);
        assertTrue(AppRunner.waitUntil(5000, () -> "100".equals(UserLoginStore.getIngot())));
        wallet.finish();
        sendJoinGift(list);
        long end = System.currentTimeMillis() + 5000;
        while (!joined(server) && System.currentTimeMillis() < end) {
            AppRunner.idle();
        }
        assertTrue(joined(server));
        assertEquals(50, server.state().user("100001").get("coin").getAsInt());
        assertEquals(2, giftOrders(server).size());
        assertEquals(1, giftOrders(server).get(1).get("status").getAsInt());
        end = System.currentTimeMillis() + 3000;
        while (!"50".equals(UserLoginStore.getIngot()) && System.currentTimeMillis() < end) {
            AppRunner.idle();
        }
        assertEquals("50", UserLoginStore.getIngot());
    }
}
