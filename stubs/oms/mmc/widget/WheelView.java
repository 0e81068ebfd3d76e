// SKELETON
package oms.mmc.widget;

public class WheelView {
}
