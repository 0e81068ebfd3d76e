package com.lanvovo.dashi.livestream.im;

/**
 * The IM engine the consult chat pages hold for the signed-in user (the room IM engine, see
 * {@link TimImEngine}).
 */
public interface BaseImEngine extends ImEngine {
}
