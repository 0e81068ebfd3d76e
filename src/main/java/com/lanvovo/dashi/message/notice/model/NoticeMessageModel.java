/*
 * Holds one notice message as read from JSON by Gson, where the SerializedName annotations map the
 * keys actioncontent, notice_type, created_time and is_read onto the camel-case fields. The read
 * flag is stored as the raw int from the JSON and exposed as a boolean through isRead and setRead,
 * which convert between 1 and true. The class is Serializable, with a fixed serialVersionUID.
 */
package com.lanvovo.dashi.message.notice.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * describe：通知消息
 *
 */
public class NoticeMessageModel implements Serializable {

    private String id;
    private String action;
    /**
     * Kept as a raw Gson JsonObject, so this class places no fixed shape on the action payload.
     */
    @SerializedName("actioncontent")
    private JsonObject actionContent;
    private String content;
    @SerializedName("notice_type")
    private int noticeType;

    private String extend;

    @SerializedName("created_time")
    private String createdTime;
    /**
     * Separate from the createdTime string; nothing here converts one into the other.
     */
    private long time;
    /**
     * Only 1 counts as read in isRead, so any other value, for example 2, reads as unread.
     */
    @SerializedName("is_read")
    private int isReadInt;
    private String title;
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -7230340028982054816L;

    public String getAction() {
        return action;
    }

    public JsonObject getActionContent() {
        return actionContent;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getId() {
        return id;
    }

    public int getIsReadInt() {
        return isReadInt;
    }

    public boolean isRead() {
        return getIsReadInt() == 1;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public String getExtend() {
        return extend;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionContent(JsonObject actionContent) {
        this.actionContent = actionContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsReadInt(int isReadInt) {
        this.isReadInt = isReadInt;
    }

    public void setRead(boolean read) {
        // Writes only 1 or 0, so setRead(true) followed by getIsReadInt() gives 1.
        setIsReadInt(read ? 1 : 0);
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
