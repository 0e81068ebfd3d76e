// SKELETON
package oms.mmc.encode;

public class EncodeUtil {
}
