// SKELETON
package oms.mmc.lib;

public class BubbleImageUtils {
}
