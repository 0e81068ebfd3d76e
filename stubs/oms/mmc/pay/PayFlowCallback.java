// SKELETON
package oms.mmc.pay;

public interface PayFlowCallback {
}
