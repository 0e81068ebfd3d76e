package com.lanvovo.dashi.share.callback;

/**
 * Content handed to a platform to share.
 */
public interface Mapper {
}
