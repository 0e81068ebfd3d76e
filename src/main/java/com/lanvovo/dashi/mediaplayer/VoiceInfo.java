package com.lanvovo.dashi.mediaplayer;

/**
 * A voice clip: its url, the local file it is kept in (null while not downloaded) and its length
 * in seconds.
 */
public class VoiceInfo {

    private final String url;
    private final String localPath;
    private final int duration;

    public VoiceInfo(String url, String localPath, int duration) {
        this.url = url;
        this.localPath = localPath;
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isDownloaded() {
        return localPath != null;
    }
}
