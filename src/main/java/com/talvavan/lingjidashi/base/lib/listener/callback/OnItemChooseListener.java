/*
 * Hands back both the chosen item and its position, with T giving the item's type.
 */
package com.talvavan.lingjidashi.base.lib.listener.callback;

/**
 * 条目选择回调
 */
public interface OnItemChooseListener<T> {
    void onItemChoose(T item, int position);
}
