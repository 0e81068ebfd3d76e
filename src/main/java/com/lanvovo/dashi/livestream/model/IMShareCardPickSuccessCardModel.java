package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "share card pick success card"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMShareCardPickSuccessCardModel extends IIMBaseModel implements Serializable {
    private String msg;
    private java.util.List<String> highlight;

    public String getMsg() {
        return msg;
    }

    public java.util.List<String> getHighlight() {
        return highlight;
    }
}
