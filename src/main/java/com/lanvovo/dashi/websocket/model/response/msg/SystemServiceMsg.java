/*
 * Bundles a title and a list of services for the online-waiting recommendation. It reuses
 * AutomaticResponseMsg.ServiceBean, so both payloads parse service entries from the same keys: id,
 * service_name and price.
 */
package com.lanvovo.dashi.websocket.model.response.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 在线等待时系统推荐的服务列表消息体（msg_type 29）
 */
public class SystemServiceMsg implements Serializable {

    private static final long serialVersionUID = 4478820317625120934L;

    /**
     * 列表标题
     */
    @SerializedName("text")
    private String text;

    /**
     * 推荐的服务，与自动回复中的服务同一结构
     */
    @SerializedName("services")
    private List<AutomaticResponseMsg.ServiceBean> services;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns null, not an empty list, when the key is absent.
     */
    public List<AutomaticResponseMsg.ServiceBean> getServices() {
        return services;
    }

    public void setServices(List<AutomaticResponseMsg.ServiceBean> services) {
        this.services = services;
    }
}
