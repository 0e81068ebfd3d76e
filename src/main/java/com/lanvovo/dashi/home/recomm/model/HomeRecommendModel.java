/*
 * Maps one feed entry from JSON: a content type string that tells how to read it, and a nested
 * data object with id, title, content, like count and author. Only the like count and the playing
 * flag can be changed after parsing, and the playing flag exists only on the client.
 */
package com.lanvovo.dashi.home.recomm.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;

/**
 * 为你推荐的一条内容：content_type 为 article / dynamic / fm。
 */
public class HomeRecommendModel implements Serializable {

    @SerializedName("content_type")
    private String contentType;

    @SerializedName("data")
    private Data data;

    public String getContentType() {
        return contentType;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        @SerializedName("id")
        private String id;

        @SerializedName("title")
        private String title;

        @SerializedName("content")
        private String content;

        @SerializedName("like_count")
        private int likeCount;

        @SerializedName("user")
        private User user;

        /**
         * Transient, so Gson and Java serialization both drop it and it is false on every freshly
         * parsed item.
         */
        private transient boolean playing;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getLikeCount() {
            return likeCount;
        }

        /**
         * The one setter among the server fields; a changed count lives only in this object until
         * the entry is fetched again.
         */
        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public User getUser() {
            return user;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }
    }
}
