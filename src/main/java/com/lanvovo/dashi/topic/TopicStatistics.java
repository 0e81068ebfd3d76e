/*
 * Reports analytics events from the topic answer detail page through tracking methods inherited
 * from TopicTracker. Each public method fixes an event id and a display title and builds its
 * parameter map with params, which pairs up its arguments as key then value. Methods that take a
 * Context (the click events and commentSuccess) go through trackWithParams or the
 * trackViewpoint*Click helpers, while the others go through trackEventWithParams. The like,
 * dislike, consult and teacher-card follow events share answerEvent, so they always carry uid,
 * point_id and user_type together.
 */
package com.lanvovo.dashi.topic;

import android.content.Context;

import java.util.HashMap;

/**
 * 话题回答（观点）详情页的统计：页面停留、点赞、踩、收藏、关注、评论、分享、举报。
 * Each event goes out through the app's event tracker with the answer, author and user type
 * that the detail page passes.
 */
public class TopicStatistics extends TopicTracker {

    /**
     * Reads keyValues two at a time as key then value; a null value becomes an empty string, a
     * trailing unpaired key is dropped, and a repeated key keeps its last value. For example
     * params("point_id", null, "user_type") gives {point_id=""}.
     */
    private static HashMap<String, String> params(String... keyValues) {
        HashMap<String, String> params = new HashMap<>();
        // The i + 1 bound stops before a lone last key, so an odd count never reads past the
        // array.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return params;
    }

    /**
     * Gives each of its callers the same parameter set; uid here carries the author's id, not the
     * viewer's.
     */
    private static void answerEvent(String eventId, String title, String authorId, String answerId, String userType) {
        trackEventWithParams(eventId, title, params("uid", authorId, "point_id", answerId, "user_type", userType));
    }

    public static void answerViewEnd(String answerId) {
        trackEventWithParams("viewpoint_view_end", "观点详情-浏览结束", params("point_id", answerId));
    }

    public static void answerCollectSuccess(String answerId, String targetId) {
        trackEventWithParams("viewpoint_collect_success", "观点详情-收藏成功", params("point_id", answerId, "target_id", targetId));
    }

    public static void answerOperateSuccess(String answerId, String targetId) {
        trackEventWithParams("viewpoint_operate_success", "观点详情-操作成功", params("point_id", answerId, "target_id", targetId));
    }

    public static void clickCollectMenu(Context context, String answerId) {
        trackWithParams(context, "viewpoint_menu_collect_click", "观点详情-菜单-收藏-点击", params("point_id", answerId));
    }

    public static void clickReportMenu(Context context, String answerId) {
        trackViewpointReportClick(context, answerId);
    }

    /**
     * Unlike answerEvent, this sends the author as uid and userId separately as user_id, with no
     * user_type.
     */
    public static void answerReport(String authorId, String answerId, String userId) {
        trackEventWithParams("viewpoint_report", "观点详情-举报", params("uid", authorId, "point_id", answerId, "user_id", userId));
    }

    public static void answerCollect(String answerId, String userType) {
        trackEventWithParams("viewpoint_collect", "观点详情-收藏", params("point_id", answerId, "user_type", userType));
    }

    public static void answerCancelCollect(String answerId, String userType) {
        trackEventWithParams("viewpoint_collect_cancel", "观点详情-取消收藏", params("point_id", answerId, "user_type", userType));
    }

    public static void answerConsult(String authorId, String answerId, String userType) {
        answerEvent("viewpoint_consult", "观点详情-私聊", authorId, answerId, userType);
    }

    /**
     * Like the other Context-taking click wrappers, this hands the id straight to an inherited
     * trackViewpoint*Click helper and builds no parameters itself.
     */
    public static void clickFollow(Context context, String authorId) {
        trackViewpointFocusClick(context, authorId);
    }

    public static void answerFollow(String authorId, String answerId) {
        trackEventWithParams("viewpoint_follow", "观点详情-关注作者", params("uid", authorId, "point_id", answerId));
    }

    public static void commentSuccess(Context context, String answerId) {
        trackWithParams(context, "viewpoint_comment_success", "观点详情-评论成功", params("point_id", answerId));
    }

    public static void clickLike(Context context, String answerId) {
        trackViewpointLikeClick(context, answerId);
    }

    public static void answerLike(String authorId, String answerId, String userType) {
        answerEvent("viewpoint_like", "观点详情-点赞", authorId, answerId, userType);
    }

    public static void answerCancelLike(String authorId, String answerId, String userType) {
        answerEvent("viewpoint_like_cancel", "观点详情-取消点赞", authorId, answerId, userType);
    }

    public static void answerDislike(String authorId, String answerId, String userType) {
        answerEvent("viewpoint_dislike", "观点详情-踩", authorId, answerId, userType);
    }

    public static void answerCancelDislike(String authorId, String answerId, String userType) {
        answerEvent("viewpoint_dislike_cancel", "观点详情-取消踩", authorId, answerId, userType);
    }

    public static void clickShare(Context context, String answerId) {
        trackViewpointShareClick(context, answerId);
    }

    public static void answerShare(String answerId, String userType) {
        trackEventWithParams("viewpoint_share", "观点详情-分享", params("point_id", answerId, "user_type", userType));
    }

    /**
     * The only event built here without point_id; platform is sent as given, with null becoming an
     * empty string.
     */
    public static void sharePlatform(String platform) {
        trackEventWithParams("viewpoint_share_platform", "观点详情-分享平台", params("platform", platform));
    }

    public static void clickRefresh(Context context, String answerId) {
        trackWithParams(context, "viewpoint_refresh_click", "观点详情-刷新-点击", params("point_id", answerId));
    }

    /**
     * The teacher-card follow pair uses the same parameters as the like and dislike events,
     * differing only in event id and title.
     */
    public static void followAuthorEvent(String authorId, String answerId, String userType) {
        answerEvent("viewpoint_teacher_card_follow", "观点详情-老师名片-关注", authorId, answerId, userType);
    }

    public static void unfollowAuthorEvent(String authorId, String answerId, String userType) {
        answerEvent("viewpoint_teacher_card_unfollow", "观点详情-老师名片-取消关注", authorId, answerId, userType);
    }
}
