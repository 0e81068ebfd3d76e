package com.lanvovo.dashi.recommend.search.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One FM album found by a search: its id (opened through the FM service), title, cover, the
 * anchor's name and how many programmes it holds. keyword is set by the page for highlighting.
 */
public class FmResultModel implements Serializable {

    private String id;
    private String title;
    private String image;
    private String nickname;
    @SerializedName("audio_count")
    private int audioCount;

    private String keyword;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getNickname() {
        return nickname;
    }

    public int getAudioCount() {
        return audioCount;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
