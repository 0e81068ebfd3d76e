package com.talvavan.lingjidashi.base.lib.lifecycle;

/**
 * 基础生命周期接口
 */
public interface LifecycleItem {
}
