package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// GENERATED
public class IMCustomInfoWrapper implements Serializable {

    @SerializedName("type")
    private String type;
    @SerializedName("data")
    private IMSendUserModel data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public IMSendUserModel getData() {
        return data;
    }

    public void setData(IMSendUserModel data) {
        this.data = data;
    }

}
