/*
 * Static navigation helpers for the answer module: most pack extras under ChatRoomConfig.ExtraKeys
 * into a Bundle and pass a route path to RouterHelper, while teacher-side screens go through the
 * HomeService looked up at "/homes/main". The logged-in role changes the target: when
 * LoginPrefs.isTeacher() is true, normal and flash-test question details and paid chat rooms open
 * teacher screens instead of the shared routes. routeFreeConsultingRoom builds a room-creation
 * request, openCreatedFreeRoom runs it bound to a lifecycle owner, and on success it hands the
 * returned uid and room id to openChatRoom. closeOrder sends a request whose successful result is
 * discarded.
 */
package com.lanvovo.dashi.answer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.answer.ChatRoomConfig.ExtraKeys;
import com.lanvovo.dashi.answer.chat.model.CreateConsultingRoomModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.lanvovo.dashi.answer.chat.model.response.ServerInfoModel;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.evaluate.model.EvaluateTeacherModel;
import com.lanvovo.dashi.service.answer.ConsultRoomTypeEnum;
import com.lanvovo.dashi.service.base.FragmentHelper;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextHolder;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.fragment.TabInFo;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * @Description 解答
 *
 */
public class AnswerRouter {

    /**
     * Private constructor: every member is static, so the class is never instantiated.
     */
    private AnswerRouter() {
    }

    /**
     * 跳转老师评价
     *
     * @param teacherUid teacherUid
     */
    public static void openTeacherEvaluation(String teacherUid) {
        // The uid goes under ExtraKeys.TEACHER_UID, the same key openReportTeacher uses, so the
        // receiving pages must read that key.
        Bundle bundle = new Bundle();
        bundle.putString(ExtraKeys.TEACHER_UID, teacherUid);
        RouterHelper.navigate("/answer/teacher_evaluation", bundle);
    }

    /**
     * 跳转举报老师
     *
     * @param teacherUid teacherUid
     */
    public static void openReportTeacher(String teacherUid) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraKeys.TEACHER_UID, teacherUid);
        RouterHelper.navigate("/answer/report_teacher", bundle);
    }

    /**
     * 跳转 touting 问题详情
     *
     * @param questionId questionId
     */
    public static void openToutingDetail(String questionId) {
        // TOUTING never matches the teacher branch in openAskDetail, so teachers and users alike
        // get the bundle route with TOUTING as the ask type.
        openAskDetail("/answer/mine/detail/touting", questionId, QuestionTypeEnum.TOUTING);
    }

    /**
     * 跳转问题详情
     *
     * @param questionId questionId
     */
    public static void openQuestionDetail(String questionId) {
        // The question detail is one page for both kinds, told apart by the ask type
        // (QuestionDetailActivity; the older MineAsk*DetailActivity copies are not built).
        openAskDetail("/answer/mine/detail/detail", questionId, QuestionTypeEnum.NORMAL);
    }

    /**
     * 跳转快测问题详情
     *
     * @param questionId questionId
     */
    public static void openFastTestDetail(String questionId) {
        // Shares the detail route with openQuestionDetail and differs only in the ASK_TYPE value,
        // unless the user is a teacher, who is sent to the teacher fast-question screen instead.
        openAskDetail("/answer/mine/detail/detail", questionId, QuestionTypeEnum.FLASH_TEST);
    }

    /**
     * Picks the target by role and type: a teacher with NORMAL or FLASH_TEST goes through
     * HomeService, and every other case navigates to routerPath. For example, a teacher with
     * FLASH_TEST reaches routerTeacherFastQues(id), while a user with FLASH_TEST opens
     * "/answer/mine/detail/detail" with ASK_TYPE set to FLASH_TEST.
     */
    private static void openAskDetail(String routerPath, String questionId, QuestionTypeEnum questionType) {
        if (LoginPrefs.isTeacher() && (questionType == QuestionTypeEnum.NORMAL || questionType == QuestionTypeEnum.FLASH_TEST)) {
            // 老师的问题页面
            HomeService service = (HomeService) RouterHelper.getService("/homes/main");
            // If no home service is registered, nothing opens; there is no fallback to the bundle
            // route.
            if (service != null) {
                if (questionType == QuestionTypeEnum.NORMAL) {
                    service.routerTeacherNormalQues(questionId);
                } else if (questionType == QuestionTypeEnum.FLASH_TEST) {
                    service.routerTeacherFastQues(questionId);
                }
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(ExtraKeys.QUESTION_ID, questionId);
            // The enum is stored as a Serializable, so the receiver has to read it with
            // getSerializable and cast it back.
            bundle.putSerializable(ExtraKeys.ASK_TYPE, questionType);
            RouterHelper.navigate(routerPath, bundle);
        }
    }


    /**
     * 跳转快速测试
     *
     * @param fastTestId 快速测试的id
     */
    public static void openFastTest(int fastTestId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ExtraKeys.FAST_TEST_ID, fastTestId);
        RouterHelper.navigate("/answers/fast_test", bundle);
    }

    /**
     * 跳转悬赏问题
     *
     * @param questionId 悬赏问题的id
     */
    public static void openRewardMoney(int questionId) {
        // QUESTION_ID carries an int here but a String in openAskDetail, so the page that reads it
        // must use the matching getter.
        Bundle bundle = new Bundle();
        bundle.putInt(ExtraKeys.QUESTION_ID, questionId);
        RouterHelper.navigate("/answer/reward/money", bundle);
    }

    /**
     * 跳转悬赏排行榜
     *
     * @param context BaseLingJiActivity
     */
    public static void openRewardRanking(BaseLingJiActivity context) {
        // The route must resolve to a BaseLingJiFragment for the cast to succeed; FragmentHelper
        // then shows that fragment inside the given activity.
        FragmentHelper.startFragment(context,
                (BaseLingJiFragment) ARouter.getInstance().build("/answer/reward/ranking_list").navigation());
    }

    /**
     * 打赏说明 (the reward tips page)
     */
    public static void openRewardMoneyTip(BaseLingJiActivity context) {
        // The tips page is a web page: its URL comes from AppConfig and opens through the home
        // service's URL router.
        HomeService service = (HomeService) RouterHelper.getService("/homes/main");
        service.routerUrl(AppConfig.getInstance().getRewardTipsUrl());
    }

    /**
     * 跳转老师服务评价
     */
    public static void openEvaluationTeacher(RoomUserModel teacher, String roomId, ServerInfoModel serverInfoModel) {
        // Builds a User from the room's teacher, copying the id, nickname and avatar and setting
        // the job title to an empty string. The room id and server info are sent alongside it.
        Bundle bundle = new Bundle();
        User user = new User();
        user.setId(teacher.getId());
        user.setNickname(teacher.getNickname());
        user.setJobTitle("");
        user.setAvatar(teacher.getAvatar());
        bundle.putString(ExtraKeys.ROOM_ID, roomId);
        bundle.putSerializable(ExtraKeys.TEACHER_USER, user);
        bundle.putSerializable(ExtraKeys.CONSULT_ROOM_SERVER_INFO, serverInfoModel);
        RouterHelper.navigate("/comment/evaluation_teacher", bundle);
    }

    /**
     * 跳转评价
     */
    public static void openEvaluateTeacher(EvaluateTeacherModel evaluate) {
        // Uses the same route as openEvaluationTeacher but sends a single EvaluateTeacherModel
        // under EVALUATE, so the target page must handle both sets of extras.
        Bundle bundle = new Bundle();
        bundle.putSerializable(ExtraKeys.EVALUATE, evaluate);
        RouterHelper.navigate("/comment/evaluation_teacher", bundle);
    }

    /**
     * 通过分类服务id 跳转分类服务详情
     */
    public static void openCategoryServer(String id) {
        // Shares "/answer/category_server_list" with openCategoryServerList; this variant sends
        // only CATEGORY_SERVER_ID, while the other sends a tab list and a type.
        Bundle bundle = new Bundle();
        bundle.putString(ExtraKeys.CATEGORY_SERVER_ID, id);
        RouterHelper.navigate("/answer/category_server_list", bundle);
    }

    /**
     * 跳转分类服务详情列表
     *
     * @param list 列表数据
     * @param type 类型
     */
    public static void openCategoryServerList(ArrayList<TabInFo> list, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(ExtraKeys.CATEGORY_SERVER_LIST_TYPE, type);
        bundle.putParcelableArrayList(ExtraKeys.CATEGORY_SERVER_LIST, list);
        RouterHelper.navigate("/answer/category_server_list", bundle);
    }

    /**
     * 创建免费咨询房间，成功后跳转聊天房间
     */
    public static void routeFreeConsultingRoom(
            LifecycleOwner owner,
            String fromUid,
            final NavigationCallback callback) {
        // The request takes the application context from AppContextHolder, not a caller's context,
        // and the fixed string "routerFreeConsultingRoom" as its second argument.
        openCreatedFreeRoom(owner, AnswerHttpApi.createConsultingRoomForAnswer(
                AppContextHolder.getInstance().getContext(),
                "routerFreeConsultingRoom",
                fromUid), callback);
    }

    /**
     * 免费咨询房间创建成功后跳转聊天房间（用户按 answer_uid、老师按 user_id 创建）
     */
    public static void openCreatedFreeRoom(
            LifecycleOwner owner,
            Observable<HttpModel<CreateConsultingRoomModel>> request,
            final NavigationCallback callback) {
        // Success is handled in accept and failures go to RxViews.errorConsumer; on an error
        // nothing is opened and the NavigationCallback is never called.
        request
                .compose(SchedulerUtils.ioToMain())
                .compose(RxLifecycle.bindLifecycle(owner))
                .subscribe(
                        new Consumer<HttpModel<CreateConsultingRoomModel>>() {
                            @Override
                            public void accept(HttpModel<CreateConsultingRoomModel> model)
                                    throws Exception {
                                // Navigation happens only when the response succeeds and both
                                // fromUid and roomId are non-empty. For example, a successful
                                // reply with an empty roomId ends silently, with the callback
                                // untouched.
                                if (BaseClient.isSuccess(model)) {
                                    final String friendId = model.getData().getFromUid();
                                    final String roomId = model.getData().getRoomId();
                                    if (!TextUtils.isEmpty(friendId) && !TextUtils.isEmpty(roomId)) {
                                        // The room type is always FREE here, so the teacher PAY
                                        // shortcut in openChatRoom is skipped and teachers also
                                        // land on "/answer/chat_room".
                                        openChatRoom(friendId, roomId, ConsultRoomTypeEnum.FREE, callback);
                                    }
                                }
                            }
                        },
                        RxViews.errorConsumer());
    }

    /**
     * 跳转聊天房间
     *
     * @param fromUid  对方uid
     * @param roomId   房间id
     * @param roomType 房间类型
     */
    public static void openChatRoom(
            String fromUid,
            String roomId,
            ConsultRoomTypeEnum roomType,
            NavigationCallback callback) {

        // Only a teacher opening a PAY room is diverted to the teacher screen; a teacher in a FREE
        // room and every user fall through to the generic chat route.
        if (LoginPrefs.isTeacher()) {
            if (roomType == ConsultRoomTypeEnum.PAY) {
                // 如果是老师，直接进入老师的聊天页面
                HomeService service = (HomeService) RouterHelper.getService("/homes/main");
                if (service != null) {
                    // On this path the NavigationCallback is never invoked, and a missing service
                    // means nothing opens.
                    service.routerTeacherPayChatRoom(fromUid, roomId);
                }
                return;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString(ExtraKeys.FROM_UID, fromUid);
        bundle.putString(ExtraKeys.ROOM_ID, roomId);
        bundle.putSerializable(ExtraKeys.CONSULT_ROOM_TYPE, roomType);
        // This is the only path that hands the callback to the router.
        RouterHelper.navigateWithCallback("/answer/chat_room", bundle, callback);
    }

    /**
     * 关闭订单
     *
     * @param context        Context
     * @param lifecycleOwner LifecycleOwner
     * @param fromUid        fromUid
     * @param orderId        orderId
     * @param consultId      consultId
     */
    public static void closeOrder(
            Context context,
            final LifecycleOwner lifecycleOwner,
            String fromUid,
            String orderId,
            String consultId) {
        // emptyConsumer drops the response, so the caller gets no signal that the order closed;
        // failures go to errorConsumer.
        AnswerHttpApi.postCloseOrder(context, fromUid, orderId, consultId)
                .compose(SchedulerUtils.ioToMain())
                .compose(
                        RxLifecycle.bindLifecycle(lifecycleOwner)
                )
                .subscribe(RxViews.emptyConsumer(), RxViews.errorConsumer());
    }
}
