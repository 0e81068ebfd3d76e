package com.talvavan.lingjidashi.base.lib.common.callback;

/**
 * A follow-up action handed to a step that runs it when done (e.g. closing the invite).
 */
public interface ActionCallback {
    void call();
}
