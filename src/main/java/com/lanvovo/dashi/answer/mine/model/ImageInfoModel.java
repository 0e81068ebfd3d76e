/*
 * Holds one image entry bound from JSON by Gson, whose SerializedName keys map snake_case names
 * such as image_url and thumb_url onto the fields, with plain getters and setters to read and
 * change them. Every field is a String, is_press included, so callers parse any numeric or flag
 * value themselves. QuestionDetailModel.AskPressModel and both list models keep these entries in
 * their imageInfo lists.
 */
package com.lanvovo.dashi.answer.mine.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageInfoModel implements Serializable {

    private static final long serialVersionUID = -6195279151406409995L;

    @SerializedName("ask_id")
    private String askId;
    private String id;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("is_press")
    private String isPress;
    @SerializedName("thumb_url")
    private String thumbUrl;

    public String getAskId() {
        return askId;
    }

    public void setAskId(String askId) {
        this.askId = askId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIsPress() {
        return isPress;
    }

    public void setIsPress(String isPress) {
        this.isPress = isPress;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
