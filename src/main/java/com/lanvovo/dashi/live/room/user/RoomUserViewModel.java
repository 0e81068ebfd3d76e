/*
 * Tracks two send cooldowns, one for rewards and one for service recommendations, plus the room
 * user count and seat-up count shown on the user list labels. Each cooldown is kept as an absolute
 * end time in epoch milliseconds. A share method sets it two minutes ahead and passes it to
 * listeners through listenerInvoke. The matching check method compares it with the clock and shows
 * a toast with the remaining seconds while it has not passed. Both counts are exposed as LiveData
 * for observers.
 */
package com.lanvovo.dashi.live.room.user;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.BaseRoomViewModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.Serializable;

/**
 * <p>房间操作共享数据</p>
 */

public class RoomUserViewModel extends BaseRoomViewModel implements Serializable {

    private static final long serialVersionUID = 4828868919134992580L;

    /**
     * 聊天打赏冷却结束时间
     */
    private Long mRewardRestoreTime;
    /**
     * 服务推荐冷却结束时间
     */
    private Long mServerRecommendRestoreTime;
    /**
     * 当前房间用户数与上麦（排麦）人数，用户列表的标签显示
     */
    private final MutableLiveData<Integer> currentUserCount = new MutableLiveData<>();
    private final MutableLiveData<Integer> seatUpCount = new MutableLiveData<>();

    public RoomUserViewModel() {
        init();
    }

    private void init() {
        // An end time of zero is always in the past, so both checks pass until a share method
        // first runs.
        mRewardRestoreTime = mServerRecommendRestoreTime = 0L;
    }

    /**
     * 判断打赏冷却时间是否已过，未过则提示剩余秒数
     *
     * @return true -- 可以发送 false -- 不可以发送
     */
    public boolean checkCanSendReward() {
        boolean isMaySentReward;
        long currentTimeMillis = System.currentTimeMillis();
        // The comparison is inclusive, so the exact end millisecond still blocks. Remaining time
        // is truncated to whole seconds, e.g. 1,999 ms left shows 1 and 400 ms shows 0.
        if (currentTimeMillis <= mRewardRestoreTime) {
            long timeDiff = (mRewardRestoreTime - currentTimeMillis) / 1000;
            String timeDiffStr = getContext().getResources().getString(R.string.live_room_cooling_time_tip, String.valueOf(timeDiff));
            ToastUtils.showToast(getContext(), timeDiffStr);
            isMaySentReward = false;
        } else {
            isMaySentReward = true;
        }
        return isMaySentReward;
    }

    /**
     * 判断服务推荐冷却时间是否已过，未过则提示剩余秒数
     *
     * @return true -- 可以发送 false -- 不可以发送
     */
    public boolean checkCanSendServerRecommend() {
        boolean isMaySentRecommend;
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis <= mServerRecommendRestoreTime) {
            long timeDiff = (mServerRecommendRestoreTime - currentTimeMillis) / 1000;
            String timeDiffStr = getContext().getResources().getString(R.string.live_room_cooling_time_tip, String.valueOf(timeDiff));
            ToastUtils.showToast(getContext(), timeDiffStr);
            isMaySentRecommend = false;
        } else {
            isMaySentRecommend = true;
        }
        return isMaySentRecommend;
    }

    public Long getRewardRestoreTime() {
        return mRewardRestoreTime;
    }

    public Long getServerRecommendRestoreTime() {
        return mServerRecommendRestoreTime;
    }

    /**
     * 设置打赏冷却时间（两分钟）并共享
     */
    public void shareRewardRestoreTime() {
        // 2 * 60 * 1000 is 120,000 ms from now, and this replaces any earlier end time even if
        // that cooldown is still running.
        mRewardRestoreTime = System.currentTimeMillis() + 2 * 60 * 1000;
        listenerInvoke(store -> store.onRewardRestoreTimeShared(mRewardRestoreTime));
    }

    /**
     * 共享上麦座位的人数
     *
     * @param count 人数
     */
    public void shareSeatUpUserCount(int count) {
        // LiveData.setValue must be called on the main thread.
        seatUpCount.setValue(count);
        listenerInvoke(store -> store.onSeatUpUserCountShared(count));
    }

    /**
     * 设置服务推荐冷却时间（两分钟）并共享
     */
    public void shareServerRecommendRestoreTime() {
        mServerRecommendRestoreTime = System.currentTimeMillis() + 2 * 60 * 1000;
        listenerInvoke(store -> store.onServerRecommendRestoreTimeShared(mServerRecommendRestoreTime));
    }

    /**
     * The number of users in the room, as the room's user list last loaded it.
     */
    public void setUserCount(int count) {
        // Only the LiveData changes here, and no listener is notified, unlike
        // shareSeatUpUserCount.
        currentUserCount.setValue(count);
    }

    public LiveData<Integer> getCurrentUserCount() {
        return currentUserCount;
    }

    public LiveData<Integer> getSeatUpCount() {
        return seatUpCount;
    }
}
