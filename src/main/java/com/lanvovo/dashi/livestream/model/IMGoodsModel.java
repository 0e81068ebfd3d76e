/*
 * A goods item sent in a room message and mapped from JSON by Gson: its id, title, image and a
 * recommend flag.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMGoodsModel extends IIMBaseModel implements Serializable {

    /**
     * Read-only int flag that stays 0 when the key is missing; it has no setter, so only
     * deserialization fills it.
     */
    @SerializedName("is_rec")
    private int isRec;
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;

    public int getIsRec() {
        return isRec;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
