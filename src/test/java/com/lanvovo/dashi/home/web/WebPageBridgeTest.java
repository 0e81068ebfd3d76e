package com.lanvovo.dashi.home.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import oms.mmc.web.JsBridgeApi;
import standin.server.StandInServer;

/**
 * An in-app web page opens on the server's URL with the JS bridge under "MMCWKEventClient"; the page's calls
 * reach the app: user info comes back to the page's callback, MMCGoto opens the screen of its action and closes the
 * page, MMCOnlinePay opens the pay window for the order (an empty order id is refused).
 * Robolectric's WebView runs no script, so the test calls the bridge object as the page's script does.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageBridgeTest {

    @Test
    public void thePageLoadsAndItsBridgeCallsReachTheApp() {
        StandInServer server = AppRunner.server();
        String token = server.state().issueToken("100001");
        UserLoginStore.setUid("100001");
        UserLoginStore.setToken(token);

        String url = server.getUrl() + "/h5/activity";
        ((HomeService) ServiceRouter.getService("/homes/main")).routerUrl(url);
        Intent opened = AppRunner.nextStarted(5000);
        assertNotNull(opened);
        LingJiWebActivity page = (LingJiWebActivity) AppRunner.launch(opened);
        WebView webView = page.webFragment.getWebView();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        JsBridgeApi bridge = (JsBridgeApi) shadowOf(webView).getJavascriptInterface("MMCWKEventClient");
        assertNotNull(bridge);

        String user = bridge.getUserInfo("onUser");
        assertTrue(user, user.contains(token));
        String callback = shadowOf(webView).getLastLoadedUrl();
        assertTrue(callback, callback.startsWith("javascript:") && callback.contains("'onUser'") && callback.contains(token));

        bridge.MMCOnlinePay("{\"order_id\":\"\"}", "onPay");
        AppRunner.idle();
        // the app's toast is a custom view with the text in R.id.content
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals("参数错误!!!", ((TextView) toast.getView().findViewById(R.id.content)).getText().toString());
        bridge.MMCOnlinePay("{\"order_id\":\"o7001\"}", "onPay");
        Intent pay = AppRunner.nextStarted(5000);
        assertNotNull(pay);
        assertEquals("com.lanvovo.dashi.pay.internal.PayActivity", pay.getComponent().getClassName());
        assertEquals("o7001", ((PayParams) pay.getSerializableExtra(PayParams.PAY_PARAMS)).getOrderId());

        bridge.MMCGoto("{\"gotoParams\":{\"action\":\"110\",\"actioncontent\":\"{\\\"global_type\\\":\\\"topic\\\",\\\"func_type\\\":\\\"publish_topic\\\",\\\"data\\\":{\\\"id\\\":\\\"901\\\"}}\",\"closeWindow\":true}}", "onGoto");
        Intent topic = AppRunner.nextStarted(5000);
        assertNotNull(topic);
        assertEquals("com.lanvovo.dashi.topic.topicdetail.TopicDetailActivity", topic.getComponent().getClassName());
        assertEquals("901", topic.getStringExtra("extra_topic_id"));
        assertTrue(page.isFinishing());
    }
}
