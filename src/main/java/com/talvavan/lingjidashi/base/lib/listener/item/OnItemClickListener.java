/*
 * Differs from ItemListeners.ItemClickListener only by also passing the item's position.
 */
package com.talvavan.lingjidashi.base.lib.listener.item;

/**
 * 条目点击（带位置）
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
