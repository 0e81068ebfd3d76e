/*
 * Holds one interaction message as parsed by Gson, with snake_case JSON keys mapped through
 * SerializedName. The read flag is stored as the raw integer from the server and exposed as a
 * boolean through isRead and setRead. The fragment reads the type fields (interact, global, func)
 * to choose a destination and the id fields (otherId, otherIdExtend, pointId, subjectId) to
 * address it.
 */
package com.lanvovo.dashi.message.interact.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;
import java.util.List;

public class InteractEntryModel implements Serializable {
    
    /**
     * Fixed so that serialized instances stay compatible as long as the fields match.
     */
    private static final long serialVersionUID = 8746949811016245320L;
    private String content;
    @SerializedName(value = "created_time")
    private String createdTime;

    @SerializedName(value = "func_type")
    private String funcType;
    @SerializedName(value = "global_type")
    private String globalType;
    private String id;
    /**
     * 互动类型
     */
    @SerializedName(value = "interact_type")
    private String interactType;
    /**
     * Raw server value; 1 means read, and any other number, including the default 0 when the key
     * is missing, counts as unread.
     */
    @SerializedName(value = "is_read")
    private int isReadInt;
    private String label;

    @SerializedName(value = "other_id")
    private String otherId;

    @SerializedName(value = "other_id_extend")
    private String otherIdExtend;

    @SerializedName(value = "point_id")
    private String pointId;
    @SerializedName(value = "quote_user")
    private User quoteUser;
    @SerializedName(value = "subject_id")
    private String subjectId;
    /**
     * Numeric time kept separately from the created_time string; only this one is copied into
     * CommentModel.
     */
    private long time;
    private String title;
    private User user;
    
    private List<User> users;

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getFuncType() {
        return funcType;
    }

    public String getGlobalType() {
        return globalType;
    }

    public String getId() {
        return id;
    }

    public String getInteractType() {
        return interactType;
    }

    public int getIsReadInt() {
        return isReadInt;
    }

    public String getLabel() {
        return label;
    }

    public String getOtherId() {
        return otherId;
    }
    
    public String getOtherIdExtend() {
        return otherIdExtend;
    }

    public String getPointId() {
        return pointId;
    }

    public User getQuoteUser() {
        return quoteUser;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public User getUser() {
        return user;
    }

    public List<User> getUsers() {
        return users;
    }

    public boolean isRead() {
        // Strict comparison: a value such as 2 is treated as unread.
        return getIsReadInt() == 1;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }

    public void setGlobalType(String globalType) {
        this.globalType = globalType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInteractType(String interactType) {
        this.interactType = interactType;
    }

    public void setIsReadInt(int isReadInt) {
        this.isReadInt = isReadInt;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public void setOtherIdExtend(String otherIdExtend) {
        this.otherIdExtend = otherIdExtend;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public void setQuoteUser(User quoteUser) {
        this.quoteUser = quoteUser;
    }

    public void setRead(boolean read) {
        // Writes through the integer field so that isRead and getIsReadInt always agree; true
        // stores 1 and false stores 0.
        setIsReadInt(read ? 1 : 0);
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
