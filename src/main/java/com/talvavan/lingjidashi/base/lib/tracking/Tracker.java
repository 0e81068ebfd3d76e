package com.talvavan.lingjidashi.base.lib.tracking;

/**
 * 埋点上报者的标记接口
 */
public interface Tracker {
}
