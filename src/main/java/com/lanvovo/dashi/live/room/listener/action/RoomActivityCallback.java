package com.lanvovo.dashi.live.room.listener.action;

import android.content.Intent;

import com.lanvovo.dashi.live.room.model.StatisticsourceModel;

/**
 * Forwards activity lifecycle and statistics. reportStatistics must accept a null message, because
 * HostFollowHelper's public overload always passes null.
 */
public interface RoomActivityCallback
{
    /**
     * 界面创建完成
     */
    void onActivityCreated();

    /**
     * Activity Result 返回
     *
     * @param requestCode 请求Code
     * @param resultCode  返回Code
     * @param data        Intent
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 上报统计事件
     *
     * @param statisticsourceModel 统计来源
     * @param uid                  uid
     * @param message              消息
     */
    void reportStatistics(StatisticsourceModel statisticsourceModel, String uid, String message);

    /**
     * 上报统计状态事件
     *
     * @param isSuccess   状态
     * @param EventStatus Id
     * @param type        类型
     */
    void reportStatisticsState(boolean isSuccess, String EventStatus, String type);

    /**
     * 进入直播间成功
     */
    void onRoomEnter();

    void onRoomDestroy();

    boolean onBackPressed();
}
