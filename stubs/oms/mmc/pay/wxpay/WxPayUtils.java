// Stand-in for the maker's wxpay order helpers (not served): builds the order text as JSON from what the
// payment is for; paying tells the listeners and hands the order to the channel, which ends it unpaid.
package oms.mmc.pay.wxpay;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.PayOrderUtils;

public final class WxPayUtils {

    private WxPayUtils() {
    }

    public static String buildOrder(Activity activity, String appId, String productId, String priceType, MMCPayController.ServiceContent serviceContent, String orderTitle, String orderDesc, String wxAppId, String userId, String prizeRuleId, String orderExtra) {
        JSONObject json = new JSONObject();
        try {
            json.put("channel", "wxpay");
            json.put("app_id", appId);
            json.put("product_id", productId);
            json.put("price_type", priceType);
            json.put("service_content", serviceContent == null ? null : serviceContent.toJsonString());
            json.put("user_id", userId);
            json.put("title", orderTitle);
            json.put("desc", orderDesc);
            json.put("prize_rule_id", prizeRuleId);
            json.put("extra", orderExtra);
            json.put("wx_app_id", wxAppId);
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }

    public static void pay(Activity activity, WxPayHelper helper, String orderId, int payResult, String wxAppId,
                           List<MMCPayController.PayEventHandler> handlers) {
        PayOrderUtils.notifyListeners(handlers, orderId, payResult);
        helper.pay(activity, orderId);
    }
}
