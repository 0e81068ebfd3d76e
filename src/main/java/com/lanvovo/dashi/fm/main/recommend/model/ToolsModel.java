/*
 * Gson model of one tool entry, read through getters only; RecommendToolViewBinder shows name and
 * icon and passes url on when the tool is tapped.
 */
package com.lanvovo.dashi.fm.main.recommend.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 推荐的小工具（/v1/common/tools）
 */
public class ToolsModel implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    /**
     * Sent as the global_type value of the tap's JSON in RecommendToolViewBinder.
     */
    @SerializedName("url")
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
