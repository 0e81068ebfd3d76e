// SKELETON
package oms.mmc.pay.alipay;

public class AliPayHelper {
}
