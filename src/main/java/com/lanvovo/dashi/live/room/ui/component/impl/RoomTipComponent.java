/*
 * Drives the prompts and exit paths of a live room: closing or leaving it, acting on a user's seat
 * card, following, sharing, paying, evaluating, and sending batched popularity additions. Room
 * data is read through getRoomInfo and getRoomInformation, and work is handed to the room
 * context's components (seat API, toolbar, controller, stream engine, connect component). Most
 * actions return RxJava Observables that are subscribed with AutoDispose on the lifecycle owner,
 * so their results stop arriving once that lifecycle ends. The quit paths (quitRoom,
 * quitRoomAndFinish, exitRoom) wait on requestQuitRoom, the helper's invite check, before they
 * act. A pending recharge is matched to its pay result through the waitingPayResult flag, which
 * startPayConsult sets and a shown result or a cancelled money tip clears.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.LiveLocalStore;
import com.lanvovo.dashi.live.LiveStatistics;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.contract.component.RoomTipContract;
import com.lanvovo.dashi.live.room.contract.component.RoomToolbarComponent;
import com.lanvovo.dashi.live.room.view.SeatListView;
import com.lanvovo.dashi.live.room.enums.SitStatus;
import com.lanvovo.dashi.live.room.model.AddRoomPopularityModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.model.RoomJumpNotificationModel;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.model.RoomUserStatusModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.ui.dialog.CloseLiveDialog;
import com.lanvovo.dashi.live.room.ui.dialog.ConnectEndDialog;
import com.lanvovo.dashi.live.room.ui.dialog.ConnectRequestDialog;
import com.lanvovo.dashi.live.room.ui.dialog.EvaluateDialog;
import com.lanvovo.dashi.live.room.ui.dialog.ExitRecommendLiveDialog;
import com.lanvovo.dashi.live.room.ui.dialog.InviteNextDialog;
import com.lanvovo.dashi.live.room.ui.dialog.LeaveCannotAnswerDialog;
import com.lanvovo.dashi.live.room.ui.dialog.LinkMicDialog;
import com.lanvovo.dashi.live.room.ui.dialog.NewCallDialog;
import com.lanvovo.dashi.live.room.ui.dialog.PaiPanDialog;
import com.lanvovo.dashi.live.room.ui.dialog.SeatActionModel;
import com.lanvovo.dashi.live.room.ui.dialog.SeatUpDialogHandler;
import com.lanvovo.dashi.live.room.ui.dialog.SeatUpTipsDialog;
import com.lanvovo.dashi.live.room.ui.dialog.SeatUserDialog;
import com.lanvovo.dashi.live.room.ui.dialog.TarotCallback;
import com.lanvovo.dashi.live.room.ui.dialog.common.CommonConfirmDialog;
import com.lanvovo.dashi.live.room.ui.dialog.common.CommonTipDialog;
import com.lanvovo.dashi.live.room.ui.fragment.AudioLiveRoomFragment;
import com.lanvovo.dashi.live.room.ui.helper.impl.LiveRoomHelperImpl;
import com.lanvovo.dashi.livestream.LiveStreamClient;
import com.lanvovo.dashi.livestream.model.IMFreeConnectModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMPaidConnectModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.talvavan.lingjidashi.base.lib.store.WalletStore;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.notify.LiveNotificationManager;
import com.lanvovo.dashi.pay.PayResultReporter;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.CancelConsultOrderEnum;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.association_enter.AssociationEnterService;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lanvovo.dashi.service.login.FollowStateRecorder;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.UserFollowSourceEnum;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.ServiceHub.ServiceProvider;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.share.ShareCallbacks;
import com.lanvovo.dashi.share.api.Platform;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.LiveRoomCache;
import com.talvavan.lingjidashi.base.lib.callback.LiveCallbacks;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.config.UrlConfig;
import com.lanvovo.dashi.live.room.model.StatisticsourceModel;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.activity.ActivityStack;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.store.UserStore;
import com.talvavan.lingjidashi.base.lib.user.IngotStore;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.KeepLive;
import com.talvavan.lingjidashi.base.lib.view.BaseAppNotifyView;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog2;
import com.talvavan.lingjidashi.base.lib.view.dialog.FollowSuccessDialog;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;
import com.talvavan.lingjidashi.base.lib.view.LoadingDialog;
import com.talvavan.lingjidashi.base.lib.view.share.ShareDialog;
import com.talvavan.lingjidashi.base.lib.view.share.ShareHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import mmc.image.BitmapLoadCallback;
import mmc.image.ImageLoader;

import oms.mmc.util.ActivityUtils;
import oms.mmc.utils.OnSingleClickListener;

/**
 * 房间内分享关注，飘窗等组件
 */
public class RoomTipComponent extends BaseRoomComponent implements com.lanvovo.dashi.live.room.view.api.RoomActionApi {

    /**
     * Looked up by route in initData and possibly null, so each use below checks it first.
     */
    private AnswerService answerService;

    /**
     * Holds whichever tips dialog was shown last, by applySeat or showMoneyGoneTip; onSeatUpAgreed
     * and showPayResultTip dismiss the dialog held here, so a newer dialog replaces the one they
     * would close.
     */
    private SeatUpTipsDialog seatUpTipsDialog;

    /**
     * Created at most once, and only for a non-host, by startSeatUpGuide; stopping it leaves the
     * field set, so later room updates do not start a second guide.
     */
    private SeatUpDialogHandler seatUpHandler;

    /**
     * Backs requestQuitRoom and the invite, loading and message calls; it is created in initData,
     * which must run before any of those.
     */
    private LiveRoomHelperImpl roomHelper;

    private static final String TAG = RoomTipComponent.class.getName();

    /**
     * Found by route in initData; followUser returns false when it is null.
     */
    MineService mineService;

    /**
     * Used by goLogin, which does nothing while this is null.
     */
    private LoginService loginService;

    /**
     * Found by route; goUCenter does nothing while this is null.
     */
    private UCenterService uCenterService;

    /**
     * Found by route; the live notification calls are skipped while this is null.
     */
    private LiveService liveService;

    /**
     * Created in initView; showUserStatusDialog shows it while the user status request runs and
     * hides it on the first result or on error.
     */
    private LoadingDialog loadingView;

    /**
     * The last host-side out-sit notice that opened an invite-next dialog; a notice with the same
     * applyId is dropped so the host is not asked twice about one user.
     */
    private IMOutSitModel nextApplySitUser;

    /**
     * Created lazily on the first addPopularity once the user has joined, and kept for the
     * component's lifetime.
     */
    private PopularityCounter popularityCounter;

    /**
     * True from startPayConsult until showPayResultTip handles one result or the money tip is
     * cancelled; a pay result arriving while it is false shows nothing.
     */
    private boolean waitingPayResult;

    /**
     * Kept so that submitEvaluate can close the evaluation dialog once the server has answered.
     */
    private EvaluateDialog evaluateDialog;

    /**
     * Kept so that dismissBasePopup can close the new-call dialog from outside.
     */
    private NewCallDialog newCallDialog;

    TarotCallback seatUserCallback;
    /**
     * The last action chosen on a seat user's card; the result toast is picked from it.
     */
    SeatActionModel seatItemState;


    /**
     * Registers this component with the room store under its class, so store callbacks such as
     * setRoomInfo reach it; on a full exit handleExitRoomChoice calls RoomManager's
     * removeComponentDataStoreListener.
     */
    @Override
    protected void onLifecycleCreate() {
        super.onLifecycleCreate();
        getRoomStore().setLiveRoomDataStoreListener(getClass(), this);
    }

    @Override
    public String getTag() {
        // The simple class name; it also serves as the request tag in submitEvaluate and the
        // free-connect requests.
        return this.getClass().getSimpleName();
    }


    @Override
    protected void initData() {
        // The helper is bound to this component's lifecycle owner.
        roomHelper = new LiveRoomHelperImpl(getLifecycleOwner());
        loginService = ServiceProvider.getLoginService();
        // Each route lookup may yield null; the methods that use these services check for that.
        answerService = (AnswerService) ServiceRouter.navigation("/answers/main");
        mineService = (MineService) ServiceRouter.navigation("/mines/main");
        uCenterService = (UCenterService) ServiceRouter.navigation("/ucenters/main");
        liveService = (LiveService) ServiceRouter.navigation("/lives/main");
        // Another live or a call is about to open: this room leaves as its own exit does and closes (off the stack
        // at once, so that what opens next is not bound to it).
        RxBus.getInstance().toObservable("action_close_live_room", String.class)
                .flatMap(s -> exitRoom(true))
                .as(AutoDisposeUtils.<Boolean>autoDispose(getLifecycleOwner()))
                .subscribe(left -> ActivityStack.getInstance().finishActivity(getActivity()), RxViews.errorConsumer());
    }

    @Override
    protected void initView(View view) {
        // Needs an activity; showUserStatusDialog relies on this having run first.
        loadingView = new LoadingDialog(getActivity());
    }

    @Override
    public Observable<Boolean> checkCloseLive() {
        // The close event is tracked before any check, so it counts every close attempt, including
        // ones that return early.
        EventTracker.onEvent("liveroom_close", "直播间_关闭");
        //未初始化view,组件正常释放
        if (getRoomInformation() == null) {
            return Observable.just(false);
        }

        // The room info model may be missing even when the information wrapper exists; without it
        // nothing can be checked, so the close is not handled.
        IMRoomInfoModel roomInfo = getRoomInfo();
        if (roomInfo == null) {
            return Observable.just(false);
        }

        int status = roomInfo.getStatus();
        //已结束
        if (LiveStatusEnum.CLOSED.getCode() == status) {
            return Observable.just(true);
        }

        // Without a known role neither confirmation can be chosen, so the close is not handled.
        if (getUserRole() == null) {
            return Observable.just(false);
        }
        // A teacher confirms closing the live; every other role gets the exit dialog with
        // recommended lives. Either way the emitted boolean tells onBackPressed whether to finish
        // the activity.
        return Observable.just(getUserRole()).flatMap(new Function<UserRoleEnum, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(UserRoleEnum userRoleEnum) throws Exception {
                if (UserRoleEnum.TEACHER == userRoleEnum) {
                    return confirmCloseLiveTeacher();
                } else {
                    return confirmExitLiveRecommend();
                }
            }
        });
    }

    /**
     * Asks the host to confirm the close; emits true only when the close went through, false for
     * cancel, the playback setting or a failed close request.
     */
    private Observable<Boolean> confirmCloseLiveTeacher() {
        // A finishing or destroyed activity cannot host the dialog, so the close is reported as
        // not handled.
        if (ActivityUtils.isActivityInvalid(getActivity())) {
            return Observable.just(false);
        } else {
            return Observable.just(getActivity())
                    .flatMap(new Function<FragmentActivity, ObservableSource<CloseLiveDialog.ActionModel>>() {
                        @Override
                        public ObservableSource<CloseLiveDialog.ActionModel> apply(FragmentActivity activity) throws Exception {
                            // The left button confirms and the right one cancels; showForAction
                            // emits the action the host chose, including the playback setting
                            // entry.
                            return ((CloseLiveDialog) new CloseLiveDialog(getContext(), getLifecycleOwner())
                                    .setTitleText(activity, R.string.live_room_close_live)
                                    .setContentText(activity, R.string.live_room_close_live_content)
                                    .setLeftButtonText(activity, R.string.base_confirm2)
                                    .setRightButtonText(activity, R.string.base_cancel)
                                    .setLeftButtonStyle(ConfirmDialog2.ButtonStyle.STROKE)
                                    .setRightButtonStyle(ConfirmDialog2.ButtonStyle.SOLID))
                                    .showForAction();
                        }
                    })
                    .flatMap(new Function<CloseLiveDialog.ActionModel, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(CloseLiveDialog.ActionModel actionModel) throws Exception {
                            if (actionModel.isConfirm()) {
                                LiveRoomViewModel liveRoomViewModel = getLiveRoomViewModel();
                                String liveCode = getRoomInfo().getLiveId();
                                Observable closeLiveCach;
                                // After markOutGoingAnswer, closing only quits this room and
                                // finishes the screen; the live itself is not closed on the
                                // server.
                                if (getRoomInfo().isOutGoingAnswerTheCall()) {
                                    quitRoomAndFinish();
                                    closeLiveCach = Observable.just(true);
                                } else {
                                    // The live is closed on the server; only a non-null,
                                    // successful response yields true, and the result is observed
                                    // on the main thread.
                                    closeLiveCach = liveRoomViewModel.closeLive(TAG, liveCode)
                                            .map(new Function<HttpModel, Boolean>() {
                                                @Override
                                                public Boolean apply(HttpModel httpModel) throws Exception {
                                                    return (httpModel != null && httpModel.success());
                                                }
                                            }).compose(SchedulerUtils.ioMain());
                                }
                                return closeLiveCach;
                            } else {
                                if (actionModel.isCancel()) {
                                    return Observable.just(false);
                                } else if (actionModel.isPlaybackSetting()) {
                                    // The playback setting opens from the toolbar instead of
                                    // closing, so the screen stays.
                                    LiveStatistics.trackPlaybackSettingClick(getContext());
                                    getRoomContext().getToolbarComponent().showPlaybackSetting(true);
                                    return Observable.just(false);
                                }
                                return Observable.just(false);
                            }
                        }
                    });
        }
    }

    private Observable<Boolean> confirmExitLiveRecommend() {
        // 连接中
        if (getRoomContext().getConnectComponent().isConnecting() && getRoomInfo().isPaidCall()) {
            ToastUtils.showToast(getActivity(), getString(R.string.live_room_in_connect_tips));
            LiveStatistics.trackExitInConnect(getRoomInfo().getHostInfo().getNickname());
            return Observable.just(false);
        }

        // A finishing or destroyed activity cannot host the popup, so the exit is not handled.
        if (ActivityUtils.isActivityInvalid(getActivity())) {
            return Observable.just(false);
        } else {
            return Observable.just(getActivity())
                    .flatMap(new Function<BaseLingJiActivity, ObservableSource<Boolean>>() {

                        // Leaves the room first, then finishes the host activity one second later
                        // on the handler, giving the leave time to run before the screen closes.
                        private void finishAfterExit(final AudioLiveRoomFragment audioLiveRoomFragment) {
                            audioLiveRoomFragment.leaveLiveRoom();
                            getHandler().postDelayed(() -> audioLiveRoomFragment.getHostActivity().finish(), 1000L);
                        }

                        // Picking a recommended live marks the fragment as switching and hands it
                        // the chosen live; the fragment runs the exit-complete listener when its
                        // exit is done, which then finishes this room.
                        private Unit switchToLive(LiveInfoModel liveInfoModel) {
                            AudioLiveRoomFragment audioLiveRoomFragment = (AudioLiveRoomFragment) getFragment();
                            audioLiveRoomFragment.setSwitchLive(true);
                            audioLiveRoomFragment.setSwitchLiveInfo(liveInfoModel);
                            audioLiveRoomFragment.setOnExitCompleteListener(() -> finishAfterExit(audioLiveRoomFragment));
                            return null;
                        }

                        @Override
                        public ObservableSource<Boolean> apply(@io.reactivex.annotations.NonNull BaseLingJiActivity baseLingJiActivity) throws Exception {
                            // The dialog gets the host uid and room id for its recommendations,
                            // and onLiveSelected for when a live is picked.
                            ExitRecommendLiveDialog exitRecommendLiveDialog =
                                    new ExitRecommendLiveDialog(baseLingJiActivity, getRoomInfo().getUid(), getRoomInfo().getId(), this::onLiveSelected);
                            Boolean enable = Boolean.TRUE;
                            // Back press and outside touch both dismiss the popup.
                            new XPopup.Builder(baseLingJiActivity)
                                    .dismissOnBackPressed(enable)
                                    .dismissOnTouchOutside(enable)
                                    .asCustom(exitRecommendLiveDialog)
                                    .show();
                            // The dialog's exit choice goes on to exitOrContinue below: true
                            // leaves the room, false stays.
                            return exitRecommendLiveDialog.observeExit();
                        }

                        public Unit onLiveSelected(LiveInfoModel model) {
                            switchToLive(model);
                            return null;
                        }
                    })
                    .flatMap(b -> exitOrContinue(b));
        }

    }

    /**
     * Waits for the helper's invite check and then passes its result on unchanged; a full exit
     * drops the component store listeners, while staying only clears the store's room mode.
     */
    private ObservableSource<Boolean> handleExitRoomChoice(final boolean exit) {
        return requestQuitRoom().flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                if (exit) {
                    RoomManager.getInstance().removeComponentDataStoreListener();
                } else {
                    RoomManager
                            .getInstance()
                            .getDataStore()
                            .setRoomMode(null);
                }
                return Observable.just(aBoolean);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // A press the base component consumes stops here, before any close check.
        if (super.onBackPressed()) {
            return true;
        }
        // Only a true result finishes the activity; false means the user stayed or the close was
        // handled elsewhere.
        checkCloseLive().filter(new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean isHandle) throws Exception {
                return isHandle;
            }
        }).map(new Function<Boolean, Activity>() {
            @Override
            public Activity apply(Boolean aBoolean) throws Exception {
                return getActivity();
            }
        }).as(AutoDisposeUtils.autoDispose(getLifecycleOwner())).subscribe(new Consumer<Activity>() {
            @Override
            public void accept(Activity activity) throws Exception {
                finishActivity();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors in the close chain are only logged, so the screen stays open.
                Log.e(TAG, "  onBackPressed" + throwable.getMessage());
            }
        });
        // The press is always reported as consumed, even while the close check is still running or
        // ends with staying.
        return true;
    }

    private void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void addPopularity(int add) {
        // Popularity is counted only after the user has joined the room; earlier additions are
        // dropped, not stored.
        if (!getRoomContext().getUserState().isJoined()) {
            return;
        }
        if (popularityCounter == null) {
            popularityCounter = new PopularityCounter();
        }
        // The counter batches additions and sends the running total at most once per sample
        // period.
        popularityCounter.addCount(add);
    }

    @Override
    public void goUCenter(String uid) {
        // During a connected paid call the user center is not opened, so the call screen stays in
        // front.
        if (getRoomContext().getConnectComponent().isConnecting() && getRoomInfo().isPaidCall()) {
            ToastUtils.showToast(getActivity(), getString(R.string.live_room_in_connect_tips));
            return;
        }
        if (uCenterService != null) {
            uCenterService.goUCenter(uid, OrderSourceEnum.LJDS_ZBJ.getSource(), null);
        }
    }

    @Override
    public void recordRewardStatistic(StatisticsourceModel statisticsourceModel,
                                      boolean addExitFrom, String applyId) {
        IMRoomInfoModel roomInfoModel = getRoomInfo();
        // Without room info there is no host uid, so nothing is recorded.
        if (roomInfoModel == null) {
            return;
        }

        String hostUid = roomInfoModel.getHostInfo().getUid();
        // The host uid and applyId go to the reward component together with a fixed 0.
        getRoomContext().getRewardComponent().recordReward
                (statisticsourceModel, hostUid, applyId, 0);
    }


    //显示关注成功弹窗
    private void showFollowSuccess() {
        FollowSuccessDialog.show(getActivity());
    }

    private boolean isNotHostUser() {
        IMSendUserModel currentUser = getCurrentUser();
        // False also when there is no current user; only the role string "host" counts as host.
        return currentUser != null && !"host".equals(currentUser.getRole());
    }

    /**
     * 申请上麦前的操作
     *
     * @param price
     * @param callBack
     */
    @Override
    public void applySeat(String price, ApplyForSeatComponent.ApplyCallback callBack) {
        // The balance must cover five minutes at the per-minute price: with a price of 2.0 the
        // user needs 10.0, so a balance of 9.5 shows the money-gone tip. Float.parseFloat throws
        // NumberFormatException if either string is not a number.
        if (Float.parseFloat(IngotStore.getBalance())
                < Float.parseFloat(getRoomInfo().getVoc().getConf().getVocMinutePrice()) * 5.0F) {
            showMoneyGoneTip(getString(R.string.live_seat_money_not_enough));
        } else {
            // Agreeing in the dialog runs onSeatUpAgreed, which closes this dialog and then calls
            // the apply callback.
            seatUpTipsDialog = new SeatUpTipsDialog(getActivity(), getLifecycleOwner(), () -> runOnSeatUpAgreed(callBack));
            seatUpTipsDialog.setConsultTitle(getString(R.string.live_room_want_to_consult)).setPrice(price).show();
            LiveStatistics.trackApplySeatShown(getRoomInfo().getHostInfo().getNickname());
        }
    }


    private void showPayResultTip(PayResultInfo info) {
        if (info != null) {
            // Acts only in a paid call with a recharge pending, and clears the flag first so a
            // second result for the same pay is ignored.
            if (getRoomInfo().isPaidCall() && waitingPayResult) {
                waitingPayResult = false;
                // A result of 1 means the pay succeeded; the money tip is then closed, while any
                // other result only toasts a failure.
                if (info.getResult() == 1) {
                    LiveStatistics.trackPaySuccess(getRoomInfo().getHostInfo().getNickname(), LiveRoomCache.getUserId());
                    seatUpTipsDialog.dismiss();
                    ToastUtils.showToastRes(getContext(), com.lanvovo.dashi.pay.R.string.base_pay_success);
                } else {
                    ToastUtils.showToastRes(getContext(), com.lanvovo.dashi.pay.R.string.base_pay_fail);
                }
            }
        }
    }

    @Override
    public void startSeatUpGuide() {
        IMSendUserModel imSendUserModel = getCurrentUser();
        // The host never gets the guide, and the null check keeps it to one guide per component;
        // getCurrentUser must return a user here or getUid throws.
        if (!getRoomContext().getUserState().isHost(imSendUserModel.getUid()) && seatUpHandler == null) {
            seatUpHandler = new SeatUpDialogHandler(getActivity(), getRoomContext(), getRoomInfo().isPaidCall());
            seatUpHandler.start();
        }
    }

    /*------分享部分-----*/

    @Override
    public void shareLive() {
        // Sharing needs both the room and the current user; without either the call does nothing.
        if (getRoomInfo() == null || getCurrentUser() == null) {
            return;
        }

        final IMRoomInfoModel roomInfoModel = getRoomInfo();
        String roomId = roomInfoModel.getId();
        String groupId = roomInfoModel.getImGroupId();
        String liveId = roomInfoModel.getLiveId();
        String roomTitle = roomInfoModel.getTitle();
        IMSendUserModel hostInfo = roomInfoModel.getHostInfo();
        String roomImage = roomInfoModel.getNewCover();
        String teacherName = hostInfo.getNickname();

        //分享链接
        String baseUrl = AppConfig.getInstance().getString("base_common_url", "");
        // The configured base URL is used only when it is non-empty and starts with http;
        // otherwise the built-in base URL is used.
        if (TextUtils.isEmpty(baseUrl) || !baseUrl.startsWith("http")) {
            baseUrl = UrlConfig.BASE_URL;
        }
        // With room id r1, group g1 and live id l1 this is the base URL followed by
        // /live/open_live?id=r1&im_group_id=g1&live_id=l1 and the fixed channel parameter.
        final String shareUrl = baseUrl + "/live/open_live?id=" + roomId + "&im_group_id=" + groupId + "&live_id=" + liveId + "&channel=lingji_live_share";
        //分享标题
        String shareTitle = getFormattedString(R.string.live_room_share_looking, teacherName, roomTitle);
        String shareCover = roomImage;
        // The mini-program path carries the same room ids plus the sharer's uid.
        String shareWxZbPath = "pages/live/live?groupId=" + groupId + "&liveId=" + liveId + "&lid=" + roomId + "&share_uid=" + getCurrentUser().getUid();

        ShareDialog.Options options = new ShareDialog.Options();
        options.setSource("live");

        // A share component with a non-empty cover supplies both the cover and the title,
        // replacing the defaults built above.
        if (getRoomContext().getShareComponent() != null && !getRoomContext().getShareComponent().getShareCover().isEmpty()) {
            shareCover = getRoomContext().getShareComponent().getShareCover();
            shareTitle = getRoomContext().getShareComponent().getTitle();
        }

        // The room title is passed as the description, next to the link, title, cover,
        // mini-program path and options.
        ShareHelper.share(getActivity(), shareUrl, shareTitle, roomTitle, shareCover, shareWxZbPath, options,
                new ShareCallbacks.ShareListener() {

                    @Override
                    public void onShare(Platform platform) {
                        // The share is logged only when the callback names a platform.
                        if (platform != null) {
                            //分享类型
                            LiveRoomStats.logShare(getContext(),
                                    roomInfoModel.getLiveId(),
                                    hostInfo.getUid(), roomInfoModel.getId(),
                                    platform.toString());
                        }

                        // The share component, when present, is notified on every share callback,
                        // whether or not a platform was reported.
                        if (getRoomContext().getShareComponent() != null) {
                            getRoomContext().getShareComponent().onShared();
                        }

                        // 当天第一次分享才增加热度
                        if (!TimeFormatUtils.getCurrentDate("yyyyMMdd").equals(
                                LiveLocalStore.getShareMsgTime(liveId))) {
                            // Today's date is stored per liveId before popularity is added, so a
                            // second share of the same live on the same day finds the same
                            // yyyyMMdd string and skips this block.
                            LiveLocalStore.setShareMsgTime(liveId);

                            //随机生成热度值
                            int randomNum = new Random().nextInt(150) + 50;
                            addPopularity(randomNum);
                            getRoomContext().getRoomController().showPopularityAdd(randomNum);
                            if (getRoomInfo().getGroupInfo() != null) { //是联盟老师请求联盟接口，记录分享数据
                                AssociationEnterService associationEnterService = (AssociationEnterService)
                                        ServiceRouter.navigation("/associations_enter/main");
                                // The association service is found by route and may be missing, in
                                // which case the share is not recorded there.
                                if (associationEnterService != null) {
                                    associationEnterService.shareActionCommit(TAG, getRoomInfo().getGroupInfo().getId(), getLifecycleOwner());
                                }
                            }
                        }
                    }
                });

    }

    @Override
    public void showMoneyGoneTip(String tips) {
        // Only a non-host in a paid call sees this tip; for anyone else the call does nothing.
        if (!isHostUser() && getRoomInfo().isPaidCall()) {
            // Confirming starts the recharge and sets waitingPayResult; cancelling clears that
            // flag so a late pay result shows nothing.
            seatUpTipsDialog = new SeatUpTipsDialog(getActivity(), getLifecycleOwner(), () -> runStartPayConsult());
            seatUpTipsDialog
                    .setMoneyGoneTitle(getString(R.string.live_room_money_gone))
                    .setMoneyGoneContent(tips)
                    .setOnCancelListener(() -> runCancelPayPending())
                    .setPrice(getRoomInfo().getVoc().getConf().getVocMinutePrice())
                    .show();
            LiveStatistics.trackMoneyGoneShown(getRoomInfo().getHostInfo().getNickname());
        }
    }


    @Override
    public void leaveSeatByUser() {
        // The seat list must be present; when several sit entries match the user, the last one's
        // applyId is used.
        IMSeatListModel seatListModel = getRoomInformation().getSeatList();
        IMSendUserModel currentUser = getCurrentUser();
        String applyId = null;
        for (IMOutSitModel imOutSitModel : seatListModel.getSitUserList()) {
            if (imOutSitModel.getUid().equals(currentUser.getUid())) {
                applyId = imOutSitModel.getApplyId();
            }
        }
        // A user who is not seated has no applyId, so nothing is sent.
        if (TextUtils.isEmpty(applyId)) {
            return;
        }
        // Only a non-null, successful response shows the leave toast; request errors are toasted
        // by the error consumer.
        getRoomContext().getSeatApi().leaveOwnSeat(applyId)
                .map(new Function<HttpModel, Boolean>() {
                    @Override
                    public Boolean apply(HttpModel httpModel) throws Exception {
                        return httpModel != null && httpModel.success();
                    }
                }).as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLeave) throws Exception {
                        if (isLeave) {
                            ToastUtils.showToastRes(getContext(), R.string.live_room_leave_seat_success);
                        }
                    }
                }, RxViews.toastError());
    }

    @Override
    public void routeFreeConsultRoom(String imUserId) {
        // The free consult room is opened for the given IM user, and created if needed.
        if (answerService != null) {
            answerService.routerFreeConsultingRoomAutoCreate(getLifecycleOwner(), imUserId, true);
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // The pay result, if the request code is a pay request, goes to showPayResultTip; the base
        // component's answer is still returned.
        PayParams.handleResult(requestCode, resultCode, data, info -> showPayResultTip(info));
        return super.onActivityResult(requestCode, resultCode, data);
    }


    private void shareUserRoleNormal() {
        // Publishes the normal-user role through the view model so other room parts drop any
        // seated role.
        getLiveRoomViewModel().shareUserRole(new LiveRoleType(UserRoleEnum.NORMAL_USER));
    }


    /**
     * 加载封面
     *
     * @param cover
     * @return
     */
    private Observable<Bitmap> loadCoverBitmap(String cover) {
        // Emits the bitmap when it loads and never completes; a failed load becomes an error,
        // which updateLiveNotification ends quietly.
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(final ObservableEmitter<Bitmap> emitter) throws Exception {
                // the app's context: the room screen may be in the background by now, where a load tied to it waits
                ImageLoader.getInstance()
                        .loadBitmap(getContext().getApplicationContext(), cover, new BitmapLoadCallback() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                emitter.onNext(bitmap);
                            }

                            @Override
                            public void onFail() {
                                emitter.onError(new NullPointerException("加载图片Bitmap失败"));
                            }
                        });
            }
        });
    }

    @Override
    public void quitRoom() {
        // The invite check runs only for its side effects; the result is ignored and errors are
        // logged.
        requestQuitRoom().as(AutoDisposeUtils.autoDispose(getLifecycleOwner())).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
            }
        }, RxViews.logError());
    }

    /**
     * Builds the seat card state from the fetched user status and the current room; the card is
     * editable only in a paid consult and only for the user currently in consultation.
     */
    @NonNull
    final SeatUserDialog.SeatItemState buildSeatItemState(SeatListView seatQueueComponent, RoomUserStatusModel dataModel, String uid) {

        RoomUserStatusModel.BaseInfoBean baseInfoBean = dataModel.getBaseInfo();

        SeatUpUserProfileModel applyInfo = dataModel.getApplyInfo();

        // Self means the card belongs to the signed-in user; getCurrentUser must return a user
        // here.
        boolean self = uid.equals(getCurrentUser().getUid());

        RoomToolbarComponent toolbarComponent = getRoomContext().getToolbarComponent();

        // The mic state comes from the seat list view, while the camera state comes from the
        // toolbar's non-video camera flag.
        boolean micOpen = seatQueueComponent.isMicOpen();

        boolean cameraOpen = toolbarComponent.isCameraOpen();

        //被操作用户是否已经上麦
        boolean isSeatUp = SitStatus.isSeatUp(dataModel.getSitStatus());

        // 是否为付费咨询
        boolean isPay = seatQueueComponent.isPayConsult();

        // The seat list view decides whether this uid is the user now consulting.
        boolean isCurrent = seatQueueComponent.isCurrentConsultUser(uid);

        IMRoomInfoModel roomInfoModel = getRoomInfo();

        // Marks the fetched base info as a paid call or not, changing the same bean the card will
        // show.
        baseInfoBean.setPayCall(roomInfoModel.isPaidCall());

        //是否为付费咨询 && 是当前发起会话用户才可编辑
        boolean editable = isPay && isCurrent;

        // The room id, live id and title are passed along with the flags so the card can act on
        // the room.
        return new SeatUserDialog.SeatItemState(isSeatUp, self, micOpen, cameraOpen, editable, isPay, applyInfo, baseInfoBean, uid, roomInfoModel.getId(), roomInfoModel.getLiveId(), roomInfoModel.getTitle());
    }

    /**
     * 点击了座位操作弹框按钮
     *
     * @param actionModel        动作对象Model
     * @param seatQueueComponent
     * @param uid
     * @param dataModel
     * @return
     */
    final ObservableSource<Boolean> handleSeatActionClick(SeatActionModel actionModel, SeatListView seatQueueComponent, final String uid, final RoomUserStatusModel dataModel) {

        // The apply info is read only by the leave-seat, kick-from-queue and invite branches,
        // which need it non-null.
        SeatUpUserProfileModel applyInfo = dataModel.getApplyInfo();
        final RoomUserStatusModel.BaseInfoBean baseInfoBean = dataModel.getBaseInfo();


        // Following from a card passes false, so no success dialog and no host follow state
        // change; the follow broadcast is still sent on success.
        if (actionModel.isClickFollowUser()) {
            return followUser(uid, false);
        } else if (actionModel.isClickUserHome()) {
            // The user center click is logged only while room information exists; the page opens
            // either way.
            if (getRoomInformation() != null) {
                IMRoomInfoModel roomInfoModel = getRoomInfo();
                LiveRoomStats.logUserCardUcenterClick(getContext(), roomInfoModel.getId(), uid);
            }
            goUCenter(uid);
            return Observable.just(true);
        } else if (actionModel.isClickEnableMic() || actionModel.isClickDisableMic()) {
            // The seat list's mic state is flipped: an open mic is muted, a muted one opened.
            boolean micOpen = seatQueueComponent.isMicOpen();
            return getRoomContext().getRoomController().switchMic(!micOpen, uid);
        } else if (actionModel.isClickEnableCamera() || actionModel.isClickDisableCamera()) {
            RoomToolbarComponent toolbarComponent = getRoomContext().getToolbarComponent();
            // A video room uses the toolbar's video camera state, other rooms the plain camera
            // state; the opposite state is requested.
            boolean currentState = isVideoRoom() ? toolbarComponent.isVideoCameraOpen() : toolbarComponent.isCameraOpen();
            return getRoomContext().getRoomController().switchCamera(!currentState, uid);
        } else if (actionModel.isClickLeaveSeat()) {
            // Removes the user's seat by apply id; only a successful response counts.
            return getRoomContext().getSeatApi().leaveSeat(applyInfo.getId()).map(new Function<HttpModel, Boolean>() {
                @Override
                public Boolean apply(HttpModel httpModel) throws Exception {
                    return httpModel != null && httpModel.success();
                }
            });
        } else if (actionModel.isClickJumpTopSeat()) {
            // Any non-null response counts as done here; the success flag is not checked.
            return getRoomContext().getSeatApi().jumpTopSeat(uid).map(new Function<HttpModel, Boolean>() {
                @Override
                public Boolean apply(HttpModel response) throws Exception {
                    return response != null;
                }
            });
        } else if (actionModel.isClickKickOutQueue()) {
            final String applyId = applyInfo.getId();
            final String nickName = baseInfoBean.getNickname();
            final String avatar = baseInfoBean.getAvatar();
            // The user's nickname and avatar are sent with the apply id, along with a fixed false.
            return getRoomContext().getSeatApi().kickOutQueue(nickName, avatar, applyId, false)
                    .map(new Function<HttpModel, Boolean>() {
                        @Override
                        public Boolean apply(HttpModel response) throws Exception {
                            return response != null;
                        }
                    });
        } else if (actionModel.isClickInviteSeatUp()) {
            final String applyId = applyInfo.getId();
            // Invites the queued user onto a seat; only a successful response counts.
            return getRoomContext().getSeatApi().inviteSeatUp(applyId)
                    .map(new Function<HttpModel, Boolean>() {
                        @Override
                        public Boolean apply(HttpModel httpModel) throws Exception {
                            return (httpModel != null && httpModel.success());
                        }
                    });
        } else if (actionModel.isClickForbidTalk()) {
            // Any non-null response counts as the user being muted.
            return getRoomContext().getSeatApi().forbidTalk(uid)
                    .map(new Function<HttpModel, Boolean>() {
                        @Override
                        public Boolean apply(HttpModel response) throws Exception {
                            return response != null;
                        }
                    });
        } else if (actionModel.isClickCancelForbidTalk()) {
            // Any non-null response counts as the mute being lifted.
            return getRoomContext().getSeatApi().cancelForbidTalk(uid)
                    .map(new Function<HttpModel, Boolean>() {
                        @Override
                        public Boolean apply(HttpModel response) throws Exception {
                            return response != null;
                        }
                    });
        } else if (actionModel.isClickKickOutRoom()) {
            // Kicking a user out of the room needs the operator's confirmation, with the user's
            // nickname in the message.
            return new CommonConfirmDialog(getContext(), getLifecycleOwner())
                    .setTitleText(getContext(), R.string.base_tip_title)
                    .setContentText(getContext(), R.string.live_room_confirm_user_kick_out_room, baseInfoBean.getNickname())
                    .setLeftButtonText(getContext(), R.string.base_cancel)
                    .setRightButtonText(getContext(), R.string.base_confirm2)
                    .showForResult()
                    .flatMap(new Function<ConfirmDialog2.ActionModel, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(ConfirmDialog2.ActionModel actionModel) throws Exception {
                            if (actionModel.isConfirm()) {
                                return getRoomContext()
                                        .getSeatApi()
                                        .kickOutRoom(uid)
                                        .map(new Function<HttpModel, Boolean>() {
                                            @Override
                                            public Boolean apply(HttpModel httpModel) throws Exception {
                                                return httpModel != null;
                                            }
                                        });
                            } else {
                                // A cancel emits nothing, so the subscriber gets only completion
                                // and no result.
                                return Observable.empty();
                            }
                        }
                    });
        } else if (actionModel.isClickSetupManager()) {
            return getRoomContext().getSeatApi().setupManager(uid).map(new Function<HttpModel, Boolean>() {
                @Override
                public Boolean apply(HttpModel httpModel) throws Exception {
                    // The local manager flag is updated only on a successful response, so the open
                    // dialog shows the new role without reloading.
                    boolean operateSuccess = (httpModel != null && httpModel.success());
                    if (operateSuccess) {
                        baseInfoBean.setRoomManager(true);
                    }
                    return operateSuccess;
                }
            });
        } else if (actionModel.isClickCancelSetupManager()) {
            // Mirrors setting a manager: the local flag is cleared only on a successful response.
            return getRoomContext().getSeatApi().cancelSetupManager(uid).map(new Function<HttpModel, Boolean>() {
                @Override
                public Boolean apply(HttpModel httpModel) throws Exception {
                    boolean operateSuccess = (httpModel != null && httpModel.success());
                    if (operateSuccess) {
                        baseInfoBean.setRoomManager(false);
                    }
                    return operateSuccess;
                }
            });
        } else {
            // An action with no branch here reports false.
            return Observable.just(false);
        }
    }


    @Override
    public void updateLiveNotification(final LiveCurrentModel liveCurrentModel) {
        // Reads whether notifications are enabled, then builds the notification from the live's
        // cover.
        Observable.just(KeepLive.KeepLiveManager.getInstance().isNotificationEnabled()).filter(new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean aBoolean) throws Exception {
                // Without the live service nothing can be shown, so the chain emits nothing.
                return liveService != null;
            }
        }).flatMap(new Function<Boolean, ObservableSource<Bitmap>>() {
            @Override
            public ObservableSource<Bitmap> apply(Boolean isEnable) throws Exception {
                // With notifications on, the cover is loaded; each loaded bitmap triggers one
                // update.
                if (isEnable) {
                    return loadCoverBitmap(liveCurrentModel.getCover()).flatMap(new Function<Bitmap, ObservableSource<Bitmap>>() {
                        @Override
                        public ObservableSource<Bitmap> apply(Bitmap bitmap) throws Exception {
                            return Observable.just(bitmap);
                        }
                    });
                } else {
                    // With notifications off, the chain completes without an update.
                    return Observable.empty();
                }
            }
        }).as(AutoDisposeUtils.autoDispose(getLifecycleOwner())).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                liveService.updateLiveNotification(getContext(), bitmap, liveCurrentModel);
            }
        }, new Consumer<Throwable>() {
            // A failed cover load ends here without showing a notification.
            @Override
            public void accept(Throwable throwable) throws Exception {
                String message = "请求弹出直播通知异常：" + throwable.getMessage();
            }
        }, new Action() {
            @Override
            public void run() throws Exception {

            }
        });
    }

    @Override
    public void cancelLiveNotification() {
        // Only the live service can cancel the notification; without it nothing happens.
        if (liveService != null) {
            liveService.cancelLiveNotification();
        }
    }

    @Override
    public Observable<CommonTipDialog.ActionModel> tooYoung() {
        // The kick-out tip is shown on the top activity, since the room screen may not be in
        // front; the caller receives the dialog's action.
        return new CommonTipDialog(getTopActivity(), getLifecycleOwner()).setTexts(
                getString(R.string.base_tip_title),
                getString(R.string.live_room_kick_out_tip_content),
                getString(R.string.base_my_know_the)
        ).showForResult();
    }

    @Override
    public void handleOutSit(IMOutSitModel outSitModel) {
        LiveRoomViewModel roomViewModel = getLiveRoomViewModel();
        // A null notice is ignored.
        if (outSitModel == null) {
            return;
        } else if (outSitModel.isHost() && outSitModel.getNextApplyId() > 0) {
            if (nextApplySitUser != null && outSitModel.getApplyId().equals(nextApplySitUser.getApplyId())) {
                //已经处理过当前需要上麦的用户,直接return掉
                return;
            }
            // Remembered before the dialog opens, so a repeat of this notice while it is open is
            // dropped.
            nextApplySitUser = outSitModel;
            InviteNextDialog inviteNextDialog = new InviteNextDialog(getContext(), getLifecycleOwner());
            inviteNextDialog.bind(outSitModel.getAvatar(), outSitModel.getNickname());
            inviteNextDialog.showAsObservable().as(AutoDisposeUtils.autoDispose(getLifecycleOwner())).subscribe(new Consumer<InviteNextDialog.ClickResult>() {
                @Override
                public void accept(InviteNextDialog.ClickResult actionModel) throws Exception {
                    if (actionModel.isConfirmClicked()) {

                        // The next applicant's numeric apply id is sent as a string, on the IO
                        // thread with the result on the main thread.
                        getRoomContext()
                                .getSeatApi()
                                .inviteSeatUp(String.valueOf(outSitModel.getNextApplyId()))
                                .compose(SchedulerUtils.ioMain())
                                .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                                .subscribe(new HttpObserver<HttpModel>() {
                                    @Override
                                    public void onNext(HttpModel model) {

                                        // A failed invite shows the server's message.
                                        if (!BaseClient.isSuccess(model)) {
                                            ToastUtils.showToast(getActivity(), model.getMsg());

                                        }
                                    }
                                });
                    }
                }
            });
            // Host notices end here and never reach the steps for the user who left the seat.
            return;
        }

        IMSendUserModel currentUser = roomViewModel.getCurrentUserLiveData();
        // Only the user who left the seat sees what follows; notices about other users are
        // ignored.
        if (!outSitModel.getUid().equals(currentUser.getUid())) {
            return;
        }
        // told once: the paid call's end notice, closed later, finds this turn's end already told
        getRoomInfo().setOutSitModel(null);

        // The user's role goes back to normal before any dialog, whatever the leave reason.
        shareUserRoleNormal();

        // A normal leave shows the reward hint and records the reward statistic with this notice's
        // applyId.
        if (outSitModel.isLeaveNormal()) {
            ToastUtils.showToastRes(getContext(), R.string.live_room_reward_tip);

            recordRewardStatistic(new StatisticsourceModel
                    ("V140_live_room_out_seat_reward_succ", "直播间-上座用户下座-打赏成功"), true, outSitModel.getApplyId());

        } else if (outSitModel.isLeaveCanotAnswer()) {
            // The cannot-answer dialog opens on the top activity with the room's first type name,
            // or null when the room has no types, and the host info.
            LeaveCannotAnswerDialog cannotAnswerDialog = new LeaveCannotAnswerDialog(getTopActivity(), getLifecycleOwner());
            IMRoomInfoModel roomInfoModel = getRoomInformation().getRoomInfo();

            String type = null;
            if (roomInfoModel.getType() != null && !roomInfoModel.getType().isEmpty()) {
                type = roomInfoModel.getType().get(0).getName();
            }

            cannotAnswerDialog.setData(type, roomInfoModel.getHostInfo());
            cannotAnswerDialog.showDialog();
        } else if (outSitModel.isLeaveEvaluate()) {
            //隐藏头部红点提示
            getLiveRoomViewModel().shareApplyCallCursorState(getLiveRoomViewModel()
                    .getApplyCallCursorModel()
                    .setCursorState("hide"));
            String applyId = outSitModel.getApplyId();
            // Submitting the rating calls submitEvaluate with this notice's applyId, rank and
            // summary.
            evaluateDialog = new EvaluateDialog(getTopActivity(), getLifecycleOwner(), applyId, (applyId1, rank, summary) -> submitEvaluate(applyId1, rank, summary));
            evaluateDialog.show();
            String avatar = getRoomInfo().getHostInfo().getAvatar();
            evaluateDialog.setAvatar(avatar);
        } else if (outSitModel.isLeaveOther()) {
            // Any other leave shows the cause from the notice; the dialog's result is not used.
            new CommonTipDialog(getTopActivity(), getLifecycleOwner())
                    .setTitleAndContent(getActivity(), getActivity().getString(R.string.live_room_im_reward_live_over2)
                            , getActivity().getString(R.string.live_room_im_reward_live_over_case, outSitModel.getCause()))
                    .showForResult()
                    .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                    .subscribe(new Consumer<CommonTipDialog.ActionModel>() {
                        @Override
                        public void accept(CommonTipDialog.ActionModel actionModel) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }

    }


    private void submitEvaluate(String applyId, String score, String content) {
        // The score is logged before the request is sent.
        LiveRoomStats.logNewcomerEvaluateConfirm(score);
        getLiveRoomViewModel().callEvaluate(getTag(), getRoomInfo().getId(), applyId, score, content)
                .compose(SchedulerUtils.ioMain())
                .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel httpModel) throws Exception {
                        // The server's message is toasted whether or not the evaluation succeeded,
                        // and the dialog is closed on any response; a request error toasts and
                        // leaves the dialog open.
                        if (httpModel != null) {
                            ToastUtils.showToast(getContext(), httpModel.getMsg());
                        }

                        if (evaluateDialog != null) {
                            evaluateDialog.dismiss();
                        }
                    }
                }, RxViews.toastError());

    }


    @Override
    public Observable<CommonTipDialog.ActionModel> showLiveStatusDialog(int status) {
        CommonTipDialog dialog = new CommonTipDialog(getContext(), getLifecycleOwner());
        String title = getString(R.string.base_tip_title);
        // Only WAIT gets the waiting text; every other status shows the frozen text.
        String content = LiveStatusEnum.WAIT.getCode() == status ? getString(R.string.live_room_status_wait) : getString(R.string.live_room_status_freeze);
        return dialog.setTitleAndContent(getContext(), title, content)
                .showForResult();
    }


    @Override
    public void checkPaiPanQuestion() {
        // A current question means a seated consult, so its apply id fetches the question details;
        // otherwise an empty model is used.
        RoomQuestionModel questionModel = getRoomContext().getCurrentQuestionComponent().getCurrentQuestion();
        if (questionModel == null) {
            requestPaiPanQuestion(null, false);
        } else {
            requestPaiPanQuestion(questionModel.getQuestionInfo().getApplyId(), true);
        }
    }


    private void requestPaiPanQuestion(final String applyId, final boolean hasSeatUp) {
        // The fetched question, or an empty model when nobody is seated, is shown in the BaZi
        // dialog.
        if (hasSeatUp) {
            //请求排盘信息
            getRoomContext().getSeatApi().requestQuestion(applyId, false)
                    .compose(SchedulerUtils.ioMain())
                    .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                    .subscribe(new Consumer<RoomQuestionModel>() {
                        @Override
                        public void accept(RoomQuestionModel questionModel) throws Exception {
                            showPaiPanDialog(true, questionModel);
                        }
                    }, RxViews.toastError());
        } else {
            showPaiPanDialog(true, new RoomQuestionModel());
        }
    }


    /**
     * The link-mic variant fetches with isLinkMic and shows the ZiWei dialog instead; it
     * subscribes without an error consumer.
     */
    public void requestPaiPanQuestionLinkMic(final String applyId, final boolean hasSeatUp, final boolean isLinkMic) {
        if (hasSeatUp) {
            //请求排盘信息
            getRoomContext().getSeatApi().requestQuestion(applyId, isLinkMic)
                    .compose(SchedulerUtils.ioMain())
                    .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                    .subscribe(new Consumer<RoomQuestionModel>() {
                        @Override
                        public void accept(RoomQuestionModel questionModel) throws Exception {
                            showPaiPanDialog(false, questionModel);
                        }
                    });
        } else {
            showPaiPanDialog(false, new RoomQuestionModel());
        }
    }


    private void showPaiPanDialog(boolean isBaZi, RoomQuestionModel questionModel) {
        // Type 1 is the BaZi chart and 2 the ZiWei chart, each with its own title.
        PaiPanDialog dialog = new PaiPanDialog(getContext(), getLifecycleOwner());
        String title = isBaZi ? getActivity().getString(R.string.live_room_ba_zi_pai_pan) : getActivity().getString(R.string.live_room_zi_wei_pai_pan);
        dialog.setData(isBaZi ? 1 : 2, title, questionModel);
        dialog.setCanceledOnTouchOutside(true);
        // Every action the dialog emits is forwarded to the room controller, whatever its kind.
        dialog.actions()
                .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                .subscribe(new Consumer<PaiPanDialog.ActionModel>() {
                    @Override
                    public void accept(PaiPanDialog.ActionModel actionModel) throws Exception {
                        getRoomContext().getRoomController().onPaiPanAction();
                    }
                });
    }


    public String findCurrentUserApplyId() {
        IMSeatListModel model = getRoomInformation().getSeatList();
        IMSendUserModel user = getCurrentUser();
        // A user already seated has no pending application, so null is returned at once.
        if (model != null && model.getSitUserList() != null && user != null) {
            for (IMOutSitModel imOutSitModel : model.getSitUserList()) {
                if (imOutSitModel.getUid().equals(user.getUid())) {
                    return null;
                }
            }
        }
        boolean findOut = false;
        String applyId = null;
        if (model != null && model.getSitUserList() != null && user != null) {
            // Otherwise the user's entry in the seat list's getList supplies the apply id; the
            // first match wins.
            List<IMOutSitModel> list = model.getList();
            for (IMOutSitModel imOutSitModel : list) {
                if (imOutSitModel.getUid().equals(user.getUid())) {
                    applyId = imOutSitModel.getApplyId();
                    findOut = true;
                    break;
                }
            }
        }

        // A found entry with an empty apply id also yields null.
        if (findOut && !TextUtils.isEmpty(applyId)) {
            return applyId;
        }

        return null;
    }

    @Override
    public void confirmLeaveSeat() {
        Context context = getContext();
        // Asks the user to confirm leaving the seat before any request is sent.
        new CommonConfirmDialog(getContext(), getLifecycleOwner())
                .setTitleText(context, R.string.live_room_confirm_leave_seat_title)
                .setContentText(context, R.string.live_room_confirm_leave_seat_content)
                .setLeftButtonText(context, R.string.base_cancel)
                .setRightButtonText(context, R.string.base_confirm)
                .setLeftButtonStyle(ConfirmDialog2.ButtonStyle.STROKE)
                .setRightButtonStyle(ConfirmDialog2.ButtonStyle.SOLID)
                .showForResult()
                .flatMap(new Function<ConfirmDialog2.ActionModel, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(ConfirmDialog2.ActionModel actionModel) throws Exception {
                        String eventId;
                        if (actionModel.isConfirm()) {
                            eventId = "确定";
                            // The choice is logged for both confirm and cancel.
                            LiveRoomStats.logLeaveSeatEvent(eventId);

                            //查找当前用户所在座位的申请Id
                            IMSeatListModel model = getRoomInformation().getSeatList();
                            IMSendUserModel user = getCurrentUser();

                            String applyId = null;
                            // The user's apply id is taken from the sit users; the last match
                            // wins.
                            for (IMOutSitModel imOutSitModel : model.getSitUserList()) {
                                if (imOutSitModel.getUid().equals(user.getUid())) {
                                    applyId = imOutSitModel.getApplyId();
                                }
                            }
                            // A user no longer seated when confirming has no apply id, so false is
                            // emitted.
                            if (TextUtils.isEmpty(applyId)) {
                                return Observable.just(false);
                            }
                            return getRoomContext()
                                    .getSeatApi()
                                    .leaveOwnSeat(applyId)
                                    .map(new Function<HttpModel, Boolean>() {
                                        @Override
                                        public Boolean apply(HttpModel httpModel) throws Exception {
                                            return httpModel != null && httpModel.success();
                                        }
                                    });
                        } else {
                            eventId = "取消";
                            LiveRoomStats.logLeaveSeatEvent(eventId);
                            return Observable.just(false);
                        }
                    }
                }).as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLeave) throws Exception {
                        // Only a successful leave shows the toast; errors are toasted by the error
                        // consumer.
                        if (isLeave) {
                            ToastUtils.showToastRes(getContext(), R.string.live_room_leave_seat_success);
                        }
                    }
                }, RxViews.toastError());
    }


    @Override
    public void showNewCallDialog(IMUserVocCallInstructModel userCallInstructModel) {
        // Kept so dismissBasePopup can close it; answering marks the call as answered elsewhere.
        newCallDialog = NewCallDialog.showDialog(getActivity(), userCallInstructModel, () -> runMarkOutGoingAnswer());
    }

    @Override
    public Observable<Boolean> followUser(final String uid, final boolean autoSeatUp) {
        // Without the mine service no follow can be requested, so false is emitted.
        if (mineService != null) {
            final IMRoomInfoModel room = getRoomInfo();
            final String TeacherUid = room.getHostInfo().getUid();
            // The follow request is sent for this uid alone.
            return mineService.requestFollowInObservable(getActivity(), TAG, Collections.singletonList(uid))
                    // the answer is handled on the main thread: it shows the success dialog and refreshes the chat
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .map(new Function<HttpModel, Boolean>() {
                        @Override
                        public Boolean apply(HttpModel httpModel) throws Exception {
                            // On success the follow is recorded in the shared follow state, and
                            // the click is logged with the host uid and room ids.
                            if (httpModel != null && httpModel.success()) {
                                //修改关注状态到全局内存里
                                FollowStateRecorder.recordFollow(UserFollowSourceEnum.LIVE_ROOM, uid);
                                //关注埋点
                                LiveRoomStats.logFollowClick(getContext(), room.getLiveId(), TeacherUid, room.getId());
                                // Only a host follow shows the success dialog, sets the host
                                // follow state and tells the room controller.
                                if (autoSeatUp) {
                                    //弹窗提示
                                    showFollowSuccess();
                                    getRoomViewModel().setHostFollowState(true);
                                    getRoomContext().getRoomController().onHostFollowed();
                                }
                                // Other screens get the follow change through this broadcast on
                                // every successful follow.
                                sendFollowBroadcast(uid);
                                return Boolean.TRUE;
                            } else {
                                return Boolean.FALSE;
                            }
                        }
                    });
        } else {
            return Observable.just(false);
        }
    }

    private void sendFollowBroadcast(String uid) {
        //请求成功后发送广播
        Intent intent = new Intent();
        // Receivers read the user id and a follow flag that is always true.
        intent.putExtra("extra_user_id", uid);
        intent.putExtra("extra_user_is_follow", true);
        BroadcastHelper.send("action_modify_follow_user_state", intent);
    }

    private void showServerCardPayTip(int tipRes, boolean success) {
        // The pay result is shown as a host notice and reported as success or failure.
        showHostNotify(getString(tipRes), success);
        new PayResultReporter(getContext()).report(success);
    }

    /**
     * 用户资料卡组件关注用户
     *
     * @return
     */
    @Override
    public Observable<Boolean> followHost() {
        // Follows the room's host with autoSeatUp true, so the success dialog and host state
        // follow.
        return followUser(getRoomInfo().getHostInfo().getUid(), true);
    }


    private void showHostNotify(String tips, boolean success) {
        final IMRoomInfoModel roomInfoModel = getRoomInfo();
        final IMSendUserModel hostInfo = roomInfoModel.getHostInfo();
        // Tapping the notice logs the pay outcome and opens the free consult room with the host;
        // nothing happens without the answer service.
        BaseAppNotifyView.show(getActivity(), tips,
                roomInfoModel.getHostInfo().getAvatar(),
                new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        if (answerService != null) {
                            if (success) {
                                LiveRoomStats.logPaySuccessFreeConsultClick(getContext(), roomInfoModel.getId());
                            } else {
                                LiveRoomStats.logPayFailFreeConsultClick(getContext(), roomInfoModel.getId());
                            }
                            answerService.routerFreeConsultingRoomAutoCreate(getLifecycleOwner(),
                                    hostInfo.getUid(), true);
                        }
                    }
                });
    }

    private RoomJumpNotificationModel buildJumpNotification(String lid, String liveId, String imGroupId) {
        // Builds a jump notice of global type live and function open_live with the room id, live
        // id and IM group id.
        RoomJumpNotificationModel model = new RoomJumpNotificationModel();
        model.setGlobalType("live");
        model.setFuncType("open_live");
        RoomJumpNotificationModel.DataModel dataModel = new RoomJumpNotificationModel.DataModel();
        dataModel.setId(lid);
        dataModel.setLiveId(liveId);
        dataModel.setImGroupId(imGroupId);
        model.setData(dataModel);
        return model;
    }

    @Override
    public void goLoginFromService() {
        LoginService service = ServiceProvider.getLoginService();
        // The login service is fetched again here rather than taken from the field.
        if (service != null) {
            service.goLogin();
        }
    }

    @Override
    public void dismissBasePopup() {
        // Only the new-call dialog is closed here.
        BasePopupView view = newCallDialog;
        if (view != null) {
            view.dismiss();
        }
    }

    @Override
    public void showCloseMicTip(IMInviteSitModel flowMicModel, LiveCallbacks.CloseMicTipCallback showCloseMicTipCallback) {
        // Accepting the invite goes through the helper; once confirmed the mic is muted.
        roomHelper.acceptInvite(flowMicModel, () -> onCloseMicConfirmed());
    }

    @Override
    public void onServerCardPaySuccess(IMServerCardModel item) {
        showServerCardPayTip(R.string.live_room_im_server_pay_success_tip, true);
    }

    @Override
    public void onServerCardPayFail(IMServerCardModel item) {
        // The order is cancelled first; getOrderInfo().getData() must be a
        // PayConsultRoomServerModel or the cast throws.
        if (answerService != null) {
            answerService.cancelConsultOrder(getActivity(),
                    getLifecycleOwner(),
                    CancelConsultOrderEnum.LIVE.getSource(),
                    ((PayConsultRoomServerModel) item.getOrderInfo().getData()).getThirdOrderId());
        }
        showServerCardPayTip(R.string.live_room_im_server_pay_fail_tip, false);
    }

    @Override
    public boolean showExitFreeGiftTip() {
        // A user-disabled tip is never shown.
        if (LiveRoomCache.isExitGiftTipDisabled()) {
            return false;
        }

        // 当天已提示过则不再提示
        if (TimeFormatUtils.isToday(LiveRoomCache.getExitGiftTipTime())) {
            return false;
        }

        // The expiry is in seconds, as the millisecond clock divided by 1000 is subtracted from
        // it.
        long expireTime = getRoomContext().getRewardComponent().getFreeGiftExpireTime();
        // The tip shows only when the user has an apply-call gift with a known expiry.
        if (getLiveRoomViewModel().isHasApplyCallGift() && expireTime != 0L) {
            // The time is recorded before the dialog opens, so the same day passes the check above
            // and shows no second tip.
            LiveRoomCache.setExitGiftTipTime(System.currentTimeMillis());
            // A gift expiring 259200 seconds from now gives 3 days; Math.round turns 2.6 days into
            // 3.
            int diffDays = Math.round((expireTime - System.currentTimeMillis() / 1000f) / (60 * 60 * 24));
            LiveStatistics.trackExitFreeGiftTip(getContext());

            final ConfirmSingleDialog exitFreeGiftTip = new ConfirmSingleDialog(getContext(), getLifecycleOwner());
            String msg = getContext().getString(R.string.live_room_exit_free_gift_to_use);
            SpanStringBuilder dialogMsg = new SpanStringBuilder();
            dialogMsg.append(msg);
            // The day count is shown in its own color between the message and the fixed suffix.
            dialogMsg.appendSpan("" + diffDays, new ForegroundColorSpan(0xFFF16041));
            dialogMsg.append("天后过期");
            exitFreeGiftTip.setContent(dialogMsg);
            exitFreeGiftTip.setGravity(Gravity.START);
            exitFreeGiftTip.setOnConfirmListener(new ConfirmSingleDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    exitFreeGiftTip.dismiss();
                }
            });
            exitFreeGiftTip.show();
            LiveStatistics.trackExitFreeGiftTipShown();
            // True tells the caller a tip is showing.
            return true;
        }
        return false;
    }

    @Override
    public Observable<Boolean> requestQuitRoom() {
        // The helper's invite check; its emitted boolean is passed on by handleExitRoomChoice.
        return roomHelper.checkInviteEnabled();
    }

    @Override
    public void clearInvite() {
        roomHelper.dismissInvite();
    }

    @Override
    public void showInviteDialog() {
        roomHelper.showInviteDialog();
    }

    @Override
    public void dismissInvite() {
        roomHelper.hideInviteDialog();
    }

    @Override
    public void showTip() {
        roomHelper.showLoading();
    }

    @Override
    public void goLogin() {
        if (loginService != null) {
            loginService.goLogin();
        }
    }

    @Override
    public void showBalanceTip() {
    }

    @Override
    public void showMessage(String msg) {
        roomHelper.showMessage(msg);
    }

    @Override
    public void quitRoomAndFinish() {
        // Finishes the screen after the invite check emits, unless the activity is already gone or
        // finishing; errors are only logged.
        requestQuitRoom().as(AutoDisposeUtils.autoDispose(getLifecycleOwner())).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if ((getActivity() != null) && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        }, RxViews.logError());
    }

    @Override
    public ObservableSource<Boolean> exitRoom(final boolean exit) {
        // The cached in-room flags are cleared, the live notification cancelled, the stream left
        // and the controller released before any request, so the room stops even if the rest
        // fails.
        LiveRoomCache.setInPaidSeat(false);
        LiveRoomCache.setInLiveRoom(false);
        LiveNotificationManager.getInstance().cancel(1001);
        getRoomContext().getStreamEngine().leave();
        getRoomContext().getRoomController().release();
        // the live may be quit already (the call page quits it before it closes the room): no room left, no apply
        String applyId = getRoomInformation() == null ? null : findCurrentUserApplyId();
        LiveStreamClient.getInstance().logout();
        // With no pending application the exit goes straight to the choice step.
        if (TextUtils.isEmpty(applyId)) {
            return handleExitRoomChoice(exit);
        }
        // Cancelling the application waits at most 3 seconds; a timeout or error becomes an empty
        // response so the exit still goes on.
        return getRoomContext().getSeatApi().cancelApply(applyId, false).timeout(3L, TimeUnit.SECONDS).onErrorReturnItem(new HttpModel<>())
                .flatMap(new Function<HttpModel, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpModel model) throws Exception {
                        if (model == null) {
                            String message = "用户退出房间-退出排麦队列<失败>，原因: " + model.getMsg();
                        }
                        // The exit goes on whatever the cancel response was.
                        return handleExitRoomChoice(exit);
                    }
                });
    }

    @Override
    public void stopSeatUpGuide() {
        // Assumes a guide was started; refreshCallState checks for that first.
        seatUpHandler.stop();
    }

    /**
     * A paid call ended: the seat guide, where one was started (never for the host), stops for this call.
     */
    @Override
    public void refreshCallState() {
        if (seatUpHandler != null) {
            stopSeatUpGuide();
        }
    }

    /**
     * The loading view shows on subscribe and is hidden on the first result or on error. The
     * dialog itself is built by UserStatusHandler from the response.
     */
    @Override
    public Observable<Boolean> showUserStatusDialog(String uid, boolean clickSeatupAvatar) {
        // The role and room info are read when called and handed to UserStatusHandler with the uid
        // and the avatar-click flag.
        LiveRoleType roleType = getUserRoleType();
        IMRoomInfoModel roomInfoModel = getRoomInfo();
        return getLiveRoomViewModel().getRoomUserStatus(TAG, roomInfoModel.getId(), uid)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        loadingView.show();
                    }
                }).doOnNext(new Consumer<HttpModel<RoomUserStatusModel>>() {
                    @Override
                    public void accept(HttpModel<RoomUserStatusModel> roomUserStatusModelHttpModel) throws Exception {
                        loadingView.dismiss();
                    }
                }).flatMap(new UserStatusHandler(this, uid, roomInfoModel, roleType,
                        clickSeatupAvatar)).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A request or handler error also hides the loading view and shows a
                        // network error toast; the error still reaches the subscriber.
                        loadingView.dismiss();
                        ToastUtils.showToastRes(getContext(), R.string.base_net_error);
                    }
                });
    }

    @Override
    public void closeMic() {
        getRoomContext().getStreamEngine().muteMic();
    }

    /**
     * These wrappers give Kotlin callbacks a Unit-returning entry point; each returns null after
     * calling the private method.
     */
    public Unit runNotifyHostSeatOut() {
        notifyHostSeatOut();
        return null;
    }

    public Unit runStartPayConsult() {
        startPayConsult();
        return null;
    }

    public Unit runCancelPayPending() {
        cancelPayPending();
        return null;
    }

    public Unit runMarkOutGoingAnswer() {
        markOutGoingAnswer();
        return null;
    }

    public Unit runOnSeatUpAgreed(ApplyForSeatComponent.ApplyCallback callBack) {
        onSeatUpAgreed(callBack);
        return null;
    }

    private Unit notifyHostSeatOut() {
        // The OK click on the connect-end notice is logged before the out-sit notice is handled.
        LiveRoomStats.logUpSeatCloseNoticeOkClick(getRoomInfo().getHostInfo().getNickname());
        // The stored notice may already be null, in which case handleOutSit returns at once.
        handleOutSit(getRoomInfo().getOutSitModel());
        return null;
    }

    private ObservableSource exitOrContinue(Boolean exit) throws Exception {
        // True runs the full exit; false asks the toolbar to keep the user in the room.
        if (exit) {
            return exitRoom(true);
        } else {
            return getRoomContext().getToolbarComponent().stayInRoom();
        }
    }

    final boolean isUserOnSeatOrApplying() {
        // Any missing piece of room, seat or apply data counts as neither seated nor applying.
        RoomInformationModel seatInfoModel = getRoomInformation();
        if (seatInfoModel == null) {
            return false;
        }
        IMSeatListModel seatListModel = seatInfoModel.getSeatList();
        if (seatListModel == null) {
            return false;
        }
        List<String> applyUser = seatListModel.getApplyUser();
        if (applyUser == null) {
            return false;
        }
        // The apply list is copied so removing seated users below does not change the room model.
        applyUser = new ArrayList<>(applyUser);
        List<IMOutSitModel> sitUserList = seatListModel.getSitUserList();
        if (sitUserList == null) {
            return false;
        }
        for (IMOutSitModel imOutSitModel : sitUserList) {
            String sitUid = imOutSitModel.getUid();
            if (TextUtils.isEmpty(sitUid)) {
                continue;
            }
            //检查座位列表,是否已经在麦上
            if (sitUid.equals(getCurrentUser().getUid())) {
                return true;
            }
            // Seated users are taken out of the copy, so the apply check below sees only those
            // still waiting.
            applyUser.remove(sitUid);
        }

        //判断用户是否在排队中(在排麦列表)
        IMSendUserModel imSendUserModel = getCurrentUser();
        if (imSendUserModel == null) {
            return false;
        }
        String currentUserUid = imSendUserModel.getUid();
        if (TextUtils.isEmpty(currentUserUid)) {
            return false;
        }
        // A uid left in the copy that matches the current user means an open application.
        for (String uid : applyUser) {
            if (currentUserUid.equals(uid)) {
                return true;
            }
        }

        return false;
    }

    private void onCloseMicConfirmed() {
        closeMic();
    }

    public Context getTopActivity() {
        // The top activity may be another screen than this room.
        return ActivityStack.getInstance().getTopActivity();
    }

    private Unit startPayConsult() {
        // The top-up click is logged with the host's nickname before leaving for the recharge.
        LiveRoomStats.logBalanceTopupClick(getRoomInfo().getHostInfo().getNickname());
        LiveStatistics.trackPayConsultClick(getRoomInfo().getHostInfo().getNickname());
        // Set before leaving the room screen so that the result handled on return is matched to
        // this recharge.
        waitingPayResult = true;
        // An H5 wallet opens the recharge page by URL, an ingot account opens the ingot recharge
        // page, and otherwise the native pay screen is started for the host.
        if (WalletStore.isH5Recharge()) {
            ((HomeService) ServiceRouter.navigation("/homes/main"))
                    .routerUrl(UrlConfig.getRechargeUrl());
        } else if (UserStore.getInstance().isIngotRecharge()) {
            ServiceRouter.navigation("/pay/ingot_recharge");
        } else {
            PayParams.startPay(getActivity(), PayParams.genPayParams("2", 5, true, getRoomInfo().getHostInfo().getUid()));
        }
        return null;
    }

    private Unit cancelPayPending() {
        // Clears the pending flag so a late pay result shows nothing.
        waitingPayResult = false;
        return null;
    }

    private Unit markOutGoingAnswer() {
        // Marks in the room and in the cache that the call was answered elsewhere; a later host
        // close then quits the room without closing the live.
        getRoomInfo().setOutGoingAnswerTheCall(true);
        LiveRoomCache.setOutGoingAnswer(true);
        return null;
    }

    private Unit onSeatUpAgreed(final ApplyForSeatComponent.ApplyCallback callBack) {
        // The tips dialog is closed and the agreement logged before the apply callback runs.
        seatUpTipsDialog.dismiss();
        LiveStatistics.trackSeatUpAgreed(getRoomInfo().getHostInfo().getNickname());
        callBack.onApply();
        return null;
    }

    private void handleFreeConnectAction(final IMFreeConnectModel imFreeConnectModel, ConnectRequestDialog.ActionModel actionModel) throws Exception {

        // Agreeing accepts the user's connect request on the server; the response itself is not
        // used.
        if (actionModel.isAgree()) {
            //用户点击同意去上麦
            LiveStatistics.trackFreeConnectAction(LiveStatistics.FREE_CONNECT_AGREE);
            getLiveRoomViewModel().applyCallTeaAgree(getTag(), getRoomInfo().getId(), imFreeConnectModel.getSendUser().getUid())
                    .compose(SchedulerUtils.ioMain())
                    .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                    .subscribe(new Consumer<HttpModel>() {
                        @Override
                        public void accept(HttpModel httpModel) throws Exception {
                        }
                    }, RxViews.toastError());

        } else {
            // Every other choice refuses the request; the choice is then tracked as going to a
            // seat or to the public class.
            getLiveRoomViewModel().applyCallTeaRefuse(getTag(), getRoomInfo().getId(), imFreeConnectModel.getSendUser().getUid())
                    .compose(SchedulerUtils.ioMain())
                    .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                    .subscribe(new Consumer<HttpModel>() {
                        @Override
                        public void accept(HttpModel httpModel) throws Exception {
                        }
                    }, RxViews.toastError());
            if (actionModel.isGoSeatUp()) {
                LiveStatistics.trackFreeConnectAction(LiveStatistics.FREE_CONNECT_GO_SEAT_UP);
            } else if (actionModel.isGoPublicClass()) {
                LiveStatistics.trackFreeConnectAction(LiveStatistics.FREE_CONNECT_PUBLIC_CLASS);
            }
        }
    }

    @Override
    public void showFreeConnectDialog(final IMFreeConnectModel imFreeConnectModel) {

        // Each action from the dialog goes to handleFreeConnectAction with this request.
        new ConnectRequestDialog(getActivity(), getLifecycleOwner())
                .setData(imFreeConnectModel.getSendUser(), imFreeConnectModel.getMsg())
                .actions()
                .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                .subscribe(action -> handleFreeConnectAction(imFreeConnectModel, action));
    }

    @Override
    public void showConnectEnd(IMPaidConnectModel imPaidConnectModel) {
        // The OK button handles the stored out-sit notice through notifyHostSeatOut.
        new ConnectEndDialog(getActivity(), getActivity(), () -> runNotifyHostSeatOut())
                .bindModel(imPaidConnectModel)
                .show();
        LiveRoomStats.logUpSeatCloseNoticeShow(getRoomInfo().getHostInfo().getNickname());
    }

    /**
     * The room view model hands room information to components here; a closed room comes without seats (nothing to
     * update).
     */
    @Override
    public void setRoomInfo(RoomInformationModel model) {
        if (model != null && model.getSeatList() != null) {
            onRoomInfoUpdate(model);
        }
    }

    @Override
    public void onRoomInfoUpdate(RoomInformationModel model) {

        if (model != null) {
            // The room id and host uid are cached for other screens on every update.
            LiveRoomCache.setRoomId(model.getRoomInfo().getId());
            LiveRoomCache.setHostUid(model.getRoomInfo().getUid());
        }
        // Called on each update; the handler check inside keeps it to one guide.
        startSeatUpGuide();
        IMSeatListModel seatListModel = model.getSeatList();
        // The seat menu shows while anyone is seated and hides when nobody is.
        if (seatListModel.getSitUserList().size() > 0) {
            getRoomContext().getToolbarComponent().showSeatMenu();
        } else {
            getRoomContext().getToolbarComponent().hideSeatMenu();
        }

        // In a paid call, the user counts as in a paid seat when present in getList; an empty list
        // leaves the cached flag unchanged.
        if (seatListModel.getList().size() > 0) {
            //判断当前用户是否连麦成功
            boolean connectComplete = false;
            for (IMOutSitModel item : seatListModel.getList()) {
                if (item.getUid().equals(getCurrentUser().getUid()) && getRoomInfo().isPaidCall()) {
                    connectComplete = true;
                    break;
                }
            }
            // 更新当前用户是否处于连麦状态
            if (getRoomInfo().isPaidCall()) {
                LiveRoomCache.setInPaidSeat(connectComplete);
            }
        }
        // The connect component is refreshed after each update, whatever changed.
        getRoomContext().getConnectComponent().refresh();
    }


    /**
     * Collects popularity additions and sends the running total to the server. The amount sent is
     * taken off addedCount only after a successful response with data, so the next send after a
     * failure includes the missed amounts. Example: adds of 60 and 80 emit 60 and then 140.
     */
    private class PopularityCounter implements ObservableOnSubscribe<Integer> {
        /**
         * addedCount is the amount not yet confirmed by the server; sentCount is the amount in the
         * request now running.
         */
        private int addedCount;
        private int sentCount;
        private ObservableEmitter<Integer> emitter;

        PopularityCounter() {
            // Subscribes at once, which sets the emitter; sample sends the latest total at most
            // every 6 seconds, and concatMap runs one request at a time.
            Observable.create(this)
                    .sample(6000L, TimeUnit.MILLISECONDS)
                    .concatMap(new Function<Integer, ObservableSource<HttpModel<AddRoomPopularityModel>>>() {
                        @Override
                        public ObservableSource<HttpModel<AddRoomPopularityModel>> apply(Integer integer) throws Exception {
                            synchronized (PopularityCounter.this) {
                                // The amount sent is read from addedCount under the lock, not
                                // taken from the sampled value, so additions made since sampling
                                // are included.
                                sentCount = addedCount;
                            }
                            String message = "请求增加热度，当前累计的热度数量为: " + integer;
                            IMRoomInfoModel roomInfoModel = getRoomInfo();
                            String roomId = roomInfoModel.getId();
                            String liveId = roomInfoModel.getLiveId();
                            return getLiveRoomViewModel()
                                    .addRoomPopularity(TAG, roomId, liveId, sentCount)
                                    .onErrorReturnItem(new HttpModel<AddRoomPopularityModel>());
                        }
                    })
                    .map(new Function<HttpModel<AddRoomPopularityModel>, Boolean>() {
                        @Override
                        public Boolean apply(HttpModel<AddRoomPopularityModel> addRoomPopularityModelHttpModel) throws Exception {
                            boolean response = addRoomPopularityModelHttpModel != null && addRoomPopularityModelHttpModel.success()
                                    && addRoomPopularityModelHttpModel.getData() != null;
                            if (response) {
                                int latestPopularityCount = addRoomPopularityModelHttpModel.getData().getPopularity();
                                // The server's popularity replaces the shared count, creating a
                                // model if none exists yet.
                                IMRoomPopularityModel model = getLiveRoomViewModel().getPopularityCountLiveData();
                                if (model == null) {
                                    model = new IMRoomPopularityModel();
                                }
                                model.setPopularity(latestPopularityCount);
                                getLiveRoomViewModel().sharePopularityCount(model);
                                String message = "请求增加热度成功，最新热度数量为: " + latestPopularityCount;
                            }
                            return response;
                        }
                    })
                    .doOnNext(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean response) throws Exception {
                            if (response) {
                                synchronized (PopularityCounter.this) {
                                    // Only the amount sent is subtracted, so additions made during
                                    // the request stay for the next send.
                                    addedCount -= sentCount;
                                }
                            }
                        }
                    })
                    .onErrorResumeNext(new ObservableSource<Boolean>() {
                        @Override
                        public void subscribe(Observer<? super Boolean> observer) {
                            // An error in the map or doOnNext steps ends sending and is replaced
                            // by one TRUE.
                            observer.onNext(Boolean.TRUE);
                        }
                    })
                    .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                    .subscribe(RxViews.ignoreResult());
        }

        protected synchronized void addCount(int add) {
            // Adds and emits the new total under the lock: after a failed send left 30, adding 70
            // emits 100.
            int total = this.addedCount += add;
            emitter.onNext(total);
        }

        @Override
        public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
            // Called once when the constructor subscribes; addCount relies on this being set.
            this.emitter = emitter;
        }
    }

}
