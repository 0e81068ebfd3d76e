/*
 * Most public methods report exactly one screen event through the private send helper, which turns
 * alternating key and value arguments into a parameter map; each title is MODULE joined with a
 * screen and action label. openReport also opens the report page. The three relax-tool methods
 * look up RelaxService through ServiceRouter to open the tool. Static fields hold flags and a
 * counter that screens set and later read: mic entry shown, chat opened, guess card shown, new
 * user and free-consult dialog count. They are shared by every caller, and newUser is the only one
 * a method here can set back to an earlier value.
 */
package com.lanvovo.dashi.answer;

import android.content.Context;

import com.lanvovo.dashi.service.relax.RelaxService;
import com.lanvovo.dashi.service.relax.RelaxToolsEnum;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

import java.util.HashMap;

/**
 * Click and exposure events of the answer module's screens. Each call site does its own
 * navigation right after the call, but for the room's relax tools (start*), which open the tool's
 * page here; this class reports what the user did, through EventTracker, with the teacher, service or label the screen knows, and keeps the few flags
 * (new user, guess card shown, chat opened) that the screens set along the way.
 */
public final class AnswerNavigator {

    /**
     * Prefix of every title sent here; each method appends its screen and action after an
     * underscore.
     */
    private static final String MODULE = "问大师";

    /**
     * Starts true, so until setNewUser or clearNewUserFlag runs, isNewUser reports a new user.
     */
    private static boolean newUser = true;
    /**
     * chatOpened, guessShown and micEntryShown start false and are only ever set to true here, so
     * once set they stay true while the class stays loaded.
     */
    private static boolean chatOpened;
    private static boolean guessShown;
    private static boolean micEntryShown;
    /**
     * Starts at zero and is only ever incremented by setFreeConsultDialogCount.
     */
    private static int freeConsultDialogCount;

    private AnswerNavigator() {
    }

    /**
     * Takes keyValues two at a time, key then value, and picks the tracker call by whether any
     * pair was found.
     */
    private static void send(String eventId, String title, String... keyValues) {
        HashMap<String, String> params = new HashMap<>();
        // The bound i + 1 < length stops before a trailing key with no value, so an odd count
        // drops the last key; example: ("a", "1", "b") gives {a=1}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value is stored as "", so the map holds no nulls; a repeated key keeps its
            // later value, since put replaces the earlier one.
            params.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        // Calls with no pairs, such as init, use the no-params call instead of sending an empty
        // map.
        if (params.isEmpty()) {
            EventTracker.trackModuleEventNoParams(eventId, title);
        } else {
            EventTracker.trackModuleEvent(eventId, title, params);
        }
    }

    /**
     * Used for the Object arguments, so a null tag or service id is sent as "" rather than "null".
     */
    private static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    // ---- service tab (home feed) ----

    public static void init(Context context) {
        send("service_tab_show", MODULE + "_服务tab_展示");
    }

    public static void showMicEntry() {
        // The flag is set before the event is sent, so isMicEntryShown is true from this call on.
        micEntryShown = true;
        send("service_tab_mic_show", MODULE + "_服务tab_连麦入口展示");
    }

    public static boolean isMicEntryShown() {
        return micEntryShown;
    }

    public static void liveService(String position, String liveId, String teacherUid) {
        // The three values go as position, lid and t_uid; a null one is sent as "".
        send("service_tab_hot_live_click", MODULE + "_服务tab_热门咨询_直播", "position", position, "lid", liveId, "t_uid", teacherUid);
    }

    public static void onBannerClick(Context context) {
        send("service_tab_banner_click", MODULE + "_服务tab_banner");
    }

    public static void navigate(Context context) {
        send("service_banner_click", MODULE + "_服务tab_大师banner");
    }

    public static void openTool(Context context, String name) {
        send("service_tab_tool_click", MODULE + "_服务tab_工具", "name", name);
    }

    public static void openCategory(Context context, String name) {
        send("service_tab_category_click", MODULE + "_服务tab_分类", "name", name);
    }

    public static void openEvaluationTeacher(Context context, String tuid) {
        send("service_toplist_evaluation_click", MODULE + "_服务tab_好评榜", "teacher_uid", tuid);
    }

    public static void openPopularTeacher(Context context, String tuid) {
        send("service_toplist_popularity_click", MODULE + "_服务tab_人气榜", "teacher_uid", tuid);
    }

    public static void openRepurchaseTeacher(Context context, String tuid) {
        send("service_toplist_repurchase_click", MODULE + "_服务tab_复购榜", "teacher_uid", tuid);
    }

    public static void trackUserFeedClick(Context context, String teacherUid) {
        send("service_userfeed_click", MODULE + "_服务tab_用户反馈", "teacher_uid", teacherUid);
    }

    public static void trackServiceClick(String teacherUid, String serviceId) {
        send("service_userfeed_service_click", MODULE + "_服务tab_用户反馈_服务",
                "teacher_uid", teacherUid, "service_id", serviceId);
    }

    public static void recordSelectedTag(Context context, String name) {
        send("service_category_tag_select", MODULE + "_服务分类_标签", "name", name);
    }

    // ---- category and teacher lists ----

    public static void openStarSort(Context context, String sortName) {
        send("service_category_star", MODULE + "_服务分类_评分", "order", sortName);
    }

    public static void openAnswersSort(Context context, String sortName) {
        send("service_category_answers", MODULE + "_服务分类_解答数", "order", sortName);
    }

    public static void openPriceSort(Context context, String sortName) {
        send("service_category_price", MODULE + "_服务分类_价格", "order", sortName);
    }

    public static void openActiveSort(Context context, String sortName) {
        send("service_category_active", MODULE + "_服务分类_活跃", "order", sortName);
    }

    public static void openServiceTag(Context context, String areaName) {
        send("service_category_area", MODULE + "_服务分类_领域", "name", areaName);
    }

    public static void openTeacherProfile(Context context, String serverId, String teacherUid) {
        send("service_category_teacher_click", MODULE + "_服务分类_老师",
                "server_id", serverId, "teacher_uid", teacherUid);
    }

    public static void openCategoryPage(Context context, String serverId) {
        send("service_category_show", MODULE + "_服务分类_展示", "server_id", serverId);
    }

    public static void onFilterTagClicked(Context context, Object tag) {
        // tag may be any object; the event carries its String.valueOf, or "" for null.
        send("service_category_filter", MODULE + "_服务分类_筛选", "tag", str(tag));
    }

    public static void recordCategoryTag(Context context, Object tag) {
        send("service_category_tag", MODULE + "_服务分类_标签选择", "tag", str(tag));
    }

    public static void onSortSynthesize(Context context) {
        send("teacher_list_sort_synthesize", MODULE + "_老师列表_综合");
    }

    public static void onSortStar(Context context) {
        send("teacher_list_sort_star", MODULE + "_老师列表_评分");
    }

    public static void onSortAnswers(Context context) {
        send("teacher_list_sort_answers", MODULE + "_老师列表_解答数");
    }

    public static void onTeacherServiceClick(Context context, String categoryId, String tuid) {
        send("teacher_list_service_click", MODULE + "_老师列表_服务",
                "category_id", categoryId, "teacher_uid", tuid);
    }

    public static void onTeacherListShown(Context context, String categoryId) {
        send("teacher_list_show", MODULE + "_老师列表_展示", "category_id", categoryId);
    }

    public static void openFamousTeacher(Context context, String teacherUid) {
        send("famous_teacher_click", MODULE + "_名师_老师", "teacher_uid", teacherUid);
    }

    public static void openTeacher(Context context, String teacherUid) {
        send("new_teacher_click", MODULE + "_新秀_老师", "teacher_uid", teacherUid);
    }

    public static void openChat(Context context, String teacherUid) {
        send("teacher_card_chat_click", MODULE + "_老师名片_免费咨询", "teacher_uid", teacherUid);
    }

    public static void markChatOpened() {
        // Sets the flag without sending anything; isChatOpened reads it back.
        chatOpened = true;
    }

    public static boolean isChatOpened() {
        return chatOpened;
    }

    public static void openAnswerPage(Context context, String teacherUid) {
        // Two overloads: with a teacher uid it reports the card's call action, without one the
        // question detail's consult-again action, so the arguments alone decide the event.
        send("teacher_card_call_click", MODULE + "_老师名片_连线", "teacher_uid", teacherUid);
    }

    public static void openAnswerPage(Context context) {
        send("question_detail_consult_again", MODULE + "_问题详情_再次咨询");
    }

    // ---- leaderboards ----

    public static void onTeacherItemClick(Context context, String teacherUid) {
        send("toplist_month_teacher_click", MODULE + "_榜单_月冠军", "teacher_uid", teacherUid);
    }

    public static void onTeacherChatClick(Context context, String teacherUid) {
        send("toplist_month_chat_click", MODULE + "_榜单_月冠军_咨询", "teacher_uid", teacherUid);
    }

    public static void onEvaluationTabSelected(Context context, String title) {
        send("toplist_evaluation_tab", MODULE + "_好评榜_tab", "title", title);
    }

    public static void onPopularityTabSelected(Context context, String title) {
        send("toplist_popularity_tab", MODULE + "_人气榜_tab", "title", title);
    }

    public static void onRepurchaseTabSelected(Context context, String title) {
        send("toplist_repurchase_tab", MODULE + "_复购榜_tab", "title", title);
    }

    // ---- question detail ----

    public static void setNewUser(boolean isNewUser) {
        // Overwrites the flag with no event; clearNewUserFlag is the other writer and also sends
        // the live reminder event.
        newUser = isNewUser;
    }

    public static boolean isNewUser() {
        return newUser;
    }

    public static void clearNewUserFlag() {
        // The flag is cleared before sending, so a second call sends the event again and leaves
        // the flag false.
        newUser = false;
        send("question_detail_live_dialog", MODULE + "_问题详情_直播提醒");
    }

    public static void handleConsultingRoomEnter(Context context) {
        send("question_detail_teacher_consult", MODULE + "_问题详情_推荐老师_咨询");
    }

    public static void handleFlashTestTeacherClick(Context context, String teacherUid) {
        send("fast_test_detail_teacher_click", MODULE + "_闪测详情_推荐老师", "teacher_uid", teacherUid);
    }

    public static void handleNormalTeacherClick(Context context, String teacherUid) {
        send("question_detail_teacher_click", MODULE + "_问题详情_推荐老师", "teacher_uid", teacherUid);
    }

    public static void trackFmClick(Context context, int position) {
        // The int position is sent as its decimal string, example 0 as "0"; trackLiveClick and
        // trackAskClick do the same.
        send("question_detail_fm_click", MODULE + "_问题详情_推荐FM", "position", String.valueOf(position));
    }

    public static void trackLiveClick(Context context, int position) {
        send("question_detail_live_click", MODULE + "_问题详情_推荐直播", "position", String.valueOf(position));
    }

    public static void trackAskClick(Context context, int position) {
        send("question_detail_ask_click", MODULE + "_问题详情_推荐直播_提问", "position", String.valueOf(position));
    }

    // ---- asking a question ----

    public static void trackAskClick(Context context, String teacherUid, String content) {
        // This String overload of trackAskClick is a different event from the int one above: it
        // carries the teacher and the question content.
        send("choose_question_click", MODULE + "_选择问题", "teacher_uid", teacherUid, "content", content);
    }

    public static void openTeacherPage(Context context, String teacherUid) {
        send("choose_question_teacher_click", MODULE + "_选择问题_老师", "teacher_uid", teacherUid);
    }

    public static void onPayFinished(Context context, String teacherUid) {
        send("normal_question_pay_result", MODULE + "_提问_支付结果", "teacher_uid", teacherUid);
    }

    public static void onCommitClick() {
        send("assistant_commit_click", MODULE + "_助理_提交");
    }

    public static void onSourceSelected(String source) {
        send("assistant_source_select", MODULE + "_助理_选择", "source", source);
    }

    // ---- consult room ----

    public static void openRecommendServer(Context context) {
        send("chat_recommend_service_click", MODULE + "_咨询室_推荐服务");
    }

    public static void openRecommendServerWithTip(Context context, String teacherUid, Object serviceId) {
        send("chat_recommend_service_tip_click", MODULE + "_咨询室_推荐服务_提示",
                "teacher_uid", teacherUid, "service_id", str(serviceId));
    }

    public static void refreshAfterPay(Context context) {
        send("chat_service_pay_success", MODULE + "_咨询室_服务支付成功");
    }

    public static void openReport(String teacherUid) {
        send("chat_menu_report", MODULE + "_咨询室_举报", "teacher_uid", teacherUid);
        // The report page opens after the event, through the same AnswerRouter call
        // AnalyticsLogger.report makes.
        AnswerRouter.openReportTeacher(teacherUid);
    }

    public static void onAvatarClick() {
        send("chat_teacher_avatar_click", MODULE + "_咨询室_老师头像");
    }

    public static void onFollowClick() {
        send("chat_teacher_follow_click", MODULE + "_咨询室_关注");
    }

    public static void markEnterRoom(String teacherUid) {
        send("chat_call_click", MODULE + "_咨询室_连线", "teacher_uid", teacherUid);
    }

    public static void markCallEnd(String teacherUid) {
        send("chat_call_end", MODULE + "_咨询室_连线结束", "teacher_uid", teacherUid);
    }

    public static void startConcentration(Context context, String roomId) {
        send("chat_relax_concentration", MODULE + "_咨询室_专注", "room_id", roomId);
        // The room id only goes into the event; the tool page is opened by type alone.
        openRelax(RelaxToolsEnum.CONCENTRATION.getType());
    }

    public static void startSleepHelp(Context context, String roomId) {
        send("chat_relax_sleep", MODULE + "_咨询室_助眠", "room_id", roomId);
        openRelax(RelaxToolsEnum.SLEEP_HELP.getType());
    }

    public static void startDecompression(Context context, String roomId) {
        send("chat_relax_decompression", MODULE + "_咨询室_解压", "room_id", roomId);
        openRelax(RelaxToolsEnum.DECOMPRESSION.getType());
    }

    /** The relax tool's page, as 暖心工具 opens it. */
    private static void openRelax(String type) {
        // The service is looked up by path on each call, and the cast requires that whatever is
        // registered there implements RelaxService.
        RelaxService relaxService = (RelaxService) ServiceRouter.getService("/relaxs/main");
        // With nothing registered at the path no page opens, though the caller's event has already
        // been sent.
        if (relaxService != null) {
            // Only the type is passed; the other two arguments are null.
            relaxService.goRelaxDetail(type, null, null);
        }
    }

    public static void markGuessShown() {
        // Set before the event, like micEntryShown, and never cleared here.
        guessShown = true;
        send("chat_guess_you_want_show", MODULE + "_咨询室_猜你想问");
    }

    public static boolean isGuessShown() {
        return guessShown;
    }

    public static void refreshConsultRoom() {
        send("chat_setmeal_click", MODULE + "_咨询室_套餐");
    }

    public static void setFreeConsultDialogCount(Context context) {
        // Each call adds one and sends nothing; example: after two calls getFreeConsultDialogCount
        // returns 2.
        freeConsultDialogCount++;
    }

    public static int getFreeConsultDialogCount() {
        return freeConsultDialogCount;
    }

    public static void trackExposure() {
        // trackExposure and trackClick report the recommendation card being shown and tapped, with
        // no parameters.
        send("chat_recommend_card_show", MODULE + "_咨询室_推荐卡片_展示");
    }

    public static void trackClick() {
        send("chat_recommend_card_click", MODULE + "_咨询室_推荐卡片_点击");
    }

    public static void prepareServiceList() {
        // prepareServiceList and openServiceList report the service list being shown and tapped,
        // with no parameters.
        send("chat_service_list_show", MODULE + "_咨询室_服务列表_展示");
    }

    public static void openServiceList() {
        send("chat_service_list_click", MODULE + "_咨询室_服务列表_点击");
    }

    // ---- complaints ----

    public static void openWithdraw(Context context, String askId) {
        // askId goes as ask_id, the key openSupplement also uses.
        send("complain_withdraw_click", MODULE + "_投诉_撤回", "ask_id", askId);
    }

    public static void openSupplement(Context context, String askId) {
        send("complain_supplement_click", MODULE + "_投诉_补充", "ask_id", askId);
    }
}
