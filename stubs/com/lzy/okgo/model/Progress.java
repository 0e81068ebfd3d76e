// Stand-in for OkGo's Progress (OkGo is not served): how far an upload or download has come.
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {
    private static final long serialVersionUID = 1L;

    public String tag;
    public String url;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;

    public static Progress of(String url, long currentSize, long totalSize) {
        Progress progress = new Progress();
        progress.url = url;
        progress.currentSize = currentSize;
        progress.totalSize = totalSize;
        progress.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0f;
        return progress;
    }

    @Override
    public String toString() {
        return "Progress{fraction=" + fraction + ", totalSize=" + totalSize + ", currentSize=" + currentSize + ", url=" + url + '}';
    }
}
