/*
 * OnItemClickListener adds nothing, so every instance of it is also an ItemClickListener.
 */
package com.talvavan.lingjidashi.base.lib.listener;

/**
 * 条目点击监听
 */
public class ItemListeners {

    public interface ItemClickListener<T> {
        void onItemClick(T item);
    }

    public interface OnItemClickListener<T> extends ItemClickListener<T> {
    }
}
