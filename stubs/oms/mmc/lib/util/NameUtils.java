// SKELETON
package oms.mmc.lib.util;

public class NameUtils {
}
