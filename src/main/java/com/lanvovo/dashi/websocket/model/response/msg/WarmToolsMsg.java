/*
 * Carries a warm-tools payload made of a display name and a type string, both filled by Gson and
 * both null when their keys are missing.
 */
package com.lanvovo.dashi.websocket.model.response.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 暖心工具消息体（msg_type 16）
 */
public class WarmToolsMsg implements Serializable {

    private static final long serialVersionUID = 3902617284016547319L;

    /**
     * 工具名称
     */
    @SerializedName("name")
    private String name;

    /**
     * 工具类型，点击时按它打开对应工具
     */
    @SerializedName("type")
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returned unchanged, and matching it to a tool is left to the caller.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
