/*
 * Carries the report card body as a single content string from the "content" key, with a plain
 * getter and setter; the value is null when the key is missing.
 */
package com.lanvovo.dashi.websocket.model.response.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 大师专业能力分析报告卡片消息体（msg_type 15）
 */
public class ReportCard implements Serializable {

    private static final long serialVersionUID = 8182547076390313580L;

    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
