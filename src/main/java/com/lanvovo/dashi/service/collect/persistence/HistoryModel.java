/*
 * Holds one reading-history record as a plain mutable bean that can go through Java serialization,
 * with one getter and setter per field. Global and function type are always stored as text,
 * whichever setter fills them, so callers that pass an int and callers that pass a string read
 * back the same form.
 */
package com.lanvovo.dashi.service.collect.persistence;

import java.io.Serializable;

/**
 * One entry of the reading history kept on the device (history_table): what was read (target id,
 * title, content, covers and author as JSON) and of which kind (global and function type, kept as
 * text).
 */
public class HistoryModel implements Serializable {

    /**
     * Record key; reads 0 until a value is set, since a long field starts at zero.
     */
    private long id;
    private String targetId;
    private String title;
    private String content;
    private String covers;
    private String userInfo;
    private String globalType;
    private String funcType;
    /**
     * Neither converted nor checked here, so callers decide the unit they store and must read it
     * back the same way.
     */
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCovers() {
        return covers;
    }

    public void setCovers(String covers) {
        this.covers = covers;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getGlobalType() {
        return globalType;
    }

    /**
     * Stores the number as its decimal text, so setGlobalType(3) and setGlobalType("3") give the
     * same getGlobalType() result.
     */
    public void setGlobalType(int globalType) {
        this.globalType = String.valueOf(globalType);
    }

    public void setGlobalType(String globalType) {
        this.globalType = globalType;
    }

    public String getFuncType() {
        return funcType;
    }

    /**
     * Same conversion as for the global type: setFuncType(2) stores "2", so getFuncType() always
     * returns text.
     */
    public void setFuncType(int funcType) {
        this.funcType = String.valueOf(funcType);
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
