/*
 * Declares the calls other modules make into the ask-a-master module through ARouter, so callers
 * depend on this interface alone. The router methods open screens and return nothing. Those that
 * take a NavigationCallback report the navigation outcome to the caller, and several also take the
 * caller's LifecycleOwner. The Observable methods return server replies wrapped in HttpModel, and
 * the prepare-pay calls yield a PayConsultRoomServerModel order. Each default method fixes one
 * argument and forwards to the full overload.
 */
package com.lanvovo.dashi.service.answer;

import android.app.Activity;
import android.content.Context;
import androidx.lifecycle.LifecycleOwner;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvovo.dashi.service.answer.model.AutoSendMsgModel;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.login.AddUserBaziParamsModel;
import com.lanvovo.dashi.service.login.UserBaziInfoModel;
import com.lanvovo.dashi.service.answer.model.FastTestServerModel;
import com.lanvovo.dashi.service.pay.NormalQuestionServerModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.fragment.TabInFo;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import io.reactivex.Observable;
import java.util.ArrayList;

/**
 * Ask-a-master module service, an ARouter provider at "/answers/main".
 */
public interface AnswerService extends IProvider {

    void routerAddMess();

    void routerChooseMess(String messId);

    void routerAssistant(LifecycleOwner lifecycleOwner, String source, String tuid, String serviceId);

    void routerFreeConsultingRoom(String fromUid, String roomId, boolean fromLiving);

    void routerPreConsultingRoom(String fromUid, String roomId, boolean formLiving);

    /**
     * Takes the same arguments as routerAssistant, a lifecycle, a source and the tuid and
     * serviceId, rather than an existing room id as the two methods above do.
     */
    void routerPreConsultingRoomAuto(LifecycleOwner lifecycleOwner, String source, String tuid, String serviceId);

    /**
     * This is the overload to implement; the two-argument default below forwards to it.
     */
    void routerPayConsultingRoom(String fromUid, String roomId, boolean fromLiving);

    /** Not from a live room. */
    default void routerPayConsultingRoom(String fromUid, String roomId) {
        routerPayConsultingRoom(fromUid, roomId, false);
    }

    void routerMinFreeConsultingRoomAutoCreate(LifecycleOwner lifecycleOwner, String teacherUid, NavigationCallback callback);

    /**
     * The auto-create overloads differ in what follows creation: a NavigationCallback here, a
     * live-room flag in the next, and a list of messages to send for the user at the four-argument
     * form further down.
     */
    void routerFreeConsultingRoomAutoCreate(LifecycleOwner lifecycleOwner, String teacherUid, NavigationCallback callback);

    void routerFreeConsultingRoomAutoCreate(LifecycleOwner lifecycleOwner, String teacherUid, boolean formLiving);

    void routerFreeConsultingRoomAutoCreateFromTea(LifecycleOwner lifecycleOwner, String userId, NavigationCallback callback);

    void routerNewFamous(boolean famous);

    /**
     * position picks the starting tab among tabs; the String overload opens by a single category
     * id instead.
     */
    void routerCategotyList(ArrayList<TabInFo> tabs, int position);

    void routerCategotyList(String categoryId);

    void routerTopList(String listType, String sortType);

    void routerComplainDetail(String askId, String afterSaleId);

    void routerToOrder(OrderTypeEnum orderType);

    /**
     * onlyNoEvaluate narrows the chosen tab; the one-argument overload leaves it to the
     * implementation.
     */
    void routerToOrder(OrderTypeEnum orderType, boolean onlyNoEvaluate);

    void routerTeacherEvaluation(String teacherUid, String tagId);

    /** All of the teacher's evaluations, no tag picked. */
    default void routerTeacherEvaluation(String teacherUid) {
        // Forwards null as tagId, so every implementation must accept a null tag.
        routerTeacherEvaluation(teacherUid, null);
    }

    void routerReward(BaseLingJiActivity activity, String name, String avatar, String uid);

    void routerFastTest(int id);

    void routerMineAskFastTestDetail(String questionId, boolean isFanli);

    /** Not a rebate order. */
    default void routerMineAskFastTestDetail(String questionId) {
        // Forwards isFanli as false.
        routerMineAskFastTestDetail(questionId, false);
    }

    void routerMineAskQuestionDetail(String questionId);

    void routerAskNormalQuestion(String teacherUid, String vipId, String source);

    void routerEmotionAssess();

    void routerEmotionAssessResult(String assessId, String uid);

    /**
     * Three detail overloads: with a room id and free-chat flag, with a live flag, or with the
     * assess id alone.
     */
    void routerEmotionAssessDetail(String assessId, String roomId, boolean isFreeChat);

    void routerQuickAskNormalQuestion(String id, String teacherUid, String type);

    void routerEmotionAssessDetail(String assessId, boolean live);

    void routerEmotionAssessDetail(String assessId);

    void routerFreeConsultingRoomAutoCreate(LifecycleOwner lifecycleOwner, String teacherUid, ArrayList<AutoSendMsgModel> autoSendMsgs, NavigationCallback callback);

    String getServerFragment();

    String getTzqsServerFragment();

    void report(String uid);

    Observable<HttpModel<UserBaziInfoModel>> getUserBaziInfo(Context mContext, LifecycleOwner lifecycleOwner, String askId);

    Observable<HttpModel> updateUserBaziInfo(Context mContext, LifecycleOwner lifecycleOwner, AddUserBaziParamsModel paramsModel);

    /**
     * delayTimeMillis is a boxed Long, so callers may pass null.
     */
    void showPlatformRecommendDialog(BaseLingJiActivity activity, String source, Long delayTimeMillis, boolean haveLevelLimit, String audioId);

    /**
     * The two overloads below drop openSVip and then vipId from the end; the values they use are
     * set by the implementation.
     */
    Observable<HttpModel<PayConsultRoomServerModel>> preparePayConsultRoomServer( Activity context, String tag, String teacherUid, String serviceId, String orderTag, String source, String lid, String vipId, boolean openSVip);

    Observable<HttpModel<PayConsultRoomServerModel>> preparePayConsultRoomServer( Activity context, String tag, String teacherUid, String serviceId, String orderTag, String source, String lid, String vipId);

    Observable<HttpModel<PayConsultRoomServerModel>> preparePayConsultRoomServer( Activity context, String tag, String teacherUid, String serviceId, String orderTag, String source, String lid);

    Observable<HttpModel<PayConsultRoomServerModel>> preparePayNormalServer(Activity context, String tag, NormalQuestionServerModel normalQuestionModel);

    Observable<HttpModel<PayConsultRoomServerModel>> preparePayFastTestServer(Activity context, String tag, FastTestServerModel fastTestServerModel);

    void cancelConsultOrder(Context context, LifecycleOwner lifecycleOwner, String source, String orderId);
}
