/*
 * Carries one message id under the JSON key id, both for an outgoing delete request and for the
 * server's echo. The only constructor takes the id, and the setter can replace it later.
 */
package com.lanvovo.dashi.websocket.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 删除 / 撤回消息的 data；服务端删除后也用它推回被删的消息id。
 */
public class DeleteMsgModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 消息id
     */
    @SerializedName("id")
    @Expose
    private String id;

    public DeleteMsgModel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
