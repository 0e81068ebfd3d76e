/*
 * Gson response model holding an album and a page of its audio items, filled only from the JSON
 * keys album and audio, with no setters.
 */
package com.lanvovo.dashi.fm.live.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.fm.model.AudioListItemModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;

import java.io.Serializable;

/**
 * Album info response: the album itself and the page of its audios.
 */
public class AlbumInfoModel implements Serializable {

    @SerializedName("album")
    private AlbumModel album;
    @SerializedName("audio")
    private HttpListModel<AudioListItemModel> audio;

    public AlbumModel getAlbum() {
        return album;
    }

    /**
     * Null when the response has no audio key, because Gson leaves absent fields unset.
     */
    public HttpListModel<AudioListItemModel> getAudio() {
        return audio;
    }
}
