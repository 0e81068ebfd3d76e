/*
 * A room IM message for a dynamic: its title, cover images, like count and id.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;

import java.util.List;

public class IMDynamicMsgModel extends IIMBaseModel {

    @SerializedName("title")
    private String title;
    @SerializedName("cover")
    private List<Images> cover;
    /**
     * A plain int that is 0 when the key is absent; it is the only field with a setter.
     */
    @SerializedName("like")
    private int like;
    @SerializedName("dynamic_id")
    private String dynamicId;

    public String getTitle() {
        return title;
    }

    public List<Images> getCover() {
        return cover;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public String getDynamicId() {
        return dynamicId;
    }

}
