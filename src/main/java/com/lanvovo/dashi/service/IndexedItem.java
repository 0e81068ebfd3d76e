/*
 * Pairs a value with an int position; both are set once in the constructor and only read
 * afterwards.
 */
package com.lanvovo.dashi.service;

/**
 * <p>
 * 自定义下标数据
 * </p>
 */
public class IndexedItem<T> {
    private int index;
    private T data;

    public IndexedItem(T data, int index) {
        this.data = data;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public T getData() {
        return data;
    }
}
