// SKELETON
package oms.mmc.recorder;

public class RecordFormat {
}
