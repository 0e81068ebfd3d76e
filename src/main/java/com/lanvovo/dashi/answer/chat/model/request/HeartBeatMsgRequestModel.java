/*
 * Builds a heartbeat request holding a type string, a time string and an empty data object, with
 * JSON keys equal to the field names since none is renamed. The constructor always creates a fresh
 * NoneRequestModel, so data holds an object unless setData replaces it.
 */
package com.lanvovo.dashi.answer.chat.model.request;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * @Description 心跳消息请求数据类
 */
public class HeartBeatMsgRequestModel implements Serializable {
    private static final long serialVersionUID = 229399747298680259L;

    @Expose
    private String type;
    /**
     * Kept as a String, so whatever time format the caller passes is sent unchanged.
     */
    @Expose
    private String time;
    @Expose
    private NoneRequestModel data;

    public HeartBeatMsgRequestModel(String type, String time) {
        this.type = type;
        this.time = time;
        data = new NoneRequestModel();
    }

    public NoneRequestModel getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setData(NoneRequestModel data) {
        this.data = data;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PingMsgRequest{" +
                "type='" + type + '\'' +
                ", time='" + time + '\'' +
                ", data=" + data +
                '}';
    }
}
