// Stand-in for the maker's mmpay order helpers (not served): builds the order text as JSON from what the
// payment is for; MM orders are paid through MmPayHelper.
package oms.mmc.pay.mmpay;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.pay.MMCPayController;

public final class MmPayUtils {

    private MmPayUtils() {
    }

    public static String buildOrder(Activity activity, String appId, String productId, String priceType, MMCPayController.ServiceContent serviceContent, String userId) {
        JSONObject json = new JSONObject();
        try {
            json.put("channel", "mmpay");
            json.put("app_id", appId);
            json.put("product_id", productId);
            json.put("price_type", priceType);
            json.put("service_content", serviceContent == null ? null : serviceContent.toJsonString());
            json.put("user_id", userId);
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }

}
