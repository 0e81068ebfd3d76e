/*
 * Implements both the ItemQueue contract and java.util.List over one private LinkedList, so the
 * same object can be handed to list-based code or wrapped by ObservableQueue. Each method works on
 * that list, with the queue-style names mapped onto list calls: poll removes index 0, addLast
 * appends, and insert and removeAt work by position. size and isEmpty go through count and
 * hasItems, so every size check reads the same LinkedList size.
 */
package com.lanvovo.dashi.live.room.follow;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class LinkedListQueue<T> implements ItemQueue<T>, List<T> {

    private final LinkedList<T> items;

    public LinkedListQueue() {
        items = new LinkedList<>();
    }

    @Override
    public T poll() {
        // Unlike peekFirst, this throws IndexOutOfBoundsException on an empty queue instead of
        // returning null.
        return items.remove(0);
    }

    @Override
    public void removeLast() {
        // On an empty queue LinkedList.removeLast throws NoSuchElementException.
        items.removeLast();
    }

    @Override
    public void addFirst(final T item) {
        items.add(0, item);
    }

    @Override
    public void appendAll(final List<T> data) {
        // Appends in the given list's iteration order. A null list throws NullPointerException.
        items.addAll(data);
    }

    @Override
    public boolean add(T t) {
        return items.add(t);
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        return items.addAll(c);
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public boolean contains(Object o) {
        return items.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return items.containsAll(c);
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public List<T> getAll() {
        // Returns a copy. Later queue changes do not show in it, and edits to it do not reach the
        // queue.
        return new ArrayList<>(items);
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return !hasItems();
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return items.lastIndexOf(o);
    }

    @NonNull
    @Override
    public ListIterator<T> listIterator() {
        return items.listIterator();
    }

    @Override
    public T peekFirst() {
        // Returns null on an empty queue rather than throwing.
        return items.peekFirst();
    }

    @Override
    public boolean remove(Object o) {
        return items.remove(o);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return items.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return items.retainAll(c);
    }

    @Override
    public T set(int index, T element) {
        return items.set(index, element);
    }

    @Override
    public int size() {
        return count();
    }

    @NonNull
    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        // The sublist is a view of the backing list. Changes made through it alter the queue, and
        // structural changes to the queue invalidate the view.
        return items.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return items.toArray();
    }

    @Override
    public void removeItem(T item) {
        // Removes only the first element equal to the argument and does nothing if there is none.
        items.remove(item);
    }

    @Override
    public int indexOfItem(T item) {
        return items.indexOf(item);
    }

    @Override
    public T getAt(int index) {
        return items.get(index);
    }

    @Override
    public void addLast(T item) {
        items.add(item);
    }

    @Override
    public void add(int index, T element) {
        items.add(index, element);
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends T> c) {
        return items.addAll(index, c);
    }

    @NonNull
    @Override
    public ListIterator<T> listIterator(int index) {
        return items.listIterator(index);
    }

    @Override
    public T remove(int index) {
        return items.remove(index);
    }

    @Override
    public <T1> T1[] toArray(T1[] a) {
        return items.toArray(a);
    }

    @Override
    public boolean hasItems() {
        // Goes through size, which calls count. For example, with two items count returns 2 and
        // this returns true.
        return this.size() > 0;
    }

    @Override
    public void insert(final int index, final T item) {
        items.add(index, item);
    }

    /**
     * The parameter shadows the field, but clear and appendAll work on the field, so the backing
     * list is emptied and then refilled. If this same queue is passed in, it is already empty by
     * the time it is copied, so the queue ends up empty.
     */
    @Override
    public void replaceAll(final List<T> items) {
        clear();
        appendAll(items);
    }

    @Override
    public void removeAt(int index) {
        items.remove(index);
    }

    @Override
    public int count() {
        return items.size();
    }

    @Override
    public void swap(int i, int j) {
        // Swaps by position via Collections.swap. An index out of range throws
        // IndexOutOfBoundsException.
        Collections.swap(items, i, j);
    }
}
