/*
 * Runs the user side of a free consultation chat screen. It binds the top bar, the floating call
 * card, the ad layout, the banner carousel and the paid-service strip, and it reacts to room data
 * pushed from a child UserChatFragment. The host calls startRoom first to supply the activity,
 * host fragment and room id, then bindView to look up views, then onResume, which attaches or
 * creates the chat fragment, registers its listener and starts and binds CallingService. Room info
 * from that listener fills teacher, roomInfo and classification, which then drive the call card,
 * banners, remaining-time request and newcomer countdown. Back navigation goes through
 * tryShowPopups, which may show a retention, consult-card or dispatch dialog before the activity
 * finishes.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.AskTeacherPrefs;
import com.lanvovo.dashi.answer.AnswerStat;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.ChatBannerModel;
import com.lanvovo.dashi.answer.chat.model.LimitMsgModel;
import com.lanvovo.dashi.answer.chat.model.RetainModel;
import com.lanvovo.dashi.answer.chat.ChatSession.ChatState;
import com.lanvovo.dashi.answer.chatsetting.activity.ChatSettingActivity;
import com.lanvovo.dashi.answer.dialog.FreeChatSVIPWelfareDialog;
import com.lanvovo.dashi.answer.dialog.PlatformRecommendTimer;
import com.lanvovo.dashi.answer.dialog.RetainDialog;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
import com.lanvovo.dashi.call.CallApi;
import com.lanvovo.dashi.call.chat.model.RemainInfoModel;
import com.lanvovo.dashi.call.main.page.service.CallController;
import com.lanvovo.dashi.call.main.page.service.CallEventListener;
import com.lanvovo.dashi.call.main.page.service.CallingService;
import com.lanvovo.dashi.call.model.RandLiveModel;
import com.lanvovo.dashi.call.state.callstate.CallStateEnum;
import com.lanvovo.dashi.dailyactivity.ad.AdLayout;
import com.lanvovo.dashi.dailyactivity.ad.model.AdModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMCallCreateInstuctModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;
import com.lanvovo.dashi.service.AdvStartTeacherView;
import com.lanvovo.dashi.service.answer.model.NewPathModel;
import com.lanvovo.dashi.service.call.CallRouter;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.dialog.DispatchHelperDialog;
import com.lanvovo.dashi.service.dialog.PerfectInfoDialog;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.ucenter.SVIPInfoModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomInfoModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.lanvovo.dashi.websocket.model.response.SendMsghighServiceInfoModel;
import com.lanvovo.dashi.answer.chat.model.response.ToUserOnlineModel;
import com.lanvovo.dashi.answer.chat.model.response.UnreadNumModel;
import com.lanvovo.dashi.answer.chat.model.response.WssResponseModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseSettings;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.OnSingleClickListener;
import com.talvavan.lingjidashi.base.lib.login.UserConfig;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.span.LabelSpanUtils;
import com.talvavan.lingjidashi.base.lib.manager.AuditManager;
import com.talvavan.lingjidashi.base.lib.view.DragLayoutHelper;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog4;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConsultCardDialog;
import com.ms.banner.holder.BannerViewHolder;
import com.talvavan.lingjidashi.base.lib.view.tab.LingjiBanner;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import oms.mmc.listener.OnNoDoubleClickListener;

/**
 * Implements ChatRoomLifecycle. One instance holds the state of one room, and its lifecycle
 * methods must run in the order startRoom, bindView, onResume, because each step reads fields that
 * the one before it sets.
 */
public class FreeChatPresenter implements ChatRoomLifecycle {

    private static final int NONE = 0;

    /**
     * Set only in startRoom. Every getActivity call, string lookup and RxLifecycle binding depends
     * on it, so nothing here may run earlier.
     */
    private BaseLingJiActivity activity;
    /**
     * Host fragment, set in startRoom and returned by getBottomView. onResume uses it to find or
     * load the UserChatFragment child.
     */
    private BaseLingJiFragment fragment;
    /**
     * Passed to ChatSettingActivity in the settings intent.
     */
    private String roomId = "";
    /**
     * Created in startRoom, so bindView, which calls its bindViews, must come after startRoom.
     */
    private TeacherInfoHelper teacherInfo;

    // UI Views
    private AdvStartTeacherView teacherRankView;
    private FrameLayout dragContainer;
    private FrameLayout adContainer;
    private ImageView moreView;
    private TextView payCallView;
    private AdLayout adLayout;
    private ConstraintLayout callLayout;
    private TextView callPriceView;
    private TextView freeTimeView;
    private LingjiBanner banner;
    private TextView titleView;
    private ImageView dialNowButton;
    private TextView couponPriceView;
    private TextView couponTimeView;
    private TextView couponCountTimeView;
    private TextView placeOrderView;
    private RelativeLayout freeTimeLayout;
    private RelativeLayout serverLayout;
    private TextView serverNameView;
    private TextView serverTimeView;

    // Holders
    private DragLayoutHelper<ConstraintLayout> cardHolder;
    /**
     * Drag helper for the ad layout, bound to adContainer in bindView. cardHolder is created at
     * the same time, but it is only bound to the call card in bindCallView.
     */
    private DragLayoutHelper<AdLayout> holder;

    // State fields
    private WssResponseModel<RoomInfoModel> roomInfo;
    private RoomUserModel teacher;
    private RoomUserModel otherUser;
    /**
     * Recreated in each onResume and cleared at the start of each bindBanners, so the carousel
     * always shows only the latest set of pages.
     */
    private List<ChatBannerModel> bannerModels;
    private HomeService homeService;
    private LiveService liveService;
    private CallService callService;
    /**
     * When true (chat opened from a live room), the call card and banner stay hidden and the pay
     * button is shown instead.
     */
    private boolean fromLiving;
    /**
     * Set by "chat_free_finish" bus events whose action is "1". While it is set, a successful
     * remaining-info response repaints the stored freeTimeMsg instead of reading new values.
     */
    private boolean isDynamicTabFlag;
    private RoomUserModel.CouponModel newcomerCoupon;
    private PlatformRecommendTimer recommendTimer;
    /**
     * Pinned flag from room info. It is sent to the settings screen and replaced from that
     * screen's result.
     */
    private boolean top;
    /**
     * Classification of the current user from room info. The free-call banner is added only when
     * it equals 1.
     */
    private int classification;
    /**
     * Newcomer free-chat time in seconds, taken from room info or from onOverTimeUpdated, and
     * counted down in the input hint.
     */
    private long newcomerOverTime;
    private UserChatFragment chatFragment;
    /**
     * Free voice-call seconds from the remaining-info response. It starts at 0, so banners built
     * before the first response never include the free-call page.
     */
    private long freeTime;
    /**
     * SVIP tip text. When it is non-empty, it replaces the free-time text in freeTimeView.
     */
    private String vipTip;
    private String freeTimeMsg;
    /**
     * Created with the looper of the thread that constructs the presenter. It drives
     * countdownRunnable and is cleared in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Set to true once paid-service info arrives, and nothing here sets it back. After that, the
     * teacher card stays hidden and scroll events no longer toggle it.
     */
    private boolean hasActiveService;
    /**
     * End of the active paid service in epoch seconds. handleServiceInfo multiplies it by 1000 for
     * date formatting.
     */
    private long serviceEndAt;
    /**
     * Re-posts itself every second while the service has time left, and writes the label plus the
     * coloured remaining h:m:s into serverTimeView. Once the end is reached, it stops posting and
     * leaves the last text in place.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Both values are in seconds. For example, an end 3725 seconds from now keeps the loop
            // alive and passes 3725 to appendHmsColored.
            long leftTime = serviceEndAt - System.currentTimeMillis() / 1000;
            if (leftTime > 0) {
                handler.postDelayed(countdownRunnable, 1000);
                SpanStringBuilder timeText = new SpanStringBuilder();
                timeText.append(getString2(R.string.answer_chat_order_service_time));
                serverTimeView.setText(TimeFormatUtils.appendHmsColored(timeText, leftTime));
            } else {
                // Also drops any other queued copy, so an extra post from a repeated
                // handleServiceInfo cannot keep the loop running past the end.
                handler.removeCallbacks(countdownRunnable);
            }
        }
    };
    /**
     * Retention dialog config from the server. It stays null until the first successful response,
     * and until then shouldShowRetain returns false.
     */
    private RetainModel retainModel;
    /**
     * Registered on the CallController when the service connects and removed in onDestroy. Its
     * events switch the floating call card and the call-time display in the teacher header.
     */
    private CallEventListener chatCallback = new CallEventListener() {
        @Override
        public void onCallReady() {
            // Restores the call card only when a teacher is loaded, that teacher allows calls and
            // the chat was not opened from a live room, which is the same condition bindCallView
            // uses.
            teacherInfo.hideCallTimeLayout();
            teacherInfo.setCalling(false);
            if (teacher != null && teacher.isEnableCall() & !fromLiving) {
                callLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onCallCreated(IMCallCreateInstuctModel callCreateModel) {
        }

        @Override
        public void onUpVocInstruct(IMUpVocInstruct json) {
            // Starts the call streams through the binder when it is connected, then resets the
            // card like onCallReady and reloads remaining info so the price and free-time text are
            // repainted.
            if (callingBinder != null) {
                callingBinder.startCallStreams(getActivity(), getActivity(), null, null, null);
            }
            teacherInfo.hideCallTimeLayout();
            teacherInfo.setCalling(false);
            if (teacher != null && teacher.isEnableCall() & !fromLiving) {
                callLayout.setVisibility(View.VISIBLE);
            }
            loadRemainInfo(teacher.getId());
        }

        @Override
        public void onVocConnected(IMVocConnectedModel json) {
        }

        @Override
        public void onCallFinished() {
            // Finishes the call only when the binder reports the ING state, so a finish event
            // outside an active call does nothing.
            if (callingBinder != null && callingBinder.getCallState() == CallStateEnum.ING) {
                callingBinder.finishCall(getActivity(), getActivity());
            }
        }

        @Override
        public void onCallCancel() {
            // Clears the shown call time and hides the floating card.
            teacherInfo.clearCallTime();
            teacherInfo.setCalling(true);
            callLayout.setVisibility(View.GONE);
        }

        @Override
        public void onCounterTime(int count) {
            // Shows the counter in the teacher header and keeps the call card hidden while it
            // runs.
            teacherInfo.showCallTime(count);
            callLayout.setVisibility(View.GONE);
        }

        @Override
        public void onBalanceEnoughChanged(boolean isEnough) {
        }

        @Override
        public void onUserCallWait(IMUserVocCallInstructModel callInstructModel) {
        }
    };
    /**
     * Null until CallingService connects and again after it disconnects. Every use checks for null
     * first.
     */
    private CallController callingBinder;
    /**
     * Bound with flags 0 in startCallingService, so the binding never creates the service. That is
     * why startService is called first.
     */
    private ServiceConnection callingConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The service's binder is expected to implement CallController. The listener is
            // attached as soon as the binder arrives, so no call events are missed after
            // connection.
            callingBinder = (CallController) iBinder;
            // 添加通话状态监听
            callingBinder.setCallListener(chatCallback);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            callingBinder = null;
        }
    };

    /**
     * Latest SVIP info. The call card's click handler reads it to decide whether to show the SVIP
     * rights dialog before calling.
     */
    private SVIPInfoModel svipInfo;

    /**
     * Looks up the home and live services by route. homeService is later used in click handlers
     * and startCall without null checks.
     */
    public FreeChatPresenter(boolean fromLiving) {
        this.fromLiving = fromLiving;
        homeService = (HomeService) RouterHelper.getService("/homes/main");
        liveService = (LiveService) RouterHelper.getService("/lives/main");
    }

    /**
     * getEndTime is in epoch seconds, so the countdown span receives the seconds left until the
     * coupon expires. It is called once per tick of the interval started in bindCouponView.
     */
    private void updateCouponCountdown(RoomUserModel.CouponModel couponModel, Long ignored) throws Exception {
        couponCountTimeView.setText(TimeFormatUtils.buildCountdownSpan(couponModel.getEndTime() - System.currentTimeMillis() / 1000));
    }

    /**
     * Returns Unit so it can be handed to dialogs as a Kotlin callback. The null return takes the
     * place of the Unit value.
     */
    private Unit finishChat() {
        getActivity().finish();
        return null;
    }

    /**
     * Refuses to call while the current live session reports isSeatUpUser and shows a toast
     * instead. Otherwise it logs the event and starts a call to the room's teacher.
     */
    private Unit startCall() {
        if (homeService.getCurrentLive() != null && homeService.getCurrentLive().isSeatUpUser()) {
            ToastUtils.show(getActivity(), getString2(R.string.base_exit_room_first));
            return null;
        }
        EventTracker.onEvent("chat_room_call_windows_go", "咨询室_推荐连线弹窗_立即拨打");
        CallRouter.startCall(getActivity(), teacher.getId());
        return null;
    }

    private Unit finishChatOnExit() {
        getActivity().finish();
        return null;
    }

    /**
     * Forwards the action and action content of the NewPathModel protocol to
     * homeService.msgHandle. It runs as the confirm callback of PerfectInfoDialog.
     */
    private Unit handleProtocolMsg(HttpModel httpModel) {
        homeService.msgHandle(((NewPathModel) httpModel.getData()).getProtocol().getAction(), ((NewPathModel) httpModel.getData()).getProtocol().getActionContent().toString());
        return null;
    }

    /**
     * Caches the SVIP info and re-arms three tip flags whenever the user is not VIP today. The
     * welfare dialog is shown only for a VIP-today user whose SVIP is not open, who is not a
     * free-call user, whose notice is present and whose welfare flag is set. The flag is cleared
     * before the dialog shows, so it appears once until a non-VIP response re-arms it.
     */
    private void handleSvipInfo(HttpModel httpModel) throws Exception {
        if (HttpResultUtils.isSuccess(httpModel)) {
            svipInfo = (SVIPInfoModel) httpModel.getData();
            if (svipInfo != null && !svipInfo.isVipToday()) {
                BaseSettings.setSvipRightsTipEnabled(true);
                BaseSettings.setSvipExpiredTip(true);
                AskTeacherPrefs.setShowSvipWelfareDialog(true);
            }
            if (svipInfo != null && !svipInfo.isOpen() && svipInfo.isVipToday() && !UserConfig.isFreeCallUser() && svipInfo.getFreeChatNotice() != null && AskTeacherPrefs.isShowSvipWelfare()) {
                AskTeacherPrefs.setShowSvipWelfareDialog(false);
                FreeChatSVIPWelfareDialog.show(getActivity(), svipInfo.getFreeChatNotice());
            }

            BaseSettings.setSvipOpen(svipInfo.isOpen());
        }
    }

    private void handleRetainInfo(HttpModel httpModel) throws Exception {
        if (HttpResultUtils.isSuccess(httpModel)) {
            retainModel = (RetainModel) httpModel.getData();
        }
    }

    /**
     * On success, forwards the random live room's action to homeService. On failure, posts
     * "locaton_live_tab" on the bus and closes this screen.
     */
    private void handleRandLive(HttpModel httpModel) throws Exception {
        if (HttpResultUtils.isSuccess(httpModel)) {
            RandLiveModel randLiveModel = (RandLiveModel) httpModel.getData();
            homeService.msgHandle(randLiveModel.getAction(), randLiveModel.getActionContent().toString());
        } else {
            RxBus.getInstance().post("locaton_live_tab", "");
            getActivity().finish();
        }
    }

    /**
     * Picks the dialog shown on leaving from the server status. With status 1, PerfectInfoDialog
     * is shown unless the profile is already complete. With status 2, DispatchHelperDialog is
     * shown only when the teacher allows calls and isShowPop is true. Every other case, including
     * a failed response, finishes the activity. Before either dialog, the first-back mark that
     * tryShowPopups checks for this teacher is cleared and the exit check is turned off.
     */
    private void handleAnswerStatus(HttpModel httpModel) throws Exception {
        if (HttpResultUtils.isSuccess(httpModel)) {
            int status = ((NewPathModel) httpModel.getData()).getStatus();
            switch (status) {
                case 1: {
                    if (!((NewPathModel) httpModel.getData()).isPerfectInfo()) {
                        AskTeacherPrefs.clearFirstClickBack(teacher.getId());
                        BaseSettings.setExitCheckEnabled(false);
                        PerfectInfoDialog.show(getActivity(), teacher.getAvatar(), (NewPathModel) httpModel.getData(), () -> handleProtocolMsgPublic(httpModel), () -> finishChatOnExitPublic());
                    } else {
                        getActivity().finish();
                    }
                }
                break;
                case 2: {
                    if ((teacher == null || !teacher.isEnableCall())) {
                        getActivity().finish();
                    } else {
                        if (!((NewPathModel) httpModel.getData()).isShowPop()) {
                            getActivity().finish();
                            return;
                        }
                        AskTeacherPrefs.clearFirstClickBack(teacher.getId());
                        BaseSettings.setExitCheckEnabled(false);
                        DispatchHelperDialog.show(getActivity(), teacher.getAvatar(), (NewPathModel) httpModel.getData(), () -> startCallPublic(), () -> finishChatPublic());
                    }
                }
                break;
                default: {
                    getActivity().finish();
                }
                break;
            }
        } else {
            getActivity().finish();
        }
    }

    /**
     * AdLayout takes an AdModel, so the raw list from the response is wrapped with a fixed 60×60
     * size. Code and message are copied so AdLayout can still tell success from failure.
     */
    private void handleAdList(HttpModel httpModel) throws Exception {
        HttpModel<AdModel> adModelHttpModel = new HttpModel<>();
        AdModel adModel = new AdModel();
        AdModel.SizeModel sizeModel = new AdModel.SizeModel();
        sizeModel.setWidth(60);
        sizeModel.setHeight(60);
        adModelHttpModel.setCode(httpModel.getCode());
        adModelHttpModel.setMsg(httpModel.getMsg());
        adModel.setSize(sizeModel);
        adModel.setList((List) httpModel.getData());
        adModelHttpModel.setData(adModel);
        adLayout.setData(adModelHttpModel);
    }

    /**
     * Action "1" stores the bus text and repaints the free-time line at once. The flag also makes
     * later remaining-info responses keep this text. Any other action clears the flag.
     */
    private void handleLimitMsg(LimitMsgModel limitMsgModel) throws Exception {
        if ("1".equals(limitMsgModel.getAction())) {
            freeTimeMsg = limitMsgModel.getText();
            updateFreeTimeView(vipTip, freeTimeMsg, freeTime);
            isDynamicTabFlag = true;
        } else {
            isDynamicTabFlag = false;
        }
    }

    /**
     * Requires a logged-in user, a loaded model that is marked new, and a shown count no greater
     * than maxShowNum. With maxShowNum 2, a stored count of 2 still passes, and showing the dialog
     * raises the count to 3, which then fails.
     */
    private boolean shouldShowRetain() {
        if (!UserLoginStore.getInstance().isLogin()) {
            return false;
        }
        return retainModel != null && retainModel.isNew() && AskTeacherPrefs.getShowRetainDialogCount() <= retainModel.getMaxShowNum();
    }

    private boolean hasFreeGift() {
        if (roomInfo != null && roomInfo.getData() != null && roomInfo.getData().getFromUser() != null) {
            AskTeacherPrefs.getShowFreeConsultDialogCount();
            if (roomInfo.getData().getFromUser().isFreeGift()) {
                showTarotDialog();
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when it has handled the leave attempt, so the caller keeps the screen open. The
     * checks run in this order: the call-recommend path, which asks the server for the next step;
     * an active call, which blocks leaving; the retention dialog; then the consult card for user
     * type 1. The enter count is raised on each call that gets past the first branch. So with a
     * count starting at 0, the consult card can appear only on the first two such calls, at counts
     * 1 and 2.
     */
    private boolean tryShowPopups() {
        if (BaseSettings.isCallRecommendEnabled()) {
            if (teacher != null && AskTeacherPrefs.isFirstClickBack(teacher.getId()) && UserConfig.isFreeCallUser() && !AskTeacherPrefs.isShowPlatformRecommend()) {
                loadAnswerStatus();
                return true;
            }
        }
        AskTeacherPrefs.setEnterConsultRoomCount(AskTeacherPrefs.getEnterConsultRoomCount() + 1);
        if (isCallingNow()) {
            return true;
        }
        if (shouldShowRetain()) {
            showRetainDialog(retainModel.getImage(), retainModel.getUrl());
            return true;
        }
        if (UserConfig.getUserType() == 1) {
            if (AskTeacherPrefs.getEnterConsultRoomCount() < 3 && roomInfo != null && roomInfo.getData() != null && roomInfo.getData().getFromUser() != null) {
                if (roomInfo.getData().getFromUser().isFreeGift()) {
                    showTarotDialog();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Skipped in visitor mode. Errors are ignored, so svipInfo keeps its previous value.
     */
    private void loadSvipInfo() {
        if (UserLoginStore.isVisitorMode()) {
            return;
        }
        CallApi.getSvipInfo(getActivity(), getClass().getName()).compose(SchedulerUtils.ioToMain()).as(RxLifecycle.bind(activity.getLifecycleOwner())).subscribe(model -> handleSvipInfo(model), RxViews.ignoreError());
    }

    /**
     * Formats through the activity's resources, so it must not run before startRoom sets the
     * activity.
     */
    private String getString(int resId, Object... formatArgs) {
        return getActivity().getString(resId, formatArgs);
    }

    private String getString2(int resId) {
        return getActivity().getString(resId);
    }

    private void loadRetainInfo() {
        AnswerHttpApi.getRetainInfo(getActivity(), getClass().getName()).compose(SchedulerUtils.ioToMain()).as(RxLifecycle.bind(activity.getLifecycleOwner())).subscribe(model -> handleRetainInfo(model), RxViews.ignoreError());
    }

    /**
     * Errors are swallowed silently. Only a response that arrives but reports failure closes the
     * screen, through handleRandLive.
     */
    private void loadRandLive() {
        CallApi.getRandLive(getActivity(), "FreeChatLayout").compose(SchedulerUtils.ioToMain()).as(RxLifecycle.bind(activity.getLifecycleOwner())).subscribe(model -> handleRandLive(model), throwable -> {
        });
    }

    /**
     * Any network error closes the screen, so leaving is never blocked by this request failing.
     */
    private void loadAnswerStatus() {
        AnswerHttpApi.getNewPath(getActivity(), getClass().getName()).compose(SchedulerUtils.ioToMain()).as(RxLifecycle.bind(activity)).subscribe(model -> handleAnswerStatus(model), throwable -> getActivity().finish());
    }

    private void loadAdList() {
        CallApi.getChatAdBanners(getActivity(), getClass().getName()).compose(SchedulerUtils.ioToMain()).as(RxLifecycle.bind(activity)).subscribe(model -> handleAdList(model), RxViews.ignoreError());
    }


    /**
     * The service is started before it is bound, so it keeps running after unbindService.
     * onDestroy relies on this to let an ongoing call survive the screen. Exceptions are only
     * printed.
     */
    private void startCallingService() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, CallingService.class);
            context.startService(intent);
            context.bindService(intent, callingConnection, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The base text is always appended. When free seconds remain, an 11dp label on a yellow
     * background is added after it, with padding spaces inside the span so the background extends
     * past the words. For 0 or fewer seconds, only the base text is shown.
     */
    private SpanStringBuilder buildFreeTimeText(String freeTimeText, long vocFreeTime) {
        SpanStringBuilder spannableStringBuilder = new SpanStringBuilder();
        spannableStringBuilder.append(freeTimeText);

        if (vocFreeTime > 0) {
            String vocFree = getString(R.string.answer_latest_free_time_txt, TimeFormatUtils.formatDurationShort(vocFreeTime));

            int yellowColor = getActivity().getResources().getColor(R.color.base_color_efb802);
            spannableStringBuilder.append(" ").appendWithSpans(" " + vocFree + " ", new BackgroundColorSpan(yellowColor), new AbsoluteSizeSpan(11, true));
        }
        return spannableStringBuilder;
    }

    /**
     * Confirm callback of the consult card: logs the event, then requests a random live room,
     * whose handler either routes to it or closes the screen.
     */
    private Unit showConsultDialog() {
        EventTracker.onEvent("chat_room_consult_windows_go", "咨询室_咨询卡弹窗_领取并前往");
        loadRandLive();
        return null;
    }

    private void updateFreeTimeHint(ChatBottomView chatBottomView, Integer integer) throws Exception {
        chatBottomView.setInputHint(getString(R.string.answer_chat_free_time, TimeFormatUtils.formatDuration(integer.intValue())));
    }

    private void onFreeChatError(Throwable e) throws Exception {
        if (isDynamicTabFlag) {
        }
    }

    /**
     * When the bus flag is set and the request succeeded, only the stored text is repainted.
     * Otherwise, a success stores the free seconds and the SVIP tip, and rebuilds the banners so
     * the free-call page can now appear. A failure keeps the old values and repaints them with the
     * default message. The local freeTimeMsg hides the field, so this path always shows the
     * default string.
     */
    private void onFreeChatInfo(HttpModel httpModel) throws Exception {
        boolean flag = HttpResultUtils.isSuccess(httpModel);
        if (isDynamicTabFlag && flag) {
            updateFreeTimeView(vipTip, freeTimeMsg, freeTime);
            return;
        }
        String freeTimeMsg = getString2(R.string.answer_chat_call_free_time);
        if (flag) {

            freeTime = ((RemainInfoModel) httpModel.getData()).getVocFreeCallTime();
            vipTip = ((RemainInfoModel) httpModel.getData()).getsVipTip();

            bindBanners();
            // mins uses integer division. For example, 90 seconds gives 1, which shows one free
            // minute.
            long mins = freeTime / 60;
            if (freeTime > 0 && mins >= 1) {
                callPriceView.setText(activity.getResources().getString(R.string.answer_free_duration, mins));
            } else if (freeTime == 0 || mins < 1) {
                if (null != teacher) {
                    callPriceView.setText(activity.getString(R.string.answer_chat_call_price_min, teacher.getVocMinutePrice()));
                }
            }
        }
        updateFreeTimeView(vipTip, freeTimeMsg, freeTime);
    }


    /**
     * The tag "FreeChatLayout" is passed as the request's caller name. The result is handled by
     * onFreeChatInfo and errors by onFreeChatError, and both are bound to the activity lifecycle.
     */
    private void loadRemainInfo(String teacherId) {
        CallApi.getRemainInfo(getActivity(), "FreeChatLayout", teacherId).compose(SchedulerUtils.ioToMain()).as(RxLifecycle.bind(activity.getLifecycleOwner())).subscribe(model -> onFreeChatInfo(model), e -> onFreeChatError(e));
    }

    /**
     * Binds the free-call banner page. Its button refuses to call while the user is seated in a
     * live room, and otherwise starts a call to the teacher and posts the teacher id to
     * AnswerStat.
     */
    private void bindDialView(long freeTime, View view) {
        titleView = view.findViewById(R.id.tv_title);
        dialNowButton = view.findViewById(R.id.iv_dial_now);
        titleView.setText(activity.getResources().getString(R.string.answer_free_consult));
        dialNowButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (homeService.getCurrentLive() != null && homeService.getCurrentLive().isSeatUpUser()) {
                    ToastUtils.show(getActivity(), getString2(R.string.base_exit_room_first));
                    return;
                }
                EventTracker.onEvent("chat_room_new_call_go", "咨询室_新人免费连线悬浮栏_立即拨打");
                CallRouter.startCall(getActivity(), teacher.getId());
                AnswerStat.postIdOnly(getActivity(), teacher.getId());
            }
        });
    }

    /**
     * With no coupon, or when room info turns off the newcomer coupon UI, only the order-now block
     * is shown, and it opens the set-meal page through goOrder. Otherwise the coupon block shows
     * the threshold and amount, an expiry line, and a button whose text decides what a tap does.
     */
    private void bindCouponView(RoomUserModel.CouponModel couponModel, View view) {
        RelativeLayout rlCoupon = view.findViewById(R.id.rl_coupon);
        ConstraintLayout clOrderNow = view.findViewById(R.id.cl_orders_now);
        TextView tvOrderNow = view.findViewById(R.id.tv_orders_now);
        couponPriceView = view.findViewById(R.id.tv_coupon_price);
        couponTimeView = view.findViewById(R.id.tv_coupon_time);
        couponCountTimeView = view.findViewById(R.id.tv_coupon_count_time);
        placeOrderView = view.findViewById(R.id.tv_place_order);
        if ((couponModel == null) || !roomInfo.getData().getFromUser().isNewcomerCouponUi()) {
            rlCoupon.setVisibility(View.GONE);
            clOrderNow.setVisibility(View.VISIBLE);
            tvOrderNow.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    goOrder(callService);
                }
            });
            return;
        }
        rlCoupon.setVisibility(View.VISIBLE);
        clOrderNow.setVisibility(View.GONE);
        couponPriceView.setText(getString(R.string.answer_chat_coupon_price, couponModel.getMininum(), couponModel.getAmount()));


        // endTime is in seconds. An end of 0, or one more than 24 hours away, shows whole days
        // taken from getExpired: for example, 259200 seconds gives 259200/60/60/24 = 3. An end 30
        // hours away is 108000000 ms, which is over 86400000, so it also takes the days branch.
        // Closer ends get a live per-second countdown.
        if ((couponModel.getEndTime() == 0) || ((couponModel.getEndTime() * 1000 - System.currentTimeMillis()) > 24 * 60 * 60 * 1000)) {
            couponTimeView.setVisibility(View.VISIBLE);
            couponTimeView.setText(getString(R.string.answer_chat_coupon_expired, String.valueOf(couponModel.getExpired() / 60 / 60 / 24)));
        } else {
            couponCountTimeView.setVisibility(View.VISIBLE);
            RxViews.interval(1L, TimeUnit.SECONDS)
                    .compose(SchedulerUtils.ioToMain())
                    .as(RxLifecycle.bind(activity.getLifecycleOwner()))
                    .subscribe(l -> updateCouponCountdown(couponModel, l));
        }

        // The button text records whether the coupon was already received. The click handler
        // compares against it, and onCouponOrdered switches it after a successful claim.
        if (roomInfo.getData().getFromUser().isNewcomerCouponReceive()) {
            placeOrderView.setText(getString2(R.string.answer_chat_coupon_order_now));
        } else {
            placeOrderView.setText(getString2(R.string.answer_chat_coupon_weal_order));
        }

        placeOrderView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (placeOrderView.getText().toString().equals(getString2(R.string.answer_chat_coupon_order_now))) {
                    if (callService != null && teacher != null) {
                        callService.routerSetmeal(teacher.getId(), 1);
                    }

                    EventTracker.onEvent("chat_room_new_order", "咨询室_新人悬浮栏_立即下单");
                } else {
                    receiveCoupon();
                    EventTracker.onEvent("chat_room_new_coupon_order", "咨询室_新人悬浮栏_领券下单");
                }
            }
        });
    }

    /**
     * Rebuilds the carousel from scratch. The free-call page needs remaining free seconds, user
     * type 1, a teacher that allows calls, classification 1 and isShowPop from room info. A coupon
     * page is always added, even with a null coupon, and bindCouponView then renders it as the
     * plain order-now block. It runs on each room info update and on each successful
     * remaining-info response.
     */
    private void bindBanners() {
        bannerModels.clear();
        if (freeTime > 0 && UserConfig.getUserType() == 1) {
            if (teacher != null && teacher.isEnableCall() && classification == 1 && roomInfo.getData() != null && roomInfo.getData().isShowPop()) {
                ChatBannerModel freeBanner = new ChatBannerModel(freeTime, null);
                bannerModels.add(freeBanner);
            }
        }

        ChatBannerModel couponBanner = new ChatBannerModel(0, newcomerCoupon);
        bannerModels.add(couponBanner);

        // BannerViewFactory chooses the layout per page from its free time: the free-call page
        // carries freeTime and the coupon page carries 0.
        banner.setAutoPlay(true).setPages(bannerModels, new BannerViewFactory()).start();
    }

    /**
     * Shows the draggable call card only when the teacher allows calls and the chat is not from a
     * live room, and hides it in every other case. The per-minute price set here can be replaced
     * by a free-duration text once remaining info arrives.
     */
    private void bindCallView(RoomUserModel teacher) {
        if (teacher.isEnableCall() & !fromLiving) {
            cardHolder.bind(dragContainer, callLayout);
            callLayout.setVisibility(View.VISIBLE);
            callPriceView.setText(activity.getString(R.string.answer_chat_call_price_min, teacher.getVocMinutePrice()));

            callLayout.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (homeService.getCurrentLive() != null && homeService.getCurrentLive().isSeatUpUser()) {
                        ToastUtils.show(getActivity(), getString2(R.string.base_exit_room_first));
                        return;
                    }

                    // While the rights tip flag is set, a tap on the card shows the SVIP rights
                    // dialog and turns the flag off instead of calling. The next tap then starts
                    // the call.
                    if (svipInfo != null && svipInfo.isVipToday() && svipInfo.isOpen() && BaseSettings.isSvipRightsTipEnabled()) {
                        EventTracker.onEvent("call_SVIP_rights_windows_popup", "通话_SVIP权益提醒弹窗_弹出次数");
                        liveService.showSVipInfoDialog(activity, false);

                        BaseSettings.setSvipRightsTipEnabled(false);
                        return;
                    }
                    CallRouter.startCall(getActivity(), teacher.getId());
                    HashMap<String, String> eventArgs = new HashMap<>(1);
                    eventArgs.put("t_uid", FreeChatPresenter.this.teacher.getId());
                    EventTracker.onEventWithParams("chat_room_call", "咨询室_通话", eventArgs);
                }
            });
        } else {
            callLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Does nothing until both the call service and the teacher are known. The event that is logged
     * depends on the pay button text, which handleServiceInfo changes to the order-again string
     * once a paid service exists.
     */
    private void goOrder(CallService callService) {
        if (callService == null || teacher == null) return;
        callService.routerSetmeal(teacher.getId(), 1);
        if (payCallView.getText().toString().equals(getString2(R.string.answer_chat_order_again))) {
            HashMap<String, String> eventArgs = new HashMap<>(1);
            eventArgs.put("uid", teacher.getId());
            EventTracker.onEventWithParams("chat_room_continue_order", "咨询室_继续下单", eventArgs);
        } else {
            AnswerStat.onOrderClick();
        }
    }

    /**
     * After a successful claim, switches the button to the order-now text so later taps go
     * straight to the set-meal page, then opens that page at once. The call service is looked up
     * again rather than read from the field.
     */
    private void onCouponOrdered(HttpModel httpModel) throws Exception {
        if (HttpResultUtils.isSuccess(httpModel)) {
            placeOrderView.setText(getString2(R.string.answer_chat_coupon_order_now));
            ToastUtils.show(getActivity(), getString2(R.string.answer_chat_coupon_get_success));
            CallService callService = (CallService) RouterHelper.getService("/calls/main");
            if (callService != null && teacher != null) {
                callService.routerSetmeal(teacher.getId(), 1);
            }
        }
    }

    /**
     * Used in onDestroy while a call is in progress. It drops only the binding, so the started
     * service keeps the call alive.
     */
    private void unbindCallingService() {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        try {
            context.unbindService(callingConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Used when no call is in progress: unbinds first, then stops the started service.
     */
    private void stopCallingService() {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        try {
            Intent intent = new Intent(context, CallingService.class);
            context.unbindService(callingConnection);
            context.stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The count is raised before the dialog shows, and shouldShowRetain compares against it. The
     * dialog cannot be dismissed with the back key.
     */
    private void showRetainDialog(String imageUrl, String linkUrl) {
        AskTeacherPrefs.setShowRetainDialogCount(AskTeacherPrefs.getShowRetainDialogCount() + 1);

        EventTracker.onEvent("chat_room_tarot_windows", "咨询室_塔罗五元素弹窗");
        new XPopup.Builder(activity).dismissOnBackPressed(Boolean.FALSE).asCustom(new RetainDialog(activity, imageUrl, linkUrl)).show();
    }

    private void startRecommendTimer() {
        recommendTimer = new PlatformRecommendTimer(getActivity(), "chat_room", 0, false, "");
        if (teacher != null) {
            recommendTimer.setTeacherId(teacher.getId());
        }
        recommendTimer.setOnFinishListener(() -> {
        });
        recommendTimer.start();
    }

    /**
     * Non-teacher users get the pay button here. When the chat is not from a live room,
     * onRoomInfoUpdated hides it again straight after this call.
     */
    private void updateTeacherVisibility(RoomUserModel teacher) {
        if (UserConfig.isTeacher()) {
            return;
        }
        payCallView.setVisibility(View.VISIBLE);
    }

    /**
     * Raises the shown count, then shows the card. The right button runs showConsultDialog and the
     * left button logs a refusal and closes the screen.
     */
    private void showTarotDialog() {
        EventTracker.onEvent("chat_room_consult_windows", "咨询室_咨询卡弹窗");
        AskTeacherPrefs.setFreeConsultDialogCount(AskTeacherPrefs.getShowFreeConsultDialogCount() + 1);
        new ConsultCardDialog(activity, activity, () -> showConsultDialogPublic(), false)
                .setIcon(R.drawable.base_consult_card_icon)
                .setTitle(getString2(R.string.answer_free_consult_card_title))
                .setContent(getString2(R.string.answer_free_consult_card_content))
                .setRightText(getString2(R.string.answer_free_consult_card_right_txt))
                .setLeftText(getString2(R.string.answer_free_consult_card_left_txt))
                .setOnLeftClickListener(new ConfirmDialog4.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(String s) {
                        EventTracker.onEvent("chat_room_consult_windows_close", "咨询室_咨询卡弹窗_无情拒绝");
                        getActivity().finish();
                    }
                })
                .show();
    }

    /**
     * Returns null before startRoom.
     */
    public BaseLingJiActivity getActivity() {
        return activity;
    }

    public BaseLingJiFragment getBottomView() {
        return fragment;
    }

    /**
     * Must be the first lifecycle call, because every other method reads the activity, the host
     * fragment or teacherInfo set here.
     */
    @Override
    public void startRoom(BaseLingJiActivity activity, BaseLingJiFragment fragment, String roomId, String fromUid) {
        this.activity = activity;
        this.fragment = fragment;
        this.roomId = roomId;
        this.teacherInfo = new TeacherInfoHelper();
    }

    /**
     * Looks up and wires the top bar, teacher header, call card, ad layout, banner and service
     * strip, then loads ads. When AuditManager reports isRejectAll, the more button, ad container
     * and drag container stay hidden.
     */
    @Override
    public void bindView(View view) {
        ImageView backView = view.findViewById(R.id.left_back);
        moreView = view.findViewById(R.id.right_more);
        if (AuditManager.getInstance().isRejectAll()) {
            moreView.setVisibility(View.GONE);
        }
        backView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // tryShowPopups may open a dialog or start a server check, and in that case the
                // screen stays open.
                if (tryShowPopups()) return;
                getActivity().finish();
            }
        });
        moreView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                EventTracker.onEvent("chat_room_more", "咨询室_更多");
                // Settings are blocked during an active call.
                if (isCallingNow()) {
                    ToastUtils.showRes(getActivity(), R.string.call_chat_calling);
                    return;
                }
                Intent intent = new Intent(getActivity(), ChatSettingActivity.class);
                Bundle bundle = new Bundle();
                // A teacher viewer receives the other user's data and a regular user receives the
                // teacher's. Request code 1023 is matched in onActivityResult.
                if (UserConfig.isTeacher()) {
                    bundle.putSerializable("ext_data", otherUser);
                } else {
                    bundle.putSerializable("ext_data", teacher);
                }
                bundle.putString("ext_data_1", roomId);
                bundle.putBoolean("ext_data_2", top);
                intent.putExtras(bundle);
                getActivity().startActivityForResult(intent, 1023);
            }
        });

        teacherInfo.bindViews(view);
        View chatView = view.findViewById(R.id.tea_chat_tab_layout);
        payCallView = view.findViewById(R.id.pay_call);
        chatView.setVisibility(View.GONE);
        adLayout = view.findViewById(R.id.ad_layout);
        adLayout.setType(AdLayout.TYPE_CHAT);
        teacherRankView = view.findViewById(R.id.adv_teacher_rank);
        dragContainer = view.findViewById(R.id.flDragContainer);
        adContainer = view.findViewById(R.id.ad_container);
        callLayout = view.findViewById(R.id.call_lay);
        freeTimeLayout = view.findViewById(R.id.rl_free_time);
        serverLayout = view.findViewById(R.id.rl_server);
        callPriceView = view.findViewById(R.id.call_price);
        freeTimeView = view.findViewById(R.id.tv_free_time);
        serverNameView = view.findViewById(R.id.tv_server_name);
        serverTimeView = view.findViewById(R.id.tv_server_time);
        banner = view.findViewById(R.id.banner_view);

        ImageView close = view.findViewById(R.id.iv_close_free);
        close.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                freeTimeLayout.setVisibility(View.GONE);
                EventTracker.onEvent("chat_room_call_reminder_close", "咨询室_通话_关闭提示");
            }
        });

        // Limit messages from the bus are delivered to handleLimitMsg until the activity's
        // lifecycle ends. Errors are ignored.
        RxBus.getInstance().toObservable("chat_free_finish", LimitMsgModel.class).as(RxLifecycle.bind(activity.getLifecycleOwner())).subscribe(model -> handleLimitMsg(model), RxViews.ignoreError());

        cardHolder = new DragLayoutHelper<>(getActivity());
        holder = new DragLayoutHelper<>(getActivity());
        holder.bind(adContainer, adLayout);
        if (AuditManager.getInstance().isRejectAll()) {
            adContainer.setVisibility(View.GONE);
            dragContainer.setVisibility(View.GONE);
        }
        loadAdList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_chat_free_user_fragment;
    }

    /**
     * Finds or creates the chat fragment, wires its listener and the pay button, then starts the
     * calling service and loads retention and SVIP info. A "SVIP_INFO_REFRESH" broadcast reloads
     * the last two.
     */
    @Override
    public void onResume() {
        new BroadcastRegistry(activity).register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadRetainInfo();
                loadSvipInfo();
            }
        }, "SVIP_INFO_REFRESH");

        callService = (CallService) RouterHelper.getService("/calls/main");
        bannerModels = new ArrayList<>();
        // An existing child fragment is reused, so a second resume does not load another copy into
        // the container.
        UserChatFragment userChatFragment = getBottomView().findChildFragment(UserChatFragment.class);
        if (userChatFragment == null) {
            chatFragment = UserChatFragment.newInstance(getBottomView().getArguments());
            getBottomView().loadMultipleRootFragment(R.id.container, 0, chatFragment);
        } else {
            chatFragment = userChatFragment;
        }
        // The message list is looked up one second later, and the step is skipped if the list is
        // still null at that time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (chatFragment.getMessageList() != null) {
                    if (hasActiveService) {
                        teacherInfo.hideInfoLayout();
                    } else {
                        chatFragment.getMessageList().addOnScrollListener(new RecyclerView.OnScrollListener() {
                            // Counts net scroll distance since the last toggle. For example,
                            // scrolling down 350 pixels hides the card and records 350. Scrolling
                            // up 200 leaves a gap of 150−350 = −200, so nothing happens. Scrolling
                            // up 150 more gives 0−350 = −350, which passes −300, so the card shows
                            // again.
                            private static final int SCROLL_THRESHOLD = 300;
                            private int scrollY = 0;
                            private int lastTriggerY;

                            @Override
                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                if (hasActiveService) {
                                    teacherInfo.hideInfoLayout();
                                } else {
                                    scrollY += dy;
                                    if (dy < 0 && scrollY - lastTriggerY < -SCROLL_THRESHOLD) {
                                        lastTriggerY = scrollY;
                                        teacherInfo.setCardVisible(true);
                                    } else if (dy > 0 && scrollY - lastTriggerY > SCROLL_THRESHOLD) {
                                        lastTriggerY = scrollY;
                                        teacherInfo.setCardVisible(false);
                                    }
                                }

                            }
                        });
                    }

                }
            }
        }, 1000);

        chatFragment.setListener(new UserChatFragment.ChatListener() {
            @Override
            public void onRoomError() {
                teacherInfo.setTitle(getString2(R.string.answer_ask_teacher_connect_chat_room_fail_tip));
            }

            @Override
            public void onChatFinished() {
                teacherInfo.setTitle(getString2(R.string.answer_ask_teacher_chat_connected));
            }

            @Override
            public void onChatReset() {
                teacherInfo.setTitle(getString2(R.string.answer_ask_teacher_chat_connecting));
            }

            // Stores the new time and runs a countdown bound to the activity lifecycle. Each
            // emitted value is formatted into the input hint.
            @Override
            public void onOverTimeUpdated(long newcomerOverTime) {
                FreeChatPresenter.this.newcomerOverTime = newcomerOverTime;
                ChatBottomView chatBottomView = chatFragment.getBottomView();
                RxViews.countdown(0, 1, (int) FreeChatPresenter.this.newcomerOverTime, TimeUnit.SECONDS)
                        .compose(SchedulerUtils.ioToMain())
                        .as(RxLifecycle.bind(activity.getLifecycleOwner()))
                        .subscribe(integer -> updateBottomHint(chatBottomView, integer));

            }

            private void updateBottomHint(ChatBottomView chatBottomView, Integer
                    integer) throws Exception {
                chatBottomView.setInputHint(getString(R.string.answer_chat_free_time, TimeFormatUtils.formatDuration(integer.intValue())));
            }

            @Override
            public void onRoomInfoUpdated(ChatState parser, WssResponseModel<RoomInfoModel> roomInfo, RoomUserModel teacher, RoomUserModel user, RoomUserModel otherUser) {
                FreeChatPresenter.this.roomInfo = roomInfo;
                FreeChatPresenter.this.teacher = teacher;
                FreeChatPresenter.this.otherUser = otherUser;
                top = roomInfo.getData().isTop();

                if (!fromLiving && !AuditManager.getInstance().isRejectAll()) {
                    moreView.setVisibility(View.VISIBLE);
                    updateTeacherVisibility(FreeChatPresenter.this.teacher);
                }
                chatFragment.getBottomView();
                teacherInfo.updateTeacherInfo(getActivity(), FreeChatPresenter.this.teacher, otherUser, fromLiving, hasActiveService);

                bindCallView(teacher);

                loadRemainInfo(teacher.getId());

                teacherRankView.loadRanking(teacher.getId(), getActivity(), null);
                teacherRankView.setType(4);
                if (FreeChatPresenter.this.roomInfo.getData() != null && FreeChatPresenter.this.roomInfo.getData().getFromUser() != null) {
                    classification = FreeChatPresenter.this.roomInfo.getData().getFromUser().getClassification();
                }

                if (!fromLiving) {
                    banner.setVisibility(View.VISIBLE);
                    payCallView.setVisibility(View.GONE);

                    // Only the not-from-live branch reads the newcomer coupon, because the banner
                    // is hidden otherwise.
                    newcomerCoupon = FreeChatPresenter.this.roomInfo.getData().getFromUser().getNewcomerCouponInfo();
                    bindBanners();
                } else {
                    banner.setVisibility(View.GONE);
                    payCallView.setVisibility(View.VISIBLE);
                }

                startNewcomerCountdown();

            }

            @Override
            public void onFreeCallTimeRemind(int time) {

            }

            @Override
            public void onUnreadNumUpdated(UnreadNumModel unreadNumModel) {
                if (null != unreadNumModel) {
                    teacherInfo.setUnreadCount(unreadNumModel.getUnreadNum());
                }
            }

            @Override
            public void onHighServiceInfoUpdated(SendMsghighServiceInfoModel sendMsghighServiceInfoModel) {
                handleServiceInfo(sendMsghighServiceInfoModel);
            }

            @Override
            public void onToUserOnlineUpdated(ToUserOnlineModel toUserOnlineModel) {

            }
        });

        payCallView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // goOrder does nothing until callService is looked up and a teacher is known.
                goOrder(callService);
            }
        });

        startCallingService();
        loadRetainInfo();
        loadSvipInfo();
    }

    /**
     * Ignored unless a last service is present. Otherwise it marks an active service, hides the
     * teacher card, puts the end time into the input hint and switches the pay button to the
     * order-again text that goOrder checks. It then shows the service strip, adding the service
     * count when there is more than one, and starts the per-second countdown.
     */
    private void handleServiceInfo(SendMsghighServiceInfoModel sendMsghighServiceInfoModel) {
        if (sendMsghighServiceInfoModel == null || sendMsghighServiceInfoModel.getLastService() == null) {
            return;
        }
        hasActiveService = true;
        teacherInfo.setCardVisible(false);
        String endTime = TimeFormatUtils.formatDate("MM月dd日HH:mm", sendMsghighServiceInfoModel.getServiceEndAt() * 1000);
        chatFragment.getBottomView().setInputHint(getString(R.string.answer_chat_end_at, endTime));
        payCallView.setText(getString2(R.string.answer_chat_order_again));

        serverLayout.setVisibility(View.VISIBLE);
        serverNameView.setText(sendMsghighServiceInfoModel.getLastService().getServiceName());

        if (sendMsghighServiceInfoModel.getServiceList() != null && sendMsghighServiceInfoModel.getServiceList().size() > 1) {
            serverNameView.setText(getString(R.string.answer_chat_order_size_service, sendMsghighServiceInfoModel.getLastService().getServiceName(), sendMsghighServiceInfoModel.getServiceList().size()));
        }
        serviceEndAt = sendMsghighServiceInfoModel.getServiceEndAt();
        // A delay of 0 queues the first tick on the handler rather than running it inline. Each
        // tick then re-posts itself.
        handler.postDelayed(countdownRunnable, 0);
    }

    /**
     * A non-empty SVIP tip takes priority and is shown with its label drawable. Otherwise the
     * free-time text is built from the message and the free seconds.
     */
    private void updateFreeTimeView(String sVipTip, String freeTimeMsg, long vocFreeTime) {

        if (!TextUtils.isEmpty(sVipTip)) {
            freeTimeView.setText(LabelSpanUtils.createLabelText(activity, sVipTip, R.drawable.answer_svip_call_label));
        } else {
            freeTimeView.setText(buildFreeTimeText(freeTimeMsg, vocFreeTime));
        }
    }

    /**
     * Reads the newcomer time from room info and returns early when it is 0 or less. Otherwise it
     * puts the chat bar into its limit state and shows the time in the hint. A per-second
     * countdown starts only when room info reports the free consult as not valid.
     */
    private void startNewcomerCountdown() {
        RoomInfoModel roomInfoModel = roomInfo.getData();
        ChatBottomView chatBottomView = chatFragment.getBottomView();

        newcomerOverTime = roomInfoModel.getNewcomerOverTime();
        if (newcomerOverTime <= 0) return;
        chatBottomView.showChatLimitState(0, 0, 0);

        String time = TimeFormatUtils.formatDuration(newcomerOverTime);
        chatBottomView.setInputHint(getString(R.string.answer_chat_free_time, time));
        if (!roomInfoModel.isFreeConsultValid()) {
            RxViews.countdown(0, 1, (int) newcomerOverTime, TimeUnit.SECONDS)
                    .compose(SchedulerUtils.ioToMain())
                    .as(RxLifecycle.bind(activity.getLifecycleOwner()))
                    .subscribe(integer -> updateFreeTimeHint(chatBottomView, integer));
        }
    }

    /**
     * Claims the newcomer coupon and hands the response to onCouponOrdered. Request errors are
     * swallowed.
     */
    private void receiveCoupon() {
        CallApi.receiveNewcomerCoupon(getActivity(), "FreeChatLayout", "0").compose(SchedulerUtils.ioToMain()).as(RxLifecycle.bind(activity.getLifecycleOwner())).subscribe(model -> onCouponOrdered(model), throwable -> {
        });
    }

    /**
     * Runs the same popup checks as the back button, with the same side effects on counts and
     * dialogs, and returns true when one of them handled the leave.
     */
    @Override
    public boolean isTopBarEnabled() {
        if (tryShowPopups()) {
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {

    }

    /**
     * Results are forwarded to the chat fragment first. For the settings request, an OK result
     * without data closes the screen, and otherwise the pinned flag is updated from the "ext_data"
     * extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (chatFragment != null)
            chatFragment.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1023 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                getActivity().finish();
                return;
            }
            top = data.getBooleanExtra("ext_data", false);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the service countdown so it cannot touch views after the screen is gone.
        if (handler != null && countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
        }

        if (null != callingBinder) {
            callingBinder.removeCallListener(chatCallback);
        }
        // During a call only the binding is dropped, so the service keeps the call. Otherwise the
        // service is unbound and stopped.
        if (isCallingNow()) {
            unbindCallingService();
        } else {
            stopCallingService();
        }
    }

    /**
     * True only while a service binder is connected and reports the ING call state.
     */
    public boolean isCallingNow() {
        return callingBinder != null && callingBinder.getCallState() == CallStateEnum.ING;
    }

    /**
     * Builds each carousel page: a page with free seconds gets the dial layout and anything else
     * gets the coupon layout. A fresh view is inflated on each call.
     */
    private class BannerViewFactory implements BannerViewHolder<ChatBannerModel> {

        @Override
        public View createView(Context context, int position, ChatBannerModel data) {
            View inflate;

            if (data.getFreeChatTime() > 0) {
                inflate = LayoutInflater.from(context).inflate(R.layout.answer_dial_free_chat_layout, null, false);
                bindDialView(data.getFreeChatTime(), inflate);
            } else {
                inflate = LayoutInflater.from(context).inflate(R.layout.answer_coupon_layout, null, false);
                bindCouponView(data.getCouponModel(), inflate);
            }
            return inflate;
        }
    }

    /**
     * Public wrappers around the private Unit-returning actions, passed as callbacks to the
     * dispatch, perfect-info and consult dialogs.
     */
    public Unit finishChatPublic() { return finishChat(); }
    public Unit startCallPublic() { return startCall(); }
    public Unit finishChatOnExitPublic() { return finishChatOnExit(); }
    public Unit handleProtocolMsgPublic(HttpModel httpModel) { return handleProtocolMsg(httpModel); }
    public Unit showConsultDialogPublic() { return showConsultDialog(); }
}
