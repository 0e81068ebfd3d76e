/*
 * Reports the clicked item together with its position in the list.
 */
package com.talvavan.lingjidashi.base.lib.callback.item;

/**
 * 条目点击（带位置）
 */
public interface ItemPositionClickListener<T> {
    void onItemClick(int position, T item);
}
