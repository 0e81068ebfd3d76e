/*
 * Pairs a type string with a message body typed as the base IIMBaseModel, under the JSON keys type
 * and data.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMCustomInfoWrapper implements Serializable {

    @SerializedName("type")
    private String type;
    @SerializedName("data")
    private IIMBaseModel data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public IIMBaseModel getData() {
        return data;
    }

    public void setData(IIMBaseModel data) {
        this.data = data;
    }

}
