package com.lanvovo.dashi.service.collect.persistence;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// GENERATED
public class HistoryModel implements Serializable {

    @SerializedName("target_id")
    private String targetId;
    @SerializedName("content")
    private String content;
    @SerializedName("global_type")
    private int globalType;
    @SerializedName("func_type")
    private int funcType;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGlobalType() {
        return globalType;
    }

    public void setGlobalType(int globalType) {
        this.globalType = globalType;
    }

    public int getFuncType() {
        return funcType;
    }

    public void setFuncType(int funcType) {
        this.funcType = funcType;
    }



    @SerializedName("title")
    private String title;
    @SerializedName("target_id")
    private String targetId;
    @SerializedName("global_type")
    private int globalType;
    @SerializedName("func_type")
    private int funcType;
    @SerializedName("id")
    private String id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getGlobalType() {
        return globalType;
    }

    public int getFuncType() {
        return funcType;
    }

    public String getId() {
        return id;
    }

}
