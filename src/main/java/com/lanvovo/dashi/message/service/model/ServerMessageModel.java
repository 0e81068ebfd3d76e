/*
 * A service message read from JSON by Gson. globalType and funcType choose where a tap navigates.
 * questionId, fromUid and roomId supply the arguments for that screen. The read state is an
 * integer flag, where only 1 means read, and it is wrapped by isRead and setRead.
 */
package com.lanvovo.dashi.message.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServerMessageModel implements Serializable {
    private static final long serialVersionUID = -505658959713495012L;

    @SerializedName("global_type")
    private String globalType;
    private String label;
    private String title;

    /**
     * Filled from either "func_type" or "type". If a JSON object holds both keys, Gson keeps
     * whichever one it reads last.
     */
    @SerializedName(value = "func_type", alternate = {"type"})
    private String funcType;
    private String ask;
    /**
     * Only 1 counts as read; any other value is unread.
     */
    @SerializedName("is_read")
    private int isReadInt;

    @SerializedName("question_id")
    private String questionId;
    @SerializedName("from_uid")
    private String fromUid;
    @SerializedName("uid")
    private String uid;
    @SerializedName("answer_uid")
    private String answerUid;
    @SerializedName("room_id")
    private String roomId;

    @SerializedName("created_time")
    private String createdTime;

    /**
     * No key annotation, so it is filled only from a field named time or by setTime.
     */
    private long time;

    public String getAnswerUid() {
        return answerUid;
    }

    public String getAsk() {
        return ask;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getFuncType() {
        return funcType;
    }

    public String getGlobalType() {
        return globalType;
    }

    public int getIsReadInt() {
        return isReadInt;
    }

    public String getLabel() {
        return label;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Compares the raw integer with 1, so values like 2 read as unread.
     */
    public boolean isRead() {
        return getIsReadInt() == 1;
    }

    public void setAnswerUid(String answerUid) {
        this.answerUid = answerUid;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }

    public void setGlobalType(String globalType) {
        this.globalType = globalType;
    }

    public void setIsReadInt(int isReadInt) {
        this.isReadInt = isReadInt;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * Stores true as 1 and false as 0, the values isRead expects.
     */
    public void setRead(boolean read) {
        setIsReadInt(read ? 1 : 0);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
