// SKELETON
package oms.mmc.launcher;

public class PageLauncher {
}
