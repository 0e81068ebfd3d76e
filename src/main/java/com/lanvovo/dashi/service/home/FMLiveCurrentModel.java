package com.lanvovo.dashi.service.home;

/**
 * The current live when it is an FM programme: the source (album type and id) the player was
 * opened with, the audio playing and its album's name. Title, cover and host come from
 * LiveCurrentModel.
 */
public class FMLiveCurrentModel extends LiveCurrentModel {

    private String type;
    private String audioId;
    private String albumName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }
}
