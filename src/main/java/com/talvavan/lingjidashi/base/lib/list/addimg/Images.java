/*
 * A picture record for Gson and Java serialization, with id, resource id, full and thumbnail URLs
 * and thumbnail size. The JSON names are set per field. AddPictureAdapter reads its thumbnail URL
 * to load images.
 */
package com.talvavan.lingjidashi.base.lib.list.addimg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Images implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after fields change, as long as the changes
     * are compatible.
     */
    private static final long serialVersionUID = -1813369148391127882L;

    @Expose
    @SerializedName(value = "image_id", alternate = "id")
    private String imageId;
    @Expose
    @SerializedName(value = "res_id")
    private String resId;
    @Expose
    @SerializedName(value = "image_url")
    private String imageUrl;
    @Expose
    @SerializedName(value = "thumb_url")
    private String thumbUrl;
    @SerializedName(value = "thumb_height")
    private int thumbHeight;
    @SerializedName(value = "thumb_width")
    private int thumbWidth;

    public Images() {
    }

    public Images(String imageId, String resId, String imageUrl, String thumbUrl) {
        this.imageId = imageId;
        this.resId = resId;
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getResId() {
        return resId;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public int getThumbWidth() {
        return thumbWidth;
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

    public void setThumbHeight(int thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    @Override
    public String toString() {
        // Leaves out the thumbnail width and height.
        return "Images{imageId='" + imageId + "', resId='" + resId + "', imageUrl='" + imageUrl + "', thumbUrl='"
                + thumbUrl + "'}";
    }

}
