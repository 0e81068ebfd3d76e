/*
 * Maps one category of the instant consult block from JSON, reusing the tag row's Category (its
 * selection flag is not parsed); list may be null when the key is absent.
 */
package com.lanvovo.dashi.home.recomm.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.live.LiveInfoModel;

import java.io.Serializable;
import java.util.List;

/**
 * 即时咨询：一个分类与该分类下的老师。
 */
public class InstantTalkListModel implements Serializable {

    @SerializedName("category")
    private CategoryTitleTagModel.Category category;

    @SerializedName("list")
    private List<LiveInfoModel> list;

    public CategoryTitleTagModel.Category getCategory() {
        return category;
    }

    public List<LiveInfoModel> getList() {
        return list;
    }
}
