package com.lanvovo.dashi.pay;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.lanvovo.dashi.AppRunner;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServer;

/** My coupons (/pay/user_prize, as the Me tab opens it): usable coupons in the first tab, used or ended ones in the second, which a tap on its title shows. */
@RunWith(RobolectricTestRunner.class)
public class PrizeTest {

    @Test
    public void usableCouponsAndEndedCouponsAreListedApart() {
        StandInServer server = AppRunner.server();
        AppRunner.signIn("100001");

        ServiceRouter.navigate("/pay/user_prize");
        Intent started = AppRunner.nextStarted(5000);
        assertNotNull(started);
        Activity prizes = AppRunner.launch(started);

        // seed: a usable 10-ingot coupon (from 50), an ended one (5, from 20) and a used one (8, from 30)
        String usable = prizes.getString(R.string.pay_prize_limit, "50");
        String ended = prizes.getString(R.string.pay_prize_limit, "20");
        String used = prizes.getString(R.string.pay_prize_limit, "30");
        List<String> texts = waitForTexts(5000, usable, ended, used);
        assertTrue(texts.toString(), texts.contains(usable));
        // one "use" button (the usable coupon); "ended" on both other coupons besides the tab title
        assertEquals(1, java.util.Collections.frequency(texts, prizes.getString(R.string.pay_prize_user)));
        assertTrue(texts.contains(ended));
        assertTrue(texts.contains(used));
        assertEquals(3, java.util.Collections.frequency(texts, prizes.getString(R.string.pay_prize_time_out)));

        // the "ended" tab shows the used and ended coupons
        ViewPager pager = prizes.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(AppRunner.click(prizes.getString(R.string.pay_prize_title_time_out)));
        AppRunner.idle();
        assertEquals(1, pager.getCurrentItem());
        texts = waitForTexts(5000, ended, used);
        assertTrue(texts.toString(), texts.contains(ended) && texts.contains(used));
    }
}
