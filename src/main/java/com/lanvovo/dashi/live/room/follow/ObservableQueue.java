/*
 * Wraps an ItemQueue and notifies registered observers after each change. Bulk edits, end
 * insertions, removeLast and clear pass the whole queue to onChanged, while swap reports only the
 * range between the two indexes. Reads such as peek, count and getAll pass straight through and
 * notify no one. Observers are called synchronously on the calling thread, in the order they were
 * registered.
 */
package com.lanvovo.dashi.live.room.follow;

import java.util.ArrayList;
import java.util.List;

public class ObservableQueue<T> {

    private ItemQueue<T> queue;
    private ArrayList<Observer2<T>> observers;

    public ObservableQueue(ItemQueue<T> queue) {
        this.queue = queue;
        observers = new ArrayList<>();
    }

    public void appendAll(List<T> items) {
        queue.appendAll(items);
        notifyObservers();
    }

    public T peek() {
        return queue.peekFirst();
    }

    public void removeLast() {
        queue.removeLast();
        notifyObservers();
    }

    public boolean hasItems() {
        return queue.hasItems();
    }

    public int count() {
        return queue.count();
    }

    public void addObserver(Observer2<T> observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer2<T> observer) {
        observers.remove(observer);
    }

    public void addFirst(T item) {
        queue.addFirst(item);
        notifyObservers();
    }

    public void addLast(T item) {
        queue.addLast(item);
        notifyObservers();
    }

    public List<T> getAll() {
        return queue.getAll();
    }

    public void replaceAll(List<T> items) {
        queue.replaceAll(items);
        notifyObservers();
    }

    private void notifyObservers() {
        // Runs only after the queue call returns, so a queue call that throws leaves observers
        // unnotified.
        for (Observer2<T> observer : observers) {
            observer.onChanged(queue);
        }
    }

    public void swap(int i, int j) {
        queue.swap(i, j);
        // Example: swap(5, 2) reports start 2 and count 4, covering positions 2 through 5 even
        // though only the two ends moved.
        notifyRangeChanged(Math.min(i, j), Math.abs(i - j) + 1);
    }

    private void notifyRangeChanged(int positionStart, int itemCount) {
        for (Observer2<T> observer : observers) {
            observer.onRangeChanged(positionStart, itemCount);
        }
    }

    public void clear() {
        queue.clear();
        notifyObservers();
    }

    public interface Observer2<T> {

        void onChanged(ItemQueue<T> itemQueue);

        void onRangeChanged(int positionStart, int itemCount);

    }
}
