package com.lanvovo.dashi.service.live;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LiveTypeModel implements Serializable {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

}
