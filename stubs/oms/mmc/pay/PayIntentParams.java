// Stand-in for the maker's payment parameters (not served): what one payment is for.
package oms.mmc.pay;

public class PayIntentParams {
    public String appId;
    public String productId;
    public String priceType;
    public MMCPayController.ServiceContent serviceContent;
    public String orderTitle;
    public String orderDesc;
    public String userId;
    public String prizeRuleId;
    public String orderExtra;
    public String wxAppId;
    public String orderId;
    public String serverOrderId;
    public boolean isSubscription;
}
