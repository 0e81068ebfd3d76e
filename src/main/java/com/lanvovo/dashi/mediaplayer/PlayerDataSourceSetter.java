/*
 * Hands a player the source wrapped in a MediaSource.RealSource, choosing the call by the source's
 * runtime type. Remote Uris are rewritten to a url of a proxy cache server shared by every
 * instance and created by the first constructor call.
 */
package com.lanvovo.dashi.mediaplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.FileDescriptor;
import java.io.IOException;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;

public class PlayerDataSourceSetter {

    private static HttpProxyCacheServer sharedCacheServer;
    private final HttpProxyCacheServer cacheServer;
    private Context context;

    public PlayerDataSourceSetter(Context context) {
        // One proxy cache for the process, capped at 1024 * 1024 * 1024 bytes (1 GiB) and at 20 files.
        if (sharedCacheServer == null) {
            // Built from the application context because the server is kept in a static field and
            // outlives this object.
            sharedCacheServer = new HttpProxyCacheServer.Builder(context.getApplicationContext())
                    .maxCacheSize(1024 * 1024 * 1024)
                    .maxCacheFilesCount(20)
                    .build();
        }
        cacheServer = sharedCacheServer;
        this.context = context;
    }

    public void setDataSource(AbstractMediaPlayer player, MediaSource.RealSource<?> realSource, long offset, long length) throws IOException {
        Object source = realSource.getSource();
        if (source instanceof Uri) {
            String urId = source.toString();
            // 本地资源
            if (TextUtils.isEmpty(urId) || !(urId.startsWith("http") || urId.startsWith("https"))) {
                player.setDataSource(context, (Uri) source);
                return;
            }
            // Remote audio plays through the shared proxy's local url, which lets the proxy cache
            // what it streams.
            String proxyUrl = cacheServer.getProxyUrl(urId);
            player.setDataSource(context, Uri.parse(proxyUrl));
        } else if (source instanceof String) {
            player.setDataSource((String) source);
        } else if (source instanceof AssetFileDescriptor) {
            // Asset descriptors are set only above Android N; at N and below this branch sets
            // nothing.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                player.setDataSource(((AssetFileDescriptor) source).getFileDescriptor());
            }
        } else if (source instanceof FileDescriptor) {
            player.setDataSource((FileDescriptor) source);
        }
    }
}
