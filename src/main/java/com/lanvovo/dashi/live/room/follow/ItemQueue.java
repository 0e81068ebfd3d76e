/*
 * Contract for an ordered item collection with access by index, insertion and removal at both
 * ends, bulk replacement and swapping.
 */
package com.lanvovo.dashi.live.room.follow;

import java.util.List;

public interface ItemQueue<T> {

    T poll();

    void removeItem(T item);

    int indexOfItem(T item);

    void removeLast();

    T getAt(int index);

    void addLast(T item);

    void appendAll(List<T> items);

    boolean hasItems();

    int count();

    void removeAt(int index);

    void swap(int i, int j);

    void insert(int index, T item);

    void addFirst(T item);

    void replaceAll(List<T> items);

    void clear();

    List<T> getAll();

    T peekFirst();
}
