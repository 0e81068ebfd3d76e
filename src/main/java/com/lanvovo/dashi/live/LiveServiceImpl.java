/*
 * Serves as the live module's routed service, through which other modules enter live rooms, post
 * or remove the live notification, and open live dialogs and pages. Room entry runs from
 * pareToLive, through an optional room-info fetch that refreshes the video flag, into
 * realStartLive. realStartLive logs the click, compares the room with the home service's current
 * live, and then leaves the old IM group, resumes, or checks the user before calling
 * LiveApplyManager.goLive. init caches the home service and watches removal of the notification,
 * whose id from getLiveNotificationId is shared with every post, cancel and remove call. Closing
 * through the close icon or closelLiveNotification ends in quitLive, which clears the current live
 * and leaves its IM group.
 */
package com.lanvovo.dashi.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.live.home.LiveFragment;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.model.RoomJumpNotificationModel;
import com.lanvovo.dashi.live.room.notification.LiveRoomNotification;
import com.lanvovo.dashi.live.room.ui.dialog.SVipInfoDialog;
import com.lanvovo.dashi.live.room.ui.dialog.annual.ShareCardDialog;
import com.lanvovo.dashi.livestream.LiveStreamManager;
import com.lanvovo.dashi.livestream.ZegoEngineManager;
import com.lanvovo.dashi.service.home.FMLiveCurrentModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.activity.ActivityStack;
import com.talvavan.lingjidashi.base.lib.app.AppContextHolder;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.KeepLive;
import com.talvavan.lingjidashi.base.lib.utils.KeepLive.KeepLiveManager;
import com.talvavan.lingjidashi.base.lib.utils.KeepLive.KeepLiveNotifier;
import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationImportance;
import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationRemoveType;
import com.lxj.xpopup.XPopup;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 直播间内入口
 */
@Route(path = "/lives/main")
public class LiveServiceImpl implements LiveService {
    /**
     * Subscription to removal events of the live notification, created in init.
     */
    private Disposable mDisposable;
    /**
     * Home service cached by init; it is null before init runs or if the router returns none, and
     * every use below checks for null.
     */
    private HomeService mHomeService;

    @Override
    public void init(Context context) {
        mHomeService = (HomeService) ServiceRouter.navigate("/homes/main");
        // Observes removals only for the id used when posting in updateLiveNotification, so other
        // notifications never reach this handler.
        mDisposable = KeepLiveManager.getInstance().observeRemoval(getLiveNotificationId())
                .subscribe(it -> {
                    if (it.isRemoved()) {
                        NotificationRemoveType type = it.getRemoveType();
                        // Only a removal of type CLICK_CLOSE_ICON ends the live session; other
                        // removal types skip quitLive but still reach the SVIP check below.
                        if (NotificationRemoveType.CLICK_CLOSE_ICON == type) {
                            quitLive();
                        }
                        if (mHomeService != null) {
                            // For SVIP users any removal calls callService(true), the counterpart
                            // of the callService(false) made right after posting the notification.
                            if (UserLoginStore.isSvip()) {
                                mHomeService.callService(true);
                            }
                        }
                    }
                });
    }

    @Override
    public void pareToLive(FragmentActivity activity, LiveInfoModel recomLive) {
        // A live already marked as video skips the lookup. Otherwise the room info refreshes the
        // video flag, and realStartLive runs on success, on an unsuccessful reply and on error
        // alike, so a failed lookup only leaves the flag as received.
        if (recomLive.isVideoLive()) {
            realStartLive(activity, recomLive);
        } else {
            LiveRoomApi.fetchRoomInfo(activity, this.getClass().getName(), recomLive.getId())
                    .compose(SchedulerUtils.applySchedulers())
                    .as(AutoDisposeUtils.bindLifecycle(activity))
                    .subscribe(model -> {
                        if (model.success() && model.getData() != null) {
                            recomLive.setIsVideo(model.getData().getIsVideo());
                        }
                        realStartLive(activity, recomLive);
                    }, throwable -> {
                        realStartLive(activity, recomLive);
                    });
        }
    }

    /**
     * 直播间入口流程
     */
    private void realStartLive(FragmentActivity activity, LiveInfoModel liveInfo) {
        // The status only chooses which click event is logged; a status other than WAIT or
        // LIVE_ING logs nothing but still goes on to enter the room.
        int status = liveInfo.getStatus();
        if (LiveStatusEnum.WAIT.getCode() == status) {
            EventTracker.trackWindowShow("homepage_live_trailer",
                    "\u9996\u9875_\u76f4\u64ad_\u76f4\u64ad\u9884\u544a");

            LiveRoomStats.logRecommendAnnounceLiveClick(activity, liveInfo.getLiveId(), liveInfo.getUid(), liveInfo.getId());
        } else if (LiveStatusEnum.LIVE_ING.getCode() == status) {
            EventTracker.trackWindowShow("homepage_live_broadcast",
                    "\u9996\u9875_\u76f4\u64ad_\u6b63\u5728\u76f4\u64ad");

            LiveRoomStats.logRecommendStartedLiveClick(activity, liveInfo.getLiveId(), liveInfo.getUid(), liveInfo.getId());
        }

        // Looked up here rather than taken from the cached field, so this path works even before
        // init; without a home service nothing is entered.
        HomeService homeService = (HomeService) ServiceRouter.navigate("/homes/main");
        if (homeService == null) {
            return;
        }

        LiveCurrentModel currentFromDisk = homeService.getCurrentLive();
        // FM直播不作为当前所在的直播间
        if (currentFromDisk instanceof FMLiveCurrentModel) {
            // Nulling it sends an FM session down the same branch as having no current room at
            // all.
            currentFromDisk = null;
        }

        if (currentFromDisk != null) {
            // Switching to another room: the old IM group is left first, and goLive runs only once
            // leaveImGroup emits, whatever Boolean it carries; an error from it means no entry.
            if (!currentFromDisk.getId().equals(liveInfo.getId())) {
                LiveApplication.leaveImGroup(currentFromDisk.getImGroupId())
                        .as(AutoDisposeUtils.bindLifecycle(activity))
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                LiveApplyManager.goLive(liveInfo);
                            }
                        });

            } else {
                // Re-entering the room already current: it is flagged with setResumeLive(true)
                // before entering.
                liveInfo.setResumeLive(true);
                LiveApplyManager.goLive(liveInfo);
            }

        } else {
            UserViewModel userViewModel = ViewModelProviders.of(activity,
                    UserViewModelFactory.getInstance()).get(UserViewModel.class);
            // With a login token the user is checked, so the host of a room still in WAIT gets the
            // wait dialog and stays out, while anyone else enters; a checkUser error goes to the
            // error handler and nothing is entered. Without a token no check is made.
            if (!TextUtils.isEmpty(UserLoginStore.getToken())) {
                userViewModel.checkUser(this.getClass().getName(), false)
                        .compose(SchedulerUtils.applySchedulers())
                        .as(AutoDisposeUtils.bindLifecycle(activity))
                        .subscribe(user -> {
                            if (TextUtils.equals(liveInfo.getUid(), user.getId())) {
                                if (LiveStatusEnum.WAIT.getCode() == status) {
                                    LiveRoomHelper.showWaitDialog();
                                    return;
                                }
                            }
                            LiveApplyManager.goLive(liveInfo);
                        }, RxViews.errorHandler());
            } else {
                LiveApplyManager.goLive(liveInfo);
            }
        }
    }

    @Override
    public void shareEmotionResult(String content) {
        // Action and extra key are the same string; a receiver must register for this action and
        // read the content under that key.
        Intent intent = new Intent("extra_live_emotion_result");
        intent.putExtra("extra_live_emotion_result", content);
        BroadcastHelper.sendBroadcast(intent);
    }

    @Override
    public void updateLiveNotification(Context context,
                                       Bitmap icon,
                                       LiveCurrentModel currentModel) {
        // The custom view content is built with the same notification id as the post below.
        LiveRoomNotification content = new LiveRoomNotification(context, getLiveNotificationId(), currentModel, icon);
        int logo = R.drawable.base_common_logo;
        KeepLive.Notice.Content notificationContent =
                new KeepLive.Notice.Content(
                        currentModel.getTitle(),
                        currentModel.getUsername(),
                        new KeepLive.SmallIcon(logo),
                        content);
        notificationContent.setIcon(new KeepLive.SmallIcon(logo));
        // The click payload is JSON of globalType "live", funcType "open_live" and the room id,
        // live id and IM group id, enough to reopen this room when the notification is tapped.
        String jsonString = GsonUtils.toJson(buildRoomJumpNotificationModel(currentModel.getId(),
                currentModel.getLiveId(), currentModel.getImGroupId()));

        // Posting under getLiveNotificationId ties this notification to the removal observer in
        // init and to the cancel and close methods below.
        KeepLiveManager.getInstance().postNotification(KeepLiveNotifier.builder()
                .setId(getLiveNotificationId())
                .setChannelId("10086")
                .setTitle("直播通知")
                .setImportance(NotificationImportance.LOW)
                .setContent(notificationContent)
                .setClickIntent(KeepLive.ClickIntent.create(context, "110", jsonString))
                .setOngoing(false)
                .setAutoCancel(false)
                .setShowWhen(false)
                .setOnlyAlertOnce(false)
                .build());

        // Each post also calls callService(false), mirroring the callService(true) that init makes
        // on removal for SVIP users.
        if (mHomeService != null) {
            mHomeService.callService(false);
        }
    }

    /**
     * Builds the model serialized as the notification's click payload; the three ids go into its
     * nested data model.
     */
    private RoomJumpNotificationModel buildRoomJumpNotificationModel(String roomId,
                                                                     String liveId,
                                                                     String groupId) {
        RoomJumpNotificationModel roomJumpNotificationModel = new RoomJumpNotificationModel();
        roomJumpNotificationModel.setGlobalType("live");
        roomJumpNotificationModel.setFuncType("open_live");
        RoomJumpNotificationModel.DataModel dataModel = new RoomJumpNotificationModel.DataModel();
        dataModel.setId(roomId);
        dataModel.setLiveId(liveId);
        dataModel.setImGroupId(groupId);
        roomJumpNotificationModel.setData(dataModel);
        return roomJumpNotificationModel;
    }

    @Override
    public void cancelLiveNotification() {
        // Cancels only the notification, with no live quit; closelLiveNotification is the variant
        // that also ends the session.
        KeepLiveManager.getInstance().cancelNotification(getLiveNotificationId());
    }

    /**
     * Fixed id used by every post, cancel, remove and removal observation here, so all of them
     * stay in step only through this method.
     */
    public int getLiveNotificationId() {
        return 10086;
    }

    @Override
    public void closelLiveNotification() {
        // 停止直播，修改直播状态
        KeepLiveManager.getInstance().removeNotification(getLiveNotificationId(),
                NotificationRemoveType.CLICK_CLOSE_ICON);
        // quitLive is called directly here as well, so the session ends even apart from the
        // removal observer in init.
        quitLive();
    }


    @Override
    public void pickShareCard(FragmentActivity activity, String batch, String roomId, String type) {
        // On success a share-card dialog shows the returned image and url; an unsuccessful reply
        // shows its message as a toast, and errors go to the shared error handler.
        LiveApplyApi.getShareCard(activity, "TAG", batch, roomId, type)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.bindLifecycle(activity))
                .subscribe(httpModel -> {
                    if (httpModel.success()) {
                        new ShareCardDialog(activity).showCard(httpModel.getData().getImage(), httpModel.getData().getUrl()).show();
                    } else {
                        ToastUtils.showToast(activity, httpModel.getMsg());
                    }
                }, RxViews.errorHandler());

    }

    /**
     * The current live's id and group id are read before stopLive, because stopLive clears the
     * very data that leaving the IM group needs.
     */
    private void quitLive() {
        // 停止直播，修改直播状态
        String id = null;
        String groupId = null;
        HomeService homeService = (HomeService) ServiceRouter.navigate("/homes/main");
        if (homeService != null) {
            LiveCurrentModel currentFromDisk = homeService.getCurrentLive();
            id = currentFromDisk == null ? null : currentFromDisk.getId();
            groupId = currentFromDisk == null ? null : currentFromDisk.getImGroupId();
            // 清空当前直播信息
            homeService.stopLive();
        }
        // With no home service or no current live, id stays null, so no IM group is left and the
        // listener stays; stopLive still ran when a home service exists. The leave call has no
        // lifecycle binding because no activity is at hand.
        if (id != null) {
            LiveApplication.leaveImGroup(groupId).subscribe(RxViews.emptyConsumer());
            // 移除组件数据监听
            RoomManager.getInstance().removeComponentDataStoreListener();
        }
    }

    @Override
    public void routerLiveRoom(LiveInfoModel recomLive) {
        // The target activity is whatever sits on top of the activity stack. The non-video path
        // hands over to routerLiveRoomWithPermission with a null activity.
        FragmentActivity activity = (FragmentActivity) ActivityStack.getInstance().getTopActivity();
        if (recomLive.isVideoLive()) {
            LiveApplyManager.checkAndGoLive(activity, recomLive);
        } else {
            LiveRoomApi.fetchRoomInfo(activity, this.getClass().getName(), recomLive.getId())
                    .compose(SchedulerUtils.applySchedulers())
                    .as(AutoDisposeUtils.bindLifecycle(activity))
                    .subscribe(model -> {
                        if (model.success() && model.getData() != null) {
                            recomLive.setIsVideo(model.getData().getIsVideo());
                        }
                        routerLiveRoomWithPermission(null, recomLive);
                    }, throwable -> {
                        routerLiveRoomWithPermission(null, recomLive);
                    });
        }
    }

    @Override
    public void routerLiveRoomWithPermission(FragmentActivity activity, LiveInfoModel recomLive) {
        // internalActivity only drives the room-info fetch and its lifecycle binding;
        // checkAndGoLive always receives the activity passed in by the caller.
        FragmentActivity internalActivity = (FragmentActivity) ActivityStack.getInstance().getTopActivity();
        if (recomLive.isVideoLive()) {
            LiveApplyManager.checkAndGoLive(activity, recomLive);
        } else {
            LiveRoomApi.fetchRoomInfo(internalActivity, this.getClass().getName(), recomLive.getId())
                    .compose(SchedulerUtils.applySchedulers())
                    .as(AutoDisposeUtils.bindLifecycle(internalActivity))
                    .subscribe(imRoomInfoModelHttpModel -> {
                                if (imRoomInfoModelHttpModel.success() &&
                                        imRoomInfoModelHttpModel.getData() != null) {
                                    recomLive.setIsVideo(imRoomInfoModelHttpModel.getData().getIsVideo());
                                }
                                LiveApplyManager.checkAndGoLive(activity, recomLive);
                            },
                            throwable -> {
                                LiveApplyManager.checkAndGoLive(activity, recomLive);
                            });
        }
    }

    @Override
    public void showSVipInfoDialog(FragmentActivity activity, boolean fromCallSeat) {
        // Returns at once when the app config reports a dialog as shown, so no request is made.
        if (com.talvavan.lingjidashi.base.lib.login.AppConfig.getInstance().isDialogShown()) {
            return;
        }
        LiveApplyApi.loadSvipInfo(activity, this.getClass().getName())
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.bindLifecycle(activity))
                .subscribe(svipInfo -> {
                    // Nothing is shown on an unsuccessful reply, on null data or on error, since
                    // the error consumer is empty.
                    if (svipInfo.success() && svipInfo.getData() != null) {
                        // From the call seat, the livePaid description is shown with true and a
                        // tracking event is logged; otherwise the voc description is shown with
                        // false and nothing is logged.
                        if (fromCallSeat) {
                            EventTracker.trackWindowShow("liveroom_SVIP_rights_windows_popup",
                                    "\u76f4\u64ad\u95f4_SVIP\u6743\u76ca\u63d0\u9192\u5f39\u7a97_\u5f39\u51fa");

                            new XPopup.Builder(activity)
                                    .asCustom(new SVipInfoDialog(activity).setContent(svipInfo.getData().getPrivileges().getDescribe().getLivePaid(), true))
                                    .show();
                        } else {
                            new XPopup.Builder(activity)
                                    .asCustom(new SVipInfoDialog(activity).setContent(svipInfo.getData().getPrivileges().getDescribe().getVoc(), false))
                                    .show();
                        }
                    }
                }, throwable -> {
                });
    }

    @Override
    public void routerMyLive() {
        // Logged-out users get no navigation and no prompt.
        if (UserLoginStore.isLogin()) {
            ServiceRouter.navigate("/live/my_live");
        }
    }

    @Override
    public void pauseAudioModule() {
        // Pauses both the Zego engine and the live stream manager's audio room engine;
        // resumeAudioModule undoes this in the same order.
        ZegoEngineManager.getInstance().pauseAudioModule();
        LiveStreamManager.getInstance().getAudioRoomEngine().pauseAudioModule();
    }

    @Override
    public void resumeAudioModule() {
        ZegoEngineManager.getInstance().resumeAudioModule();
        LiveStreamManager.getInstance().getAudioRoomEngine().resumeAudioModule();
    }

    /**
     * The live tab of the recommend page: the class name of the live list fragment.
     */
    @Override
    public String getLiveMainFragment() {
        // Returns the class name rather than an instance, so the caller creates the fragment
        // itself.
        return LiveFragment.class.getName();
    }

    @Override
    public void routerRewardList(Bundle args) {
        // The arguments bundle is passed to the reward list route unchanged.
        ServiceRouter.navigateWithArgs("/live/live_reward_list_dialog", args);
    }
}
