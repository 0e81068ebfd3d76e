// Stand-in for the maker's payment config (not served): the device id orders are filed under.
package oms.mmc.pay;

import android.content.Context;

import oms.mmc.util.DeviceInfoUtils;

public final class PayConfig {

    private PayConfig() {
    }

    public static final class Device {
        private Device() {
        }

        public static String getDeviceId(Context context) {
            return DeviceInfoUtils.getDeviceId(context);
        }
    }
}
