/*
 * Sets out the IM side of the live rooms: init with InitOptions, then login by user id and sign or
 * by a token, an event stream, and calls for sessions, history, read marks, the profile and
 * sending. Apart from the debug switches, init and the two state queries, every call answers
 * through an Observable.
 */
package com.lanvovo.dashi.livestream.engine;

import android.content.Context;
import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;
import com.lanvovo.dashi.livestream.options.common.InitOptions;
import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * The IM engine of the live rooms: login, the event stream, sessions, history and sending.
 */
public interface ImEngine {

    void setDebug(Context context);

    void unsetDebug();

    void init(Context context, InitOptions options);

    String getCurrentUserId();

    boolean isLoggedIn();

    Observable<ImEventInfo> observeEvents();

    Observable<ArrayList<IMSessionInfoModel>> getSessionList(boolean showGroup);

    Observable<Boolean> logout();

    Observable<IMResultModel> login(String userId, String userSig);

    /**
     * Unlike login it takes no user id; the Tim-based engine fills the id in from its current
     * user.
     */
    Observable<IMResultModel> loginWithToken(String token);

    Observable<IMResultModel> modifyProfile(String nickName, String headUrl, int gender, long updateTime);

    Observable<ImEventInfo> getMessageList(boolean fromLocal, boolean group, boolean reverse, String targetId, IMMessageInfoModel model);

    Observable<IMResultModel> markRead(boolean group, String targetId, IMMessageInfoModel model);

    Observable<Boolean> deleteConversation(String target);

    Observable<ImEventInfo> sendMessage(boolean group, String targetId, IMSendUserModel sendUser, IIMBaseModel model);

    /**
     * Adds an IMToUserModel recipient to the four arguments of the overload above.
     */
    Observable<ImEventInfo> sendMessage(boolean group, String targetId, IMSendUserModel sendUser, IIMBaseModel content, IMToUserModel toUser);
}
