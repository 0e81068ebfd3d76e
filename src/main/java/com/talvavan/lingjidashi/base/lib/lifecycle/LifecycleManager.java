package com.talvavan.lingjidashi.base.lib.lifecycle;

import java.util.List;

/**
 * 生命周期管理器
 */
public interface LifecycleManager<T extends LifecycleItem> {
    /**
     * 注册生命周期管理器
     *
     * @param lifecycleItem 生命周期管理器
     * @return 是否注册成功
     */
    boolean add(T lifecycleItem);

    /**
     * 注销生命周期管理器
     *
     * @param lifecycleItem 生命周期管理器
     */
    void remove(T lifecycleItem);

    /**
     * 获取所有生命周期管理器
     *
     * @return 生命周期管理器
     */
    List<T> getAll();

    /**
     * 注册生命周期管理器
     *
     * @param lifecycleItem 生命周期管理器
     */
    void register(T lifecycleItem);

    /**
     * 清空管理器
     */
    void clear();
}
