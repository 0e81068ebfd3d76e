/*
 * Opens the wallet through the pay service, as the Me tab does, then checks the shown balance
 * against the server's seed and the login store's cached ingot count. It then opens the records
 * screen and switches to its given-ingots tab. The steps must run in order: sign in, load the
 * wallet, open the records, then switch tabs.
 */
package com.lanvovo.dashi.pay;

import static com.lanvovo.dashi.AppRunner.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.pay.internal.ingot.IngotRechargeActivity;
import com.lanvovo.dashi.service.pay.PayService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServer;

/** The wallet shows the server's ingot balance (bought, given, usable); its records list the user's recharges, and gifts on their tab. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void theWalletShowsTheBalanceAndTheRecordEntryListsRecharges() {
        StandInServer server = AppRunner.server();
        // The seeded balance of 100 bought and 20 given ingots belongs to user 100001, so sign-in
        // has to come before the wallet opens.
        AppRunner.signIn("100001");

        // the Me tab's wallet entry
        PayService payService = (PayService) ServiceRouter.getService("/pays/main");
        payService.routeMyWallet();
        Activity wallet = AppRunner.launchNext(IngotRechargeActivity.class, 5000);

        // seed: 100 bought + 20 given ingots
        List<String> texts = waitForTexts(5000, "100", "20", "120");
        assertTrue(texts.toString(), texts.contains("100"));
        assertTrue(texts.contains("20"));
        assertTrue(texts.contains("120"));
        // The login store holds the usable total, 100 + 20 = 120, as a string, so the expected
        // value is "120" and not either part alone.
        assertEquals("120", UserLoginStore.getIngot());

        assertTrue(AppRunner.click(wallet.getString(R.string.pay_recharge_record)));
        Activity records = AppRunner.next(5000);
        assertNotNull(records);
        // A recharge row shows the amount joined to the ingot unit string, so the searched text is
        // built the same way, as "100" plus that unit.
        texts = waitForTexts(5000, "100" + wallet.getString(R.string.pay_ingot2));
        assertTrue(texts.toString(), texts.contains("100" + wallet.getString(R.string.pay_ingot2)));

        // the given-ingots tab (seed: 20 from 新人礼)
        assertTrue(AppRunner.click(wallet.getString(R.string.pay_given_record)));
        texts = waitForTexts(5000, "新人礼");
        assertTrue(texts.toString(), texts.contains("新人礼"));
        // After the given-record tap the pager sits at index 2, so the given tab is the third
        // page, not the first or second.
        assertEquals(2, ((ViewPager) records.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
