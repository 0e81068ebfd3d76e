/*
 * A Gson model of the system message list. Each entry has an id, a title, content, an icon, a
 * creation time, an unread count and an action with its content. The wrapper never hands out a
 * null list, so callers can iterate without checks.
 */
package com.lanvovo.dashi.message.main.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The system message entries shown at the top of the Message tab.
 */
public class SystemMsgListModel implements Serializable {

    @SerializedName("list")
    private List<MsgModel> list;

    /**
     * When the key is absent, a new empty list is returned on each call. Anything added to it is
     * lost rather than stored in the model.
     */
    public List<MsgModel> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public static class MsgModel implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        @SerializedName("icon")
        private String icon;
        @SerializedName("created_at")
        private String createdAt;
        /**
         * Mutable, so a caller can clear the unread count locally.
         */
        @SerializedName("unread")
        private int unread;
        @SerializedName("action")
        private String action;
        /**
         * Kept as an unparsed JsonElement, so any JSON shape (object, array, primitive) is
         * accepted here and read later by the action's consumer.
         */
        @SerializedName("action_content")
        private JsonElement actionContent;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public int getUnread() {
            return unread;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }

        public String getAction() {
            return action;
        }

        public JsonElement getActionContent() {
            return actionContent;
        }
    }
}
