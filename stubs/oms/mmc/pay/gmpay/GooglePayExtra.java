// SKELETON
package oms.mmc.pay.gmpay;

public class GooglePayExtra {
}
