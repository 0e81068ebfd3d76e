// SKELETON
package oms.mmc.fileutil;

public class LunarFormatter {
}
