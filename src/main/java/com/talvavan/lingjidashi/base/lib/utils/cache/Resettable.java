/*
 * Contract for an object whose reset method returns a value of type T.
 */
package com.talvavan.lingjidashi.base.lib.utils.cache;

public interface Resettable<T> {
    T reset();
}
