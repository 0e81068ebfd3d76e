package com.lanvovo.dashi.service.answer.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PayServerModel implements Serializable {

    @SerializedName("type")
    private int type;

    public int getType() {
        return type;
    }

}
