/*
 * Base for IM engine decorators: it holds one inner ImEngine and passes each interface call to it
 * with the same arguments, returning the inner result or Observable unchanged. Subclasses override
 * only the calls they want to alter and reach the inner engine through getImService. setImService
 * must run before any forwarded call, because imService starts null and every method dereferences
 * it.
 */
package com.lanvovo.dashi.livestream.decorate;

import android.content.Context;

import com.lanvovo.dashi.livestream.transform.ImListener;
import com.lanvovo.dashi.livestream.im.ImEngine;

import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;

import io.reactivex.Observable;

import java.util.ArrayList;

// Forwards every call to the wrapped engine set through setImService.
public abstract class BaseImDecorator implements ImEngine {
    /**
     * Starts null and can be replaced at any time; each later call goes to whichever engine was
     * set last.
     */
    private ImEngine imService;

    @Override
    public String getUserId() {
        return imService.getUserId();
    }

    @Override
    public boolean isLogin() {
        return imService.isLogin();
    }

    @Override
    public Observable<ImEventInfo> getEventObservable() {
        return imService.getEventObservable();
    }

    @Override
    public Observable<ArrayList<IMSessionInfoModel>> getSessionList(boolean useCache) {
        return imService.getSessionList(useCache);
    }

    /**
     * Lets a subclass call the inner engine directly, so its own overrides of these methods are
     * skipped.
     */
    protected ImEngine getImService() {
        return imService;
    }

    /**
     * Public, so the inner engine can be set from outside; passing another decorator here stacks
     * them, with each one forwarding to the next.
     */
    public void setImService(ImEngine imService) {
        this.imService = imService;
    }

    @Override
    public Observable<Boolean> logout() {
        return imService.logout();
    }

    @Override
    public Observable<IMResultModel> enterRoom(String account, String password) {
        return imService.enterRoom(account, password);
    }

    /**
     * Both initialize and init go to the inner engine's matching method, so overriding one of them
     * does not change the other.
     */
    @Override
    public void initialize(Context appContext) {
        imService.initialize(appContext);
    }

    @Override
    public Observable<IMResultModel> enterRoom(String account) {
        return imService.enterRoom(account);
    }

    @Override
    public void release() {
        imService.release();
    }

    @Override
    public void init(Context context, ImListener receiver) {
        imService.init(context, receiver);
    }

    @Override
    public Observable<IMResultModel> sendTextMessage(String account, String content, int sessionType, long timeout) {
        return imService.sendTextMessage(account, content, sessionType, timeout);
    }

    /**
     * The three booleans are matched by position, so callers and overrides must keep their order;
     * unlike sendMessage, the result emits ImEventInfo rather than IMResultModel.
     */
    @Override
    public Observable<ImEventInfo> sendSystemMessage(boolean forceOffline, boolean filterAlways, boolean isPersistent, String otherAccount,
                                                          IMMessageInfoModel imMessage) {
        return imService.sendSystemMessage(forceOffline, filterAlways, isPersistent, otherAccount, imMessage);
    }

    @Override
    public Observable<IMResultModel> sendMessage(boolean isP2P, String other, IMMessageInfoModel model) {
        return imService.sendMessage(isP2P, other, model);
    }

    @Override
    public Observable<Boolean> leaveRoom(String account) {
        return imService.leaveRoom(account);
    }

    @Override
    public Observable<ImEventInfo> sendCustomMessage(boolean isP2P, String otherAccount, IMSendUserModel sendUser, IIMBaseModel eventType) {
        return imService.sendCustomMessage(isP2P, otherAccount, sendUser, eventType);
    }

    /**
     * Goes to the inner five-argument overload rather than the four-argument one, so a subclass
     * that overrides only one of them leaves the other unchanged.
     */
    @Override
    public Observable<ImEventInfo> sendCustomMessage(boolean isP2P, String otherAccount, IMSendUserModel fromUser, IIMBaseModel eventType, IMToUserModel toUser) {
        return imService.sendCustomMessage(isP2P, otherAccount, fromUser, eventType, toUser);
    }
}
