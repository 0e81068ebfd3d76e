package com.lanvovo.dashi.fm.main.fm.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry (id and name) of a tag or category list.
 */
public class ClassifiedTabModel implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
