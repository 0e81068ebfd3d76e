/*
 * One picture option: its url comes from the JSON key "url", while select is plain UI state with
 * no mapping annotations. RecommendPicFragment sets select to mark the single picture the user
 * chose.
 */
package com.lanvovo.dashi.live.applyfor.officpic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfficalPicModel implements Serializable{
    private static final long serialVersionUID = -264232426688061196L;
    @SerializedName("url")
    @Expose
    private String url;

    private boolean select;

    public String getUrl() {
        return url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }


    public void setUrl(String url) {
        this.url = url;
    }
}
