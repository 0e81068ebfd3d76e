package com.lanvovo.dashi.consultservice.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ServiceIntroModel implements Serializable {

    @SerializedName("show_explain")
    private boolean showExplain;
    @SerializedName("list")
    private List<String> list;

    public boolean isShowExplain() {
        return showExplain;
    }

    public List<String> getList() {
        return list;
    }

}
