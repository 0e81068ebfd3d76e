/*
 * Joins a live audio or video room and keeps its RTC streams, mic, camera and publishing state in
 * step with the room's shared data. enterRoomFlow zips three requests: the room-info request
 * checked by checkRoomStatus, the user and IM login chain from loadLoginFlow, and the seat list.
 * It builds the user's IM profile with buildSendUser, shares room and user data through the room
 * view model, and then starts the RTC login in startZegoLogin. The ZegoExpressEngine event handler
 * set in initData turns stream, player, user and sound-level callbacks into mic and camera events.
 * streamUserMap maps stream ids to users, and audioStatusMap keeps each user's last known mic and
 * camera flags. Role and live-status changes start or stop publishing and the mic, using flags
 * kept partly in static fields and partly in instance fields.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.room.view.RoomStreamView;
import android.Manifest;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.live.LiveEnterTimeCache;
import com.lanvovo.dashi.live.LiveLocalStore;
import com.lanvovo.dashi.live.LiveApplyApi;
import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.LiveStatistics;
import com.lanvovo.dashi.live.LiveTracker;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.room.api.component.HostComponent;
import com.lanvovo.dashi.live.room.api.component.LiveCoreApi;
import com.lanvovo.dashi.live.room.api.component.LoadingComponent;
import com.lanvovo.dashi.live.room.api.component.RoomComponents;
import com.lanvovo.dashi.live.room.api.component.SeatComponent;
import com.lanvovo.dashi.live.room.enums.SeatUpMicStatusEnum;
import com.lanvovo.dashi.live.room.exception.AbandonException;
import com.lanvovo.dashi.live.room.exception.RoomInitAbandonException;
import com.lanvovo.dashi.live.room.exception.RoomInitFailException;
import com.lanvovo.dashi.live.room.exception.RoomStatusCanNotEnterException;
import com.lanvovo.dashi.live.room.exception.UserBeKickOutException;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.ui.component.base.CurrentRoomProvider;
import com.lanvovo.dashi.live.room.ui.component.base.LiveRoomDataStoreListener;
import com.lanvovo.dashi.live.room.ui.dialog.rx.LiveStatusDialog;
import com.lanvovo.dashi.live.room.ui.dialog.rx.RxConfirmDialog;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.live.room.video.VideoConfigManager;
import com.lanvovo.dashi.live.room.view.TextureViewUtils;
import com.lanvovo.dashi.live.anim.NameFormatter;
import com.lanvovo.dashi.livestream.AudioRoomLifecycleObserver;
import com.lanvovo.dashi.livestream.LiveStreamManager;
import com.lanvovo.dashi.livestream.config.AudioRoomConfig;
import com.lanvovo.dashi.livestream.data.LiveStreamStore;
import com.lanvovo.dashi.livestream.engine.AudioRoomEngine;
import com.lanvovo.dashi.livestream.event.AudioRoomStatusInfo;
import com.lanvovo.dashi.livestream.event.SoundLevelEvent;
import com.lanvovo.dashi.livestream.model.GroupInfo;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.LoginFlowModel;
import com.lanvovo.dashi.livestream.model.StreamExtraInfoModel;
import com.lanvovo.dashi.livestream.model.ZegoSdkModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.model.UserFrameImageModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.ServiceHub.ServiceProvider;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.app.LoginUser;
import com.talvavan.lingjidashi.base.lib.base.LiveGlobal;
import com.talvavan.lingjidashi.base.lib.http.rx.SimpleObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.activity.ActivityStack;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.TextFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.permission.PermissionRequester;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog2;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import oms.mmc.permissionsutil.PermissionUtil;
import oms.mmc.permissionsutil.model.PermissionDescription;
import oms.mmc.util.CrashReporter;
import oms.mmc.util.NetworkUtil;

import org.json.JSONObject;

/**
 * 音频直播公共核心业务组件
 */
public class LiveCoreComponent extends BaseRoomComponent implements RoomStreamView, LiveRoomDataStoreListener {

    /**
     * Full class name; it is the request tag for room-info, user and error-report calls.
     */
    private static final String TAG = LiveCoreComponent.class.getName();

    /**
     * Set from each successful room-info response in checkRoomStatus and sent with every error
     * report by reportError. It is static, so it holds the room id of the latest successful
     * response from any instance.
     */
    private static String liveRoomId;

    /**
     * The last mic change built from a stream extra-info update. onUserRoleChanged shares it again
     * on every role change, so a newly attached observer still gets the latest mic event.
     */
    private static IMControlmicModel lastMicModel;
    /**
     * True means a change to a seated or teacher role may still open the mic. onUserRoleChanged
     * clears it once it asks for the mic and sets it again when the user goes back to a normal
     * role.
     */
    private static boolean needToggleMic = true;
    /**
     * Starts true and is negated by switchCamera before being passed to the engine, so the first
     * switch selects the back camera.
     */
    private static boolean frontCamera = true;
    /**
     * Camera flag for the room owner's stream on the large liveView. updateCamera sets or clears
     * it whenever the user id is the room owner's, and enableHostCamera sets it once publishing
     * has started.
     */
    private static boolean selfCameraEnabled = true;
    /**
     * Camera flag for the single non-owner slot shown on previewView. Any non-owner camera update
     * overwrites it, so it reflects whichever other user was updated last.
     */
    private static boolean otherCameraEnabled = false;
    /**
     * Local mic state. It changes only when setMicOpen succeeds, when a mic-control event arrives,
     * or when resetState runs. loginZego passes it into the RTC login config.
     */
    private static boolean micEnabled = false;
    private ZegoExpressEngine zegoEngine;
    private TextureView liveView;
    private TextureView previewView;
    private View cameraOffView;
    private View backgroundView;
    private AudioRoomEngine audioRoomEngine;
    private SoundLevelEvent soundLevelEvent;
    /**
     * True once this device's own camera has been turned on by updateCamera or by the host preview
     * in startZegoLogin. updateCamera starts a preview only while it is false, which keeps a
     * second preview from starting on the same view.
     */
    private boolean cameraPreviewing;
    LiveStreamStore liveStore = new LiveStreamStore();
    // 当前通话流ID
    private String currentStreamId = "";
    // 保存当前流在房间的流Id和userId关系
    private Map<String, String> streamUserMap;
    // 保存房间用户和流之间的对应关系
    private Map<String, AudioRoomStatusInfo> audioStatusMap;
    /**
     * Stream id restored from the float window by resumeFloatStream. minimize saves it as the
     * float stream id and lets it override the one found in audioStatusMap.
     */
    private String hostStreamId;
    /**
     * Set after the RTC login emits its result. Until then onUserRoleChanged will not start
     * publishing for a seated user or teacher.
     */
    private boolean loginDone;
    private LoginService loginService;
    /**
     * Whether local audio is sent. It is flipped only after the engine confirms the change and is
     * passed into the RTC login config.
     */
    private boolean sendAudioEnabled = true;
    /**
     * Uid used for the RTC login. The own-sound-level callback and minimize use it to ask the host
     * and seat components whether this user is on the host seat or a mic seat.
     */
    private static String visitorUserId;
    /**
     * Tracks whether this user is publishing. It is negated each time startPublish or stopPublish
     * succeeds, and isPublishing returns it.
     */
    private boolean micToggled = false;
    // 权限请求
    private PermissionRequester permissionRequest;


    /**
     * Only dismisses the loading indicator. The null checks let it run even when room components
     * are missing. enterRoomFlow calls it both on its terminal error and on completion.
     */
    private void releaseRoomResources() {
        RoomComponents roomDataStore = getRoomComponents();
        if (roomDataStore != null) {
            LoadingComponent roomInfoStore = roomDataStore.getLoadingComponent();
            if (roomInfoStore != null) {
                roomInfoStore.dismissLoading();
            }
        }
    }

    /**
     * 重置麦克风及推流状态
     */
    private void resetState() {
        // Called by switchRoom before re-entering: mic marked off, the next role change may open
        // the mic again, audio sending back on, and not publishing.
        micEnabled = false;
        needToggleMic = true;
        sendAudioEnabled = true;
        micToggled = false;
    }

    /**
     * 构建游客身份信息
     */
    private IMSendUserModel buildVisitorUser(User user, IMSendUserModel imUser) {
        // Fills the given model in place and returns it. Sign and uid come from the user's cloud
        // fields. The nickname is stored per cloud id in LiveLocalStore, so one visitor keeps the
        // same generated name across entries. The first time, it is formatted from the
        // visitor-name string resource with randomVisitorSuffix.
        imUser.setSign(user.getCloudSign());
        imUser.setUid(user.getCloudId());
        String nickName = LiveLocalStore.getVisitorName(user.getCloudId());
        if (TextUtils.isEmpty(nickName)) {
            nickName = getActivity().getString(R.string.live_visitor_name, randomVisitorSuffix());
            LiveLocalStore.setVisitorName(user.getCloudId(), nickName);
        }
        imUser.setNickname(nickName);
        imUser.setRole("visitor");
        return imUser;
    }

    /**
     * A decimal number from 0 to 999999 with no padding, for example 7 gives "7" and 345678 gives
     * "345678", so names can repeat between visitors.
     */
    private String randomVisitorSuffix() {
        return String.valueOf(new Random().nextInt(1000000));
    }

    /**
     * Shares an "off_line" event for the user. When the view model already holds a mic-state
     * model, that model is changed in place (uid and event overwritten) and shared again;
     * otherwise a new one is built.
     */
    private void notifyUserOffline(String userId) {
        IMControlmicModel lastInfo = getRoomViewModel().getMicStateLiveData();
        if (lastInfo != null) {
            lastInfo.setUid(userId);
            lastInfo.setEvent("off_line");
            getRoomViewModel().shareMicState(lastInfo);
        } else {
            IMControlmicModel micModel = new IMControlmicModel();
            micModel.setUid(userId);
            micModel.setEvent("off_line");
            getRoomViewModel().shareMicState(micModel);
        }
    }

    /**
     * Same in-place reuse as notifyUserOffline, but shares the event string "reconntect" exactly
     * as spelled, which observers must match.
     */
    private void notifyUserReconnect(String userId) {
        IMControlmicModel lastInfo = getRoomViewModel().getMicStateLiveData();
        if (lastInfo != null) {
            lastInfo.setUid(userId);
            lastInfo.setEvent("reconntect");
            getRoomViewModel().shareMicState(lastInfo);
        } else {
            IMControlmicModel micModel = new IMControlmicModel();
            micModel.setUid(userId);
            micModel.setEvent("reconntect");
            getRoomViewModel().shareMicState(micModel);
        }
    }

    /**
     * Creates the room engine and ties it to the lifecycle owner through
     * AudioRoomLifecycleObserver. It must run before initZegoEventHandler, which subscribes to
     * this engine's mic-control events.
     */
    private void initAudioEngine() {
        audioRoomEngine = LiveStreamManager.getInstance().createAudioRoomEngine();
        getLifecycleOwner().getLifecycle().addObserver(new AudioRoomLifecycleObserver(getContext(), audioRoomEngine));
    }

    /**
     * Removes any earlier handler before installing a new one, so repeated calls leave only one
     * set of callbacks. The mic-control subscription at the end is bound to the lifecycle owner.
     */
    private void initZegoEventHandler() {
        // 清除Zego监听
        zegoEngine.setEventHandler(null);
        // Only video rooms set the XY flip mode for custom video capture.
        if (isVideoRoom()) {
            zegoEngine.setCustomVideoCaptureFlipMode(ZegoVideoFlipMode.XY);
        }
        zegoEngine.setEventHandler(new IZegoEventHandler() {
            @Override
            public void onCapturedSoundLevelUpdate(float soundLevel) {
                super.onCapturedSoundLevelUpdate(soundLevel);
                // The component lookups run on every captured-level callback. A missing host or
                // seat component counts as not on a seat.
                HostComponent hostComponent = getRoomComponents().getHostComponent();
                boolean isHostUser = hostComponent != null ? hostComponent.isHostUser(visitorUserId) : false;
                SeatComponent seatComponent = getRoomComponents().getSeatComponent();
                boolean isSeatUser = seatComponent != null ? seatComponent.isSeatUser(visitorUserId) : false;
                // 自己在麦上说话时，发出自身音量
                if (soundLevel > 0.0F && (isHostUser || isSeatUser)) {
                    // One SoundLevelEvent is created lazily and reused by every callback, so each
                    // dispatch overwrites the stream id and level set by the one before.
                    if (soundLevelEvent == null) {
                        soundLevelEvent = new SoundLevelEvent();
                    }
                    // Uses this client's publish stream id, so dispatchSoundLevel can tell from
                    // the id whether the speaker is the host.
                    soundLevelEvent.setStreamId(LiveStreamManager.getInstance().getPublishStreamId()).setSoundLevel(soundLevel);
                    dispatchSoundLevel(soundLevelEvent);
                }
            }

            @Override
            public void onRoomStreamExtraInfoUpdate(String roomID, ArrayList<ZegoStream> streamList) {
                super.onRoomStreamExtraInfoUpdate(roomID, streamList);
                // For every stream in the update, video rooms overwrite the user's audioStatusMap
                // entry, unlike onRoomStreamUpdate, which only adds a missing entry. A null
                // extraInfo marks the mic and camera flags as not updated.
                for (ZegoStream stream : streamList) {
                    // 收到的流中的 userID 为对方用户的 userID
                    String userId = stream.user.userID;
                    String micInfo = "onRoomStreamExtraInfoUpdate mic=" + parseMicEnabled(stream.extraInfo) +
                            " camera=" + parseCameraEnabled(stream.extraInfo) + " username =" + stream.user.userName;

                    // 记录语音房麦状态
                    if (isVideoRoom()) {
                        AudioRoomStatusInfo statusInfo = new AudioRoomStatusInfo();
                        statusInfo.setAddStream(true)
                                .setStreamId(stream.streamID)
                                .setUserId(userId)
                                .setUserName(stream.user.userName);
                        // 更新麦克风状态
                        if (stream.extraInfo != null) {
                            statusInfo.setUpdateMic(true)
                                    .setEnableMic(parseMicEnabled(stream.extraInfo))
                                    .setUpdateCamera(true)
                                    .setEnableCamera(parseCameraEnabled(stream.extraInfo));
                        } else {
                            statusInfo.setUpdateMic(false);
                            statusInfo.setUpdateCamera(false);
                        }
                        // Unconditional put: a later extra-info update replaces the record made
                        // when the stream was added.
                        audioStatusMap.put(userId, statusInfo);
                    }

                    // 房间麦状态发生变化，抛出共享事件，通知麦位上的用户更新UI
                    lastMicModel = new IMControlmicModel();
                    // parseMicEnabled(null) is false, so a stream with no extra info is reported
                    // as mic "off" and camera off. An empty string parses as on.
                    lastMicModel.setEvent(parseMicEnabled(stream.extraInfo) ? "on" : "off");
                    lastMicModel.setUid(userId);
                    updateCamera(parseCameraEnabled(stream.extraInfo), userId);
                    getRoomViewModel().shareMicState(lastMicModel);
                    // When a stream's mic is off, a zero level is dispatched for it. This is the
                    // only zero-level dispatch in this class, and it is what stops the host
                    // speaking animation or resets the user level.
                    if (!parseMicEnabled(stream.extraInfo)) {
                        if (soundLevelEvent == null) {
                            soundLevelEvent = new SoundLevelEvent();
                        }
                        soundLevelEvent.setStreamId(stream.streamID).setSoundLevel(0.0F);
                        dispatchSoundLevel(soundLevelEvent);
                    }
                }
            }

            @Override
            public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {

                String s = "onRoomStreamUpdate roomID = " + roomID;
                // 如果 updateType 为 ZEGO_UPDATE_TYPE_ADD，表示有流新增，即有人开始推流
                // 如果 updateType 为 ZEGO_UPDATE_TYPE_DELETE，表示有流删除，即有人停止推流
                for (ZegoStream stream : streamList) {
                    // currentStreamId is overwritten for every stream in the batch, so afterwards
                    // it holds the last one. The player callbacks look up the user through their
                    // own streamID argument.
                    currentStreamId = stream.streamID;
                    // The engine-wide current stream id is updated together with the field, so
                    // after a batch both hold the last stream in the list.
                    LiveStreamManager.getInstance().setCurrentStreamId(currentStreamId);
                    // 收到的流中的 userID 为对方用户的 userID
                    ZegoUser user = stream.user;
                    String userId = user.userID;
                    String userName = user.userName;
                    String onRoomStreamUpdate = "onRoomStreamUpdate = " + stream.streamID + " userId = " + userId + " extraInfo = " +
                            stream.extraInfo + " extendedData = " + extendedData;
                    // Audio rooms play every added stream on the host view. Video rooms never play the
                    // user's own stream, and only the room owner's stream goes to the large view.
                    if (!isVideoRoom()) {
                        if (updateType == ZegoUpdateType.ADD) {
                            playStream(true, stream.streamID);
                        }
                    } else {
                        // 播放视频流
                        refreshPreviewView();
                        showCameraViews();
                        // The user's own stream is never played here. The room owner's stream goes
                        // to liveView (isHostView true) and any other user's stream goes to
                        // previewView, which refreshPreviewView has just re-read.
                        if (updateType == ZegoUpdateType.ADD && !userId.equals(getCurrentUser().getUid())) {
                            playStream(userId.equals(getCurrentRoom().getUid()), stream.streamID);
                        }
                    }
                    // 记录流ID和用户id的关系
                    String streamIdInfoText;
                    String streamIdInfo;
                    // Only ZegoUpdateType.ADD is treated as an addition; any other update type
                    // goes to the removal branch.
                    if (updateType == ZegoUpdateType.ADD) {
                        streamIdInfoText = "流增加，流Id ";
                        streamIdInfo = streamIdInfoText + currentStreamId + " userName" + userName;
                        // The first stream-to-user mapping wins; a repeated ADD for the same
                        // stream id keeps the earlier user.
                        if (!streamUserMap.containsKey(currentStreamId)) {
                            streamUserMap.put(currentStreamId, userId);
                        }

                        // 记录语音房麦状态
                        AudioRoomStatusInfo statusInfo = new AudioRoomStatusInfo();
                        statusInfo.setAddStream(true)
                                .setStreamId(currentStreamId)
                                .setUserId(userId)
                                .setUserName(userName);
                        // 更新麦克风状态
                        if (stream.extraInfo != null) {
                            statusInfo.setUpdateMic(true)
                                    .setEnableMic(parseMicEnabled(stream.extraInfo))
                                    .setUpdateCamera(true)
                                    .setEnableCamera(parseCameraEnabled(stream.extraInfo));
                        } else {
                            statusInfo.setUpdateMic(false);
                            statusInfo.setUpdateCamera(false);
                        }
                        // Keeps a record already written by onRoomStreamExtraInfoUpdate. The mic
                        // and camera pushed below still come from this new statusInfo, not from
                        // the stored record.
                        if (!audioStatusMap.containsKey(userId)) {
                            audioStatusMap.put(userId, statusInfo);
                        }
                        updateMic(statusInfo.isEnableMic(), userId);
                        updateCamera(statusInfo.isEnableCamera(), userId);

                    } else {
                        streamIdInfoText = "流移除，流Id ";
                        streamIdInfo = streamIdInfoText + currentStreamId + " userName" + userName;

                        // Removal drops both mappings and stops playback. A user on a mic seat is
                        // marked LOST_CONNECTION, and "off_line" is shared only when the seat
                        // component exists.
                        streamUserMap.remove(currentStreamId);
                        audioStatusMap.remove(userId);
                        // 用户退出停止播放当前流
                        zegoEngine.stopPlayingStream(currentStreamId);
                        SeatComponent seatUpStore = getRoomComponents().getSeatComponent();
                        if (seatUpStore != null) {
                            if (seatUpStore.isMicUser(userId)) {
                                seatUpStore.updateMicStatus(SeatUpMicStatusEnum.LOST_CONNECTION);
                            }
                            notifyUserOffline(userId);
                        }
                    }
                }
            }

            @Override
            public void onRemoteMicStateUpdate(String streamID, ZegoRemoteDeviceState state) {
                super.onRemoteMicStateUpdate(streamID, state);
                String remoteMicTip = "onRemoteMicStateUpdate = " + streamID + " state = " + state.name();
            }

            /**
             * 音量变化监听，仅在调用 startSoundLevelMonitor 成功后才会触发此回调
             */
            @Override
            public void onRemoteSoundLevelUpdate(HashMap<String, Float> userSoundLevels) {
                super.onRemoteSoundLevelUpdate(userSoundLevels);
                // 说话了
                for (Map.Entry<String, Float> entry : userSoundLevels.entrySet()) {
                    if (soundLevelEvent == null) {
                        soundLevelEvent = new SoundLevelEvent();
                    }
                    float soundLevel = entry.getValue();
                    // 发出共享数据
                    if (soundLevel > 0) {
                        soundLevelEvent.setStreamId(entry.getKey()).setSoundLevel(entry.getValue());
                        dispatchSoundLevel(soundLevelEvent);
                    }
                }
            }

            // Any non-zero code is reported first. A stream missing from streamUserMap ends the
            // method early in each branch, so unknown streams only produce the report.
            @Override
            public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
                // 拉流回调
                if (errorCode != 0) {
                    reportError(errorCode, getActivity().getResources().getString(R.string.live_play_stream_callback));
                }

                // NO_PLAY with an error marks the stream's user offline; NO_PLAY without an error
                // does nothing.
                if (state == ZegoPlayerState.NO_PLAY) {
                    if (errorCode != 0) {
                        String errorUserId = streamUserMap.get(streamID);
                        if (TextUtils.isEmpty(errorUserId)) {
                            return;
                        }
                        notifyUserOffline(errorUserId);
                    }
                }

                // Still requesting with an error means a retry is under way, so the user is shown
                // as reconnecting.
                if (state == ZegoPlayerState.PLAY_REQUESTING) {
                    if (errorCode != 0) {
                        String errorUserId = streamUserMap.get(streamID);
                        if (TextUtils.isEmpty(errorUserId)) {
                            return;
                        }
                        notifyUserReconnect(errorUserId);
                    }
                } else if (state == ZegoPlayerState.PLAYING) {
                    // On a successful play the mic and camera flags stored in audioStatusMap for
                    // that user are applied again, because the views may have been set before the
                    // stream arrived. A user with no record is skipped.
                    if (errorCode == 0) {
                        // 拉流成功
                        String playSuccessId = streamUserMap.get(streamID);
                        if (TextUtils.isEmpty(playSuccessId)) {
                            return;
                        }
                        AudioRoomStatusInfo statusInfo = audioStatusMap.get(playSuccessId);
                        if (statusInfo == null) {
                            return;
                        }
                        boolean enableMic = statusInfo.isEnableMic();
                        boolean enableCamera = statusInfo.isEnableCamera();
                        updateMic(enableMic, playSuccessId);
                        updateCamera(enableCamera, playSuccessId);
                    } else {
                        // 拉流失败
                        String errorUserId = streamUserMap.get(streamID);
                        if (TextUtils.isEmpty(errorUserId)) {
                            return;
                        }
                        notifyUserReconnect(errorUserId);
                    }
                }
            }

            // Publisher state changes only lead to an error report; no state is kept.
            @Override
            public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
                // 推流回调
                if (errorCode != 0) {
                    reportError(errorCode, getActivity().getResources().getString(R.string.live_publish_stream_callback));
                }
            }

            // Only users that already have an audioStatusMap record are handled. Joining
            // re-applies their stored flags. Any other update type forces mic and camera off but
            // keeps the record, so a later rejoin restores the stored flags.
            @Override
            public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {
                // 刷新房间在线用户逻辑
                for (ZegoUser user : userList) {
                    String userId = user.userID;
                    String userName = user.userName;
                    AudioRoomStatusInfo statusInfo = audioStatusMap.get(userId);
                    if (statusInfo == null) {
                        continue;
                    }
                    String userOnlineTip = "onRoomUserUpdate 欢迎用户来到直播间...isEnable = " + statusInfo.isEnableMic() + " userId = " + userId + " userName = " + userName;
                    if (updateType == ZegoUpdateType.ADD) {
                        userOnlineTip = "欢迎用户: " + userName + "来到直播间...";
                        updateMic(statusInfo.isEnableMic(), userId);
                        updateCamera(statusInfo.isEnableCamera(), userId);
                    } else {
                        userOnlineTip = "用户: " + userName + "离开了直播间";
                        updateMic(false, userId);
                        updateCamera(false, userId);
                    }

                }
            }

            // Every non-zero code is reported. Code 1002050 also logs out of the RTC room and
            // finishes the activity.
            @Override
            public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
                // 房间连接状态回调
                if (errorCode != 0) {
                    reportError(errorCode, getActivity().getResources().getString(R.string.live_login_voc_room_callback));
                }
                if (errorCode == 1002050) {
                    audioRoomEngine.logoutRoom();
                    getActivity().finish();
                }
            }

            // Reports the device error, then shows a single-button dialog. Its confirm finishes
            // every activity on the stack and ends the process with System.exit(0).
            @Override
            public void onDeviceError(int errorCode, String deviceName) {
                super.onDeviceError(errorCode, deviceName);
                String error = "onDeviceError errorCode = " + errorCode;
                reportError(errorCode, getActivity().getResources().getString(R.string.live_device_error_callback));
                ConfirmSingleDialog confirmDialog = new ConfirmSingleDialog(getActivity(), getActivity());
                confirmDialog.setContent(getActivity().getResources().getString(R.string.live_device_error_and_restart_app));
                confirmDialog.setOnConfirmListener(() -> {
                    ActivityStack.getInstance().finishAllActivities();
                    System.exit(0);
                });
                confirmDialog.show();
            }

        });
        // micEnabled becomes true only for the event "on"; any other event string turns it off.
        // The event is then shared unchanged. Errors are only printed, which ends the
        // subscription.
        audioRoomEngine.observeMicControl()
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<IMControlmicModel>() {
                    @Override
                    public void accept(IMControlmicModel imControlmicModel) {
                        micEnabled = "on".equals(imControlmicModel.getEvent());
                        String setUpListeTip = "setUpListener isEnableMic = " + micEnabled;
                        getRoomViewModel().shareMicState(imControlmicModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Registers this component under its class as the room data store listener, which is how
     * setRoomRole and setLiveStatus reach it.
     */
    private void registerRoomDataListener() {
        getRoomDataStore().setLiveRoomDataStoreListener(getClass(), this);
    }

    // 请求录音权限
    private Observable<PermissionRequester.Result> checkRecordPermission(boolean showExplain) {
        if (permissionRequest == null) {
            permissionRequest = new PermissionRequester();
        }
        // 说明申请录音权限
        int permissionExplain = R.string.live_permission_record_audio_tip;
        // 无法使用录音功能
        int permissionTip = R.string.live_permission_record_audio_denied_tip;
        PermissionDescription[] descriptions =
                new PermissionDescription[]{new PermissionDescription(
                        getContext(), permissionExplain, permissionTip
                )};

        boolean needShowRecord = !PermissionUtil.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
        boolean needShowCamera = !PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA);
        boolean needShowStorage = !PermissionUtil.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);

        if (!(needShowRecord || needShowCamera || needShowStorage)) {
            // 录音、相机、读取成功了
            PermissionRequester.Result permissionGranted = new PermissionRequester.Result();
            permissionGranted.setGranted(true);
            return Observable.just(permissionGranted);
        }

        if (showExplain) {
            LiveRoomStats.logMicAuthorizationShow(getContext());
            return showPermissionDeniedDialog(permissionTip, descriptions, Manifest.permission.RECORD_AUDIO);
        } else {
            // Directly request the permissions.
            String[] requestPermissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
            return requestPermissions(requestPermissions, descriptions, permissionTip);
        }
    }

    /**
     * Runs only in video rooms for the host or a speaker, and returns early when camera and
     * storage are both granted. The result is not read here. Instead, a grant turns the own camera
     * on through the side effect in requestPermissions.
     */
    private void checkVideoPermission() {
        if (getRoomComponents().getUserComponent() == null) {
            return;
        }
        if (isVideoRoom() && (isHost() || getRoomComponents().getUserComponent().isSpeaker())) {
            int permissionTip = R.string.live_permission_record_video_denied_tip;
            PermissionDescription[] descriptions =
                    new PermissionDescription[]{new PermissionDescription(
                            getContext(), R.string.live_permission_record_video_tip, permissionTip
                    )};
            String[] requestPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
            boolean cameraPermission = PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA);
            boolean storagePermission = PermissionUtil.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (cameraPermission && storagePermission) {
                return;
            }
            requestPermissions(requestPermissions, descriptions, permissionTip)
                    .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                    .subscribe();
        }
    }

    /**
     * Execute when make sure login zego sdk success
     */
    private void enableHostCamera() {
        if (isVideoRoom()) {
            selfCameraEnabled = true;
            zegoEngine.enableCamera(true);
            getRoomComponents().getCameraComponent().updateCameraState(true);
        }
    }

    /**
     * Whether is the same userId
     */
    private boolean isCurrentUserId(String checkUserId) {
        if (TextUtils.isEmpty(checkUserId)) {
            return false;
        }
        String selfUserId = getCurrentUser().getUid();
        return selfUserId.equals(checkUserId);
    }

    /**
     * 请求单个权限
     */
    private Observable<PermissionRequester.Result> showPermissionDialog(String permission, PermissionDescription[] descriptions, int permissionTip) {
        return requestPermissions(new String[]{permission}, descriptions, permissionTip);
    }

    /**
     * 请求权限
     */
    private Observable<PermissionRequester.Result> requestPermissions(String[] permissions, PermissionDescription[] descriptions, int permissionTip) {
        return permissionRequest.request(getActivity(), permissions, descriptions).map(new Function<PermissionRequester.Result, PermissionRequester.Result>() {
            @Override
            public PermissionRequester.Result apply(PermissionRequester.Result permission) throws Exception {
                if (permission.isGranted()) {
                    // 已获取权限
                    if (isVideoRoom() && (isHost() || getRoomComponents().getUserComponent().isSpeaker())) {
                        updateCamera(true, getCurrentUser().getUid());
                    }
                } else if (permission.isNeverAskAgain()) {
                    // 永远拒绝了权限申请
                    ToastUtils.show(getContext(), permissionTip);
                }
                return permission;
            }
        });
    }

    /**
     * Cancel logs the click and emits a denied result. Confirm logs it and requests the single
     * permission. Any other dialog action, such as closing with back, also emits denied.
     */
    private Observable<PermissionRequester.Result> showPermissionDeniedDialog(int permissionTip, PermissionDescription[] descriptions, String permission) {
        return new RxConfirmDialog(getContext(),
                getLifecycleOwner())
                .setTitleText(getContext(), R.string.base_tip_title)
                .setContentText(getContext(), R.string.live_permission_record_audio_denied_tip2)
                .setCancelText(getContext(), R.string.base_cancel)
                .setConfirmText(getContext(), R.string.base_confirm4)
                .setBackCancelable(true)
                .showForResult()
                .flatMap(new Function<ConfirmDialog2.ActionModel, Observable<PermissionRequester.Result>>() {
                    @Override
                    public Observable<PermissionRequester.Result> apply(ConfirmDialog2.ActionModel action) throws Exception {
                        if (action.isCancel()) {
                            PermissionRequester.Result permissionDenied = new PermissionRequester.Result();
                            permissionDenied.setGranted(false);
                            LiveRoomStats.logMicPermissionCancelClick(getContext());
                            return Observable.just(permissionDenied);
                        } else if (action.isConfirm()) {
                            LiveRoomStats.logMicPermissionConfirmClick(getContext());
                            return showPermissionDialog(permission, descriptions, permissionTip);
                        }
                        PermissionRequester.Result permissionDenied = new PermissionRequester.Result();
                        permissionDenied.setGranted(false);
                        return Observable.just(permissionDenied);
                    }
                });
    }

    /**
     * For codes 1002099, 1003099 and 1006099 the engine log is uploaded before the report. Every
     * call sends the code and text with liveRoomId, and the response is ignored.
     */
    private void reportError(Integer errorCode, String errorContent) {
        if (errorCode.intValue() == 1002099 || errorCode.intValue() == 1003099 || errorCode.intValue() == 1006099) {
            zegoEngine.uploadLog();
        }
        LiveApplyApi.reportLiveError(getActivity(), TAG, liveRoomId, errorCode, errorContent)
                .compose(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(RxViews.empty());
    }


    /**
     * Success and a disbanded group both pass on unchanged; checkLiveClosed later turns a
     * disbanded group into a closed room. If a re-sign is asked for, the user is signed again
     * (logged-in or visitor) and stored in the model. IM login then runs again with the model's
     * existing userInfo and the given flag. Any other result, or a failed second login, fails with
     * RoomInitFailException carrying the IM code.
     */
    final Observable<LoginFlowModel> checkImLogin(LoginFlowModel loginFlowModel, String lid, String flag) {
        IMResultModel result = loginFlowModel.imRsult;
        if (result.isSuccess() || result.isGroupDisband()) {
            return Observable.just(loginFlowModel);
        } else if (result.isNeedResign()) {
            UserViewModel userViewModel = getUserViewModel();
            return (loginService.login() ?
                    userViewModel.resignUser(TAG, loginFlowModel.user)
                    : userViewModel.resignVisitorUser(TAG))
                    .flatMap(new Function<User, ObservableSource<LoginFlowModel>>() {
                        @Override
                        public ObservableSource<LoginFlowModel> apply(User user) throws Exception {
                            loginFlowModel.user = user;
                            return Observable.just(loginFlowModel);
                        }
                    })
                    .flatMap(new Function<LoginFlowModel, ObservableSource<LoginFlowModel>>() {
                        @Override
                        public ObservableSource<LoginFlowModel> apply(LoginFlowModel loginFlowModel) throws Exception {
                            // 执行IM登录
                            return getRoomComponents().getImComponent().loginIm(loginFlowModel.userInfo,
                                    flag)
                                    .flatMap(new Function<IMResultModel,
                                            ObservableSource<LoginFlowModel>>() {
                                        @Override
                                        public ObservableSource<LoginFlowModel> apply(IMResultModel
                                                                                  imResultModel) throws Exception {
                                            if (imResultModel.isSuccess()) {
                                                return Observable.just(loginFlowModel);
                                            }
                                            return Observable.error(new RoomInitFailException(imResultModel.getCode()));
                                        }
                                    });
                        }
                    });
        }
        return Observable.error(new RoomInitFailException(result.getCode()));
    }

    /**
     * 发送IM数据model包装信息
     */
    private IMSendUserModel buildSendUser(User user, IMRoomInfoModel roomInfo, IMSeatListModel seatListModel) {
        IMSendUserModel userModel = new IMSendUserModel();
        if (!loginService.login()) {
            return buildVisitorUser(user, userModel);
        }
        userModel.setUid(user.getId());
        userModel.setSex(user.getSex());
        if (!TextUtils.isEmpty(user.getBirthday())) {
            // parseTime gives milliseconds, and dividing by 1000 stores seconds; for example
            // 86,400,000 becomes 86,400.
            long birthTime = TimeFormatUtils.parseTime("yyyy-MM-dd HH:mm", user.getBirthday()) / 1000L;
            userModel.setBirthday(birthTime);
        }
        userModel.setDefaultAvatar(user.isDefaultAvatar());
        // Nickname fallback order: the user's nickname, then the masked phone, and if that is
        // still empty, the masked user id.
        String nickName = TextFormatUtils.emptyToDefault(user.getNickname(),
                NameFormatter.maskName(user.getPhone()));
        if (TextUtils.isEmpty(nickName)) {
            nickName = NameFormatter.maskName(user.getId());
        }
        userModel.setNickname(nickName);
        userModel.setAvatar(user.getAvatar());
        userModel.setSign(user.getCloudSign());
        userModel.setUserType(user.getUserType());
        userModel.setRole("normal");
        userModel.setLid(roomInfo.getId());
        userModel.setLid(roomInfo.getId());
        // A user status of 0 is sent as frozen.
        userModel.setFreeze(user.getStatus() == 0);


        userModel.setUserIsFirstConsume(user.isUserIsFirstConsume());
        userModel.setIsMysteryCard(user.getIsMysteryCard());

        IMSendUserModel hostModel = roomInfo.getHostInfo();
        List<String> processors = roomInfo.getRoomManagerId();
        List<String> roomForbidId = roomInfo.getRoomForbidId();

        if (userModel.getUid().equals(hostModel.getUid())) {
            userModel.setRole("host");
        } else {
            userModel.setLevel(user.getLevel());
            userModel.setLevelImage(user.getLevelImage());
        }
        GroupInfo groupInfo = roomInfo.getGroupInfo();
        // Fan title fields are copied only when group info exists and the user has joined the
        // group.
        if (groupInfo != null && groupInfo.getIsJoin()) {
            String livePowerLevel = groupInfo.getUser().getFanLevel();
            userModel.setFanTitleLevel(livePowerLevel);
            String fanTitleShow = groupInfo.getUser().getFanTitle();
            userModel.setFanTitle(fanTitleShow);
            String fanTitleColor = groupInfo.getUser().getFanTitleColor();
            userModel.setFanTitleColor(fanTitleColor);
        }
        if (processors != null && !processors.isEmpty()) {
            for (String process : processors) {
                if (userModel.getUid().equals(process)) {
                    userModel.setRole("admin");
                }
            }
        }
        if (roomForbidId != null && !roomForbidId.isEmpty()) {
            for (String forbid : roomForbidId) {
                if (userModel.getUid().equals(forbid)) {
                    userModel.setRole("forbid");

                }
            }
        }
        // A null seat list, which happens when loadSeatList falls back to an empty model, skips
        // the speaker check. Seats with an empty uid are ignored.
        if (seatListModel != null && seatListModel.getSitUserList() != null) {
            for (IMOutSitModel sitModel : seatListModel.getSitUserList()) {
                String uid = sitModel.getUid();
                if (TextUtils.isEmpty(uid)) {
                    continue;
                }
                if (uid.equals(userModel.getUid())) {
                    userModel.setRole("speaker");
                }
            }
        }
        // Sets a global flag as a side effect: whether the logged-in user owns this room.
        LiveGlobal.setRoomOwner(roomInfo.getUid().equals(LoginUser.getUserId()));
        return userModel;
    }

    /**
     * 切换语音或者视频，重新进入IM主流程
     *
     * @param roomInfoModel 直播间信息
     */
    private void reenterRoom(IMRoomInfoModel roomInfoModel, ViewClickUtil.Scope.CallBack<IMRoomInfoModel> listener) {
        enterRoomFlow(requestRoomInfo(roomInfoModel.getId()), roomInfoModel, false, listener);
    }

    /**
     * A null or failed response fails with error404. Otherwise liveRoomId is stored and the
     * response is wrapped in a new LoginFlowModel.
     */
    private Observable<LoginFlowModel> checkRoomStatus(Observable<HttpModel<IMRoomInfoModel>> observable) {
        // 检查房间状态
        return observable.flatMap(new Function<HttpModel<IMRoomInfoModel>, Observable<LoginFlowModel>>() {
            @Override
            public Observable<LoginFlowModel> apply(HttpModel<IMRoomInfoModel> roomInfoModel) throws Exception {
                if (roomInfoModel == null || !roomInfoModel.success()) {
                    return Observable.error(new RoomInitFailException(RoomInitFailException.error404));
                }
                liveRoomId = roomInfoModel.getData().getId();
                LoginFlowModel flowModel = new LoginFlowModel();
                flowModel.roomInfo = roomInfoModel;
                return Observable.just(flowModel);
            }
        }).flatMap(new Function<LoginFlowModel, ObservableSource<LoginFlowModel>>() {
            @Override
            public ObservableSource<LoginFlowModel> apply(LoginFlowModel loginFlowModel) throws Exception {
                // 检查房间状态，房间状态改变依次向下处理，否则抛出异常中断请求
                IMRoomInfoModel roomInfo = loginFlowModel.roomInfo.getData();
                int statusStatus = roomInfo.getStatus();

                // A frozen room shows the freeze dialog. Cancel fails with
                // RoomStatusCanNotEnterException, and any other action continues entering.
                if (LiveStatusEnum.FREEZE.getCode() == statusStatus) {
                    return getRoomComponents().getLiveComponent()
                            .showFreezeDialog(statusStatus)
                            .flatMap(new Function<LiveStatusDialog.ActionModel,
                                    ObservableSource<LoginFlowModel>>() {
                                @Override
                                public ObservableSource<LoginFlowModel> apply(LiveStatusDialog.ActionModel entityModel) throws Exception {
                                    if (entityModel.isCancel()) {
                                        return Observable.error(new RoomStatusCanNotEnterException());
                                    }
                                    return Observable.just(loginFlowModel);
                                }
                            });

                } else if (roomInfo.isKickOut()) {
                    // 禁止进入房间弹窗
                    return getRoomComponents().getLiveComponent()
                            .tooYoung()
                            .flatMap(new Function<LiveStatusDialog.ActionModel,
                                    ObservableSource<LoginFlowModel>>() {
                                @Override
                                public ObservableSource<LoginFlowModel> apply(LiveStatusDialog.ActionModel entityModel) throws Exception {
                                    return Observable.error(new UserBeKickOutException());
                                }
                            });
                }

                return Observable.just(loginFlowModel);
            }
        });
    }

    /**
     * Only makes views visible, never hides them. Each view follows its own flag: previewView
     * follows the other-user camera, liveView the owner camera.
     */
    private void showCameraViews() {
        if (previewView != null && otherCameraEnabled) {
            previewView.setVisibility(View.VISIBLE);
        }
        // 自身摄像头处于打开状态
        if (liveView != null && selfCameraEnabled) {
            liveView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In video rooms the stream kept when minimizing is played on the large view, remembered as
     * hostStreamId and cleared so it is not played twice. In audio rooms the saved id is left as
     * it is.
     */
    private void resumeFloatStream() {
        if (!TextUtils.isEmpty(LiveStreamManager.getInstance().getFloatStreamId())) {
            // 恢复播放最小化时保留的流
            if (isVideoRoom()) {
                playStream(true, LiveStreamManager.getInstance().getFloatStreamId());
                hostStreamId = LiveStreamManager.getInstance().getFloatStreamId();
                LiveStreamManager.getInstance().setFloatStreamId(null);
            }
        }
    }

    /**
     * previewView comes from the video component rather than initView. It is re-read on each call
     * and left unchanged when the room components or the video component are absent.
     */
    private void refreshPreviewView() {
        if (getRoomComponents() == null) {
            return;
        }
        if (getRoomComponents().getVideoComponent() == null) {
            return;
        }
        previewView = getRoomComponents().getVideoComponent().getPreviewView();
    }

    /**
     * Zip waits for one item from each of the three sources; if any source fails, the whole
     * attempt fails. Loading is shown on subscription. Room data is shared next, and a closed live
     * completes empty before startZegoLogin. Errors then go to retryWhen, and success or final
     * failure reaches the callback with status 1 or 0.
     */
    private void enterRoomFlow(Observable<HttpModel<IMRoomInfoModel>> roomInfoObservable, IMRoomInfoModel lastRoomInfoModel, boolean isRelogin,
                      ViewClickUtil.Scope.CallBack<IMRoomInfoModel> listener) {
        ViewClickUtil.Scope.CallBack<IMRoomInfoModel> callback = listener;
        IMRoomInfoModel roomInfoModel = lastRoomInfoModel;
        boolean isReLogin = isRelogin;
        Observable<LoginFlowModel> roomObservable = checkRoomStatus(roomInfoObservable);
        Observable<LoginFlowModel> loginFlowObservable = loadLoginFlow(roomInfoModel);
        ObservableSource<LoginFlowModel> sitListObservable = loadSeatList(lastRoomInfoModel);
        // seatListModel.seatListModel is never null here because loadSeatList falls back to an
        // empty HttpModel, but its data may be null, which buildSendUser accepts.
        Observable.zip(
                roomObservable,
                loginFlowObservable,
                sitListObservable,
                new Function3<LoginFlowModel, LoginFlowModel, LoginFlowModel, LoginFlowModel>() {
                    @Override
                    public LoginFlowModel apply(LoginFlowModel loginFlowRoomInfo, LoginFlowModel loginFlowUser, LoginFlowModel seatListModel) throws Exception {
                        LoginFlowModel flowModel = new LoginFlowModel();
                        // room flow
                        flowModel.roomInfo = loginFlowRoomInfo.roomInfo;

                        // user flow
                        flowModel.user = loginFlowUser.user;
                        flowModel.imRsult
                                = loginFlowUser.imRsult;
                        // seat list
                        flowModel.seatListModel = seatListModel.seatListModel;
                        // 合成IM展示话术实体，语音、视频不一样
                        flowModel.userInfo = buildSendUser(loginFlowUser.user, loginFlowRoomInfo.roomInfo.getData(), seatListModel.seatListModel.getData());
                        return flowModel;
                    }
                }
        ).doOnSubscribe(disposable -> waitForRoomReady(disposable))
                .flatMap(model -> loginWithRelogin(isReLogin, model))
                .flatMap(model -> checkLiveClosed(model))
                .flatMap(model -> startZegoLogin(callback, model))
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    // This runs once, when the chain is subscribed; the loading shown inside the
                    // flatMap below is shown again for every error.
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                        getRoomComponents().getLoadingComponent().showLoading();
                        return throwableObservable.compose(SchedulerUtils.mainThread())
                                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                                    @Override
                                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                        // These three exceptions end the chain with
                                        // AbandonException and no dialog. Every other error asks
                                        // the user to exit or retry.
                                        if (throwable instanceof RoomInitAbandonException
                                                || throwable instanceof UserBeKickOutException
                                                || throwable instanceof RoomStatusCanNotEnterException) {
                                            return Observable.error(new AbandonException());
                                        }
                                        return showLoginErrorDialog(throwable)
                                                .flatMap(new Function<ConfirmDialog2.ActionModel, ObservableSource<?>>() {
                                                    @Override
                                                    public ObservableSource<?> apply(ConfirmDialog2.ActionModel actionModel) throws Exception {
                                                        // Exit ends the chain with RoomInitAbandonException.
                                                        // Retry emits a value, which makes retryWhen
                                                        // subscribe again to the whole upstream, so all
                                                        // three requests run again.
                                                        if (actionModel.isCancel()) {
                                                            return Observable.error(new RoomInitAbandonException());
                                                        }
                                                        return Observable.just(true);
                                                    }
                                                });
                                    }
                                });
                    }
                })
                .compose(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<LoginFlowModel>() {
                    @Override
                    public void accept(LoginFlowModel flowModel) throws Exception {
                        // 登录直播间成功
                        getRoomComponents().getLoadingComponent().dismissLoading();

                        // A success that emits no model only dismisses the loading indicator.
                        if (flowModel == null) {
                            return;
                        }
                        if (callback != null) {
                            callback.onResult(1, roomInfoModel);
                        }
                        LoginStateModel loginInfo = new LoginStateModel();
                        loginInfo.setRelogin(isReLogin);
                        loginInfo.setLoginSuccess(true);
                        // 发出登录直播间状态通知
                        getRoomViewModel().shareLoginState(loginInfo);
                        // Stops any live the home service holds and cancels the live notification
                        // once the room is entered.
                        HomeService homeService = (HomeService) RouterHelper.navigation("/homes/main");
                        if (homeService != null) {
                            homeService.stopLive();
                        }
                        getRoomComponents().getLiveComponent().cancelLiveNotification();
                        // 3s后在执行其他逻辑
                        getHandler().postDelayed(() -> onRoomEnterStart(), 3000L);
                    }

                    // Runs three seconds after entering. Every permission is requested without an
                    // explanation first. When granted, a host in a video room has both camera
                    // flags cleared, and one second later toggleCamera negates selfCameraEnabled
                    // from false to true and turns the camera on. The video permission check runs
                    // whatever the result.
                    private void onRoomEnterStart() {
                        checkRecordPermission(false)
                                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                                .subscribe(new SimpleObserver<PermissionRequester.Result>() {
                                    @Override
                                    public void onNext(PermissionRequester.Result m) {
                                        if (!m.isGranted()) {
                                            ToastUtils.show(
                                                    LiveCoreComponent.this.getContext(),
                                                    R.string.live_permission_record_audio_denied_tip
                                            );
                                        } else {
                                            if (isHost() && isVideoRoom()) {
                                                cameraPreviewing = false;
                                                selfCameraEnabled = false;
                                                liveView.postDelayed(LiveCoreComponent.this::toggleCamera, 1000L);
                                            }
                                        }
                                    }
                                });
                        checkVideoPermission();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Final failure, including AbandonException, dismisses loading and reports
                        // status 0, or closes the activity when there is no callback.
                        releaseRoomResources();

                        // callback for error
                        notifyRoomCallback(callback, roomInfoModel);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Also runs when checkLiveClosed completes empty for a closed room, so
                        // loading is dismissed there too.
                        releaseRoomResources();
                    }
                });
    }

    /**
     * Status 0 goes to the callback. Without a callback, as with startRoomLogin, the activity is
     * finished instead.
     */
    private void notifyRoomCallback(ViewClickUtil.Scope.CallBack<IMRoomInfoModel> callback, IMRoomInfoModel roomInfoModel) {
        if (callback != null) {
            callback.onResult(0, roomInfoModel);
        } else {
            getActivity().finish();
        }
    }

    /**
     * Skips when micToggled already marks this user as publishing. The publish result is not used
     * further.
     */
    private void startPublishIfNeeded() {
        if (micToggled) {
            return;
        }
        startPublish().as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean m) throws Exception {
                        String pushTip = "doStartPublish 角色变更 开启推流: -> " + (m ? "成功" : "失败");
                    }
                });
    }

    /**
     * Checks the permissions first, without an explanation. Only never-ask-again stops here with
     * false; a plain denial still goes on to the engine call. Video rooms pass the camera flag for
     * this user's role along with the mic.
     */
    private Observable<Boolean> setMicOpen(boolean isOpen) {
        return checkRecordPermission(false)
                .flatMap(new Function<PermissionRequester.Result, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(PermissionRequester.Result iPermissionGranted) throws Exception {
                        if (iPermissionGranted.isNeverAskAgain()) {
                            return Observable.just(false);
                        }

                        boolean isOpenCamera = isHost() ? selfCameraEnabled : otherCameraEnabled;
                        return (isVideoRoom() ? audioRoomEngine.enableMicWithCamera(isOpen, isOpenCamera) : audioRoomEngine.enableMic(isOpen))
                                .doOnNext(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean isSuccess) throws Exception {
                                        // micEnabled changes only on a confirmed change. The
                                        // host's speaking animation follows it. A missing current
                                        // user stops after micEnabled is updated.
                                        if (isSuccess) {
                                            micEnabled = isOpen;
                                            RoomComponents storeService = getRoomComponents();
                                            IMSendUserModel userModel = getCurrentUser();
                                            if (userModel == null) {
                                                return;
                                            }
                                            String userId = userModel.getUid();

                                            if (storeService.getHostComponent().isHostUser(userId)) {
                                                if (micEnabled) {
                                                    getRoomComponents().getHostAnimComponent().startSpeaking();
                                                } else {
                                                    getRoomComponents().getHostAnimComponent().stopSpeaking();
                                                }
                                            }
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * A disbanded IM group forces the room status to CLOSED. A closed room shares the follow state
     * and room information without a seat list, then completes empty. The RTC login is skipped and
     * the subscriber's completion action runs.
     */
    private ObservableSource<LoginFlowModel> checkLiveClosed(LoginFlowModel loginFlowModel) {
        IMRoomInfoModel roomInfoModel = loginFlowModel.roomInfo.getData();
        IMResultModel result = loginFlowModel.imRsult;

        if (result != null && result.isGroupDisband()) {
            roomInfoModel.setStatus(LiveStatusEnum.CLOSED.getCode());
        }
        int status = roomInfoModel.getStatus();

        // 直播已关闭时，发出房间信息
        if (LiveStatusEnum.CLOSED.getCode() == status) {
            // 更新关注房主状态
            getRoomViewModel().setHostFollowState(loginFlowModel.roomInfo.getData().getHostInfo().isFollow());
            RoomInformationModel informationModel = new RoomInformationModel(loginFlowModel.roomInfo.getData(), null);
            // 发出直播间数据通知
            getRoomViewModel().shareRoomInformation(informationModel);
            return Observable.empty();
        }
        return Observable.just(loginFlowModel);
    }

    /**
     * Room info comes through the room view model, using TAG as the request tag.
     */
    private Observable<HttpModel<IMRoomInfoModel>> requestRoomInfo(String lid) {
        return getRoomViewModel().getLiveRoomInfo(getActivity(), TAG, lid);
    }

    /**
     * A null or failed seat-list response becomes an empty HttpModel instead of an error, so a
     * seat-list failure never fails the zip in enterRoomFlow.
     */
    private ObservableSource<LoginFlowModel> loadSeatList(IMRoomInfoModel roomInfoModel) {
        // seat list
        return getRoomComponents().getSeatComponent().requestSeatList(roomInfoModel)
                .map(new Function<HttpModel<IMSeatListModel>, LoginFlowModel>() {
                    @Override
                    public LoginFlowModel apply(HttpModel<IMSeatListModel> seatListModel) throws Exception {
                        LoginFlowModel flowModel = new LoginFlowModel();
                        if (seatListModel == null || !seatListModel.success()) {
                            flowModel.seatListModel = new HttpModel<IMSeatListModel>();
                        } else {
                            flowModel.seatListModel = seatListModel;
                        }
                        return flowModel;
                    }
                });
    }

    /**
     * 获取用户信息
     *
     * @return 用户实体
     */
    private Observable<LoginFlowModel> loadUserInfo() {
        // Logged-in users load their profile and others load a visitor user. userInfo is built
        // with buildVisitorUser here, and enterRoomFlow later replaces it with buildSendUser's
        // result.
        UserViewModel userViewModel = getUserViewModel();
        return (loginService.login() ?
                userViewModel.getUser(TAG, false)
                : userViewModel.getVisitorUser(TAG))
                .flatMap(new Function<User, Observable<LoginFlowModel>>() {
                    @Override
                    public Observable<LoginFlowModel> apply(final User user) throws Exception {
                        Observable<LoginFlowModel> loginObservable;
                        if (user != null) {
                            LoginFlowModel loginFlowModel = new LoginFlowModel();
                            loginFlowModel.user = user;
                            loginFlowModel.userInfo = buildVisitorUser(user, new IMSendUserModel());
                            loginObservable = Observable.just(loginFlowModel);
                        } else {
                            loginObservable = Observable.error(new RoomInitFailException(RoomInitFailException.error404));
                        }

                        // If the frame-image request succeeds, the nickname, avatar and
                        // mystery-card flag are overwritten on both the loaded user and the shared
                        // current user. The shared user also gets the entry animation url. A
                        // failed request falls back to the prepared result, so the frame image
                        // never blocks entry.
                        return LiveApplyApi.getUserFrameImage(getContext(), getClass().getName(), user.getId())
                                .flatMap(new Function<HttpModel<UserFrameImageModel>, Observable<LoginFlowModel>>() {
                                    @Override
                                    public Observable<LoginFlowModel> apply(@io.reactivex.annotations.NonNull HttpModel<UserFrameImageModel> userFrameImageModel) throws Exception {

                                        if (userFrameImageModel.success()) {
                                            UserFrameImageModel frameImageModel = userFrameImageModel.getData();
                                            user.setNickname(frameImageModel.getNickname());
                                            user.setAvatar(frameImageModel.getAvatar());
                                            user.setIsMysteryCard(frameImageModel.getIsMysteryCard());

                                            getCurrentUser().setNickname(frameImageModel.getNickname());
                                            getCurrentUser().setAvatar(frameImageModel.getAvatar());
                                            getCurrentUser().setIsMysteryCard(frameImageModel.getIsMysteryCard());
                                            getCurrentUser().setEnterSvgaUrl(frameImageModel.getEnterSvgaUrl());
                                        }
                                        return loginObservable;
                                    }
                                })
                                .onErrorResumeNext(loginObservable);
                    }
                });
    }

    /**
     * RTC授权
     */
    @Override
    public Observable<ZegoSdkModel> loginZego(IMSendUserModel user, String roomId) {
        // Stores the uid used for seat checks, initialises the engine with it and logs in with the
        // camera off. The mic and audio-send flags come from the current fields. checkZegoSdk
        // passes the room's live id as roomId, not the room id.
        visitorUserId = user.getUid();
        // 初始化RTS，并连接直播房间
        audioRoomEngine.init(roomId, user.getUid(), user.getNickname());
        // 检查sdk授权
        return audioRoomEngine.loginRoom(AudioRoomConfig.builder()
                .setRoomId(roomId)
                .setAudioEnabled(true)
                .setCameraEnabled(false)
                .setMicEnabled(micEnabled)
                .setSendAudioEnabled(sendAudioEnabled)
                .build());
    }

    /**
     * Previews on previewView at the 540p preset. The host's large-view preview in startZegoLogin
     * uses VideoConfigManager's config instead.
     */
    @Override
    public void startSelfPreview() {
        refreshPreviewView();
        // 初始化Zego摄像头
        ZegoVideoConfig config = new ZegoVideoConfig(ZegoVideoConfigPreset.PRESET_540P);
        zegoEngine.setVideoConfig(config);
        ZegoCanvas previewCanvas = new ZegoCanvas(previewView);
        previewCanvas.viewMode = ZegoViewMode.ASPECT_FILL;
        zegoEngine.startPreview(previewCanvas);
    }

    /**
     * Asks the engine for the opposite of the current flag and negates the flag only when the
     * engine reports success.
     */
    @Override
    public Observable<Boolean> toggleSendAudio() {
        return audioRoomEngine.enableSendAudio(!sendAudioEnabled).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    sendAudioEnabled = !sendAudioEnabled;
                }
            }
        });
    }

    @Override
    public boolean isOtherCameraEnabled() {
        return otherCameraEnabled;
    }

    /**
     * No effect in audio rooms. Owner updates drive liveView and selfCameraEnabled, and any other
     * user drives previewView and otherCameraEnabled. The engine camera itself is switched only
     * when the user id is this user. The preview checks run before cameraPreviewing is set below,
     * so the first call for this user starts a preview and later ones do not.
     */
    @Override
    public void updateCamera(boolean cameraEnabled, String userId) {
        refreshPreviewView();
        if (!isVideoRoom()) {
            // 语音房，不需要操作
            return;
        }
        if (cameraEnabled) {
            if (isRoomOwner(userId)) {
                // 房主打开摄像头
                cameraOffView.setVisibility(View.GONE);
                liveView.setVisibility(View.VISIBLE);
                selfCameraEnabled = true;
                // liveView is previewed only when this client is the host and has not started a
                // preview.
                if (!cameraPreviewing && isHost()) {
                    // 房主主动打开，且大屏没有起流
                    ZegoCanvas previewCanvas = new ZegoCanvas(liveView);
                    previewCanvas.viewMode = ZegoViewMode.ASPECT_FILL;
                    zegoEngine.startPreview(previewCanvas);
                }
            } else {
                // 标记为其他人视频开启
                otherCameraEnabled = true;
                if (previewView != null) {
                    previewView.setVisibility(View.VISIBLE);
                }
                // A non-owner who is this user previews on previewView through startSelfPreview.
                if (!cameraPreviewing && isSelfUid(userId)) {
                    // 该uid为自己，且手机没有起预览流
                    startSelfPreview();
                }
            }
            if (isCurrentUserId(userId)) {
                // 拉取到视频流，自身打开视频流
                cameraPreviewing = true;
                zegoEngine.enableCamera(true);
            }
        } else {
            // Turning the owner off shows the camera-off overlay and clears the last frame from
            // liveView.
            if (isRoomOwner(userId)) {
                // 标记为房主视频关闭
                selfCameraEnabled = false;
                cameraOffView.setVisibility(View.VISIBLE);
                TextureViewUtils.clear(liveView);
            } else {
                // 标记为其他人视频关闭
                otherCameraEnabled = false;
                if (previewView != null) {
                    previewView.setVisibility(View.GONE);
                }
            }
            if (isCurrentUserId(userId)) {
                // 自身拉流视频关闭
                cameraPreviewing = false;
                zegoEngine.enableCamera(false);
            }
        }
    }

    /**
     * 刷新指定用户摄像头，适用于拉流
     */
    private void refreshCameraForUser() {
        // Clears cameraPreviewing so the updateCamera call below starts the preview again. The
        // host checks the owner flag, and everyone else checks the other-user flag.
        if ((isHost() && selfCameraEnabled) || (!isHost() && otherCameraEnabled)) {
            cameraPreviewing = false;
            updateCamera(true, getCurrentUser().getUid());
        }
    }

    /**
     * 展示无法登录直播间弹窗
     */
    private Observable<ConfirmDialog2.ActionModel> showLoginErrorDialog(final Throwable throwable) {
        // Sends the throwable to the crash reporter. The text shows the code of a
        // RoomInitFailException, or the error400 constant for any other error. The dialog can't be
        // closed by back or an outside touch, so the user must choose exit or retry.
        CrashReporter.report("loginErrTip", throwable);

        RxConfirmDialog alertDialogComponent
                = new RxConfirmDialog(getContext(), getLifecycleOwner());
        alertDialogComponent.setTitleText(getActivity(), R.string.live_room_login_tip_title);
        if (throwable instanceof RoomInitFailException) {
            alertDialogComponent.setContentText(getActivity(),
                    R.string.live_room_login_tip_text,
                    ((RoomInitFailException) throwable).getErrorCode());
        } else {
            alertDialogComponent.setContentText(getActivity(),
                    R.string.live_room_login_tip_text,
                    RoomInitFailException.error400);
        }
        alertDialogComponent.setCancelText(getActivity(), R.string.live_room_login_tip_exit);
        alertDialogComponent.setConfirmText(getActivity(), R.string.live_room_login_tip_retry);
        alertDialogComponent.setCancelButtonVisible(true);
        alertDialogComponent.setCloseIconVisible(false);
        alertDialogComponent.setCanceledOnTouchOutside(false);
        alertDialogComponent.setBackCancelable(false);
        return alertDialogComponent.showForResult();
    }

    /**
     * 加载登录流程的所有实体
     */
    private Observable<LoginFlowModel> loadLoginFlow(IMRoomInfoModel roomInfo) {
        // The user signs in to IM and joins the room's IM group (ImLoginStep); checkImLogin then reads the result
        // (imRsult) and signs again when asked.
        return loadUserInfo()
                .flatMap(new ImLoginStep(this, roomInfo));
    }

    /**
     * Whether self publish stream
     *
     * @param userId userId
     */
    private boolean isSelfUid(String userId) {
        // Compares the id with the current user's uid; unlike isCurrentUserId it has no empty
        // check.
        String selfUserId = getCurrentUser().getUid();
        return selfUserId.equals(userId);
    }

    /**
     * 是否房主
     *
     * @param userId userId
     */
    private boolean isRoomOwner(String userId) {
        // Owner is judged against the uid in the shared room information, not the model passed to
        // enterRoomFlow.
        if (TextUtils.isEmpty(userId)) return false;
        return userId.equals(getRoomInformation().getRoomInfo().getUid());
    }

    /**
     * Missing room data or an empty live id fails with error404. A successful login records the
     * entry time under the room id. A failed one first reports status 0, or finishes the activity,
     * then fails with the SDK's code.
     */
    private Observable<Boolean> checkZegoSdk(LoginFlowModel flowModel, ViewClickUtil.Scope.CallBack<IMRoomInfoModel> callback) {
        IMRoomInfoModel roomInfoModel = flowModel.roomInfo.getData();
        if (roomInfoModel == null) {
            return Observable.error(new RoomInitFailException(RoomInitFailException.error404));
        }
        final String lid = roomInfoModel.getLiveId();
        if (TextUtils.isEmpty(lid)) {
            return Observable.error(new RoomInitFailException(RoomInitFailException.error404));
        }
        return loginZego(flowModel.userInfo, lid)
                .flatMap(new Function<ZegoSdkModel, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(ZegoSdkModel zegoSdkModel) throws Exception {
                        if (zegoSdkModel.isSuccess()) {
                            LiveEnterTimeCache.getInstance()
                                    .record(flowModel.roomInfo.getData().getId(), System.currentTimeMillis());
                            return Observable.just(true);
                        }
                        notifyRoomCallback(callback, roomInfoModel);
                        return Observable.error(new RoomInitFailException(zegoSdkModel.getCode()));
                    }
                });
    }

    /**
     * doOnSubscribe sits above retryWhen, so this runs again on every resubscription after a
     * retry.
     */
    private void waitForRoomReady(Disposable disposable) throws Exception {
        getRoomComponents().getLoadingComponent().showLoading();
    }

    private ObservableSource<LoginFlowModel> loginWithRelogin(final boolean isRelogin, final LoginFlowModel flowModel) throws Exception {
        return saveRoomState(flowModel, isRelogin);
    }

    /**
     * Shares, in order, the host-follow state, the current user, the room information with its
     * seat list (possibly null data) and the IM login state with the relogin flag. All of this
     * happens before the RTC login starts.
     */
    private ObservableSource<LoginFlowModel> saveRoomState(LoginFlowModel flowModel, boolean isRelogin) {
        // 更新关注房主状态
        getRoomViewModel().setHostFollowState(flowModel.roomInfo.getData().getHostInfo().isFollow());
        // user info
        getRoomViewModel().shareCurrentUser(flowModel.userInfo);
        // room info
        RoomInformationModel informationModel = new RoomInformationModel(
                flowModel.roomInfo.getData(),
                flowModel.seatListModel.getData()
        );
        // 发出直播间数据通知
        getRoomViewModel().shareRoomInformation(informationModel);
        // 发出用户登录状态通知
        LoginStateModel loginInfo = new LoginStateModel();
        loginInfo.setRelogin(isRelogin);
        loginInfo.setLoginSuccess(true);
        getRoomViewModel().shareIMLoginState(loginInfo);
        return Observable.just(flowModel);
    }

    /**
     * The RTC login runs as its own lifecycle-bound subscription, and the model is returned at
     * once. enterRoomFlow therefore reports success without waiting for it, and its errors never
     * reach enterRoomFlow's retry.
     */
    private ObservableSource<LoginFlowModel> startZegoLogin(final ViewClickUtil.Scope.CallBack<IMRoomInfoModel> callback, LoginFlowModel loginFlowModel) throws Exception {
        checkZegoSdk(loginFlowModel, callback)
                .compose(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<Boolean>() {
                    private void onPublishStarted() {
                        enableHostCamera();
                    }

                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        String tip = "loginZegoLiveRoom aBoolean = " + aBoolean + " isTeacherClient = "
                                + AppConfig.getInstance().isTeacherClient();
                        // In a video room the host previews on liveView with the managed config,
                        // publishes camera-on extra info and marks the preview as started. A
                        // non-empty publish stream id is then published, and video rooms turn the
                        // camera on one second later.
                        if (isHost()) {
                            // 摄像头需要等视频登录成功做
                            if (isVideoRoom() && isHost()) {
                                zegoEngine.setVideoConfig(VideoConfigManager.getInstance().getVideoConfig());
                                ZegoCanvas previewCanvas = new ZegoCanvas(liveView);
                                previewCanvas.viewMode = ZegoViewMode.ASPECT_FILL;
                                zegoEngine.startPreview(previewCanvas);
                                setStreamExtraInfo(true);
                                cameraPreviewing = true;
                            }
                            String publishStreamId = LiveStreamManager.getInstance().getPublishStreamId();
                            if (!TextUtils.isEmpty(publishStreamId)) {
                                // 开启推流
                                zegoEngine.startPublishingStream(publishStreamId);
                                if (isVideoRoom()) {
                                    liveView.postDelayed(() -> onPublishStarted(), 1000L);
                                }
                            }
                        }
                        // Set for every role once the login emits, which lets onUserRoleChanged
                        // start publishing; the current role is then shared.
                        loginDone = true;
                        getRoomViewModel().shareUserRole(getRoomRole());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        String loginErrTip = "-------直播异常" + throwable.toString();
                    }
                });
        return Observable.just(loginFlowModel);
    }

    /** The room's role for this user, shared by the view model: a seated user or teacher goes on mic. */
    @Override
    public void setRoomRole(LiveRoleType role) {
        onUserRoleChanged(role);
    }

    /**
     * Re-shares lastMicModel first. A seated user or teacher who is not publishing after login
     * gets the mic opened if needed, then publishing. In a room still waiting, the flow stops
     * without opening the mic, and a teacher with no network and a live component closes the
     * activity. A normal user stops publishing and closes the mic. Other roles get only the
     * re-share.
     */
    @Override
    public void onUserRoleChanged(LiveRoleType type) {
        // share mic state
        if (lastMicModel != null) {
            getRoomViewModel().shareMicState(lastMicModel);
        }
        RoomInformationModel informationModel = getRoomInformation();
        UserRoleEnum userRoleEnum = type.getUserRole();
        if (UserRoleEnum.SEAT_UP_USER == userRoleEnum || UserRoleEnum.TEACHER == userRoleEnum) {

            // 上麦用户，开启麦克风
            boolean isEnableMic = isPublishing();
            boolean sdvEnableMic = isMicEnabled();
            // Before login this branch is skipped. The block below can still open the mic once
            // while needToggleMic is true, but it cannot start publishing.
            if (!isEnableMic && loginDone) {
                // 准备中的老师退出房间
                if (informationModel.getRoomInfo().getStatus() == LiveStatusEnum.WAIT.getCode()) {
                    if (UserRoleEnum.TEACHER == userRoleEnum) {
                        if (!NetworkUtil.isNetworkAvailable(getActivity())
                                && getRoomComponents().getLiveComponent() != null) {
                            LiveTracker.onTeacherExit();
                            getActivity().finish();
                        }
                    }
                    return;
                }
                if (sdvEnableMic) {
                    startPublishIfNeeded();
                } else {
                    // Cleared before the request so the block below can't ask for the mic a second
                    // time in the same call; publishing starts only if opening the mic succeeds.
                    needToggleMic = false;
                    setMicOpen(true).as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean m) throws Exception {
                                    String pushTip = "角色变更 开启麦克风 -> " + (m ? "成功" : "失败");
                                    if (m) {
                                        startPublishIfNeeded();
                                    }
                                }
                            });
                }
            }
            String shareUserRole = "shareUserRole isEnableMic = " + sdvEnableMic + " needToogleMic = " + needToggleMic;
            // Uses the mic state read at the start. For example, with needToggleMic true and the
            // mic off before login, the mic is opened here once and the flag is cleared.
            if (needToggleMic && !sdvEnableMic) {
                needToggleMic = false;
                setMicOpen(true).as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean m) throws Exception {
                                String pushTip = "角色变更 开启麦克风 -> " + (m ? "成功" : "失败");
                            }
                        });
            }
        } else if (UserRoleEnum.NORMAL_USER == userRoleEnum) {
            // 下麦用户，关闭推流和麦克风
            needToggleMic = true;
            // Going back to a normal role sets needToggleMic again, so the next seat change may
            // reopen the mic.
            boolean n = isPublishing();
            boolean enableMic = isMicEnabled();
            if (n) {
                stopPublish()
                        .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean m) throws Exception {
                                String pushTip = "角色变更 关闭推流: -> " + (m ? "成功" : "失败");
                            }
                        });
            }
            if (enableMic) {
                setMicOpen(false).as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean m) throws Exception {
                                String pushTip = "角色变更 关闭麦克风 -> " + (m ? "成功" : "失败");
                            }
                        });
            }
        }
    }

    /**
     * Passes no callback, so a failed login finishes the activity through notifyRoomCallback.
     */
    public void startRoomLogin(boolean isReLogin, IMRoomInfoModel fixCurrentRoomModel) {
        // 语音和视频切换，重新进入IM主流程
        enterRoomFlow(requestRoomInfo(fixCurrentRoomModel.getId()), fixCurrentRoomModel, isReLogin, null);
    }

    @Override
    public void switchRoom(final IMRoomInfoModel roomInfoModel, final ViewClickUtil.Scope.CallBack<IMRoomInfoModel> listener, final boolean isRelogin) {
        // For a relogin the relogin dialog runs first. Any value it emits leads to resetState and
        // re-entry; if it emits nothing, nothing happens. reenterRoom always enters with the
        // relogin flag false.
        Observable.just(isRelogin).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean result) throws Exception {
                if (isRelogin) {
                    return getRoomComponents().getLiveComponent().showReloginDialog(false);
                }
                return Observable.just(isRelogin);
            }
        }).compose(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        resetState();
                        reenterRoom(roomInfoModel, listener);
                    }
                });
    }

    @Override
    public void loginCurrentRoom(boolean isReLogin) {
        // Requires the room components to implement CurrentRoomProvider. A null room model does
        // nothing.
        IMRoomInfoModel roomInfoModel = ((CurrentRoomProvider) getRoomComponents()).getRoomModel();
        if (roomInfoModel != null) {
            startRoomLogin(isReLogin, roomInfoModel);
        }
    }

    @Override
    public void stopVolumeMonitor() {
        // Pairs with startVolumeMonitor. Remote levels arrive only while the monitor runs.
        zegoEngine.stopSoundLevelMonitor();
    }

    /**
     * Returns without dispatching when the room components, the video component, the stream id or
     * the host info is missing. A stream counts as the host's when its id contains the host uid,
     * and that decides the speaking animation and which updateSoundLevel slot gets the value; the
     * unused slot gets -1.
     */
    private void dispatchSoundLevel(SoundLevelEvent soundLevelEvent) {
        if (getRoomComponents() == null) {
            return;
        }
        if (getRoomComponents().getVideoComponent() == null) {
            return;
        }
        if (TextUtils.isEmpty(soundLevelEvent.getStreamId())) {
            return;
        }
        RoomInformationModel roomInfo = getRoomInformation();
        if (roomInfo == null || roomInfo.getRoomInfo() == null || roomInfo.getRoomInfo().getHostInfo() == null) {
            return;
        }
        String streamId = soundLevelEvent.getStreamId();
        String teacherId = roomInfo.getRoomInfo().getHostInfo().getUid();
        // The level is divided by 30 without clamping; for example 15 gives 0.5 and 60 gives 2.0.
        float soundLevel = soundLevelEvent.getSoundLevel() / 30.0F;
        if (streamId.contains(teacherId)) {
            // 老师在说话
            if (soundLevelEvent.getSoundLevel() <= 0.0F) {
                getRoomComponents().getHostAnimComponent().stopSpeaking();
            } else {
                getRoomComponents().getHostAnimComponent().startSpeaking();
            }
        }
        if (streamId.contains(teacherId)) {
            // 老师波动
            getRoomComponents().getVideoComponent().updateSoundLevel(soundLevel, -1F);
        } else {
            // 用户波动
            getRoomComponents().getVideoComponent().updateSoundLevel(-1F, soundLevel);
        }
    }

    /**
     * null means no extra info and reads as off, while an empty string reads as on. Other text is
     * parsed as StreamExtraInfoModel, and a null parse result counts as off.
     */
    private boolean parseMicEnabled(String strJson) {
        if (strJson == null) return false;
        if (TextUtils.isEmpty(strJson)) return true;
        StreamExtraInfoModel streamExtraInfoModel = GsonUtils.fromJson(strJson, new TypeToken<StreamExtraInfoModel>() {
        });
        if (streamExtraInfoModel != null) {
            return streamExtraInfoModel.isEnableMic();
        } else {
            return false;
        }
    }

    /**
     * Same rules as parseMicEnabled, but reads the camera flag.
     */
    private boolean parseCameraEnabled(String strJson) {
        if (strJson == null) return false;
        if (TextUtils.isEmpty(strJson)) return true;
        StreamExtraInfoModel streamExtraInfoModel = GsonUtils.fromJson(strJson, new TypeToken<StreamExtraInfoModel>() {
        });
        if (streamExtraInfoModel != null) {
            return streamExtraInfoModel.isEnableCamera();
        } else {
            return false;
        }
    }

    /**
     * Shares "on" or "off" for the user, reusing and changing in place the view model's current
     * mic-state model when there is one, like notifyUserOffline.
     */
    public void updateMic(boolean isEnableMic, String userId) {
        String updateMicTip = "updateMic isEnableMic = " + isEnableMic;
        IMControlmicModel lastInfo = getRoomViewModel().getMicStateLiveData();
        if (lastInfo != null) {
            lastInfo.setUid(userId);
            lastInfo.setEvent(isEnableMic ? "on" : "off");
            getRoomViewModel().shareMicState(lastInfo);
        } else {
            IMControlmicModel micModel = new IMControlmicModel();
            micModel.setUid(userId);
            micModel.setEvent(isEnableMic ? "on" : "off");
            getRoomViewModel().shareMicState(micModel);
        }
    }

    /**
     * Publishes JSON with the given camera flag and the current mic flag. Other clients read it in
     * onRoomStreamExtraInfoUpdate through parseMicEnabled and parseCameraEnabled. The result code
     * is not acted on.
     */
    private void setStreamExtraInfo(boolean enable) {
        StreamExtraInfoModel streamExtraInfoModel = new StreamExtraInfoModel();
        streamExtraInfoModel.setEnableCamera(enable);
        streamExtraInfoModel.setEnableMic(isMicEnabled());
        String extraInfo = GsonUtils.toJson(streamExtraInfoModel);
        zegoEngine.setStreamExtraInfo(extraInfo, new IZegoPublisherSetStreamExtraInfoCallback() {
            @Override
            public void onPublisherSetStreamExtraInfoResult(int errorCode) {
                String streamExtraInfoTip = "setStreamExtraInfo errorCode=" + errorCode;
            }
        });
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }

    /**
     * Drops all pending handler posts, including the delayed onRoomEnterStart. Delays posted on
     * liveView are separate from this handler.
     */
    @Override
    protected void onLifecycleDestroy() {
        super.onLifecycleDestroy();
        getHandler().removeCallbacksAndMessages(null);
    }

    /**
     * Engine, maps and login service are set before any flow can use them. The audio engine is
     * created before the event handler subscribes to it. A first live init goes through switchRoom
     * without the relogin dialog and broadcasts an error action on status 0; otherwise the current
     * room is logged in. A stream kept from minimizing is resumed last.
     */
    @Override
    protected void initData() {
        zegoEngine = ZegoExpressEngine.getEngine();
        streamUserMap = new ConcurrentHashMap<>(16);
        audioStatusMap = new ConcurrentHashMap<>(16);
        loginService = ServiceProvider.getLoginService();

        initAudioEngine();
        initZegoEventHandler();
        registerRoomDataListener();
        if (AppConfig.getInstance().isFirstLiveInit()) {
            switchRoom(
                    getCurrentRoom(),
                    (status, roomInfo) -> {
                        if (status == 0) {
                            BroadcastHelper.send("action_live_first_init_error");
                        }
                    },
                    false
            );
        } else {
            loginCurrentRoom(false);
        }
        resumeFloatStream();
    }


    @Override
    protected void initView(View contentView) {
        // previewView is not looked up here; refreshPreviewView takes it from the video component.
        backgroundView = contentView.findViewById(R.id.background);
        cameraOffView = contentView.findViewById(R.id.ll_close_camera);
        liveView = contentView.findViewById(R.id.liveView);
    }

    /**
     * An empty stream id is ignored. The host view plays on liveView in video rooms and audio-only
     * with a null canvas otherwise. Other streams play on previewView, which may still be null if
     * no video component supplied it.
     */
    @Override
    public void playStream(boolean isHostView, String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        if (isHostView) {
            if (isVideoRoom()) {
                ZegoCanvas canvasView = new ZegoCanvas(liveView);
                canvasView.viewMode = ZegoViewMode.ASPECT_FILL;
                zegoEngine.startPlayingStream(streamId, canvasView);
            } else {
                // 老师主屏不显示
                zegoEngine.startPlayingStream(streamId, null);
            }
        } else {
            ZegoCanvas canvasView = new ZegoCanvas(previewView);
            canvasView.viewMode = ZegoViewMode.ASPECT_FILL;
            zegoEngine.startPlayingStream(streamId, canvasView);
        }
    }

    /**
     * The engine takes 300 as the sound-level callback interval in milliseconds.
     */
    @Override
    public void startVolumeMonitor() {
        // 启动声音监听
        zegoEngine.startSoundLevelMonitor(300);
    }

    /**
     * Video rooms only, after a one-second delay on liveView; nothing happens when liveView is
     * null.
     */
    @Override
    public void refreshCamera() {
        if (isVideoRoom()) {
            if (liveView != null) {
                liveView.postDelayed(() -> refreshCameraForUser(), 1000L);
            }
        }
    }

    /**
     * Fills the float-window model from the current room. The camera flag follows the role, and
     * the seat check uses visitorUserId. The float stream id comes first from the owner's
     * audioStatusMap entry in video rooms and is then replaced by hostStreamId when that is set.
     * The method always emits true.
     */
    @Override
    public ObservableSource<Boolean> minimize() {
        HomeService homeService = (HomeService) RouterHelper.navigation("/homes/main");
        IMRoomInfoModel roomInfoModel = getCurrentRoom();
        LiveCurrentModel currentModel = new LiveCurrentModel();
        currentModel.setId(roomInfoModel.getId());
        currentModel.setTitle(roomInfoModel.getTitle());
        currentModel.setLiveId(roomInfoModel.getLiveId());
        currentModel.setImGroupId(roomInfoModel.getImGroupId());
        currentModel.setUid(roomInfoModel.getHostInfo().getUid());
        currentModel.setUsername(roomInfoModel.getHostInfo().getNickname());
        currentModel.setAvatar(roomInfoModel.getHostInfo().getAvatar());
        currentModel.setCover(roomInfoModel.getCover());
        currentModel.setIsVideo(roomInfoModel.getIsVideo());
        boolean isSelfCamera = isHost() ? selfCameraEnabled : otherCameraEnabled;
        currentModel.setEnableCamera(isSelfCamera);
        SeatComponent seatUpStore = getRoomComponents().getSeatComponent();
        currentModel.setSeatUpUser(seatUpStore != null ? seatUpStore.isSeatUser(visitorUserId) : false);
        if (audioStatusMap != null && audioStatusMap.get(getCurrentRoom().getUid()) != null && isVideoRoom()) {
            String hostStreamId = audioStatusMap.get(getCurrentRoom().getUid()).getStreamId();
            if (!TextUtils.isEmpty(hostStreamId)) {
                LiveStreamManager.getInstance().setFloatStreamId(hostStreamId);
            }
        }
        if (!TextUtils.isEmpty(hostStreamId)) {
            LiveStreamManager.getInstance().setFloatStreamId(hostStreamId);
        }

        if (homeService != null) {
            homeService.minimizeLive(currentModel);
        }
        getRoomComponents().getLiveComponent().showFloatWindow(currentModel);
        return Observable.just(true);
    }

    @Override
    public boolean isSelfCameraEnabled() {
        return selfCameraEnabled;
    }

    /**
     * Requests the opposite of micEnabled, which is updated only when the engine confirms.
     */
    @Override
    public Observable<Boolean> toggleMic() {
        return setMicOpen(!micEnabled);
    }

    /**
     * Example: a host with selfCameraEnabled false gets cameraEnabled true, so the preview and
     * camera turn on. The extra info tells other clients, and the camera component is updated.
     */
    @Override
    public void toggleCamera() {
        if (!isVideoRoom()) {
            return;
        }
        // The new camera state is the negation of the current host or other-user flag, so true
        // means the camera is being switched on.
        boolean cameraEnabled = isHost() ? !selfCameraEnabled : !otherCameraEnabled;
        updateCamera(cameraEnabled, getCurrentUser().getUid());
        setStreamExtraInfo(cameraEnabled);
        // 更新主播摄像头状态
        getRoomComponents().getCameraComponent().updateCameraState(cameraEnabled);
    }

    /**
     * A non-host turns on its own camera before publishing, which has no effect in audio rooms. A
     * success negates micToggled and, if the data store asks for it in a video room, toggles the
     * camera two seconds later.
     */
    @Override
    public Observable<Boolean> startPublish() {
        if (!isHost()) {
            // Audience register the camera before starting up mic
            updateCamera(true, getCurrentUser().getUid());
        }
        return audioRoomEngine.startPublishStream().doOnNext(new Consumer<Boolean>() {
            private void onMicRetry() {
                toggleCamera();
            }

            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // The first seated user's uid, or "" when there is no seat list or no seated user.
                String tempUserId = getRoomInformation().getSeatList() != null && getRoomInformation().getSeatList().getSitUserList().size() > 0 ? getRoomInformation().getSeatList().getSitUserList().get(0).getUid() : "";
                if (aBoolean) {
                    micToggled = !micToggled;
                    if (getRoomDataStore().isNeedToggleCamera() && isVideoRoom()) {
                        liveView.postDelayed(() -> onMicRetry(), 2000L);
                        getRoomDataStore().setNeedToggleCamera(false);
                    }
                } else {
                    // Only the first failure while micRetry is false is handled: publishing stops,
                    // and the camera is turned off for the first seated user. With "" neither the
                    // owner nor the current user matches, so only the other-user flag and
                    // previewView are turned off.
                    if (!micRetry) {
                        // 首次推流失败，停止推流
                        micRetry = true;
                        audioRoomEngine.stopPublishStream()
                                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                                .subscribe(m -> { }, Throwable::printStackTrace);
                        // 停止摄像头
                        updateCamera(false, tempUserId);
                    }
                }
            }
        });
    }

    /**
     * Set by startPublish's failure handling; it keeps that stop-and-camera-off path from running
     * again while it stays true.
     */
    boolean micRetry;

    /**
     * Negates micToggled only when the engine confirms the stop.
     */
    @Override
    public Observable<Boolean> stopPublish() {
        return audioRoomEngine.stopPublishStream().doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    micToggled = !micToggled;
                }
            }
        });
    }

    @Override
    public boolean isPublishing() {
        return micToggled;
    }

    @Override
    public void switchCamera() {
        // 切换前后摄像头
        frontCamera = !frontCamera;
        zegoEngine.useFrontCamera(frontCamera);
    }

    @Override
    public void pauseAudioModule() {
        audioRoomEngine.pauseAudioModule();
    }

    @Override
    public void resumeAudioModule() {
        audioRoomEngine.resumeAudioModule();
    }

    @Override
    public boolean isSendAudioEnabled() {
        return sendAudioEnabled;
    }

    @Override
    public boolean isMicEnabled() {
        return micEnabled;
    }

    @Override
    public void resumeCamera() {
        if (!isVideoRoom()) {
            return;
        }
        liveView.postDelayed(() -> enableSelfCameraIfNeeded(), 500L);
    }

    /**
     * Every true result also initialises VideoConfigManager with the activity, and this check runs
     * from many callbacks.
     */
    @Override
    public boolean isVideoRoom() {
        boolean videoRoom = getRoomDataStore().isVideoLive();
        if (videoRoom) {
            VideoConfigManager.getInstance().init(getActivity());
        }
        return videoRoom;
    }

    /** The room's status, shared by the view model: a closed live stops publishing and closes the mic. */
    @Override
    public void setLiveStatus(LiveStatusEnum status) {
        onLiveStatusChanged(status);
    }

    /**
     * Only CLOSED acts. It stops publishing if publishing and closes the mic if it is on. If the
     * other-user camera flag is set, camera-off extra info is published; the flag itself stays
     * unchanged.
     */
    @Override
    public void onLiveStatusChanged(LiveStatusEnum liveStatusEnum) {

        if (liveStatusEnum == null) {
            return;
        }
        if (LiveStatusEnum.CLOSED == liveStatusEnum) {
            if (micToggled) {
                stopPublish()
                        .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean m) throws Exception {
                                String pushTip = "直播结束 -> 关闭用户推流: " + (m ? "成功" : "失败");
                            }
                        });
            }
            if (micEnabled) {
                setMicOpen(false).as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean m) throws Exception {
                                String pushTip = "直播结束 -> 关闭用户麦克风: " + (m ? "成功" : "失败");
                            }
                        });
            }
            if (otherCameraEnabled) {
                setStreamExtraInfo(false);
            }
        }
    }

    /**
     * Called 500 ms after resumeCamera. A host with the owner flag, or a speaker with the
     * other-user flag, gets the engine camera turned on; this never turns the camera off.
     */
    private void enableSelfCameraIfNeeded() {
        if ((isHost() && selfCameraEnabled)) {
            // 已开启自己摄像头
            zegoEngine.enableCamera(true);
        } else if (otherCameraEnabled && getRoomComponents().getUserComponent().isSpeaker()) {
            // 已打开其他人摄像头
            zegoEngine.enableCamera(true);
        }
    }

}
