/*
 * Holds two pieces of process-wide state: the last source recorded by markSource, in a static
 * field that every caller shares, and a keep-alive flag on the lazily created singleton.
 */
package com.lanvovo.dashi.home;


/**
 * Remembers where a dispatched live came from and whether the keep-alive services are on.
 */
public class KeepLiveManager {

    private static volatile KeepLiveManager instance;
    private static String lastSource;

    private boolean keepLiveEnabled;

    public static KeepLiveManager getInstance() {
        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads that both saw null from
        // creating two.
        if (instance == null) {
            synchronized (KeepLiveManager.class) {
                if (instance == null) {
                    instance = new KeepLiveManager();
                }
            }
        }
        return instance;
    }

    public static void markSource(String source) {
        lastSource = source;
    }

    public static String getLastSource() {
        return lastSource;
    }

    public boolean isKeepLiveEnabled() {
        return keepLiveEnabled;
    }

    public void setKeepLiveEnabled(boolean enabled) {
        keepLiveEnabled = enabled;
    }
}
