/*
 * Counts null and empty text, collections, maps and object arrays as empty, while primitive arrays
 * and blank strings count as non-empty.
 */
package com.talvavan.base.ext

/**
 * 是否为空：null、空字符串、空集合、空 Map 或空数组
 */
fun isEmpty(value: Any?): Boolean = when (value) {
    null -> true
    is CharSequence -> value.isEmpty()
    is Collection<*> -> value.isEmpty()
    is Map<*, *> -> value.isEmpty()
    is Array<*> -> value.isEmpty()
    else -> false
}
