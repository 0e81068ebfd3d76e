// SKELETON
package oms.mmc.widget.wheel;

public class AbstractWheelAdapter {
}
