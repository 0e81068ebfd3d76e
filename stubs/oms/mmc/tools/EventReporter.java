// SKELETON
package oms.mmc.tools;

public class EventReporter {
}
