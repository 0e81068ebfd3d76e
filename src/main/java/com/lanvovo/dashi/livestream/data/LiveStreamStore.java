package com.lanvovo.dashi.livestream.data;

/**
 * The live room's stream data, kept by its core component.
 */
public class LiveStreamStore {
}
