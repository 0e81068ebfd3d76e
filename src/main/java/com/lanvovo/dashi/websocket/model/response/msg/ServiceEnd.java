/*
 * Holds the consultation-end payload: the room, the service's name and intro, and whether the
 * service has been rated. Gson maps each value from its snake_case key.
 */
package com.lanvovo.dashi.websocket.model.response.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 专家咨询结束消息体（msg_type 20）
 */
public class ServiceEnd implements Serializable {

    private static final long serialVersionUID = -3354612930377489102L;

    @SerializedName("room_id")
    private String roomId;

    @SerializedName("service_name")
    private String serviceName;

    @SerializedName("service_intro")
    private String serviceIntro;

    /**
     * 是否已评价
     */
    @SerializedName("is_evaluate")
    private boolean isEvaluate;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceIntro() {
        return serviceIntro;
    }

    public void setServiceIntro(String serviceIntro) {
        this.serviceIntro = serviceIntro;
    }

    /**
     * Returns false both for an unrated service and when "is_evaluate" is missing. setEvaluate
     * changes the flag only on this object; nothing here sends the change anywhere.
     */
    public boolean isEvaluate() {
        return isEvaluate;
    }

    public void setEvaluate(boolean evaluate) {
        isEvaluate = evaluate;
    }
}
