// SKELETON
package oms.mmc.pay.wxpay;

public class WxPayManager {
}
