// SKELETON
package oms.mmc.util;

public class PreferenceUtil {
}
