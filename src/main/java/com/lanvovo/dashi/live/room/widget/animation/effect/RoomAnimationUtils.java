/*
 * Static helpers that take a RoomAnimation with a URL, a duration or nothing; each method body is
 * empty and returns without touching the animation.
 */
package com.lanvovo.dashi.live.room.widget.animation.effect;

public final class RoomAnimationUtils {
    
    public static void setUrl(RoomAnimation animation, String url) {
    }
    
    public static void setDuration(RoomAnimation animation, int duration) {
    }

    public static void play(RoomAnimation animation) {
    }
}
