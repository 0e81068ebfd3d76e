package com.lanvovo.dashi.service.answer.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TeacherEvaluateTagModel implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("tag")
    private String tag;
    @SerializedName("num")
    private int num;

    public String getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public int getNum() {
        return num;
    }

}
