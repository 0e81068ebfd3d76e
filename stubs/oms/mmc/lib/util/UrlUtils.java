// SKELETON
package oms.mmc.lib.util;

public class UrlUtils {
}
