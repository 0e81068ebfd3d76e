package com.lanvovo.dashi.live.room.ui.dialog.seatup;

import com.lanvovo.dashi.live.room.user.operation.menu.OperationMenuCallback;

/**
 * 上麦用户状态和操作回调
 *
 */
public interface SeatUpState extends OperationMenuCallback {

    /**
     * 判断麦克风是否开启
     *
     * @return 麦克风状态
     */
    boolean isMicEnabled();

    /**
     * 判断是否可以操作
     *
     * @return 可以操作
     */
    boolean isOperationEnabled();

    /**
     * 判断摄像头是否开启
     *
     * @return 摄像头状态
     */
    boolean isCameraEnabled();
}
