/*
 * Holds an image, a url, a new flag and a maximum show count, filled by Gson from JSON and read or
 * changed through plain getters and setters; it is Serializable so instances can be written in
 * Java's serialized form.
 */
package com.lanvovo.dashi.answer.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetainModel implements Serializable {
    private String image;
    private String url;
    /**
     * Gson maps the JSON key is_new onto this field; its accessors are named isNew and setNew.
     */
    @SerializedName("is_new")
    private boolean isNew;
    @SerializedName("max_show_num")
    private int maxShowNum;

    public String getImage() {
        return image;
    }

    public int getMaxShowNum() {
        return maxShowNum;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMaxShowNum(int maxShowNum) {
        this.maxShowNum = maxShowNum;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private static final long serialVersionUID = 3737116197281539299L;
}
