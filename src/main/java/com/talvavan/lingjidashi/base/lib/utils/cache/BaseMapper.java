package com.talvavan.lingjidashi.base.lib.utils.cache;

/**
 * 事件工厂的基类：obtain(key) 按 key 取一个可用的事件实例（见 ObjectCache：每个 key 最多保留 maxCacheSize() 个，
 * 轮流复用，可重置的重置后复用，否则新建）。
 */
public abstract class BaseMapper<T> {

    private final ObjectCache<T> cache = new ObjectCache<T>() {
        @Override
        public int getCapacity() {
            return maxCacheSize();
        }

        @Override
        public T createEvent() {
            return create();
        }
    };

    /**
     * 新建实例
     */
    public abstract T create();

    /**
     * 每个 key 保留的实例数
     */
    public abstract int maxCacheSize();

    public T obtain(String key) {
        return cache.get(key);
    }
}
