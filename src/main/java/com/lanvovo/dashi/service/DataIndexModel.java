package com.lanvovo.dashi.service;

/**
 * A list item together with its index in the list.
 */
public class DataIndexModel<T> {

    private final T data;
    private final int index;

    public DataIndexModel(T data, int index) {
        this.data = data;
        this.index = index;
    }

    public T getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }
}
