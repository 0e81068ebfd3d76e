/*
 * Holds one tip payload that Gson fills from the JSON keys content, link and actions, and it is
 * Serializable so it can be passed whole between components. Each field is a plain value with a
 * getter and setter and no checks, so a field stays null when its key is missing from the JSON.
 * The nested ActionModel keeps action_content as a raw JsonElement, which leaves reading its keys
 * to whoever handles the action.
 */
package com.lanvovo.dashi.websocket.model.response.msg;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 提示消息体（温馨提示 msg_type 14、页面跳转提示 msg_type 27、气泡提示）
 * <p>
 * content 中每对 # 包住的文字是一个链接，第 n 对取 link 的第 n 项；页面跳转提示点击时用 actions 的第一项。
 */
public class Tip implements Serializable {

    private static final long serialVersionUID = -2318850129467330561L;

    @SerializedName("content")
    private String content;

    /**
     * Null when the JSON has no link key, and nothing here ties the number of entries to the
     * number of # pairs in content, so check the size before indexing.
     */
    @SerializedName("link")
    private List<String> link;

    /**
     * May be null or empty, because nothing here guarantees that a first entry exists.
     */
    @SerializedName("actions")
    private List<ActionModel> actions;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getLink() {
        return link;
    }

    public void setLink(List<String> link) {
        this.link = link;
    }

    public List<ActionModel> getActions() {
        return actions;
    }

    public void setActions(List<ActionModel> actions) {
        this.actions = actions;
    }

    /**
     * 跳转动作：action 与 action_content 交给 HomeService.msgHandle 处理。
     */
    public static class ActionModel implements Serializable {

        private static final long serialVersionUID = 5580219336470914623L;

        /**
         * Stored as sent, with no check against a set of known actions.
         */
        @SerializedName("action")
        private String action;

        /**
         * JSON 对象，含 global_type、func_type 等
         */
        @SerializedName("action_content")
        private JsonElement actionContent;

        /**
         * dig_point_event and dig_point_label are carried as plain strings and are not read
         * anywhere in this class.
         */
        @SerializedName("dig_point_event")
        private String digPointEvent;

        @SerializedName("dig_point_label")
        private String digPointLabel;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        /**
         * Returned as the raw tree, so callers check that it is a JSON object before reading
         * global_type or func_type from it.
         */
        public JsonElement getActionContent() {
            return actionContent;
        }

        public void setActionContent(JsonElement actionContent) {
            this.actionContent = actionContent;
        }

        public String getDigPointEvent() {
            return digPointEvent;
        }

        public void setDigPointEvent(String digPointEvent) {
            this.digPointEvent = digPointEvent;
        }

        public String getDigPointLabel() {
            return digPointLabel;
        }

        public void setDigPointLabel(String digPointLabel) {
            this.digPointLabel = digPointLabel;
        }
    }
}
