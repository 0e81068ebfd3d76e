// SKELETON
package oms.mmc.pay;

public class PayIntentParams {
}
