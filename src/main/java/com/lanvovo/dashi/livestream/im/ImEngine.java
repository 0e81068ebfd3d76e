/*
 * Declares the instant-messaging engine contract: login state and user id, room entry and exit,
 * session list loading, and sending text, general, custom and system messages. Events arrive on
 * the stream returned by getEventObservable, while each send or room call returns its own
 * Observable result.
 */
package com.lanvovo.dashi.livestream.im;

import android.content.Context;

import com.lanvovo.dashi.livestream.transform.ImListener;
import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;
import com.talvavan.lingjidashi.base.lib.utils.BaseService;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Contract for the instant-messaging engine. Apart from init and the two plain getters, every call
 * reports its result through a returned Observable rather than a callback.
 */
public interface ImEngine  extends BaseService {

    void init(Context context, ImListener listener);


    String getUserId();

    boolean isLogin();

    Observable<ImEventInfo> getEventObservable();


    Observable<ArrayList<IMSessionInfoModel>> getSessionList(boolean isLoadHistory);

    Observable<IMResultModel> enterRoom(String roomId);

    /**
     * Overload of enterRoom that also takes a channel id; both forms emit an IMResultModel.
     */
    Observable<IMResultModel> enterRoom(String roomId, String channelId);

    Observable<Boolean> leaveRoom(String roomId);

    Observable<IMResultModel> sendTextMessage(String toUserId, String text, int sessionType, long objectId);

    Observable<IMResultModel> sendMessage(boolean isLocal, String sender, IMMessageInfoModel model);

    Observable<ImEventInfo> sendCustomMessage(boolean isLocal, String toId, IMSendUserModel from, IIMBaseModel tIMBaseModel);

    /**
     * Same as the four-argument sendCustomMessage plus an explicit recipient model; both overloads
     * emit ImEventInfo rather than the IMResultModel that sendMessage emits.
     */
    Observable<ImEventInfo> sendCustomMessage(boolean isLocal, String toId, IMSendUserModel from, IIMBaseModel tIMBaseModel,IMToUserModel to);

    /**
     * The three leading boolean flags are passed as separate arguments, so a call site must keep
     * isLocal, isPersist and isSyncToSender in that order.
     */
    Observable<ImEventInfo> sendSystemMessage(boolean isLocal, boolean isPersist, boolean isSyncToSender, String sessionId, IMMessageInfoModel message);

    Observable<Boolean> logout();

}
