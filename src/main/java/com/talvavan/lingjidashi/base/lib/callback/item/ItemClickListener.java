/*
 * Reports the clicked item without its position; ItemPositionClickListener also passes the
 * position.
 */
package com.talvavan.lingjidashi.base.lib.callback.item;

/**
 * 条目点击
 */
public interface ItemClickListener<T> {
    void onItemClick(T item);
}
