/*
 * Passes the item together with its position, and T fixes the item's type.
 */
package com.talvavan.lingjidashi.base.lib.listener.callback;

/**
 * 邀请回调
 */
public interface InviteCallback<T> {
    void onInvite(T item, int position);
}
