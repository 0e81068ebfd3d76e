package com.lanvovo.dashi.live.room.queue;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's seat queue: the items in order, head first. Every change is handed to the listener
 * with the whole queue; a move also reports the two positions.
 */
public class QueueManager<T> {

    private final QueueData<T> data;
    private final List<T> items = new ArrayList<>();
    private OnQueueChangeListener<T> listener;

    public QueueManager(QueueData<T> data) {
        this.data = data;
        items.addAll(data.getAll());
    }

    public void setOnQueueChangeListener(OnQueueChangeListener<T> listener) {
        this.listener = listener;
    }

    /** Replaces the queue with the given items. */
    public void setData(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyChanged();
    }

    /** The same as setData: the server's list replaces the queue. */
    public void submitList(List<T> newItems) {
        setData(newItems);
    }

    public void clear() {
        items.clear();
        notifyChanged();
    }

    /** Empties the queue without telling the listener. */
    public void reset() {
        items.clear();
        data.setAll(items);
    }

    public void add(T item) {
        items.add(item);
        notifyChanged();
    }

    /** Replaces the queued item equal to the given one; an unknown item changes nothing. */
    public void update(T item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            items.set(index, item);
            notifyChanged();
        }
    }

    /** Moves one item; positions out of range change nothing. */
    public void move(int fromIndex, int toIndex) {
        if (fromIndex < 0 || toIndex < 0 || fromIndex >= items.size() || toIndex >= items.size()) {
            return;
        }
        items.add(toIndex, items.remove(fromIndex));
        data.setAll(items);
        if (listener != null) {
            listener.onItemMoved(fromIndex, toIndex);
        }
        notifyChanged();
    }

    /** Hands the unchanged queue to the listener again. */
    public void refresh() {
        notifyChanged();
    }

    public T peekFirst() {
        return items.isEmpty() ? null : items.get(0);
    }

    public List<T> getList() {
        return new ArrayList<>(items);
    }

    public int size() {
        return items.size();
    }

    public boolean isNotEmpty() {
        return !items.isEmpty();
    }

    private void notifyChanged() {
        data.setAll(items);
        if (listener != null) {
            listener.onQueueChanged(data);
        }
    }

    public interface OnQueueChangeListener<T> {
        void onQueueChanged(QueueData<T> datas);

        void onItemMoved(int fromPosition, int toPosition);
    }
}
