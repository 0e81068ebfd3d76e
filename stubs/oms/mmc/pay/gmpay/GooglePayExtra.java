// Stand-in for the maker's Google Play order extra (not served): the order id, product, price type and
// service content packed in an order's text as JSON; parse gives null for anything else.
package oms.mmc.pay.gmpay;

import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.pay.MMCPayController;

public final class GooglePayExtra {

    private final String orderId;
    private final String productId;
    private final String priceType;
    private final MMCPayController.ServiceContent serviceContent;

    private GooglePayExtra(String orderId, String productId, String priceType, MMCPayController.ServiceContent serviceContent) {
        this.orderId = orderId;
        this.productId = productId;
        this.priceType = priceType;
        this.serviceContent = serviceContent;
    }

    public static GooglePayExtra parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            String content = json.optString("service_content", null);
            return new GooglePayExtra(json.optString("order_id", null), json.optString("product_id", null),
                    json.optString("price_type", null),
                    content == null ? null : MMCPayController.ServiceContent.parse(content));
        } catch (JSONException e) {
            return null;
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getPriceType() {
        return priceType;
    }

    public MMCPayController.ServiceContent getServiceContent() {
        return serviceContent;
    }
}
