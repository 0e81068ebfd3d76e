package com.talvavan.lingjidashi.base.lib.tracking;

/**
 * 埋点上报的基类（上报逻辑见 EventTracker）
 */
public abstract class BaseTracker {
}
