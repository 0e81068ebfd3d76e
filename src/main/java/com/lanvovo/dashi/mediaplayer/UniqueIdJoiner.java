/*
 * Builds an ID from the prefix, then a random UUID with its dashes removed (32 hex characters),
 * then extra.
 */
package com.lanvovo.dashi.mediaplayer;

import java.util.UUID;

/**
 * 通过UUID生成随机ID
 */
public class UniqueIdJoiner implements IdJoiner {

    @Override
    public String join(String prefix, String extra) {
        return prefix + randomId() + extra;
    }

    private static String randomId() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }
}
