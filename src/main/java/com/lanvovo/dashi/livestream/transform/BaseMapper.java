/*
 * Abstract converter whose apply turns an IN value into an OUT.
 */
package com.lanvovo.dashi.livestream.transform;

/**
 * BaseMapper用于将事件进行转换处理
 * <p>
 *
 */

public abstract class BaseMapper<IN, OUT> {

    public abstract OUT apply(IN factor);
}
