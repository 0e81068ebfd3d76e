/*
 * A WeakContextHandler with no added behaviour, whose constructors only forward the Context and an
 * optional Looper.
 */
package com.talvavan.lingjidashi.base.lib;

import android.content.Context;
import android.os.Looper;

/**
 * 只弱引用 Context 的 Handler（同 WeakContextHandler）
 */
public class SafeHandler extends WeakContextHandler {

    public SafeHandler(Context context) {
        super(context);
    }

    public SafeHandler(Looper looper, Context context) {
        super(looper, context);
    }
}
