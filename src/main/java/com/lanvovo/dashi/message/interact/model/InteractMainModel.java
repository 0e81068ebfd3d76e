package com.lanvovo.dashi.message.interact.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Summary of the interaction messages: for likes, comments, topic replies and topic invitations,
 * the unread count and the latest entry.
 */
public class InteractMainModel implements Serializable {

    @SerializedName("like")
    private InteractData like;
    @SerializedName("comment")
    private InteractData comment;
    @SerializedName("reply_topic")
    private InteractData replyTopic;
    @SerializedName("topic_invitation")
    private InteractData topicInvitation;

    public InteractData getLike() {
        return like;
    }

    public InteractData getComment() {
        return comment;
    }

    public InteractData getReplyTopic() {
        return replyTopic;
    }

    public InteractData getTopicInvitation() {
        return topicInvitation;
    }

    public static class InteractData implements Serializable {
        /** The interact type of this row (InteractType value). */
        @SerializedName("type")
        private String type;
        @SerializedName("count")
        private int count;
        @SerializedName("data")
        private InteractEntryModel data;

        public String getType() {
            return type;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public InteractEntryModel getData() {
            return data;
        }
    }
}
