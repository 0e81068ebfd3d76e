/*
 * An alert message: its text and a source string, which can be compared with
 * IMAlertMsgEnum.getSource values.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMAlertMsgModel extends IIMBaseModel implements Serializable {

    @SerializedName("msg")
    private String msg;
    @SerializedName("source")
    private String source;

    public String getMsg() {
        return msg;
    }

    public String getSource() {
        return source;
    }

}
