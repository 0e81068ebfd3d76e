/*
 * Adds nothing to WeakContextHandler: both constructors pass straight through, and the second lets
 * the caller choose the Looper.
 */
package com.talvavan.lingjidashi.base.lib;

import android.content.Context;
import android.os.Looper;

/**
 * 只弱引用 Context 的 Handler（同 WeakContextHandler）
 */
public class MainHandler extends WeakContextHandler {

    public MainHandler(Context context) {
        super(context);
    }

    public MainHandler(Looper looper, Context context) {
        super(looper, context);
    }
}
