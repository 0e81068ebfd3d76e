package com.lanvovo.dashi.mediaplayer;

import java.io.File;

/**
 * Told how far the cache file of a voice url has been filled.
 */
public interface CacheListener {

    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
