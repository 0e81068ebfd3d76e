/*
 * Adapts the ImEngine interface to the wrapped engine. Most methods pass straight through. Room
 * entry and exit go to a Mapper that tracks the joined group. initialize, and init through it,
 * hands the wrapped engine a RoomInitOptions built from the stored appId with the flag false. The
 * wrapped send methods answer with ImEventInfo; the text and plain message sends reduce that to an
 * IMResultModel holding only the success flag.
 */
package com.lanvovo.dashi.livestream.im;

import android.content.Context;

import com.lanvovo.dashi.livestream.engine.zego.Mapper;
import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;
import com.lanvovo.dashi.livestream.options.RoomInitOptions;
import com.lanvovo.dashi.livestream.transform.ImListener;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * The room IM engine (the {@link ImEngine} API its callers use) over the Tim engine
 * ({@link com.lanvovo.dashi.livestream.engine.ImEngine}, implemented by RoomImEngineImplByTim).
 * Rooms are IM groups; a custom message goes to the group when the flag says so.
 */
public class TimImEngine implements BaseImEngine {

    /**
     * The wrapped engine; every call except room entry, room exit and the group queries goes to
     * it.
     */
    private final com.lanvovo.dashi.livestream.engine.ImEngine timEngine;
    /**
     * Tracks the joined group; enterRoom, leaveRoom, queryGroupStatus and getJoinedGroupId all
     * read or change it.
     */
    private final Mapper groups = new Mapper();
    /**
     * Passed into RoomInitOptions on each initialize.
     */
    private final int appId;

    public TimImEngine(com.lanvovo.dashi.livestream.engine.ImEngine timEngine, int appId) {
        this.timEngine = timEngine;
        this.appId = appId;
    }

    public void initialize(Context context) {
        timEngine.init(context, new RoomInitOptions(appId, false));
    }

    /**
     * Only unsets debug on the wrapped engine; it does not log out or leave a group.
     */
    public void release() {
        timEngine.unsetDebug();
    }

    @Override
    public void init(Context context, ImListener listener) {
        // The listener argument is not used; events are read through getEventObservable instead.
        initialize(context);
    }

    @Override
    public String getUserId() {
        return timEngine.getCurrentUserId();
    }

    @Override
    public boolean isLogin() {
        return timEngine.isLoggedIn();
    }

    @Override
    public Observable<ImEventInfo> getEventObservable() {
        return timEngine.observeEvents();
    }

    @Override
    public Observable<ArrayList<IMSessionInfoModel>> getSessionList(boolean isLoadHistory) {
        return timEngine.getSessionList(isLoadHistory);
    }

    @Override
    public Observable<IMResultModel> enterRoom(String roomId) {
        return groups.joinGroup(roomId);
    }

    @Override
    public Observable<IMResultModel> enterRoom(String roomId, String channelId) {
        // channelId is ignored, so this behaves like the one-argument enterRoom.
        return groups.joinGroup(roomId);
    }

    @Override
    public Observable<Boolean> leaveRoom(String roomId) {
        // Deferred: the group is left only when the result is subscribed, which then emits true;
        // ImClient.quitGroup subscribes at once.
        return Observable.fromCallable(() -> {
            groups.leaveGroup(roomId);
            return true;
        });
    }

    /**
     * True while the user is in this group.
     */
    public Observable<Boolean> queryGroupStatus(String groupId) {
        // Reads the joined group when subscribed, so it reflects joins and leaves up to that
        // moment; a null groupId yields false.
        return Observable.fromCallable(() -> groupId != null && groupId.equals(groups.getJoinedGroupId()));
    }

    public String getJoinedGroupId() {
        return groups.getJoinedGroupId();
    }

    @Override
    public Observable<IMResultModel> sendTextMessage(String toUserId, String text, int sessionType, long objectId) {
        // sessionType and objectId are not used; the send is not local and passes no sender model.
        return timEngine.sendMessage(false, toUserId, null, new IMTextModel(text))
                .map(info -> new IMResultModel(info.isSuccess()));
    }

    @Override
    public Observable<IMResultModel> sendMessage(boolean isLocal, String sender, IMMessageInfoModel model) {
        // isLocal is ignored, so the send is never local; the message's user and body are passed
        // on separately.
        return timEngine.sendMessage(false, sender, model.getUserInfo(), model.getMsgInfo())
                .map(info -> new IMResultModel(info.isSuccess()));
    }

    @Override
    public Observable<ImEventInfo> sendCustomMessage(boolean isLocal, String toId, IMSendUserModel from, IIMBaseModel tIMBaseModel) {
        return timEngine.sendMessage(isLocal, toId, from, tIMBaseModel);
    }

    @Override
    public Observable<ImEventInfo> sendCustomMessage(boolean isLocal, String toId, IMSendUserModel from, IIMBaseModel tIMBaseModel, IMToUserModel to) {
        return timEngine.sendMessage(isLocal, toId, from, tIMBaseModel, to);
    }

    @Override
    public Observable<ImEventInfo> sendSystemMessage(boolean isLocal, boolean isPersist, boolean isSyncToSender, String sessionId, IMMessageInfoModel message) {
        // isPersist and isSyncToSender are not used; only isLocal, the session id, and the
        // message's user and body reach the wrapped send.
        return timEngine.sendMessage(isLocal, sessionId, message.getUserInfo(), message.getMsgInfo());
    }

    @Override
    public Observable<Boolean> logout() {
        return timEngine.logout();
    }

    /**
     * The latest messages of a group, one event each.
     */
    public Observable<ImEventInfo> getGroupMessages(String groupId) {
        // The three flags and the trailing null are passed to the wrapped getMessageList exactly
        // as written here.
        return timEngine.getMessageList(false, true, false, groupId, null);
    }

    public Observable<IMResultModel> login(String userId, String userSig) {
        return timEngine.login(userId, userSig);
    }

    public Observable<IMResultModel> modifyProfile(String nickName, String headUrl, int gender, long updateTime) {
        return timEngine.modifyProfile(nickName, headUrl, gender, updateTime);
    }
}
