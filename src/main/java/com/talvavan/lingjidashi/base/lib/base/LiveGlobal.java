/*
 * Holds whether the current user owns the live room in a plain static field, which is false on
 * each process start and is not persisted.
 */
package com.talvavan.lingjidashi.base.lib.base;

/**
 * 直播间的全局状态（进程内）
 */
public class LiveGlobal {
    private static boolean roomOwner;

    public static void setRoomOwner(boolean owner) {
        roomOwner = owner;
    }

    public static boolean isRoomOwner() {
        return roomOwner;
    }
}
