package com.lanvovo.dashi.livestream.decorate;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.livestream.engine.AudioRoomEngine;
import java.io.Serializable;

// GENERATED
public class EngineDecorator implements Serializable {

    @SerializedName("engine")
    private AudioRoomEngine engine;

    public AudioRoomEngine getEngine() {
        return engine;
    }

    public void setEngine(AudioRoomEngine engine) {
        this.engine = engine;
    }

}
