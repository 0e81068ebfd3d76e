// SKELETON
package oms.mmc.pay.wxpay;

public interface WxPayResultCallback {
}
