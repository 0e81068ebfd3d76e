/*
 * Holds notification switches that Gson fills from JSON, one boolean per kind of notice, each
 * under the snake_case key named in its @SerializedName.
 */
package com.lanvovo.dashi.service.mine;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Read-only: with no setters, values come only from deserialization, and a key absent from the
 * JSON leaves its field false.
 */
public class NotifyModel implements Serializable {

    @SerializedName("free_chat")
    private boolean freeChat;
    @SerializedName("consultance")
    private boolean consultance;
    @SerializedName("live_start")
    private boolean liveStart;
    @SerializedName("ask_answer")
    private boolean askAnswer;
    @SerializedName("comment")
    private boolean comment;
    @SerializedName("like")
    private boolean like;
    /**
     * topicReply and topicReplyFollow are separate switches read from separate keys, so one can be
     * on while the other is off.
     */
    @SerializedName("topic_reply")
    private boolean topicReply;
    @SerializedName("topic_reply_follow")
    private boolean topicReplyFollow;

    public boolean isFreeChat() {
        return freeChat;
    }

    public boolean isConsultance() {
        return consultance;
    }

    public boolean isLiveStart() {
        return liveStart;
    }

    public boolean isAskAnswer() {
        return askAnswer;
    }

    public boolean isComment() {
        return comment;
    }

    public boolean isLike() {
        return like;
    }

    public boolean isTopicReply() {
        return topicReply;
    }

    public boolean isTopicReplyFollow() {
        return topicReplyFollow;
    }

}
