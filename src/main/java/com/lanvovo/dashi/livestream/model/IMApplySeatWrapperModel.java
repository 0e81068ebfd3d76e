package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMApplySeatWrapperModel implements Serializable {

    @SerializedName("apply_info")
    private String applyInfo;

    public String getApplyInfo() {
        return applyInfo;
    }

}
