/*
 * Maps the recommended live rooms from JSON: the room list and, under live_count, the number of
 * hosts now live.
 */
package com.lanvovo.dashi.home.recomm.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.live.LiveInfoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐的直播间：列表与正在直播的老师数。
 */
public class RecommLiveInfoModel implements Serializable {

    @SerializedName("list")
    private List<LiveInfoModel> list;

    @SerializedName("live_count")
    private int liveCount;

    public List<LiveInfoModel> getList() {
        // Never returns null: a missing list yields a new empty list each call, so additions to it
        // are not kept.
        return list == null ? new ArrayList<>() : list;
    }

    public int getLiveCount() {
        return liveCount;
    }
}
