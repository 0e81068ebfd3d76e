// SKELETON
package oms.mmc.pay.mmpay;

public class MmPayHelper {
}
