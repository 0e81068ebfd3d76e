/*
 * Maintains a collection of ImEngine items; getItems exposes them as a List.
 */
package oms.mmc.permissionsutil.lifecycle;

import java.util.List;

/**
 * 维护list
 */
public interface ImStatusListener<T extends ImEngine> {
    void add(T t);
    void clear();
    boolean contains(T t);
    List<T> getItems();
    void remove(T t);
}
