/*
 * A plain Serializable holder, not a SendMsgModel, for two strings parsed from title and
 * popup_text. Either one is null when its key is missing.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 关键词拦截弹窗推送（popup）；返回时用它的标题和文案
 */
public class KeywordPopupModel implements Serializable {

    private static final long serialVersionUID = 4678615535636952543L;

    @SerializedName("title")
    private String title;

    @SerializedName("popup_text")
    private String popupText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPopupText() {
        return popupText;
    }

    public void setPopupText(String popupText) {
        this.popupText = popupText;
    }
}
