/*
 * Carries a single flag telling observers of observeAvEngineInfo whether the underlying
 * audio/video engine has stopped; setAvEngineStop returns this for chaining.
 */
package com.lanvovo.dashi.livestream.event;

import java.io.Serializable;

/**
 * desc:同步语音底层引擎状态信息
 * </p>
 **/

public class AudioAVEngineInfo implements Serializable {

    private static final long serialVersionUID = -1415410659248570665L;

    private boolean isAvEngineStop;

    public boolean isAvEngineStop() {
        return isAvEngineStop;
    }

    public AudioAVEngineInfo setAvEngineStop(boolean avEngineStop) {
        isAvEngineStop = avEngineStop;
        return this;
    }
}
