/*
 * Holds one image record of four string fields, which Gson fills from the JSON keys image_id,
 * res_id, image_url and thumb_url, with getters, setters and a debug toString.
 */
package com.lanvovo.dashi.service.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Images implements Serializable {
    /**
     * A fixed serialVersionUID lets Java serialization read instances written earlier, as long as
     * the field set stays compatible.
     */
    private static final long serialVersionUID = -1813369148391127882L;

    @SerializedName("image_id")
    @Expose
    private String imageId;
    @SerializedName("res_id")
    @Expose
    private String resId;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("thumb_url")
    @Expose
    private String thumbUrl;

    /**
     * Leaves every field null, and any key missing from the JSON keeps its field null.
     */
    public Images() {}

    public String getImageId() {
        return imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getResId() {
        return resId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    @Override
    public String toString() {
        return "Images{" +
                "imageId='" + imageId + '\'' +
                ", resId='" + resId + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                '}';
    }

    /**
     * Stores the four values as given, with no null or format checks.
     */
    public Images(String imageId, String resId, String imageUrl, String thumbUrl) {
        this.imageId = imageId;
        this.resId = resId;
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
    }
}
