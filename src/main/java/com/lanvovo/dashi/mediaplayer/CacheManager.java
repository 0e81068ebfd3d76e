package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

import io.reactivex.Observable;

/**
 * <p> 缓存声音库抽象
 * </P>
 */
public interface CacheManager {

    /**
     * 是否启用了缓存
     *
     * @return 是否启用了缓存
     */
    boolean isEnabled();

    /**
     * 根据url获取缓存文件
     *
     * @param url 声音url
     * @return cachefile file
     */
    Observable<CacheFile> getCacheFile(String url);

    /**
     * delete cache from storage
     *
     * @param url voice url
     * @return result
     */
    Observable<Boolean> removeCache(String url);

    /**
     * delete all cache
     *
     * @param context context
     * @return result
     */
    Observable<Boolean> deleteCache(String context);

    /**
     * init voice library
     */
    void init(Context context);

    /**
     * check this voice url is cached
     *
     * @param url voice url
     * @return true has cached, false not cached
     */
    boolean isCached(String url);

    /**
     * check cache voice's status is completed?
     *
     * @param url voice url
     * @return true complete, false not complete
     */
    Observable<Boolean> checkCache(String url);

    /**
     * set cache voice listener
     *
     * @param listener listener
     */
    void setListener(CacheListener listener);
}
