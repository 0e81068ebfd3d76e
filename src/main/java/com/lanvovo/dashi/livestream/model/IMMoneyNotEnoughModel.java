/*
 * A balance-too-low message whose only payload is the text in content, read-only after
 * deserialization.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMMoneyNotEnoughModel extends IIMBaseModel implements Serializable {

    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }

}
