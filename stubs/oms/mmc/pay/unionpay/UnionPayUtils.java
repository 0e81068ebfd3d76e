// SKELETON
package oms.mmc.pay.unionpay;

public class UnionPayUtils {
}
