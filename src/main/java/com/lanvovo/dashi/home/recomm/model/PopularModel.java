/*
 * Maps a ranking card from JSON with three user lists, one per ranking, and a sort_type that picks
 * the list to show.
 */
package com.lanvovo.dashi.home.recomm.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;
import java.util.List;

/**
 * 排行卡片：sort_type 指明显示哪一榜（evaluation 好评、popularity 人气、speediness 速度）
 */
public class PopularModel implements Serializable {

    @SerializedName("sort_type")
    private String sortType;
    private List<User> evaluation;
    private List<User> popularity;
    private List<User> speediness;

    public String getSortType() {
        return sortType;
    }

    public List<User> getEvaluation() {
        return evaluation;
    }

    public List<User> getPopularity() {
        return popularity;
    }

    public List<User> getSpeediness() {
        return speediness;
    }
}
