package com.lanvovo.dashi.live;

import android.content.Context;

/**
 * The room screen's click events, sent through the live room's event tracker.
 */
public final class LiveEventHelper {

    private LiveEventHelper() {
    }

    /** The lucky bag was tapped to pick it, in the given round. */
    public static void onPbClick(Context context, String teacherUid, String lid, String round) {
        LiveRoomStats.logInstantPickClick(context, teacherUid, lid, round);
    }

    /** The reward (contribution) list was opened. */
    public static void onRewardListClick(Context context, String liveId, String teacherUid, String lid) {
        LiveRoomStats.logContributionClick(context, liveId, teacherUid, lid);
    }

    /** The host opened the list of private chats. */
    public static void onChatListClick(Context context) {
        LiveRoomStats.logTeacherChatListClick(context);
    }

    /** A listener opened a private chat (free consult) with the host. */
    public static void onConsultClick(Context context, String teacherUid) {
        LiveRoomStats.logTopupingChatClick(context, teacherUid);
    }
}
