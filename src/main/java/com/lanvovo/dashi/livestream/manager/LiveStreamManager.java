package com.lanvovo.dashi.livestream.manager;

/**
 * The live stream state read outside the room: the type of the current live room.
 */
public class LiveStreamManager {

    private static final LiveStreamManager INSTANCE = new LiveStreamManager();

    public static LiveStreamManager getInstance() {
        return INSTANCE;
    }

    /** The type of the live room the user is in (see {@link LiveRoomTypeManager}). */
    public int getLiveType() {
        return LiveRoomTypeManager.getInstance().getRoomType();
    }
}
