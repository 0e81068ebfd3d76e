// SKELETON
package oms.mmc.fileutil;

public class StringUtil {
}
