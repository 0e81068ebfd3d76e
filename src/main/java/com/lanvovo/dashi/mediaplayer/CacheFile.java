package com.lanvovo.dashi.mediaplayer;

import java.io.File;

/**
 * The cached copy of a voice url and whether it holds the whole voice.
 */
public class CacheFile {

    private final String url;
    private final File file;
    private final boolean completed;

    public CacheFile(String url, File file, boolean completed) {
        this.url = url;
        this.file = file;
        this.completed = completed;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public boolean isCompleted() {
        return completed;
    }
}
