/*
 * Task that LongClickTouchListener posts. When the delay runs out, it calls the owner's long-click
 * listener with the owner's view, and does nothing if that listener is null.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.view.View;

/**
 * 文件描述 : 长按触发事件
 */

class LongClickRunnable implements Runnable {
    final LongClickTouchListener owner;

    LongClickRunnable(LongClickTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.longClickListener != null) {
            owner.longClickListener.onLongClick(owner.longClickView);
        }
    }
}
