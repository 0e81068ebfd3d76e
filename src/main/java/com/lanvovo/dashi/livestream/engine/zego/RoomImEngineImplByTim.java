/*
 * Connects the app's ImEngine interface to the Tencent IM SDK through TIMManager, TIMConversation
 * and TIMFriendshipManager. init configures the SDK and registers one shared ImListenerGroup for
 * every SDK listener role. observeEvents then attaches a per-subscription ImStatusListener to that
 * group, so SDK callbacks become ImEventInfo values built by the shared ImEventConverter. Login,
 * logout, profile edits, message history, read-marking and sending each wrap one SDK call in an
 * Observable: its subscribe starts the call and its callbacks emit the outcome. Outgoing messages
 * are built from a send_user JSON element, one content element picked by the model's class and an
 * optional to_user element, then sent on the conversation for the target id.
 */
package com.lanvovo.dashi.livestream.engine.zego;

import android.content.Context;
import android.text.TextUtils;

import com.lanvovo.dashi.livestream.NetworkConstants;
import com.lanvovo.dashi.livestream.R;
import com.lanvovo.dashi.livestream.converter.ImEventConverter;
import com.lanvovo.dashi.livestream.engine.ImEngine;
import com.lanvovo.dashi.livestream.transform.ImListener;
import com.lanvovo.dashi.livestream.im.ImStatusListener;
import com.lanvovo.dashi.livestream.im.ImListenerGroup;
import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.exception.IllegalityOptionsException;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMAlertMsgModel;
import com.lanvovo.dashi.livestream.model.IMAttributeText;
import com.lanvovo.dashi.livestream.model.IMBaziAnimationModel;
import com.lanvovo.dashi.livestream.model.IMBaziCardModel;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMCustomInfoWrapper;
import com.lanvovo.dashi.livestream.model.IMEnterTipModel;
import com.lanvovo.dashi.livestream.model.IMEnterWarningModel;
import com.lanvovo.dashi.livestream.model.IMFollowCardModel;
import com.lanvovo.dashi.livestream.model.IMFollowUserModel;
import com.lanvovo.dashi.livestream.model.IMGroupTipsModel;
import com.lanvovo.dashi.livestream.model.IMImageModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMKickOutModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMPauseLiveModel;
import com.lanvovo.dashi.livestream.model.IMQuitTipModel;
import com.lanvovo.dashi.livestream.model.IMRecommendAsk;
import com.lanvovo.dashi.livestream.model.IMRestoreLiveModel;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.lanvovo.dashi.livestream.model.IMRewardCardModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMServiceReservationModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;
import com.lanvovo.dashi.livestream.model.IMShareModel;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.lanvovo.dashi.livestream.model.IMSpecifyCategory;
import com.lanvovo.dashi.livestream.model.IMSystemBroadcastModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;
import com.lanvovo.dashi.livestream.model.IMUserBuyServerModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import com.lanvovo.dashi.livestream.model.IMVoiceModel;
import com.lanvovo.dashi.livestream.options.RoomInitOptions;
import com.lanvovo.dashi.livestream.options.common.InitOptions;
import com.lanvovo.dashi.livestream.thirdpush.OfflinePushUtils;
import com.lanvovo.dashi.livestream.thirdpush.ThirdPushTokenManager;
import com.lanvovo.dashi.livestream.thirdpush.TimOffLineModel;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextHolder;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMValueCallBack;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import oms.mmc.fileutil.Logger;
import oms.mmc.fileutil.AppShareHelper;

/**
 * ImEngine腾讯云SDK实现
 */
public class RoomImEngineImplByTim implements ImEngine {

    /**
     * Log tag shared by every Logger.e call in this class, so all failures from login, logout,
     * profile, history and send can be filtered together.
     */
    private static final String TAG = "RoomIMEngineImplByTim";

    /**
     * The single fan-out point. init registers it as the SDK's user-status, connection,
     * group-event, refresh and message listener. observeEvents adds and removes per-subscriber
     * listeners on it, so every live subscriber sees the same SDK callbacks.
     */
    private ImListenerGroup dispatcher = new ImListenerGroup();
    /**
     * Shared factory for every ImEventInfo this class emits, including error events. Error codes
     * such as 678 and 123 and the SDK's own codes are handed to it unchanged.
     */
    private ImEventConverter converter = new ImEventConverter();
    /**
     * Returned as is by getCurrentUserId. This class never assigns it, and its package-private
     * access lets other code in the same package write it.
     */
    String currentUserId;
    /**
     * Toggled by setDebug and unsetDebug; no other method in this class reads it.
     */
    private boolean debug;

    /**
     * Only flips the flag on; the Context argument is ignored.
     */
    @Override
    public void setDebug(Context context) {
        debug = true;
    }

    @Override
    public void unsetDebug() {
        // Returning early when the flag is already off makes repeated unset calls a no-op.
        if (!debug) {
            return;
        }
        debug = false;
    }

    /**
     * Sets up the SDK from RoomInitOptions and routes all SDK listeners to the dispatcher. It
     * emits nothing and returns nothing, so failures inside the SDK init are not reported here.
     */
    @Override
    public void init(Context context, InitOptions options) {
        // Any other InitOptions type, or a null options argument, fails the instanceof test and
        // throws before the SDK is touched.
        if (!(options instanceof RoomInitOptions)) {
            throw new IllegalityOptionsException("RoomIMEngineImplByTim init 请求参数类型必须为TimInitOptions");
        }
        // Non-main processes return here with no SDK setup. In those processes no listener is
        // attached to the dispatcher, so observeEvents subscribers receive no SDK events.
        if (!AppShareHelper.isMainProcess(context)) {
            return;
        }
        TIMManager manager = TIMManager.getInstance();
        RoomInitOptions timOptions = (RoomInitOptions) options;
        // The app id comes from the options. The same isLogEnabled flag drives both print logging
        // and the level passed to setLogLevel: 4 when enabled, 0 otherwise.
        TIMSdkConfig config = new TIMSdkConfig(timOptions.getAppId());
        config.enableLogPrint(timOptions.isLogEnabled());
        config.setLogLevel(timOptions.isLogEnabled() ? 4 : 0);
        // SDK log files go to an "imlog" folder under the app's external files directory.
        config.setLogPath(new File(context.getExternalFilesDir(null), "imlog").getAbsolutePath());
        // The SDK is given the application context rather than the caller's context, so it keeps
        // no reference to the caller.
        manager.init(context.getApplicationContext(), config);
        // The same dispatcher instance fills the user-status, connection, group-event and refresh
        // roles, so all of these notifications converge on ImListenerGroup.
        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig.setUserStatusListener(dispatcher);
        userConfig.setConnectionListener(dispatcher);
        userConfig.setGroupEventListener(dispatcher);
        userConfig.setRefreshListener(dispatcher);
        TIMManager.getInstance().setUserConfig(userConfig);
        // New messages reach the dispatcher through this call on the manager, not through the user
        // config set just above.
        manager.addMessageListener(dispatcher);
    }

    @Override
    public String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Counts as logged in only when the SDK reports a non-empty login user. TextUtils.isEmpty
     * treats both null and "" as logged out.
     */
    @Override
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser());
    }

    /**
     * Each subscription gets its own listener on the shared dispatcher. Events flow until the
     * subscriber disposes, because no callback here calls onComplete.
     */
    @Override
    public Observable<ImEventInfo> observeEvents() {
        //暂存subscribe中创建的监听，供之后移除
        ImStatusListener[] listenerHolder = new ImStatusListener[]{null};
        // subscribe builds a fresh ImStatusListener that turns each callback into an event, then
        // adds it to the dispatcher. doFinally removes it again on termination or disposal.
        return Observable
                .create((ObservableOnSubscribe<ImEventInfo>) emitter -> {
                    // Kept in a one-element array because the lambda can only capture effectively
                    // final locals, and doFinally must later remove this exact instance.
                    listenerHolder[0] = new ImStatusListener() {
                        @Override
                        public void onConnected() {
                            emitter.onNext(converter.connectedEvent());
                        }

                        @Override
                        public void onDisconnected(int code, String desc) {
                            // The SDK's disconnect code and description are carried unchanged into
                            // the event.
                            emitter.onNext(converter.disconnectedEvent(code, desc));
                        }


                        @Override
                        public void onForceOffline() {
                            emitter.onNext(converter.forceOfflineEvent());
                        }


                        @Override
                        public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                            IMGroupTipsModel model = new IMGroupTipsModel();
                            //TODO 需要从TIMGroupTipsElem中提取数据初始化Model

                            emitter.onNext(converter.groupTipsEvent(model));
                        }


                        @Override
                        public boolean onNewMessages(List<TIMMessage> list) {
                            // Each SDK message becomes one event. A message that
                            // IMMessageConverter cannot convert yields an error event with code
                            // 678, and the loop moves on. For example, a batch of three messages
                            // with one unconvertible gives two message events and one error event,
                            // in batch order.
                            for (TIMMessage msg : list) {
                                IMMessageInfoModel model = IMMessageConverter
                                        .convertMessage(msg);
                                if (model == null) {
                                    emitter.onNext(converter.errorEvent(678, "convert err"));
                                    continue;
                                }
                                emitter.onNext(converter.messageEvent(model));
                            }
                            // false is handed back to the dispatcher for every batch, whatever was
                            // emitted.
                            return false;
                        }


                        @Override
                        public void onRefresh() {
                            emitter.onNext(converter.refreshEvent());
                        }


                        @Override
                        public void onRefreshConversation(List<TIMConversation> list) {
                            // Emits one conversation event per refreshed conversation, in the
                            // order the SDK lists them.
                            for (TIMConversation con : list) {
                                emitter.onNext(converter.conversationEvent(IMMessageConverter.convertSession(con)));
                            }
                        }


                        @Override
                        public void onUserSigExpired() {
                            emitter.onNext(converter.userSigExpiredEvent());
                        }


                        @Override
                        public void onWifiNeedAuth(String name) {
                            // The Wi-Fi name passed in by the SDK is not put into the event.
                            emitter.onNext(converter.wifiAuthEvent());
                        }

                    };
                    dispatcher.addListener(listenerHolder[0]);
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (listenerHolder[0] != null) {
                            dispatcher.removeListener(listenerHolder[0]);
                        }
                    }
                });
    }

    /**
     * Returns the SDK's conversations as IMSessionInfoModel values, filtered by session type. The
     * result is emitted as a single list.
     */
    @Override
    public Observable<ArrayList<IMSessionInfoModel>> getSessionList(boolean showGroup) {
        TIMManager manager = TIMManager.getInstance();
        // This check runs when getSessionList is called, not at subscription. Without a logged-in
        // user, it returns an empty list at once and never reads the SDK conversation list.
        if (TextUtils.isEmpty(manager.getLoginUser())) {
            return Observable.just(new ArrayList<IMSessionInfoModel>());
        }
        return Observable.create(new ObservableOnSubscribe<ArrayList<IMSessionInfoModel>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<IMSessionInfoModel>> emitter) throws Exception {
                // Reads the SDK's conversation list synchronously inside subscribe, so the emitted
                // list reflects the moment of subscription.
                List<TIMConversation> rawList = manager.getConversationList();
                ArrayList<IMSessionInfoModel> newList = new ArrayList<>();
                for (int i = 0; i < rawList.size(); i++) {
                    IMSessionInfoModel info = IMMessageConverter.convertSession(rawList.get(i));
                    if (info != null) {
                        // Type 1 sessions are always kept; type 2 only when showGroup is true.
                        // Null conversions and any other type are dropped. Example: converted
                        // types [1, 2, 3] with showGroup false leave only the first; with
                        // showGroup true, the first two.
                        if (info.getType() == 1) {
                            newList.add(info);
                        } else if (info.getType() == 2 && showGroup) {
                            newList.add(info);
                        }
                    }
                }
                // Emits exactly one list and then completes, so subscribers can treat this as a
                // single result.
                emitter.onNext(newList);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<Boolean> logout() {
        // The SDK logout starts on subscribe, and its callback emits true or false. Failures are
        // logged and reported as false rather than through the Rx error channel.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                TIMManager.getInstance().logout(new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        Logger.e(TAG, "logout fail code:" + i + "  desc:" + s);
                        emitter.onNext(false);
                    }

                    @Override
                    public void onSuccess() {
                        emitter.onNext(true);
                        // The push token is cleared only after a successful logout, right after
                        // true has been emitted.
                        ThirdPushTokenManager.getInstance().clearToken(false);
                    }
                });
            }
        });
    }

    /**
     * Logs in with the given id and signature and reports the outcome as an IMResultModel, never
     * as an Rx error.
     */
    @Override
    public Observable<IMResultModel> login(final String userId, final String userSig) {
        return Observable.create(new ObservableOnSubscribe<IMResultModel>() {
            @Override
            public void subscribe(ObservableEmitter<IMResultModel> emitter) throws Exception {
                // The login check reads SDK state at subscription time, not when login() is
                // called.
                TIMManager manager = TIMManager.getInstance();
                // If the SDK's login user already equals userId, success is emitted without a
                // second SDK login. A different logged-in user, or none, falls through to a fresh
                // login with userSig.
                if (!TextUtils.isEmpty(manager.getLoginUser())) {
                    //已经以该用户登录时不再重复登录
                    if (manager.getLoginUser().equals(userId)) {
                        emitter.onNext(new IMResultModel(true));
                        return;
                    }
                }

                // On failure the SDK code and description are copied onto a false IMResultModel.
                // Subscribers therefore check the success flag instead of handling onError.
                manager.login(userId, userSig, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Logger.e(TAG, "login fail code:" + code + "  desc:" + desc);
                        IMResultModel model = new IMResultModel(false);
                        model.setCode(code);
                        model.setMsg(desc);
                        emitter.onNext(model);
                    }

                    @Override
                    public void onSuccess() {
                        IMResultModel model = new IMResultModel(true);
                        emitter.onNext(model);
                    }
                });
            }
        });

    }

    /**
     * 使用token进行登陆操作
     *
     * @param token token
     * @return Observable 登陆回调
     */
    @Override
    public Observable<IMResultModel> loginWithToken(String token) {
        // The token flow lives in LoginWithTokenSubscribe, which gets this engine and the token.
        // Its work starts only when the returned Observable is subscribed.
        return Observable.create(new LoginWithTokenSubscribe(this, token));
    }

    /**
     * 修改用户资料
     *
     * @param nickName   昵称
     * @param headUrl    头像链接
     * @param gender     性别 1 为男，其它按女处理
     * @param updateTime 更新时间
     * @return Observable<IMResultModel> 修改结果的封装
     */
    @Override
    public Observable<IMResultModel> modifyProfile(final String nickName, final String headUrl, final int gender, long updateTime) {
        return Observable.create(new ObservableOnSubscribe<IMResultModel>() {
            @Override
            public void subscribe(final ObservableEmitter<IMResultModel> emitter) throws Exception {

                // Collects all three fields into one map, keyed by the SDK's standard profile
                // tags, so they are written together in a single call.
                final TIMFriendshipManager friendshipManager = TIMFriendshipManager.getInstance();
                HashMap<String, Object> profileMap = new HashMap<>();
                //设置昵称
                profileMap.put("Tag_Profile_IM_Nick", nickName);
                //设置头像
                profileMap.put("Tag_Profile_IM_Image", headUrl);
                //设置性别
                profileMap.put("Tag_Profile_IM_Gender", (gender == 1 ? 1 : 2));

                // The whole map goes in one modifySelfProfile call. Gender is sent as 1 only when
                // the argument is 1, and as 2 for any other value, including 0 or negative.
                // updateTime is not sent. Failure copies the SDK code and description into a false
                // result.
                friendshipManager.modifySelfProfile(profileMap, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Logger.e(TAG, "modifyProfile fail code:" + code + "  desc:" + desc);
                        IMResultModel model = new IMResultModel(false);
                        model.setCode(code);
                        model.setMsg(desc);
                        emitter.onNext(model);
                    }

                    @Override
                    public void onSuccess() {
                        IMResultModel model = new IMResultModel(true);
                        emitter.onNext(model);
                    }
                });
            }
        });
    }

    /**
     * 拉取会话消息，每次10条
     *
     * @param fromLocal 是否只取本地消息
     * @param group     是否是群组
     * @param reverse   是否将结果反序
     * @param targetId  目标id
     * @param model     起始消息，可为空
     * @return Observable
     */
    @Override
    public Observable<ImEventInfo> getMessageList(final boolean fromLocal, final boolean group, final boolean reverse, final String targetId, final IMMessageInfoModel model) {
        // Each subscription fetches one page of up to 10 messages. The anchor is the given model's
        // TIMMessage, or null when model is null.
        return Observable.create(new ObservableOnSubscribe<ImEventInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ImEventInfo> emitter) throws Exception {
                TIMValueCallBack<List<TIMMessage>> callBack = new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onSuccess(List<TIMMessage> timMessages) {
                        // Every outcome ends with onComplete. A null list becomes one error event
                        // with code 678. An empty list becomes one message event carrying null as
                        // the no-more-data signal. A non-empty list becomes one event per message.
                        if (timMessages == null) {
                            emitter.onNext(converter.errorEvent(678, "convert err"));
                            emitter.onComplete();
                        } else if (timMessages.size() <= 0) {
                            IMMessageInfoModel dataInfo = null;
                            //没有数据告诉他就好
                            emitter.onNext(converter.messageEvent(dataInfo));
                            emitter.onComplete();
                        } else {
                            //在副本上按需反序，不改动原列表
                            List<TIMMessage> nonTIMMessages = new ArrayList<>(timMessages);
                            if (reverse) {
                                Collections.reverse(nonTIMMessages);
                            }

                            // Conversion follows the same rule as onNewMessages: a null conversion
                            // emits a 678 error event in place of that message, so the event count
                            // equals the page size. With reverse true and a page [m1, m2, m3],
                            // events come out for m3, m2, m1.
                            for (int i = 0, max = nonTIMMessages.size(); i < max; i++) {
                                IMMessageInfoModel model = IMMessageConverter
                                        .convertMessage(nonTIMMessages.get(i));
                                if (model == null) {
                                    emitter.onNext(converter.errorEvent(678, "convert err"));
                                } else {
                                    ImEventInfo event = converter.messageEvent(model);
                                    emitter.onNext(event);
                                }
                            }
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // SDK failures are logged, then delivered as an error event followed by
                        // onComplete, never through the Rx error channel.
                        Logger.e(TAG, "getMessageList fail code:" + code + "  desc:" + desc);
                        emitter.onNext(converter.errorEvent(code, desc));
                        emitter.onComplete();
                    }
                };

                // group picks a Group conversation, otherwise C2C. targetId is the group id or
                // peer id within that type.
                TIMConversationType type = group ? TIMConversationType.Group
                        : TIMConversationType.C2C;

                TIMConversation conversation = TIMManager.getInstance()
                        .getConversation(type, targetId);

                // A null model means no anchor message is passed to the SDK.
                TIMMessage timMessage = model == null ? null : model.getTIMMessage();

                // fromLocal reads only the local store via getLocalMessage; otherwise getMessage
                // is used. Both take the same count of 10, the same anchor and the same callback,
                // so the emitted events have the same shape either way.
                if (fromLocal) {
                    conversation.getLocalMessage(10, timMessage, callBack);
                } else {
                    conversation.getMessage(10, timMessage, callBack);
                }
            }
        });
    }

    /**
     * 标记消息为已读
     *
     * @param group    是否是群组
     * @param targetId 目标
     * @param model    消息，可为空
     * @return Observable<IMResultModel> 已读设置的结果
     */
    @Override
    public Observable<IMResultModel> markRead(final boolean group, String targetId, IMMessageInfoModel model) {
        // Passes the given message's TIMMessage, or null when model is null, to setReadMessage on
        // the selected conversation. It emits a single IMResultModel followed by onComplete.
        return Observable.create(new ObservableOnSubscribe<IMResultModel>() {
            @Override
            public void subscribe(final ObservableEmitter<IMResultModel> emitter) throws Exception {
                TIMConversationType type = group ? TIMConversationType.Group
                        : TIMConversationType.C2C;

                TIMConversation conversation = TIMManager.getInstance()
                        .getConversation(type, targetId);

                TIMMessage timMessage = model == null ? null : model.getTIMMessage();

                // Both callbacks emit exactly one result and complete. Failure copies the SDK code
                // and description into a false result.
                conversation.setReadMessage(timMessage, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        IMResultModel imResultModel = new IMResultModel(false);
                        imResultModel.setCode(code);
                        imResultModel.setMsg(desc);
                        emitter.onNext(imResultModel);
                        emitter.onComplete();
                    }

                    @Override
                    public void onSuccess() {
                        IMResultModel imResultModel = new IMResultModel(true);
                        emitter.onNext(imResultModel);
                        emitter.onComplete();
                    }
                });
            }
        });
    }


    @Override
    public Observable<Boolean> deleteConversation(final String target) {
        // Emits true at once; no SDK call is made and target is not read.
        return Observable.just(true);
    }

    /**
     * 发送一条消息
     *
     * @param group    是否是群组消息
     * @param targetId 目标id
     * @param sendUser 资料模型
     * @param model    消息内容
     * @return Observable
     */
    @Override
    public Observable<ImEventInfo> sendMessage(boolean group, String targetId, IMSendUserModel sendUser, IIMBaseModel model) {
        // Delegates to the five-argument overload with toUser null, so no to_user element is
        // added.
        return sendMessage(group, targetId, sendUser, model, null);
    }

    /**
     * 发送一条消息
     *
     * @param group    是否是群组消息
     * @param targetId 目标id
     * @param toUser   指定发送用户用的
     * @param content  消息内容
     * @param sendUser 资料模型
     * @return Observable
     */
    @Override
    public Observable<ImEventInfo> sendMessage(final boolean group, final String targetId, final IMSendUserModel sendUser, final IIMBaseModel content, final IMToUserModel toUser) {
        // The message is assembled inside subscribe in a fixed order: offline push settings if
        // any, the sender element, the content element, then the optional to_user element. Each
        // subscription emits exactly one event: error 123 on any build failure, or the send
        // callback's result.
        return Observable.create(new ObservableOnSubscribe<ImEventInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ImEventInfo> emitter) throws Exception {
                TIMConversationType type = group ? TIMConversationType.Group
                        : TIMConversationType.C2C;

                TIMConversation conversation = TIMManager.getInstance()
                        .getConversation(type, targetId);

                TIMMessage message = new TIMMessage();

                // Offline push settings are attached only when the sender model carries a
                // TimOffLineModel; otherwise the message goes without them.
                TimOffLineModel offLineModel = sendUser.getTimOffLineModel();
                if (offLineModel != null) {
                    message.setOfflinePushSettings(OfflinePushUtils.buildOfflinePushSettings(offLineModel));
                }

                // Every message starts with this element. It holds an IMCustomInfoWrapper with
                // type "send_user" and the sender model as data.
                TIMCustomElem userInfoCElem = new TIMCustomElem();

                IMCustomInfoWrapper userWrapper = new IMCustomInfoWrapper();
                userWrapper.setType("send_user");
                userWrapper.setData(sendUser);
                // The wrapper is serialized with GsonUtils and stored as UTF-8 bytes, since a
                // custom element carries raw bytes. Every custom branch below uses the same
                // encoding.
                userInfoCElem.setData(GsonUtils.toJson(userWrapper).getBytes(StandardCharsets.UTF_8));

                // addElement is treated as successful only when it returns 0. Any other value
                // emits error 123 and returns before sending.
                if (message.addElement(userInfoCElem) != 0) {
                    emitter.onNext(converter.errorEvent(123, "发送失败"));
                    return;
                }

                // The content element is picked by instanceof in this fixed order. If one model
                // class extends another, the earlier branch wins. Each custom branch wraps the
                // model under its own type string, in the same way as the sender element.
                if (content instanceof IMEnterWarningModel) {

                    TIMCustomElem customElem = new TIMCustomElem();

                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    // The type string, not the Java class name, is what ends up in the wrapper.
                    // Here an IMEnterWarningModel is tagged enter_warning.
                    msgWrapper.setType("enter_warning");
                    msgWrapper.setData((IMEnterWarningModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));

                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMEnterTipModel) {
                    TIMCustomElem customElem = new TIMCustomElem();

                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    msgWrapper.setType("enter_tip");
                    msgWrapper.setData((IMEnterTipModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));

                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMQuitTipModel) {
                    TIMCustomElem customElem = new TIMCustomElem();

                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    // Quit tips use their own tag, quit_tip, separate from enter_tip.
                    msgWrapper.setType("quit_tip");
                    msgWrapper.setData((IMQuitTipModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));

                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMFollowUserModel) {
                    TIMCustomElem customElem = new TIMCustomElem();

                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    msgWrapper.setType("follow_user");
                    msgWrapper.setData((IMFollowUserModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));

                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }

                } else if (content instanceof IMUserRewardModel) {
                    TIMCustomElem customElem = new TIMCustomElem();

                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    // IMUserRewardModel and IMUserRewardCoinModel are separate branches with
                    // distinct tags, user_reward and user_reward_coin.
                    msgWrapper.setType("user_reward");
                    msgWrapper.setData((IMUserRewardModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));

                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }

                } else if (content instanceof IMUserRewardCoinModel) {
                    TIMCustomElem customElem = new TIMCustomElem();

                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    msgWrapper.setType("user_reward_coin");
                    msgWrapper.setData((IMUserRewardCoinModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));

                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }

                } else if (content instanceof IMUserBuyServerModel) {
                    TIMCustomElem customElem = new TIMCustomElem();

                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    msgWrapper.setType("user_buy_server");
                    msgWrapper.setData((IMUserBuyServerModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }

                } else if (content instanceof IMBaziAnimationModel) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    // Animation and card models each get a dedicated tag: bazi_animation here,
                    // with reward_card, follow_card, server_card and bazi_card below.
                    msgWrapper.setType("bazi_animation");
                    msgWrapper.setData((IMBaziAnimationModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }

                } else if (content instanceof IMRewardCardModel) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    msgWrapper.setType("reward_card");
                    msgWrapper.setData((IMRewardCardModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }

                } else if (content instanceof IMFollowCardModel) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    msgWrapper.setType("follow_card");
                    msgWrapper.setData((IMFollowCardModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMServerCardModel) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    msgWrapper.setType("server_card");
                    msgWrapper.setData((IMServerCardModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMRoomInfoModel) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    msgWrapper.setType("room_info");
                    msgWrapper.setData((IMRoomInfoModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMRoomPopularityModel) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    // Several tags differ from their class names. IMRoomPopularityModel becomes
                    // live_popularity, and IMPauseLiveModel, IMRestoreLiveModel and
                    // IMOverLiveModel become live_freeze, live_restore and live_over.
                    msgWrapper.setType("live_popularity");
                    msgWrapper.setData((IMRoomPopularityModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMSeatListModel) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    // Seat models are tagged seat_list, invite_sit and out_sit, in this and the
                    // next two branches.
                    msgWrapper.setType("seat_list");
                    msgWrapper.setData((IMSeatListModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMInviteSitModel) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    msgWrapper.setType("invite_sit");
                    msgWrapper.setData((IMInviteSitModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMOutSitModel) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    msgWrapper.setType("out_sit");
                    msgWrapper.setData((IMOutSitModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMKickOutModel) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    msgWrapper.setType("kick_out");
                    msgWrapper.setData((IMKickOutModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMPauseLiveModel) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    msgWrapper.setType("live_freeze");
                    msgWrapper.setData((IMPauseLiveModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMRestoreLiveModel) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    msgWrapper.setType("live_restore");
                    msgWrapper.setData((IMRestoreLiveModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMOverLiveModel) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    msgWrapper.setType("live_over");
                    msgWrapper.setData((IMOverLiveModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMControlmicModel) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    // IMControlmicModel is tagged control_mic.
                    msgWrapper.setType("control_mic");
                    msgWrapper.setData((IMControlmicModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMAlertMsgModel) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    msgWrapper.setType("alert_msg");
                    msgWrapper.setData((IMAlertMsgModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMShopCartModel) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    // IMShopCartModel is tagged shoppingcart_popup, another tag that does not
                    // follow its class name.
                    msgWrapper.setType("shoppingcart_popup");
                    msgWrapper.setData((IMShopCartModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMBaziCardModel) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    msgWrapper.setType("bazi_card");
                    msgWrapper.setData((IMBaziCardModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMShareModel) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    // IMShareModel becomes live_share and IMServiceReservationModel becomes
                    // live_service_reservation.
                    msgWrapper.setType("live_share");
                    msgWrapper.setData((IMShareModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMServiceReservationModel) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    msgWrapper.setType("live_service_reservation");
                    msgWrapper.setData((IMServiceReservationModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMTextModel) {
                    // 设置消息内容
                    final TIMTextElem elem = new TIMTextElem();
                    // Plain text goes as a native TIMTextElem rather than a JSON wrapper, so it
                    // carries no type string.
                    elem.setText(((IMTextModel) content).getText());

                    if (message.addElement(elem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMImageModel) {
                    TIMImageElem elem = new TIMImageElem();
                    // Images go as a native TIMImageElem built from the model's local file path.
                    // setLevel receives 2 as given.
                    elem.setPath(((IMImageModel) content).getLocalPath());
                    elem.setLevel(2);
                    if (message.addElement(elem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMVoiceModel) {
                    TIMSoundElem elem = new TIMSoundElem();
                    // Voice goes as a native TIMSoundElem with the model's duration and local file
                    // path.
                    elem.setDuration(((IMVoiceModel) content).getDuration());
                    elem.setPath(((IMVoiceModel) content).getLocalPath());
                    if (message.addElement(elem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMSystemBroadcastModel) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    // The last custom branches cover system_broadcast, recommend_ask,
                    // attribute_text and specify_category.
                    msgWrapper.setType("system_broadcast");
                    msgWrapper.setData((IMSystemBroadcastModel) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMRecommendAsk) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    msgWrapper.setType("recommend_ask");
                    msgWrapper.setData((IMRecommendAsk) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMAttributeText) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    msgWrapper.setType("attribute_text");
                    msgWrapper.setData((IMAttributeText) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else if (content instanceof IMSpecifyCategory) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    msgWrapper.setType("specify_category");
                    msgWrapper.setData((IMSpecifyCategory) content);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }
                } else {
                    // Any model not matched above, including null, emits error 123 and sends
                    // nothing.
                    emitter.onNext(converter.errorEvent(123, "发送失败"));
                    return;
                }

                // A non-null toUser adds a third custom element tagged to_user. Without it the
                // message has two elements: sender and content.
                if (toUser != null) {
                    TIMCustomElem customElem = new TIMCustomElem();
                    IMCustomInfoWrapper msgWrapper = new IMCustomInfoWrapper();
                    msgWrapper.setType("to_user");
                    msgWrapper.setData(toUser);
                    customElem.setData(GsonUtils.toJson(msgWrapper).getBytes(StandardCharsets.UTF_8));
                    if (message.addElement(customElem) != 0) {
                        emitter.onNext(converter.errorEvent(123, "发送失败"));
                        return;
                    }

                }

                //发送消息
                conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {//发送消息失败
                        // Each failure is logged with the raw SDK code and description before any
                        // rewrite of the text.
                        Logger.e(TAG, "sendNormal fail code:" + code + "  desc:" + desc);
                        String s = desc;
                        // When the code equals NetworkConstants.defaultPort, the failed message is
                        // removed and the description is replaced. The new text is the
                        // livestream_error_80001 string formatted with the word taken from the SDK
                        // description. Other codes pass the SDK description through unchanged.
                        if (code == NetworkConstants.defaultPort) {
                            //移除该消息，并从错误描述中取出命中的词
                            message.remove();
                            String text = extractBeatWord(desc);
                            // The Context comes from AppContextHolder, since this class keeps no
                            // Context of its own.
                            s = AppContextHolder.getInstance().getContext().getString(R.string.livestream_error_80001, text);
                        }
                        emitter.onNext(converter.errorEvent(code, s));
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {//发送消息成功
                        // On success the message returned by the SDK is converted and emitted as a
                        // single message event.
                        emitter.onNext(converter.messageEvent(
                                IMMessageConverter.convertMessage(timMessage)));
                    }
                });
            }
        });
    }

    /**
     * Returns the text between "beat word: " and "|requestid" in desc. For "err beat word:
     * abc|requestid=1", the marker is found at 4, so start is 4 + 11 = 15, end is 18, and the
     * result is "abc". When end is -1 or falls before start, substring throws and "" is returned.
     */
    private String extractBeatWord(String desc) {
        String text = "";
        // hint is the marker's length, 11. Adding it to the marker's index moves start past the
        // marker to the first character of the word.
        int hint = "beat word: ".length();
        try {
            int start = desc.indexOf("beat word: ") + hint;
            int end = desc.indexOf("|requestid");
            text = desc.substring(start, end);
        } catch (StringIndexOutOfBoundsException e) {
            return "";
        }
        return text;
    }
}
