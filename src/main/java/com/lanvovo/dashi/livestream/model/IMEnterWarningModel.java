/*
 * A room IM warning holding one message text, set by the constructor or read from the msg key.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMEnterWarningModel extends IIMBaseModel implements Serializable {

    @SerializedName("msg")
    private String msg;

    public IMEnterWarningModel(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

}
