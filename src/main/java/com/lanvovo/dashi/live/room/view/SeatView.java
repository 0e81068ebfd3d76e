/*
 * Declares the room component for seats: reset, clear and refresh them, and set a seat index and a
 * seat name.
 */
package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.RoomComponent;

public interface SeatView extends RoomComponent {
    /**
     * 重置位置
     */
    void resetSeats();

    /**
     * 清理
     */
    void clearSeat();

    /**
     * 刷新房间
     */
    void refreshSeats();

    /**
     * 设置坐席
     */
    void setSeatIndex(int index);

    /**
     * 设置用户名字
     */
    void setSeatName(String seatName);
}
