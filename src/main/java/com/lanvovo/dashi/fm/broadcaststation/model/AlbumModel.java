package com.lanvovo.dashi.fm.broadcaststation.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One album of the album list.
 */
public class AlbumModel implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("cover")
    private String cover;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getCover() {
        return cover;
    }
}
