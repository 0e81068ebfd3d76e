/*
 * Declares an empty interface with no methods; implementers gain only the type.
 */
package com.lanvovo.dashi.livestream.transform;

public interface Mapper{

}
