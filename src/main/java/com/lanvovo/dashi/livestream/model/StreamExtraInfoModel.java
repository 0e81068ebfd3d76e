/*
 * Mic and camera flags that Gson reads from a stream's extra-info JSON under enable_mic and
 * enable_camera. RoomStatusMapper reads only the mic flag, and a key missing from the JSON leaves
 * its flag false.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class StreamExtraInfoModel implements Serializable {

    @SerializedName("enable_mic")
    private boolean enableMic;
    @SerializedName("enable_camera")
    private boolean enableCamera;

    public boolean isEnableMic() {
        return enableMic;
    }

    public void setEnableMic(boolean enableMic) {
        this.enableMic = enableMic;
    }

    public boolean isEnableCamera() {
        return enableCamera;
    }

    public void setEnableCamera(boolean enableCamera) {
        this.enableCamera = enableCamera;
    }

}
