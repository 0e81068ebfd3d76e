// SKELETON
package oms.mmc.utils;

public class UrlUtils {
}
