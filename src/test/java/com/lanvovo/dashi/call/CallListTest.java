package com.lanvovo.dashi.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.call.sort.CallListActivity;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Predicate;

import standin.server.StandInServer;

/**
 * Find a teacher to call (/call/recommend_list): teachers with their per-minute price and rating tags, a row opening
 * the teacher's page, re-sorted by price.
 */
@RunWith(RobolectricTestRunner.class)
public class CallListTest {

    /** The first text shows above the second. */
    private static Predicate<List<String>> inOrder(String first, String second) {
        return texts -> texts.indexOf(first) >= 0 && texts.indexOf(second) > texts.indexOf(first);
    }

    @Test
    public void teachersAreListedWithTheirPricesAndSortedByPrice() {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");

        ServiceRouter.navigate("/call/recommend_list");
        Activity list = AppRunner.launchNext(CallListActivity.class, 5000);

        // seed: 周大师 online, 5 ingots a minute, two ratings; 陈老师 offline, 8 a minute
        String zhou = "周大师", chen = "陈老师";
        List<String> texts = AppRunner.waitForTexts(5000, inOrder(zhou, chen));
        assertTrue(texts.toString(), texts.indexOf(zhou) >= 0 && texts.indexOf(chen) > texts.indexOf(zhou));
        assertTrue(texts.contains(list.getString(R.string.call_ingot_minute, "5")));
        assertTrue(texts.contains(list.getString(R.string.call_ingot_minute, "8")));
        assertTrue(texts.contains(list.getString(R.string.call_count, "2")));
        assertTrue(texts.contains("分析准确"));
        assertTrue(texts.contains("回复及时"));

        // a row leads to the teacher's page (its call entry): the rows carry no call button of their own
        AppRunner.sleep(600);
        list.findViewById(R.id.avatar).performClick();
        Intent teacherPage = AppRunner.nextStarted(5000);
        assertNotNull(teacherPage);
        assertEquals("100002", teacherPage.getSerializableExtra("key_user_id"));

        // price: first tap cheapest first, second tap dearest first
        String price = list.getString(R.string.call_sort_type_goods_price);
        assertTrue(AppRunner.click(price));
        // the list shows that order already: its answer comes before the next tap's
        AppRunner.waitForRequest("order=asc", 5000);
        texts = AppRunner.waitForTexts(5000, inOrder(zhou, chen));
        assertTrue(texts.toString(), texts.indexOf(chen) > texts.indexOf(zhou));
        assertTrue(AppRunner.click(price));
        texts = AppRunner.waitForTexts(5000, inOrder(chen, zhou));
        assertTrue(texts.toString(), texts.indexOf(zhou) > texts.indexOf(chen));
    }
}
