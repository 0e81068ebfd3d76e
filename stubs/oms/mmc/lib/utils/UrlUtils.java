// SKELETON
package oms.mmc.lib.utils;

public class UrlUtils {
}
