/*
 * A notice message read from JSON by Gson, carrying an action inherited from ActionModel. The
 * server's integer is_read flag is exposed as a boolean, where only 1 means read. The helper
 * methods sort notices by action code or message type.
 */
package com.lanvovo.dashi.message.service.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.talvavan.lingjidashi.base.lib.view.banner.model.ActionModel;

import java.io.Serializable;

public class NoticeMessageModel extends ActionModel implements Serializable {
    private static final long serialVersionUID = -7230340028982054816L;

    private String id;
    @SerializedName("msg_type")
    private String msgType;
    @SerializedName("notice_type")
    private int noticeType;
    /**
     * 1 means read; 0 or any other value counts as unread in isRead.
     */
    @SerializedName("is_read")
    private int isReadInt;
    private String content;
    @SerializedName("created_time")
    private String createdTime;
    private String extend;

    /**
     * No key annotation, so it is filled only from a field named time or by setTime.
     */
    private long time;


    /**
     * True only when the action is exactly "101"; a null or empty action gives false.
     */
    public boolean doNothing() {
        return !TextUtils.isEmpty(getAction()) && "101".equals(getAction());
    }

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getExtend() {
        return extend;
    }

    public String getId() {
        return id;
    }

    public int getIsReadInt() {
        return isReadInt;
    }

    public String getMsgType() {
        return msgType;
    }


    public int getNoticeType() {
        return noticeType;
    }

    public long getTime() {
        return time;
    }

    public boolean isAppeal() {
        // Compared with a constant on the left, so a null msgType returns false rather than
        // throwing.
        if ("call_complain".equals(msgType)) {
            return true;
        }
        return false;
    }

    public boolean isRead() {
        return getIsReadInt() == 1;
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

    /**
     * The only setter here that returns the model, which allows chained calls.
     */
    public NoticeMessageModel setMsgType(String msgType) {
        this.msgType = msgType;
        return this;
    }


    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    /**
     * Writes 1 or 0 into the same integer field that isRead checks.
     */
    public void setRead(boolean isRead) {
        setIsReadInt(isRead ? 1 : 0);
    }

    public void setTime(long time) {
        this.time = time;
    }
}
