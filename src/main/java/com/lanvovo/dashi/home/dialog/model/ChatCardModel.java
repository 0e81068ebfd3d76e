/*
 * Gson model of the chat card; fields missing from the JSON stay null.
 */
package com.lanvovo.dashi.home.dialog.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 首次进入首页的聊天卡片：标题、说明、头像与点击后的动作。
 */
public class ChatCardModel implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("avatar")
    private String avatar;

    /**
     * ChatCardDialog runs nothing when this is empty; otherwise it is sent to SchemeDispatcher
     * together with actionContent.
     */
    @SerializedName("action")
    private String action;

    @SerializedName("action_content")
    private String actionContent;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Checked for emptiness before Glide loads it.
     */
    public String getAvatar() {
        return avatar;
    }

    public String getAction() {
        return action;
    }

    public String getActionContent() {
        return actionContent;
    }
}
