/*
 * Adds two registration methods to the multitype list adapter, each passing straight to the
 * inherited register call. The constructors only hand items, capacity or type pool to the
 * superclass. The adapter picks a binder for each list item by looking up the item's class, so
 * each class shown must be registered through one of these paths before its items are bound.
 */
package com.talvavan.lingjidashi.base.lib.list;

import androidx.annotation.NonNull;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.OneToManyFlow;
import me.drakeet.multitype.TypePool;

public class RAdapter extends MultiTypeAdapter {

    public RAdapter() {
    }

    public RAdapter(@NonNull List<?> items) {
        super(items);
    }

    public RAdapter(@NonNull List<?> items, int initialCapacity) {
        super(items, initialCapacity);
    }

    public RAdapter(@NonNull List<?> items, @NonNull TypePool typePool) {
        super(items, typePool);
    }

    /**
     * Same as register(Class, ItemViewBinder).
     */
    public <T> void registerBinder(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder) {
        register(clazz, binder);
    }

    /**
     * Same as register(Class): one item class, several binders chosen by a linker.
     */
    @NonNull
    public <T> OneToManyFlow<T> registerOneToMany(@NonNull Class<? extends T> clazz) {
        return register(clazz);
    }
}
