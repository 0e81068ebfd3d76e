// Stand-in for the Zego live-room SDK (not served): the live events (retries, temporary disconnections).
package com.zego.zegoliveroom.callback;

import java.util.HashMap;

public interface IZegoLiveEventCallback {
    void onLiveEvent(int eventType, HashMap<String, String> param);
}
