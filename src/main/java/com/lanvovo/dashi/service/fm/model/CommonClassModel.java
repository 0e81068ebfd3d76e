/*
 * Gson-mapped class entry (title, cover, id) that can also hold a nested list of entries of its
 * own type and a layout flag, so the same type describes both a single item and a group of items.
 */
package com.lanvovo.dashi.service.fm.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class CommonClassModel implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("cover")
    private String cover;
    @SerializedName("id")
    private String id;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }



    /**
     * Null when the JSON has no such key; the entries may nest further, since the element type is
     * this class.
     */
    @SerializedName("common_class_models")
    private List<CommonClassModel> commonClassModels;
    /**
     * Reads false unless the JSON sets it.
     */
    @SerializedName("vertical_layout")
    private boolean verticalLayout;

    public List<CommonClassModel> getCommonClassModels() {
        return commonClassModels;
    }

    public void setCommonClassModels(List<CommonClassModel> commonClassModels) {
        this.commonClassModels = commonClassModels;
    }

    public boolean getVerticalLayout() {
        return verticalLayout;
    }

    public void setVerticalLayout(boolean verticalLayout) {
        this.verticalLayout = verticalLayout;
    }

}
