package com.lanvovo.dashi.service.fm;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TeacherFMView implements Serializable {

    @SerializedName("visibility")
    private int visibility;

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

}
