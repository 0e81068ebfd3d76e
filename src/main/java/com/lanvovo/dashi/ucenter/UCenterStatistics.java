/*
 * Forwards teacher home page clicks to UcenterTrackEvents, one static method per tracked action.
 * The class keeps no state; each method passes its arguments straight through.
 */
package com.lanvovo.dashi.ucenter;

import android.content.Context;

/**
 * Click statistics of the teacher home page, reported through UcenterTrackEvents.
 */
public class UCenterStatistics {

    /**
     * 老师主页-通话
     */
    public static void onCallClick(Context context, String teacherId) {
        // The teacher id is passed so the event records whose page the call started from.
        UcenterTrackEvents.trackTeacherCenterCall(context, teacherId);
    }

    /**
     * 老师发布动态
     */
    public static void onPostClick() {
        // Takes no context or id, so this event carries no teacher.
        UcenterTrackEvents.trackDynamicPublishTeacher();
    }

    /**
     * 老师主页-粉丝圈
     */
    public static void onFansGroupClick(Context context, String teacherId) {
        UcenterTrackEvents.trackTeacherCenterFans(context, teacherId);
    }

    /**
     * 老师主页-直播间-点击
     */
    public static void onLiveRoomClick(Context context, String teacherId) {
        UcenterTrackEvents.trackTeacherCenterLiveRoomClick(context, teacherId);
    }

    /**
     * 老师主页-服务卡片-确认支付
     */
    public static void onPayConfirmClick(Context context, String serviceId) {
        // The service id goes in the third argument; the second is passed as null.
        UcenterTrackEvents.trackTcenterServiceCardClick(context, null, serviceId);
    }
}
