package com.lanvovo.dashi.service.answer.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One evaluation tag as Gson reads it, with an id, the tag text and a num count, all read-only;
 * the screen's selection state sits beside them.
 */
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

    // chosen as the list filter on the screen; not sent by the server
    private transient boolean select;

    public boolean isSelect() {
        return select;
    }

    /**
     * transient also keeps select out of Java serialization, so a copy passed as a Serializable
     * arrives unselected.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

}
