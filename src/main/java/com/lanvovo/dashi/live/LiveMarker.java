/*
 * Declares an empty interface with no methods, so implementing it adds no behavior.
 */
package com.lanvovo.dashi.live;

public interface LiveMarker {

}
