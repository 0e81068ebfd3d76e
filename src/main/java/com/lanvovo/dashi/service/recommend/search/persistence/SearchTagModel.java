/*
 * One search tag, the shape of both the rows SearchTagDao keeps on the device and the hot tags
 * fetchTags returns, with Gson reading each field from its snake_case key.
 */
package com.lanvovo.dashi.service.recommend.search.persistence;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SearchTagModel implements Serializable {

    /**
     * id is a String, so ids compare with equals, not ==.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("sort")
    private int sort;
    /**
     * createTime and updateTime are longs set separately; nothing here keeps updateTime at or
     * after createTime.
     */
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("update_time")
    private long updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
