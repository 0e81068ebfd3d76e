/*
 * Gson model of one content-list entry: the int content_type decides how the entry is shown, and
 * info is parsed into a TopicsModel. Both fields have getters only, so their values come from
 * parsing.
 */
package com.lanvovo.dashi.fm.main.recommend.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 推荐 / 分类内容列表的一项：内容类型（RecommendViewModel.FM / DYNAMIC / ARTICLE）和内容本身。
 */
public class ArticleInfoModel implements Serializable {

    @SerializedName("content_type")
    private int contentType;
    @SerializedName("info")
    private TopicsModel topicsModel;

    public int getContentType() {
        return contentType;
    }

    public TopicsModel getTopicsModel() {
        return topicsModel;
    }
}
