package com.lanvovo.dashi.mediaplayer;


/**
 * Names the cache file of a url.
 */
public interface NameGenerator {

    String generate(String url, String subFix);
}
