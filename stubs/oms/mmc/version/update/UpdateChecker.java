// SKELETON
package oms.mmc.version.update;

public class UpdateChecker {
}
