package com.lanvovo.dashi.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.call.sort.CallListActivity;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServer;

/** C4: find a teacher to call (/call/recommend_list): teachers with their per-minute price and rating tags, re-sorted by price. */
@RunWith(RobolectricTestRunner.class)
public class CallListTest {

    private static List<String> waitFor(long timeoutMs, String first, String second) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            AppRunner.idle();
            List<String> texts = AppRunner.texts();
            int a = texts.indexOf(first), b = texts.indexOf(second);
            if ((a >= 0 && b > a) || System.currentTimeMillis() > end) {
                return texts;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return texts;
            }
        }
    }

    @Test
    public void teachersAreListedWithTheirPricesAndSortedByPrice() {
        StandInServer server = AppRunner.server();
        UserLoginStore.setToken(server.state().issueToken("100001"));
        UserLoginStore.setUid("100001");

        ServiceRouter.navigate("/call/recommend_list");
        Intent started = AppRunner.nextStarted(5000);
        assertNotNull(started);
        assertEquals(CallListActivity.class.getName(), started.getComponent().getClassName());
        Activity list = AppRunner.launch(started);

        // seed: 周大师 online, 5 ingots a minute, two ratings; 陈老师 offline, 8 a minute
        String zhou = "周大师", chen = "陈老师";
        List<String> texts = waitFor(5000, zhou, chen);
        assertTrue(texts.toString(), texts.indexOf(zhou) >= 0 && texts.indexOf(chen) > texts.indexOf(zhou));
        assertTrue(texts.contains(list.getString(R.string.call_ingot_minute, "5")));
        assertTrue(texts.contains(list.getString(R.string.call_ingot_minute, "8")));
        assertTrue(texts.contains(list.getString(R.string.call_count, "2")));
        assertTrue(texts.contains("分析准确"));
        assertTrue(texts.contains("回复及时"));

        // price: first tap cheapest first, second tap dearest first
        String price = list.getString(R.string.call_sort_type_goods_price);
        assertTrue(AppRunner.click(price));
        texts = waitFor(5000, zhou, chen);
        assertTrue(texts.toString(), texts.indexOf(chen) > texts.indexOf(zhou));
        assertTrue(AppRunner.click(price));
        texts = waitFor(5000, chen, zhou);
        assertTrue(texts.toString(), texts.indexOf(zhou) > texts.indexOf(chen));
    }
}
