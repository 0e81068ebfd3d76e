/*
 * Gson model of a service introduction: a flag for showing the explanation and a list of advisory
 * tips. Gson fills it from JSON, or the two-argument constructor fills it directly.
 */
package com.lanvovo.dashi.consultservice.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ServiceIntroModel implements Serializable {

    @SerializedName("show_explain")
    private boolean showExplain;
    @SerializedName("list")
    private List<com.lanvovo.dashi.service.login.User.AdvisoryTipsModel> list;

    /**
     * With this constructor the flag stays false and the list null until Gson fills them.
     */
    public ServiceIntroModel() {
    }

    public ServiceIntroModel(boolean showExplain, List<com.lanvovo.dashi.service.login.User.AdvisoryTipsModel> list) {
        this.showExplain = showExplain;
        this.list = list;
    }

    public boolean isShowExplain() {
        return showExplain;
    }

    public List<com.lanvovo.dashi.service.login.User.AdvisoryTipsModel> getList() {
        return list;
    }

}
