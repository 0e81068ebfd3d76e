// SKELETON
package oms.mmc.market;

public class MarketEvaluateHelper {
}
