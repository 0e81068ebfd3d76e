/*
 * Keeps a fixed ring of instances per key: get fills a key's list with new instances until it
 * reaches capacity, then walks an index round the list and resets or replaces whatever it lands
 * on. Both get and clear lock on this object, so the map and each ring stay consistent.
 */
package com.talvavan.lingjidashi.base.lib.utils.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件对象缓存：每个 key 最多保留 getCapacity() 个实例，轮流取用。取到的旧实例若可重置（Resettable）则重置后复用，
 * 否则换成 createEvent() 新建的实例；未满时直接新建。这样同一 key 连续取用时，最近 getCapacity() 个事件互不覆盖。
 */
public abstract class ObjectCache<T> {

    private final Map<String, Slots<T>> cache = new HashMap<>();

    /**
     * 每个 key 保留的实例数
     */
    public abstract int getCapacity();

    /**
     * 新建实例
     */
    public abstract T createEvent();

    @SuppressWarnings("unchecked")
    public synchronized T get(String key) {
        Slots<T> slots = cache.get(key);
        if (slots == null) {
            slots = new Slots<>();
            cache.put(key, slots);
        }
        // A capacity of zero or less still keeps one slot, so the modulo below never divides by
        // zero. With capacity 2, calls one and two create instances, call three reuses slot 0,
        // call four slot 1, and call five slot 0 again.
        if (slots.items.size() < Math.max(1, getCapacity())) {
            T item = createEvent();
            slots.items.add(item);
            return item;
        }
        int index = slots.next;
        slots.next = (index + 1) % slots.items.size();
        T item = slots.items.get(index);
        if (item instanceof Resettable) {
            // The instance reset returns is what gets stored and returned, so it may be a
            // different object from the one in the slot.
            item = ((Resettable<T>) item).reset();
        } else {
            item = createEvent();
        }
        slots.items.set(index, item);
        return item;
    }

    /**
     * 清空缓存
     */
    public synchronized void clear() {
        cache.clear();
    }

    private static final class Slots<T> {
        final List<T> items = new ArrayList<>();
        int next;
    }
}
