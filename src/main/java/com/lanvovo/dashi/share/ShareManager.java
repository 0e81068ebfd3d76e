package com.lanvovo.dashi.share;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// GENERATED
public class ShareManager implements Serializable {

    @SerializedName("instance")
    private String instance;

    public String getInstance() {
        return instance;
    }

}
