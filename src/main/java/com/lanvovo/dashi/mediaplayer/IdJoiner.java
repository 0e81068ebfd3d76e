package com.lanvovo.dashi.mediaplayer;


/**
 * Joins a prefix and an extra part into one id.
 */
public interface IdJoiner {

    String join(String prefix, String extra);
}
