package com.lanvovo.dashi.fm.live.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The lyric (subtitle) text of one audio; empty when it has none.
 */
public class AudioLyricModel implements Serializable {

    @SerializedName("lyric")
    private String lyric;

    public String getLyric() {
        return lyric;
    }
}
