// Stand-in for the maker's pay-info builder (not served): the order's pay info as JSON.
package oms.mmc.pay;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayInfoUtil {

    private PayInfoUtil() {
    }

    public static JSONObject buildPayInfo(String platform, String appPackage, String appVersion, int contentVersion,
                                          String gaid, String payType, String channel, String mmcId, String region,
                                          String movement, String eventCode, int payAmount) {
        JSONObject json = new JSONObject();
        try {
            json.put("platform", platform);
            json.put("app_package", appPackage);
            json.put("app_version", appVersion);
            json.put("content_version", contentVersion);
            json.put("gaid", gaid);
            json.put("pay_type", payType);
            json.put("channel", channel);
            json.put("mmc_id", mmcId);
            json.put("region", region);
            json.put("movement", movement);
            json.put("event_code", eventCode);
            json.put("pay_amount", payAmount);
        } catch (JSONException e) {
            // put with a non-null key does not throw.
        }
        return json;
    }
}
