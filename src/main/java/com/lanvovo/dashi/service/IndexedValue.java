/*
 * Pairs a value with an integer position; both are set at construction, and the class itself only
 * reads them afterwards.
 */
package com.lanvovo.dashi.service;

public class IndexedValue<T> {
    private T value;
    private int index;

    public IndexedValue(T value, int index) {
        this.value = value;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public T getValue() {
        return value;
    }
}
