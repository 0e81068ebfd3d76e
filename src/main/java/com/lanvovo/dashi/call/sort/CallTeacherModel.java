/*
 * Gson maps one teacher entry of the call list: uid, avatar, nickname, online flag, job title,
 * review count, per-minute price and review tags. The count and the price arrive as strings and
 * are kept as strings, so they are shown as sent rather than used in arithmetic.
 */
package com.lanvovo.dashi.call.sort;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CallTeacherModel implements Serializable {
    @SerializedName("uid")
    private String uid;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("online")
    private boolean online;
    @SerializedName("job_title")
    private String jobTitle;
    @SerializedName("call_comment_count")
    private String callCommentCount;
    @SerializedName("voc_minute_price")
    private String vocMinutePrice;
    /**
     * This is null when "call_comment_tags" is missing, so check it before iterating.
     */
    @SerializedName("call_comment_tags")
    private List<String> callCommentTags;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isOnline() {
        return online;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getCallCommentCount() {
        return callCommentCount;
    }

    public String getVocMinutePrice() {
        return vocMinutePrice;
    }

    public List<String> getCallCommentTags() {
        return callCommentTags;
    }
}
