// Stand-in for VideoCache's HttpProxyCacheServer (not served): plays media straight from its URL
// (no local proxy or disk cache), so getProxyUrl returns the URL it is given.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    private final long mMaxCacheSize;
    private final int mMaxCacheFilesCount;
    private boolean mShutdown;

    private HttpProxyCacheServer(Builder builder) {
        mMaxCacheSize = builder.maxCacheSize;
        mMaxCacheFilesCount = builder.maxCacheFilesCount;
    }

    public HttpProxyCacheServer(Context context) {
        this(new Builder(context));
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        return url;
    }

    /**
     * Always false here; the library answers whether the URL's file is fully cached on disk.
     */
    public boolean isCached(String url) {
        return false;
    }

    public void shutdown() {
        mShutdown = true;
    }

    public static final class Builder {
        private long maxCacheSize = 512L * 1024 * 1024;
        private int maxCacheFilesCount = 0;

        public Builder(Context context) {
        }

        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
