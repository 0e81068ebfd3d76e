// SKELETON
package oms.mmc.pay.device;

public class DeviceIdUtil {
}
