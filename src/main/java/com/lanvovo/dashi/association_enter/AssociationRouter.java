/*
 * Wraps StatAgent analytics calls for the fans-group pages. Each report, enter and open method
 * sends a fixed event id and label, with the given ids as extra values, and some variants pass a
 * Context or Activity first. refreshAfterQuit instead sends a broadcast so pages that listen for
 * it reload. The SOURCE constants are the source values handed to these calls and to the entry
 * code.
 */
package com.lanvovo.dashi.association_enter;

import android.app.Activity;
import android.content.Context;

import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;

import oms.mmc.stat.StatAgent;

/**
 * Entry sources of the fans-group dialog and the analytics events of its pages. The actions
 * themselves (opening the live, the gift drawer, the share, the profile) are carried out by the
 * callers; these calls record them.
 */
public class AssociationRouter {
    /**
     * Source values passed to reportIntro, reportConfirmJoin and the entry code; EnterSource and
     * FansGroupEnterSource reuse them.
     */
    public static final String SOURCE_GROUP = "group";
    public static final String SOURCE_HOME = "home";
    public static final String SOURCE_LIVE_ROOM = "live_room";
    public static final String SOURCE_TEACHER_CENTER = "teacher_center";
    public static final String SOURCE_USER_CENTER = "user_center";

    /**
     * Holds static calls only; nothing creates an instance.
     */
    private AssociationRouter() {
    }

    public static void reportIntro(String lid, String tuid, String source) {
        StatAgent.onEvent("fans_group_intro", "粉丝团_介绍", lid, tuid, source);
    }

    public static void reportFansList(Context context, String tuid) {
        StatAgent.onEvent(context, "fans_group_members", "粉丝团_成员列表", tuid);
    }

    public static void reportClick(Context context, String tuid) {
        StatAgent.onEvent(context, "fans_group_join_click", "粉丝团_加入按钮", tuid);
    }

    /**
     * action is sent unchanged, ahead of tuid.
     */
    public static void reportAction(Context context, String action, String tuid) {
        StatAgent.onEvent(context, "fans_group_confirm_dialog", "粉丝团_确认弹窗", action, tuid);
    }

    public static void reportConfirmJoin(String lid, String tuid, String source) {
        StatAgent.onEvent("fans_group_confirm_join", "粉丝团_确认加入", lid, tuid, source);
    }

    public static void reportGroupView(String groupId) {
        StatAgent.onEvent("fans_group_view", "粉丝团_群查看", groupId);
    }

    public static void enterLive(String lid) {
        StatAgent.onEvent("fans_group_task_watch_live", "粉丝团任务_观看直播", lid);
    }

    public static void enterLiveDetail(String lid) {
        StatAgent.onEvent("fans_group_task_jump", "粉丝团任务_跳转", lid);
    }

    public static void openGift(String lid) {
        StatAgent.onEvent("fans_group_task_gift", "粉丝团任务_送礼", lid);
    }

    public static void openShare(String lid) {
        StatAgent.onEvent("fans_group_task_share", "粉丝团任务_分享", lid);
    }

    public static void openProfile(Activity activity, String uid) {
        StatAgent.onEvent(activity, "fans_group_member_profile", "粉丝团成员_主页", uid);
    }

    /**
     * After leaving a group, tells the open pages to reload.
     */
    public static void refreshAfterQuit(Object owner) {
        // Sends refresh_action through BroadcastHelper; the reload itself happens in whichever
        // pages listen for that action.
        BroadcastHelper.sendAction("refresh_action");
    }
}
