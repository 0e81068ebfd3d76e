/*
 * Declares an empty interface in the live package that has no methods.
 */
package com.lanvovo.dashi.live;

public interface LiveCallback {
}
