package com.lanvovo.dashi.mediaplayer;

/**
 * The play config under the name the controllers keep it as.
 */
public class MediaOption extends PlayConfig {

    public MediaOption(Builder builder) {
        super(builder);
    }
}
