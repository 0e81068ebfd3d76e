package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// GENERATED
public class IMSessionInfoModel implements Serializable {

    @SerializedName("type")
    private int type;
    @SerializedName("peer")
    private boolean peer;

    public int getType() {
        return type;
    }

    public boolean getPeer() {
        return peer;
    }

}
