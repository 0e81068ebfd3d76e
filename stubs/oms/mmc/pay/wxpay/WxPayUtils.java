// SKELETON
package oms.mmc.pay.wxpay;

public class WxPayUtils {
}
