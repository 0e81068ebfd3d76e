/*
 * Acts as the answer module's routed implementation of AnswerService, registered with ARouter
 * under "/answers/main". Most methods forward their arguments, sometimes with fixed flags or
 * defaults, to AnalyticsLogger open methods. The order screen is instead reached through a Bundle
 * passed to ServiceRouter. The three overloads of preparePayConsultRoomServer and
 * preparePayNormalServer wrap an AnswerHttpApi observable so that payment tracking starts on each
 * response that carries a third-party order id. The only mutable state is the recommendation
 * timer, which is released and replaced on every dialog request.
 */
package com.lanvovo.dashi.answer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.lanvovo.dashi.answer.dialog.PlatformRecommendTimer;
import com.lanvovo.dashi.answer.main.ServerMainFragment;
import com.lanvovo.dashi.answer.main.baidu.BaiduServerMainFragment;
import com.lanvovo.dashi.answer.main.dashi.fragment.DaShiServerMainFragment;
import com.lanvovo.dashi.answer.quesdetail.reward.RewardDialog;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.ConsultRoomTypeEnum;
import com.lanvovo.dashi.service.answer.OrderTypeEnum;
import com.lanvovo.dashi.service.answer.model.AutoSendMsgModel;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.base.ApiTypes;
import com.lanvovo.dashi.service.login.AddUserBaziParamsModel;
import com.lanvovo.dashi.service.login.UserBaziInfoModel;
import com.lanvovo.dashi.service.answer.model.FastTestServerModel;
import com.lanvovo.dashi.service.pay.NormalQuestionServerModel;
import com.lanvovo.dashi.pay.PayTrackUtils;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.UserHelper;
import com.talvavan.lingjidashi.base.lib.base.fragment.TabInFo;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

@Route(path = "/answers/main", name = "问大师模块服务")
public class AnswerServiceImpl implements ApiTypes, AnswerService {
    /**
     * Null until the first showPlatformRecommendDialog call; kept so that the next call can
     * release the running timer before it starts a new one.
     */
    private PlatformRecommendTimer timer;
    /**
     * Passed to AnalyticsLogger.cancelOrder as the tag argument.
     */
    private static final String TAG = "AnswerServiceImpl";

    /**
     * Empty; this service needs no setup when the router initialises it.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void routerAddMess() {
        AnalyticsLogger.openAddMessage();
    }

    @Override
    public void routerChooseMess(String messId) {
        AnalyticsLogger.openChooseMessage(messId, null, null, null, null, false);
    }


    @Override
    public void routerAssistant(LifecycleOwner lifecycleOwner, String source, String tuid, String serviceId) {
        AnalyticsLogger.openAssistant(lifecycleOwner, source, tuid, serviceId);
    }

    @Override
    public void routerFreeConsultingRoom(String fromUid, String roomId, boolean fromLiving) {
        // Enter through the chat room when it is enabled and available
        if (AppConfig.getInstance().isChatRoomEnabled() && AppConfig.getInstance().getChatRoom() != null) {
            // The return keeps a chat-room entry from also opening the consulting room below.
            AppConfig.getInstance().getChatRoom().enterRoom(fromUid, roomId);
            return;
        }
        // Reached when the chat room is disabled or AppConfig has no chat room instance; the room
        // opens as FREE with the last two arguments null.
        AnalyticsLogger.openConsultingRoom(fromUid, roomId, ConsultRoomTypeEnum.FREE, fromLiving, null, null);
    }

    @Override
    public void routerPreConsultingRoom(String fromUid, String roomId, boolean formLiving) {
        // Uses the same chat-room shortcut as the free room, so PRE rooms reach AnalyticsLogger
        // only when that shortcut is unavailable.
        if (AppConfig.getInstance().isChatRoomEnabled() && AppConfig.getInstance().getChatRoom() != null) {
            AppConfig.getInstance().getChatRoom().enterRoom(fromUid, roomId);
            return;
        }
        AnalyticsLogger.openConsultingRoom(fromUid, roomId, ConsultRoomTypeEnum.PRE, formLiving, null, null);
    }

    @Override
    public void routerPreConsultingRoomAuto(LifecycleOwner lifecycleOwner, String source, String tuid, String serviceId) {
        // Opens the same assistant flow as routerAssistant, with identical arguments.
        routerAssistant(lifecycleOwner, source, tuid, serviceId);
    }

    @Override
    public void routerPayConsultingRoom(String fromUid, String roomId, boolean fromLiving) {
        // Unlike the free and pre variants, paid rooms skip the chat-room check and always go to
        // openConsultingRoom with type PAY.
        AnalyticsLogger.openConsultingRoom(fromUid, roomId, ConsultRoomTypeEnum.PAY, fromLiving, null, null);
    }

    @Override
    public void routerMinFreeConsultingRoomAutoCreate(LifecycleOwner lifecycleOwner, String teacherUid, NavigationCallback callback) {
        // Differs from the callback overload below only in passing true as the fourth argument of
        // openFreeRoomAuto; both pass false for the living flag and null for auto-send messages.
        AnalyticsLogger.openFreeRoomAuto(lifecycleOwner, teacherUid, false, true, null, callback);
    }

    @Override
    public void routerFreeConsultingRoomAutoCreate(LifecycleOwner lifecycleOwner, String teacherUid, NavigationCallback callback) {
        AnalyticsLogger.openFreeRoomAuto(lifecycleOwner, teacherUid, false, false, null, callback);
    }

    @Override
    public void routerFreeConsultingRoomAutoCreate(LifecycleOwner lifecycleOwner, String teacherUid, boolean formLiving) {
        // The caller's living flag is passed through, but no navigation callback is given.
        AnalyticsLogger.openFreeRoomAuto(lifecycleOwner, teacherUid, formLiving, false, null, null);
    }

    @Override
    public void routerFreeConsultingRoomAutoCreateFromTea(LifecycleOwner lifecycleOwner, String userId, NavigationCallback callback) {
        AnalyticsLogger.openFreeRoomAutoFromTeacher(lifecycleOwner, userId, false, callback);
    }

    @Override
    public void routerNewFamous(boolean famous) {
        AnalyticsLogger.openNewFamous(famous);
    }

    @Override
    public void routerCategotyList(ArrayList<TabInFo> tabs, int position) {
        AnalyticsLogger.openCategoryTabs(tabs, position);
    }

    @Override
    public void routerCategotyList(String categoryId) {
        AnalyticsLogger.openCategoryList(categoryId);
    }

    @Override
    public void routerTopList(String listType, String sortType) {
        AnalyticsLogger.openTopList(listType, sortType);
    }

    @Override
    public void routerComplainDetail(String askId, String afterSaleId) {
        AnalyticsLogger.openComplainDetail(askId, afterSaleId);
    }

    @Override
    public void routerToOrder(OrderTypeEnum orderType) {
        // Defaults onlyNoEvaluate to false.
        routerToOrder(orderType, false);
    }

    @Override
    public void routerToOrder(OrderTypeEnum orderType, boolean onlyNoEvaluate) {
        // Guests get a toast from the app context and no navigation, so the order screen never
        // opens for them.
        if (UserHelper.isGuest()) {
            ToastUtils.showToast(ContextHolder.getInstance().getContext(), ContextHolder.getInstance().getContext().getString(R.string.answer_can_reward_tips));
            return;
        }
        Bundle bundle = new Bundle();
        // The enum travels as its integer code because a Bundle cannot hold the enum type itself.
        bundle.putInt("extra_order_type", orderType.getCode());
        bundle.putBoolean("extra_order_only_no_evaluate", onlyNoEvaluate);
        ServiceRouter.navigate("/answer/mine/order", bundle);
    }

    @Override
    public void routerTeacherEvaluation(String teacherUid, String tagId) {
        AnalyticsLogger.openTeacherEvaluation(teacherUid, tagId);
    }

    @Override
    public void routerReward(BaseLingJiActivity activity, String name, String avatar, String uid) {
        // The dialog gets a new RoomUserModel that carries only id, avatar and nickname, built
        // from the three strings passed in.
        RewardDialog dialog = new RewardDialog(activity);
        RoomUserModel model = new RoomUserModel();
        model.setId(uid);
        model.setAvatar(avatar);
        model.setNickname(name);
        dialog.show(model);
    }

    @Override
    public void routerFastTest(int id) {
        AnalyticsLogger.openFastTest(id);
    }

    @Override
    public void routerMineAskFastTestDetail(String questionId, boolean isFanli) {
        AnalyticsLogger.openMineFastTestDetail(questionId, isFanli);
    }

    @Override
    public void routerMineAskQuestionDetail(String questionId) {
        AnalyticsLogger.openMineQuestionDetail(questionId);
    }

    @Override
    public void routerAskNormalQuestion(String teacherUid, String vipId, String source) {
        AnalyticsLogger.openAskNormalQuestion(teacherUid, vipId, source);
    }

    @Override
    public void routerEmotionAssess() {
        AnalyticsLogger.openEmotionAssess();
    }

    @Override
    public void routerEmotionAssessResult(String assessId, String uid) {
        AnalyticsLogger.openEmotionAssessResult(assessId, uid);
    }

    @Override
    public void routerEmotionAssessDetail(String assessId, String roomId, boolean isFreeChat) {
        AnalyticsLogger.openEmotionAssessDetail(assessId, roomId, isFreeChat);
    }

    @Override
    public void routerQuickAskNormalQuestion(String id, String teacherUid, String type) {
        AnalyticsLogger.quickAskNormalQuestion(id, teacherUid, type);
    }

    @Override
    public void routerEmotionAssessDetail(String assessId, boolean live) {
        // Only assessId reaches AnalyticsLogger, through the live-specific opener, whatever the
        // boolean.
        AnalyticsLogger.openLiveEmotionAssessDetail(assessId);
    }

    @Override
    public void routerEmotionAssessDetail(String assessId) {
        // Opens the three-argument detail with an empty room id and isFreeChat false.
        routerEmotionAssessDetail(assessId, "", false);
    }

    @Override
    public void routerFreeConsultingRoomAutoCreate(LifecycleOwner lifecycleOwner, String teacherUid, ArrayList<AutoSendMsgModel> autoSendMsgs, NavigationCallback callback) {
        AnalyticsLogger.openFreeRoomAuto(lifecycleOwner, teacherUid, false, false, autoSendMsgs, callback);
    }

    @Override
    public String getServerFragment() {
        // Baidu is checked before Dashi, so if both flags are set the Baidu fragment's name is
        // returned; if neither is set, the default ServerMainFragment is used. A class name is
        // returned rather than an instance.
        if (AppConfig.getInstance().isBaiduVersion()) {
            return BaiduServerMainFragment.class.getName();
        } else if (AppConfig.getInstance().isDashiVersion()) {
            return DaShiServerMainFragment.class.getName();
        } else {
            return ServerMainFragment.class.getName();

        }
    }

    @Override
    public String getTzqsServerFragment() {
        // Returns the default fragment's name without consulting any AppConfig flag.
        return ServerMainFragment.class.getName();
    }

    @Override
    public void report(String uid) {
        AnalyticsLogger.report(uid);
    }

    @Override
    public Observable<HttpModel<UserBaziInfoModel>> getUserBaziInfo(Context mContext, LifecycleOwner lifecycleOwner, String askId) {
        String className = getClass().getName();
        // Each call builds a new AskTeacherClient bound to the given lifecycle owner; this class's
        // name is passed along as the request tag.
        AskTeacherClient askTeacherClient = new AskTeacherClient(lifecycleOwner);
        return askTeacherClient.getUserBaziInfo(mContext, className, askId);
    }

    @Override
    public Observable<HttpModel> updateUserBaziInfo(Context mContext, LifecycleOwner lifecycleOwner, AddUserBaziParamsModel paramsModel) {
        String className = getClass().getName();
        // Same per-call client pattern as getUserBaziInfo, here saving the given params.
        AskTeacherClient askTeacherClient = new AskTeacherClient(lifecycleOwner);
        return askTeacherClient.saveUserBazi(mContext, className, paramsModel);
    }

    @Override
    public void showPlatformRecommendDialog(BaseLingJiActivity activity, String source, Long delayTimeMillis, boolean haveLevelLimit, String audioId) {
        // Releasing the previous timer first means repeated calls leave only the newest timer
        // running.
        if (this.timer != null) {
            this.timer.release();
        }
        // delayTimeMillis is passed through as the boxed Long the caller gave.
        this.timer = new PlatformRecommendTimer(activity, source, delayTimeMillis, haveLevelLimit, audioId);
        timer.start();
    }

    @Override
    public Observable<HttpModel<PayConsultRoomServerModel>> preparePayConsultRoomServer(
            Activity context,
            String tag,
            String teacherUid,
            String serviceId,
            String orderTag,
            String source,
            String lid,
            String vipId,
            boolean openSVip) {
        // The doOnNext step runs for each emitted response before it reaches the subscriber.
        // Tracking starts only when the response, its data and a non-empty third-party order id
        // are all present. source and lid go only to tracking, not to the request. The tracking
        // call happens during the subscriber's subscription, not when this method returns.
        return AnswerHttpApi.createConsultRoomWithVip(context, tag, teacherUid, serviceId, orderTag, vipId, openSVip)
                .doOnNext(new Consumer<HttpModel<PayConsultRoomServerModel>>() {
                    @Override
                    public void accept(HttpModel<PayConsultRoomServerModel> payConsultRoomServerModelHttpModel) throws Exception {
                        if (payConsultRoomServerModelHttpModel != null && payConsultRoomServerModelHttpModel.getData() != null && !TextUtils.isEmpty(payConsultRoomServerModelHttpModel.getData().getThirdOrderId())) {
                            PayTrackUtils.startOrderPaymentRequest(payConsultRoomServerModelHttpModel.getData().getThirdOrderId(), source, teacherUid, serviceId, lid);
                        }

                    }
                });
    }

    @Override
    public Observable<HttpModel<PayConsultRoomServerModel>> preparePayConsultRoomServer(
            Activity context,
            String tag,
            String teacherUid,
            String serviceId,
            String orderTag,
            String source,
            String lid,
            String vipId) {
        // Same as the VIP overload above, except the request has no openSVip flag and goes through
        // createConsultRoomPlain.
        return AnswerHttpApi.createConsultRoomPlain(context, tag, teacherUid, serviceId, orderTag, vipId)
                .doOnNext(new Consumer<HttpModel<PayConsultRoomServerModel>>() {
                    @Override
                    public void accept(HttpModel<PayConsultRoomServerModel> payConsultRoomServerModelHttpModel) throws Exception {
                        if (payConsultRoomServerModelHttpModel != null && payConsultRoomServerModelHttpModel.getData() != null && !TextUtils.isEmpty(payConsultRoomServerModelHttpModel.getData().getThirdOrderId())) {
                            PayTrackUtils.startOrderPaymentRequest(payConsultRoomServerModelHttpModel.getData().getThirdOrderId(), source, teacherUid, serviceId, lid);
                        }
                    }
                });
    }

    @Override
    public Observable<HttpModel<PayConsultRoomServerModel>> preparePayConsultRoomServer(
            Activity context,
            String tag,
            String teacherUid,
            String serviceId,
            String orderTag,
            String source,
            String lid) {
        // Fills vipId with an empty string, so this overload goes through the plain creation path
        // with the same tracking step.
        return preparePayConsultRoomServer(context, tag, teacherUid, serviceId, orderTag, source, lid, "");
    }

    @Override
    public Observable<HttpModel<PayConsultRoomServerModel>> preparePayNormalServer(Activity context, String tag, NormalQuestionServerModel normalQuestionModel) {
        // Tracking takes source and teacher uid from the question model and passes null for
        // serviceId and lid, since a question-based order has neither.
        return AnswerHttpApi.createConsultRoomFromQuestion(context, tag, normalQuestionModel).doOnNext(new Consumer<HttpModel<PayConsultRoomServerModel>>() {
            @Override
            public void accept(HttpModel<PayConsultRoomServerModel> payConsultRoomServerModelHttpModel) throws Exception {
                if (payConsultRoomServerModelHttpModel != null && payConsultRoomServerModelHttpModel.getData() != null && !TextUtils.isEmpty(payConsultRoomServerModelHttpModel.getData().getThirdOrderId())) {
                    PayTrackUtils.startOrderPaymentRequest(payConsultRoomServerModelHttpModel.getData().getThirdOrderId(), normalQuestionModel.getSource(), normalQuestionModel.getTeacherUid(), null, null);
                }
            }
        });
    }

    @Override
    public Observable<HttpModel<PayConsultRoomServerModel>> preparePayFastTestServer(Activity context, String tag, FastTestServerModel fastTestServerModel) {
        // Returns the request unchanged; unlike the other prepare methods, no payment-tracking
        // step is attached here.
        return AnswerHttpApi.createConsultRoomFromFastTest(context, tag, fastTestServerModel);
    }

    @Override
    public void cancelConsultOrder(Context context, LifecycleOwner lifecycleOwner, String source, String orderId) {
        // Uses this class's TAG as the tag, so callers supply only the source and the order id.
        AnalyticsLogger.cancelOrder(context, lifecycleOwner, TAG, source, orderId);
    }
}
