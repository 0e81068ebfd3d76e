package com.lanvovo.dashi.livestream.manager;

/**
 * The type of the live room the user is in (set when a room opens, e.g. 1000 for the audio room).
 */
public class LiveRoomTypeManager {

    private static final LiveRoomTypeManager INSTANCE = new LiveRoomTypeManager();

    private int roomType;

    public static LiveRoomTypeManager getInstance() {
        return INSTANCE;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
