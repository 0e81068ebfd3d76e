/*
 * Keeps the current live room's ids and seat flags in static fields that last only as long as the
 * process and start as null or false. Two exit gift tip values sit beside them, persisted in the
 * shared "dashi_kv" file. The room fields are plain statics with no volatile or locking, so a
 * write on one thread has no visibility guarantee on another.
 */
package com.talvavan.lingjidashi.base.lib.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * 直播间的全局状态（进程内）与退出送礼提示时间（本地键值）
 */
public class LiveRoomCache {
    private static final String KEY_EXIT_GIFT_TIP_TIME = "key_exit_gift_tip_time";
    private static final String KEY_EXIT_GIFT_TIP_DISABLED = "key_exit_gift_tip_disabled";

    /**
     * Null until setRoomId runs, and nothing in this class resets it, so after that it holds the
     * last id that was set.
     */
    private static String roomId;
    private static String hostUid;
    private static boolean outGoingAnswer;
    private static boolean inPaidSeat;
    private static boolean inLiveRoom;

    private static SharedPreferences prefs() {
        Context context = ContextHolder.getInstance().getContext();
        return context.getSharedPreferences("dashi_kv", Context.MODE_PRIVATE);
    }

    public static void setRoomId(String id) {
        roomId = id;
    }

    public static String getRoomId() {
        return roomId;
    }

    public static void setHostUid(String uid) {
        hostUid = uid;
    }

    public static String getHostUid() {
        return hostUid;
    }

    public static void setOutGoingAnswer(boolean outGoing) {
        outGoingAnswer = outGoing;
    }

    public static boolean isOutGoingAnswer() {
        return outGoingAnswer;
    }

    public static void setInPaidSeat(boolean paidSeat) {
        inPaidSeat = paidSeat;
    }

    public static boolean isInPaidSeat() {
        return inPaidSeat;
    }

    public static void setInLiveRoom(boolean inRoom) {
        inLiveRoom = inRoom;
    }

    public static boolean isInLiveRoom() {
        return inLiveRoom;
    }

    public static String getUserId() {
        // Reads straight from UserLoginStore with no copy kept here, so it reflects the logged-in
        // user and is separate from hostUid.
        return UserLoginStore.getUid();
    }

    public static void setExitGiftTipTime(long time) {
        // The value is stored exactly as given, so its unit is whatever the caller uses.
        // getExitGiftTipTime returns 0 before the first write.
        prefs().edit().putLong(KEY_EXIT_GIFT_TIP_TIME, time).apply();
    }

    public static long getExitGiftTipTime() {
        return prefs().getLong(KEY_EXIT_GIFT_TIP_TIME, 0L);
    }

    public static boolean isExitGiftTipDisabled() {
        // Defaults to false, so the tip counts as enabled until true is stored under this key.
        return prefs().getBoolean(KEY_EXIT_GIFT_TIP_DISABLED, false);
    }
}
