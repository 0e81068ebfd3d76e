// Stand-in for the Zego live-room SDK (not served): the device errors.
package com.zego.zegoliveroom.callback;

public interface IZegoDeviceEventCallback {
    void onDeviceError(String errorInfo, int deviceType);
}
