/*
 * Holds only the report link from the "link" key, returned exactly as received and null when the
 * push omits it.
 */
package com.lanvovo.dashi.websocket.model.response.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 查看报告消息体（msg_type 25）
 */
public class ServiceReportMsg implements Serializable {

    private static final long serialVersionUID = 2071468530915524662L;

    /**
     * 报告页地址，点击时交给 HomeService.routerUrl
     */
    @SerializedName("link")
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
