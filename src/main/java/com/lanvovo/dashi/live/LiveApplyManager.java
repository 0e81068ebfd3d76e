/*
 * Static helpers that send other parts of the app into live-room screens through RouterHelper
 * paths, passing arguments in Bundles under fixed extra keys. Entering a room and opening the
 * summary screen both branch on login state: logged-in users navigate directly, while others get a
 * broadcast carrying the same extras. The exit path in checkExitLive first cancels any pending
 * seat application (cancelSeatApply, which uses getMyApplyId), then leaves the IM room and reports
 * the outcome as an Observable<Boolean>. The exit helpers read the RoomComponentManager and
 * AudioRoomEvent singletons and dereference the room info without null checks, so a room must
 * already be loaded when they are called.
 */
package com.lanvovo.dashi.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.lanvovo.dashi.live.enums.UserManagerTypeEnum;
import com.lanvovo.dashi.live.room.LiveRoomViewModels;
import com.lanvovo.dashi.live.room.bazi.enums.AnalyzeTypeEnum;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.livestream.engine.AudioRoomEngine;
import com.lanvovo.dashi.livestream.im.ImEngine;
import com.lanvovo.dashi.livestream.AudioRoomEvent;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeSubTypeEnum;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.permission.PermissionRequester;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import oms.mmc.permissionsutil.PermissionHelper;
import oms.mmc.permissionsutil.PermissionManager;

/**
 * 直播APP其他组件跳转辅助
 *
 */
public class LiveApplyManager {
    /**
     * Passed as the first argument of the seat-queue cancel request in cancelSeatApply.
     */
    private static String TAG = "com.lanvovo.dashi.live.LiveApplyManager";

    public static void openMyLive() {
        RouterHelper.navigate("/live/my_live");
    }

    /**
     * Defaults the list type to ROOM_USER.
     */
    public static void openRoomUser(BaseLingJiActivity fragmentActivity, IMRoomInfoModel roomInfoModel) {
        openRoomUser(fragmentActivity, roomInfoModel, UserManagerTypeEnum.ROOM_USER);
    }

    public static void openRoomUser(BaseLingJiActivity fragmentActivity, IMRoomInfoModel roomInfoModel,
                                    UserManagerTypeEnum userManagerTypeEnum) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_room_info", roomInfoModel);
        bundle.putSerializable("extra_user_manager_type", userManagerTypeEnum);
        // The route must resolve to a DialogFragment, or the cast throws. A null result fails at
        // show. The dialog is attached to the activity's support fragment manager under the tag
        // "routerRoomUser".
        DialogFragment obj = (DialogFragment) RouterHelper.navigate("/live/room_user", bundle);
        obj.show(fragmentActivity.getSupportFragmentManager(),
                "routerRoomUser");
    }

    /**
     * 跳转到房间
     *
     * @param liveInfo 房间数据
     */
    public static void goLive(LiveInfoModel liveInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_live_info", liveInfo);
        // Logged-in users open the audio room at once. Otherwise the live info is broadcast under
        // action_go_live_fragment and the home screen is opened on its RECOMMEND tab.
        if (UserLoginStore.isLogin()) {
            RouterHelper.navigate("/live/audio_room", bundle);
        } else {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            BroadcastHelper.sendBroadcast("action_go_live_fragment",
                    intent);
            HomeService homeService =
                    (HomeService) RouterHelper.navigate("/homes/main");
            homeService.routerHomeRecommend(HomeSubTypeEnum.RECOMMEND, null);
        }
    }

    /**
     * 获取权限，确认跳转到房间页
     *
     * @param fragmentActivity 上下文
     * @param liveInfo 房间数据
     */
    public static void checkAndGoLive(FragmentActivity fragmentActivity, final LiveInfoModel liveInfo) {
        // A null live info ends the call without navigating or asking for any permission.
        if (liveInfo == null) {
            return;
        }
        if (fragmentActivity != null) {
            PermissionRequester rxPermissions = new PermissionRequester();
            // The two string resources are the tips shown while asking for the microphone and
            // after it is denied.
            PermissionManager.PermissionItem[] permissions1 =
                    new PermissionManager.PermissionItem[]{new PermissionManager.PermissionItem(fragmentActivity, R.string.live_permission_record_audio_tip, R.string.live_permission_record_audio_denied_tip2)};
            // If the microphone is already granted, the user enters the room with no prompt.
            if (PermissionHelper.hasPermission(fragmentActivity, Manifest.permission.RECORD_AUDIO)) {
                goLive(liveInfo);
            } else {
                // The request is bound to the activity's lifecycle. If the user denies, nothing
                // happens and the room is not opened.
                rxPermissions.request(fragmentActivity, new String[]{Manifest.permission.RECORD_AUDIO}, permissions1)
                        .compose(RxLifecycle.bind(fragmentActivity))
                        .subscribe(new Consumer<PermissionRequester.Result>() {
                            @Override
                            public void accept(PermissionRequester.Result permission) throws Exception {
                                if (permission.isGranted()) {
                                    goLive(liveInfo);
                                }
                            }
                        });
            }
        } else {
            // With no activity there is nothing to show a prompt on, so the room is entered
            // without any permission check.
            goLive(liveInfo);
        }
    }

    /**
     * 申请上麦
     *
     * @param activity     上下文
     * @param uid          用户id
     * @param liveId       直播间id
     * @param courseId     直播课堂id
     * @param courseTheme  课堂主题
     * @param courseIntro  课堂介绍
     * @param requestCode  回调code
     */
    public static void openLiveUpApply(Activity activity,
                                       String uid,
                                       String liveId,
                                       String courseId,
                                       String courseTheme,
                                       String courseIntro,
                                       int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_l_id", liveId);
        bundle.putString("extra_u_id", uid);
        // The keys do not follow the parameter names: liveId is stored under extra_l_id and
        // courseId under extra_live_id. Keep this mapping when changing the receiving screen.
        bundle.putString("extra_live_id", courseId);
        bundle.putString("extra_live_theme", courseTheme);
        bundle.putString("extra_live_question", courseIntro);
        RouterHelper.navigateForResult(activity, "/live/live_up_apply_for",
                requestCode,
                bundle);
    }

    /**
     * 服务礼物选择列表
     */
    public static void openRoomServer(Activity activity,
                                       String roomId,
                                       String liveId,
                                       String serverId,
                                       int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_room_id", roomId);
        // liveId is stored under the generic key extra_id.
        bundle.putString("extra_id", liveId);
        bundle.putString("extra_server_id", serverId);
        RouterHelper.navigateForResult(activity, "/live/room_server",
                requestCode,
                bundle);
    }

    public static void openBazi(Activity activity, int gender, long birthday, AnalyzeTypeEnum analyzeTypeEnum) {
        // A request code of -1 marks that the caller wants no result.
        openBazi(activity, gender, birthday, analyzeTypeEnum, -1);
    }

    public static void openBazi(Activity activity, int gender, long birthday, AnalyzeTypeEnum analyzeTypeEnum, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_gender", gender);
        bundle.putLong("extra_birthday", birthday);
        bundle.putSerializable("extra_analyze_type", analyzeTypeEnum);
        // -1 is a sentinel. For example, openBazi(a, 1, t, type) passes -1, so extra_has_send is
        // left unset. Any other code sets it to true. Either way, navigateForResult gets the code
        // unchanged.
        if (requestCode != -1) {
            bundle.putBoolean("extra_has_send", true);
        }
        RouterHelper.navigateForResult(activity, "/live/live_bazi", requestCode, bundle);
    }

    /**
     * 打开小结页面
     */
    public static void openOver(IMRoomInfoModel roomInfoModel, IMOverLiveModel overLiveModel,
                                boolean followUserId, NavigationCallback callback) {

        // A null room info returns before any navigation or broadcast. A null overLiveModel is
        // still put into the bundle as is.
        if (roomInfoModel == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_room_info", roomInfoModel);
        bundle.putSerializable("extra_over_live_info", overLiveModel);
        bundle.putBoolean("extra_follow_host", followUserId);
        // When logged out, the extras are broadcast under action_go_live_from_foreshow_over and
        // the NavigationCallback is never invoked.
        if (UserLoginStore.isLogin()) {
            RouterHelper.navigate("/live/over", bundle, callback);
        } else {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            BroadcastHelper.sendBroadcast("action_go_live_from_foreshow_over",
                    intent);
        }
    }

    /**
     * 退出直播间前的处理
     * <p>
     * 取消排麦申请，离开IM房间
     */
    public static Observable<Boolean> checkExitLive(final String eventSource) {
        // A browse event is tracked with the room id and host uid before anything is torn down.
        RoomComponentManager manager = RoomComponentManager.getInstance();
        RoomInformationModel informationModel = manager.getViewModel().getLiveRoomViewModel().getRoomInformationLiveData();
        IMRoomInfoModel roomInfo = informationModel.getRoomInfo();
        LiveEventTracker.trackBrowseLive(manager.getContext(), roomInfo.getId(), roomInfo.getUid());
        // Runs first and is not awaited, so the exit Observable does not depend on the cancel
        // request succeeding.
        cancelSeatApply();
        final AudioRoomEvent roomEvent = AudioRoomEvent.getInstance();
        final AudioRoomEngine audioRoomEngine = roomEvent.getAudioRoomEngine();
        final ImEngine imEngine = roomEvent.getImEngine();
        // There are four cases. With both engines, the IM room is left and, only if that emits
        // true, the audio engine's readiness is reported; otherwise false. With only IM, the leave
        // result is passed through. With only audio, readiness is reported. With neither, true.
        if (imEngine != null && audioRoomEngine != null) {
            return checkAndLeave(imEngine, eventSource)
                    .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                // isRoomReady is read when the leave result arrives, not when
                                // checkExitLive is called.
                                return Observable.just(audioRoomEngine.isRoomReady());
                            }
                            return Observable.just(false);
                        }
                    });
        } else if (imEngine != null) {
            return checkAndLeave(imEngine, eventSource);
        } else if (audioRoomEngine != null) {
            return Observable.just(audioRoomEngine.isRoomReady());
        }
        return Observable.just(true);
    }

    /**
     * Cancels the current user's queued seat application, if there is one, and returns at once.
     */
    public static void cancelSeatApply() {
        LiveRoomViewModels viewModel = RoomComponentManager.getInstance().getViewModel();
        RoomInformationModel informationModel = viewModel.getLiveRoomViewModel().getRoomInformationLiveData();
        IMRoomInfoModel roomInfo = informationModel.getRoomInfo();
        String applyId = getMyApplyId(viewModel);
        // A null or empty apply id means there is nothing to cancel, so no request is sent.
        if (!TextUtils.isEmpty(applyId)) {
            // Fire-and-forget: the cancel request's result and errors are ignored, so exit never
            // waits on it.
            viewModel.getLiveRoomViewModel()
                    .takeUserKickOutSeatQueue(TAG, roomInfo.getId(),
                            roomInfo.getLiveId(),
                            applyId, false)
                    .compose(RxViews.rxSchedulers())
                    .subscribe(RxViews.ignoreResult(), RxViews.ignoreError());
        }
    }

    /**
     * Returns the current user's apply id only if the user is in the waiting list and not already
     * seated. It returns null if the seat list or the current user is missing. For example, a user
     * found in getList with applyId "a1" but also in getSitUserList gets null.
     */
    public static String getMyApplyId(LiveRoomViewModels viewModel) {
        RoomInformationModel informationModel = viewModel.getLiveRoomViewModel().getRoomInformationLiveData();
        IMSeatListModel seatListModel = informationModel.getSeatList();
        IMSendUserModel sendUserModel = viewModel.getLiveRoomViewModel().getCurrentUserLiveData();
        String applyId = null;
        boolean isOnline = false;
        if (seatListModel != null && sendUserModel != null) {
            //已经在麦上则没有申请可取消
            boolean isOnMic = false;
            // Users already seated have no application left to cancel, so a match here returns
            // null before the waiting list is searched.
            for (IMOutSitModel imOutSitModel : seatListModel.getSitUserList()) {
                if (imOutSitModel.getUid().equals(sendUserModel.getUid())) {
                    isOnMic = true;
                    break;
                }
            }
            if (isOnMic) {
                return null;
            }
        }
        //查找自己的申请id
        if (seatListModel != null && sendUserModel != null) {
            // The first waiting-list entry whose uid matches the current user supplies the apply
            // id.
            for (IMOutSitModel imOutSitModel : seatListModel.getList()) {
                if (imOutSitModel.getUid().equals(sendUserModel.getUid())) {
                    isOnline = true;
                    applyId = imOutSitModel.getApplyId();
                    break;
                }
            }
        }
        // A matching entry with an empty apply id still yields null, so callers only ever get a
        // non-empty id or null.
        if (isOnline && !TextUtils.isEmpty(applyId)) {
            return applyId;
        } else {
            return null;
        }
    }

    /**
     * This thin wrapper over leaveRoom provides the Boolean that checkExitLive chains or passes
     * through.
     */
    private static Observable<Boolean> checkAndLeave(ImEngine imEngine, String eventSource) {
        return imEngine.leaveRoom(eventSource);
    }
}
