/*
 * Names cache files as the url, then a random dash-free UUID, then the suffix.
 */
package com.lanvovo.dashi.mediaplayer;

import java.util.UUID;

/**
 * <p> generate cache file name
 * </P>
 */
public class FileNameGenerator implements NameGenerator {

    private static String uuid() {
        // Removing the four dashes leaves 32 hex digits.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    @Override
    public String generate(String url, String subFix) {
        return url + uuid() + subFix;
    }
}
