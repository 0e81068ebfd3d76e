/*
 * Sends click events to EventTracker, each with a fixed event id and a label made of fixed text
 * followed by the ids passed in, joined by underscores. Only the two rating events read the stored
 * teacher uid, which they append last; it is static, so every caller in the process shares it.
 */
package com.lanvovo.dashi.call;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

/**
 * 通话模块的点击埋点：每个方法发一个模块点击事件。
 * The teacher uid set by setTeacherUid is kept for the events that follow, until the next set.
 */
public class CallRouter2 {
    /**
     * Starts empty, so a rating event sent before any setTeacherUid ends with a bare underscore
     * after the teacher id.
     */
    private static String teacherUid = "";

    public static void setTeacherUid(String uid) {
        // Null is stored as empty so a label never contains the text null.
        teacherUid = uid == null ? "" : uid;
    }

    public static void clickMicForTeacher(String uid, String teacherId) {
        // Example: uid 7 and teacherId 9 give a label ending in _7_9.
        EventTracker.trackModuleClick("call_mic_teacher", "通话_老师_麦克风_" + uid + "_" + teacherId);
    }

    public static void clickMicForUser(String teacherId) {
        EventTracker.trackModuleClick("call_mic_user", "通话_用户_麦克风_" + teacherId);
    }

    public static void clickSpeakerForTeacher(String uid, String teacherId) {
        EventTracker.trackModuleClick("call_speaker_teacher", "通话_老师_扬声器_" + uid + "_" + teacherId);
    }

    public static void clickSpeakerForUser(String teacherId) {
        EventTracker.trackModuleClick("call_speaker_user", "通话_用户_扬声器_" + teacherId);
    }

    public static void onConsultClick(String uid, boolean verified) {
        // The _verified suffix is added only when verified is true; otherwise the label ends at
        // the uid.
        EventTracker.trackModuleClick("my_order_call_consult", "我的订单_通话_咨询_" + uid + (verified ? "_verified" : ""));
    }

    public static void onAvatarClick(String uid) {
        EventTracker.trackModuleClick("my_order_call_avatar", "我的订单_通话_头像_" + uid);
    }

    public static void openCallPage(String uid) {
        EventTracker.trackModuleClick("call_teacher_list_call", "通话_老师列表_拨打_" + uid);
    }

    public static void confirmProtocol() {
        EventTracker.trackModuleClick("call_protocol_confirm", "通话_协议_确定");
    }

    public static void toggleProtocol() {
        EventTracker.trackModuleClick("call_protocol_check", "通话_协议_勾选");
    }

    public static void endCall() {
        EventTracker.trackModuleClick("call_forbid_end", "通话_禁止通话_结束");
    }

    public static void startCall() {
        EventTracker.trackModuleClick("call_free_time_start", "通话_免费时长_开始通话");
    }

    public static void stopCall() {
        EventTracker.trackModuleClick("call_free_time_cancel", "通话_免费时长_取消");
    }

    public static void reportTeacherRating(String teacherId) {
        // Example: teacherId 9 after setTeacherUid("5") gives a label ending in _9_5.
        EventTracker.trackModuleClick("call_evaluate_rating", "通话_评价_打分_" + teacherId + "_" + teacherUid);
    }

    public static void reportTeacherSubmit(String teacherId) {
        EventTracker.trackModuleClick("call_evaluate_submit", "通话_评价_提交_" + teacherId + "_" + teacherUid);
    }
}
