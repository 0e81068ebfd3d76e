// Stand-in for the maker's payment device ids (not served): the app's device udid as the mmc id; there is
// no advertising-id service, so the GAID is empty.
package oms.mmc.pay.device;

import android.content.Context;

import oms.mmc.util.UdidUtils;

public final class DeviceIdUtil {

    private DeviceIdUtil() {
    }

    public static String getMmcId(Context context) {
        return UdidUtils.getUdid(context);
    }

    public static String getGaid(Context context) {
        return "";
    }
}
