/*
 * Subtype of VersionBase that Account registers and creates under its UI key.
 */
package oms.mmc.version;

public class UiVersion extends VersionBase{
}
