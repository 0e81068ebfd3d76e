/*
 * Gathers the answer module's entry points as static methods with no shared state, so calls are
 * independent and may come in any order. Many of them fill a Bundle with the extras one page reads
 * and pass it with a route path to RouterHelper.navigation. Others forward to AnswerRouter,
 * CommentRouter or AnswerHttpApi, and a few send events through EventTracker. Keys are either
 * ExtraKeys constants or literal strings such as "ext_data". The same literal key carries
 * different values on different routes, so a key's meaning depends on the path it travels with.
 * Some methods only forward to another method here, so two names open one page.
 */
package com.lanvovo.dashi.answer;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.lanvovo.dashi.answer.ChatRoomConfig.ExtraKeys;
import com.lanvovo.dashi.answer.evaluate.model.EvaluateTeacherModel;
import com.lanvovo.dashi.consultservice.code.QuestionParams;
import com.lanvovo.dashi.service.answer.ConsultRoomTypeEnum;
import com.lanvovo.dashi.service.answer.model.AutoSendMsgModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.base.fragment.TabInFo;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextHolder;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Opens the answer module's pages by route, with the extras each page reads, and sends the
 * click events the pages report.
 */
public final class AnalyticsLogger {

    /**
     * Private so the class is used only through its static methods.
     */
    private AnalyticsLogger() {
    }

    /**
     * Opens the bazi entry page with no extras; onAddBaziClick reaches the same page after sending
     * its event.
     */
    public static void openAddMessage() {
        RouterHelper.navigation("/answer/add_bazi");
    }

    public static void onAddBaziClick() {
        // The event is sent first, whatever the navigation then does.
        EventTracker.trackEvent("add_bazi_click");
        openAddMessage();
    }

    /**
     * Opens the bazi list with the teacher, question text and messId; fromAsk goes under
     * "extra_from_normal_question", the same key startAskQuestion uses for its fromChoose flag.
     */
    public static void openChooseMessage(String messId, String teacherUid, String teacherNickname,
                                         String quesContent, String source, boolean fromAsk) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_mess_id", messId);
        bundle.putString(ExtraKeys.TEACHER_UID, teacherUid);
        bundle.putString(ExtraKeys.TEACHER_NICKNAME, teacherNickname);
        bundle.putString(ExtraKeys.TEXT_CONTENT, quesContent);
        bundle.putString("extra_source", source);
        bundle.putBoolean("extra_from_normal_question", fromAsk);
        RouterHelper.navigation("/answer/bazi_list", bundle);
    }

    /**
     * The three values go under the generic keys ext_data, ext_data_1 and ext_data_2 in that
     * order, so the page must read them under those same keys to tell source, teacher and service
     * apart.
     */
    public static void openAssistant(LifecycleOwner lifecycleOwner, String source, String tuid, String serviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("ext_data", source);
        bundle.putString("ext_data_1", tuid);
        bundle.putString("ext_data_2", serviceId);
        RouterHelper.navigation("/answer/teacher_assistant", bundle);
    }

    /**
     * roomType is an enum put as a Serializable, so it serializes by its constant name and the
     * page reads back the same constant.
     */
    public static void openConsultingRoom(String fromUid, String roomId, ConsultRoomTypeEnum roomType,
                                          boolean fromLiving, ArrayList<AutoSendMsgModel> autoSendMsgs,
                                          NavigationCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraKeys.FROM_UID, fromUid);
        bundle.putString(ExtraKeys.ROOM_ID, roomId);
        bundle.putSerializable(ExtraKeys.CONSULT_ROOM_TYPE, roomType);
        // A null list leaves the key out of the Bundle entirely instead of storing null.
        if (autoSendMsgs != null) {
            bundle.putSerializable(ExtraKeys.CONSULT_ROOM_AUTO_SEND_MSG_LIST, autoSendMsgs);
        }
        // Example: fromLiving true with room id "r1" opens /answer/chat_room_living with exactly
        // the extras the plain /answer/chat_room would get.
        String path = fromLiving ? "/answer/chat_room_living" : "/answer/chat_room";
        // A null callback selects the two-argument overload, so the callback overload is never
        // handed null.
        if (callback != null) {
            RouterHelper.navigation(path, bundle, callback);
        } else {
            RouterHelper.navigation(path, bundle);
        }
    }

    /**
     * Creates (or reuses) the free room with the teacher, then opens it.
     */
    public static void openFreeRoomAuto(LifecycleOwner lifecycleOwner, String teacherUid, boolean fromLiving,
                                        boolean min, ArrayList<AutoSendMsgModel> autoSendMsgs,
                                        NavigationCallback callback) {
        // Room creation and opening are left to AnswerRouter.routeFreeConsultingRoom with the
        // teacher uid, lifecycle owner and callback.
        AnswerRouter.routeFreeConsultingRoom(lifecycleOwner, teacherUid, callback);
    }

    /**
     * Creates (or reuses) the master's free room with the user (user_id), then opens it as routeFreeConsultingRoom does.
     */
    public static void openFreeRoomAutoFromTeacher(LifecycleOwner lifecycleOwner, String userId, boolean fromLiving,
                                                   NavigationCallback callback) {
        // The request is built with the application context from AppContextHolder rather than a
        // caller's, under the fixed tag "routerFreeConsultingRoomFromTea"; openCreatedFreeRoom
        // receives what createConsultingRoomForUser returns, with lifecycleOwner and callback.
        AnswerRouter.openCreatedFreeRoom(lifecycleOwner, AnswerHttpApi.createConsultingRoomForUser(
                AppContextHolder.getInstance().getContext(), "routerFreeConsultingRoomFromTea", userId), callback);
    }

    /**
     * The famous flag is the page's only extra.
     */
    public static void openNewFamous(boolean famous) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_famous_teacher", famous);
        RouterHelper.navigation("/answer/new_famous_list", bundle);
    }

    /**
     * The DaShi build lists a category's masters on its own page (/answer/dashi_category_teacher_list, the DaShi
     * master cards), which reads the same extras; other builds open /answer/category_server_list.
     */
    public static void openCategoryTabs(ArrayList<TabInFo> tabs, int position) {
        // Example: in the DaShi build, a three-tab list and position 1 open
        // /answer/dashi_category_teacher_list with CATEGORY_SERVER_LIST_TYPE 1; position is passed
        // as is, not checked against the list's size.
        if (AppConfig.getInstance().isDashiVersion()) {
            Bundle bundle = new Bundle();
            bundle.putInt(ExtraKeys.CATEGORY_SERVER_LIST_TYPE, position);
            bundle.putParcelableArrayList(ExtraKeys.CATEGORY_SERVER_LIST, tabs);
            RouterHelper.navigation("/answer/dashi_category_teacher_list", bundle);
            // Returning here keeps the DaShi build from also opening the other build's list below.
            return;
        }
        AnswerRouter.openCategoryServerList(tabs, position);
    }

    public static void openCategoryList(String categoryId) {
        AnswerRouter.openCategoryServer(categoryId);
    }

    /**
     * Both values pass through unchanged; SortTypeRecorder.record calls this to open a board's
     * full leaderboard.
     */
    public static void openTopList(String listType, String sortType) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_top_list_type", listType);
        bundle.putString("extra_top_sort_type", sortType);
        RouterHelper.navigation("/answer/top_teacher_list", bundle);
    }

    /**
     * askId goes under "ext_data"; openComplainDetail uses that key for the same id and adds the
     * after-sale id under "ext_data_1".
     */
    public static void openComplain(String askId) {
        Bundle bundle = new Bundle();
        bundle.putString("ext_data", askId);
        RouterHelper.navigation("/answer/complain", bundle);
    }

    public static void openComplainDetail(String askId, String afterSaleId) {
        Bundle bundle = new Bundle();
        bundle.putString("ext_data", askId);
        bundle.putString("ext_data_1", afterSaleId);
        RouterHelper.navigation("/answer/complain_process", bundle);
    }

    /**
     * A master's reviews: the comment module's screen (/comment/teacher_evaluation), the tag as its filter.
     */
    public static void openTeacherEvaluation(String teacherUid, String tagId) {
        com.lanvovo.dashi.comment.CommentRouter.openTeacherEvaluation(teacherUid, tagId);
    }

    public static void openFastTest(int id) {
        AnswerRouter.openFastTest(id);
    }

    public static void openMineFastTestDetail(String questionId, boolean isFanli) {
        AnswerRouter.openFastTestDetail(questionId);
    }

    public static void openMineQuestionDetail(String questionId) {
        AnswerRouter.openQuestionDetail(questionId);
    }

    /**
     * Opens /answer/normal_question with only the teacher, VIP id and source; startAskQuestion
     * opens the same route with the question, nickname and teacher info instead.
     */
    public static void openAskNormalQuestion(String teacherUid, String vipId, String source) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraKeys.TEACHER_UID, teacherUid);
        bundle.putString("extra_vip_id", vipId);
        bundle.putString("extra_source", source);
        RouterHelper.navigation("/answer/normal_question", bundle);
    }

    /**
     * id goes under "extra_mess_id", the key openChooseMessage and startAskQuestion use for
     * messId.
     */
    public static void quickAskNormalQuestion(String id, String teacherUid, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_mess_id", id);
        bundle.putString(ExtraKeys.TEACHER_UID, teacherUid);
        bundle.putString("extra_type", type);
        RouterHelper.navigation("/answer/quick_normal_question", bundle);
    }

    /**
     * Opens the ask page for the chosen question, with the teacher and (when known) the bazi
     * profile to ask with.
     */
    public static void startAskQuestion(String messId, String teacherUid, String teacherNickname,
                                        String quesContent, QuestionParams.AskTeacherInfo teacherInfo,
                                        boolean fromChoose) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_mess_id", messId);
        bundle.putString(ExtraKeys.TEACHER_UID, teacherUid);
        bundle.putString(ExtraKeys.TEACHER_NICKNAME, teacherNickname);
        bundle.putString(ExtraKeys.TEXT_CONTENT, quesContent);
        // teacherInfo may be null; the Bundle stores null as given and the page reads null back.
        bundle.putSerializable("extra_ask_teacher_info", teacherInfo);
        bundle.putBoolean("extra_from_normal_question", fromChoose);
        RouterHelper.navigation("/answer/normal_question", bundle);
    }

    /**
     * Forwards unchanged to openMineQuestionDetail, so both names open the same detail page.
     */
    public static void openNormalDetail(String questionId) {
        openMineQuestionDetail(questionId);
    }

    /**
     * Forwards both arguments to openMineFastTestDetail and so opens the same fast test detail.
     */
    public static void openQuickDetail(String questionId, boolean isFanli) {
        openMineFastTestDetail(questionId, isFanli);
    }

    /**
     * Opens the evaluation page. type is the evaluate type (10002 consult room, 10003 question,
     * 10004 flash test); roomId or questionId names what is evaluated.
     */
    public static void openEvaluate(int type, String roomId, String questionId, String title,
                                    String desc, User teacher) {
        // All values go into one EvaluateTeacherModel that AnswerRouter.openEvaluateTeacher
        // receives whole; fields the type does not need, such as questionId for a consult room,
        // are still set as passed, possibly null.
        EvaluateTeacherModel evaluate = new EvaluateTeacherModel();
        evaluate.setEvaluateType(type);
        evaluate.setRoomId(roomId);
        evaluate.setQuestionId(questionId);
        evaluate.setQuestionTitle(title);
        evaluate.setQuestionDesc(desc);
        evaluate.setTeacher(teacher);
        AnswerRouter.openEvaluateTeacher(evaluate);
    }

    /**
     * The question detail's evaluate action: the same page and extras as openEvaluate.
     */
    public static void startChat(int type, String roomId, String questionId, String title,
                                 String desc, User teacher) {
        // Forwards every argument unchanged.
        openEvaluate(type, roomId, questionId, title, desc, teacher);
    }

    /**
     * Opens the emotion assessment page on one assessment's result for the user uid.
     */
    public static void openEmotionAssessResult(String assessId, String uid) {
        // The three assess methods share /answer/assess and differ only in extras: this one puts
        // the uid under ext_data_1, openEmotionAssessDetail puts the room id and a boolean under
        // ext_data_2, and openEmotionAssess sends none.
        Bundle bundle = new Bundle();
        bundle.putString("ext_data", assessId);
        bundle.putString("ext_data_1", uid);
        RouterHelper.navigation("/answer/assess", bundle);
    }

    /**
     * Opens the emotion assessment page on one assessment, to be sent into the consult room
     * roomId (a free room when isFreeChat).
     */
    public static void openEmotionAssessDetail(String assessId, String roomId, boolean isFreeChat) {
        Bundle bundle = new Bundle();
        bundle.putString("ext_data", assessId);
        bundle.putString(ExtraKeys.ROOM_ID, roomId);
        bundle.putBoolean("ext_data_2", isFreeChat);
        RouterHelper.navigation("/answer/assess", bundle);
    }

    /**
     * Cancels an unpaid consult order; the answer is not used.
     */
    public static void cancelOrder(Context context, LifecycleOwner lifecycleOwner, String tag,
                                   String source, String orderId) {
        // Nothing is sent until subscribe; threads are set by SchedulerUtils.ioToMain and the
        // subscription is bound to lifecycleOwner through RxLifecycle.bindLifecycle, while the
        // result goes to an empty consumer and errors to RxViews.ignoreErrors, so the caller
        // learns nothing either way.
        AnswerHttpApi.cancelConsultOrder(context, tag, source, orderId)
                .compose(SchedulerUtils.ioToMain())
                .compose(RxLifecycle.bindLifecycle(lifecycleOwner))
                .subscribe(RxViews.emptyConsumer(), RxViews.ignoreErrors());
    }

    public static void openEmotionAssess() {
        RouterHelper.navigation("/answer/assess");
    }

    /**
     * The live variant of the assessment page takes only the assessment id.
     */
    public static void openLiveEmotionAssessDetail(String assessId) {
        Bundle bundle = new Bundle();
        bundle.putString("ext_data", assessId);
        RouterHelper.navigation("/answer/assess_live", bundle);
    }

    /**
     * Opens the report page only; AnswerNavigator.openReport sends its event first and then makes
     * this same AnswerRouter call.
     */
    public static void report(String uid) {
        AnswerRouter.openReportTeacher(uid);
    }

    public static void logClick(String id) {
        EventTracker.trackEvent("touting_question_click");
    }

    /**
     * Opens the refund page with id under ext_data and refundType as an int under ext_data_1.
     */
    public static void logRefund(int refundType, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("ext_data", id);
        bundle.putInt("ext_data_1", refundType);
        RouterHelper.navigation("/answer/user_refund", bundle);
    }

    public static void trackEvent(String eventId, String label) {
        EventTracker.trackEvent(eventId);
    }

    public static void trackEventWithParams(String eventId, String label, Map<String, String> params) {
        EventTracker.trackEvent(eventId);
    }

    /**
     * Module and title are passed to the tracker as given.
     */
    public static void trackClick(String module, String title) {
        EventTracker.trackModuleClick(module, title);
    }

    public static void trackClick(List<?> tabs, int position) {
        // A null list, an empty one or a position outside it sends nothing; example: with three
        // tabs, position 3 is skipped and position 2 sends the third element's String.valueOf,
        // which is "null" if that element is null.
        if (tabs != null && position >= 0 && position < tabs.size()) {
            EventTracker.trackModuleClick("tab", String.valueOf(tabs.get(position)));
        }
    }
}
