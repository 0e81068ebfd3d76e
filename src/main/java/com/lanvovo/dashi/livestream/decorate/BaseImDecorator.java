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
     * This stays null until setImService runs. Every forwarding method dereferences it, so any
     * call before then throws NullPointerException.
     */
    private ImEngine imService;

    @Override
    public String getSessionId() {
        return imService.getSessionId();
    }

    @Override
    public boolean isLoggedIn() {
        return imService.isLoggedIn();
    }

    @Override
    public Observable<ImEventInfo> observeImEvents() {
        return imService.observeImEvents();
    }

    @Override
    public Observable<ArrayList<IMSessionInfoModel>> fetchSessions(boolean useCache) {
        return imService.fetchSessions(useCache);
    }

    /**
     * Lets overriding subclasses call through to the wrapped engine.
     */
    protected ImEngine getImService() {
        return imService;
    }

    /**
     * This can be called again to switch engines, and later calls reach whichever engine was set
     * last. Nothing is released or unregistered on the previous engine.
     */
    public void setImService(ImEngine imService) {
        this.imService = imService;
    }

    @Override
    public Observable<Boolean> logout() {
        return imService.logout();
    }

    @Override
    public Observable<IMResultModel> loginWithCredentials(String account, String password) {
        return imService.loginWithCredentials(account, password);
    }

    @Override
    public void initialize(Context appContext) {
        imService.initialize(appContext);
    }

    @Override
    public Observable<IMResultModel> queryUserStatus(String account) {
        return imService.queryUserStatus(account);
    }

    /**
     * This only forwards the call. The reference to the wrapped engine is kept after release.
     */
    @Override
    public void release() {
        imService.release();
    }

    @Override
    public void registerListener(Context context, ImListener receiver) {
        imService.registerListener(context, receiver);
    }

    @Override
    public Observable<IMResultModel> sendTextMessage(String account, String content, int sessionType, long timeout) {
        return imService.sendTextMessage(account, content, sessionType, timeout);
    }

    /**
     * Arguments pass straight through in the same order. The three flags are plain booleans, so
     * swapping two of them would still compile but send the wrong value.
     */
    @Override
    public Observable<ImEventInfo> sendImMessageWithFlags(boolean forceOffline, boolean filterAlways, boolean isPersistent, String otherAccount,
                                                          IMMessageInfoModel imMessage) {
        return imService.sendImMessageWithFlags(forceOffline, filterAlways, isPersistent, otherAccount, imMessage);
    }

    @Override
    public Observable<IMResultModel> sendImMessage(boolean isP2P, String other, IMMessageInfoModel model) {
        return imService.sendImMessage(isP2P, other, model);
    }

    @Override
    public Observable<Boolean> isUserBlocked(String account) {
        return imService.isUserBlocked(account);
    }

    @Override
    public Observable<ImEventInfo> dispatchEvent(boolean isP2P, String otherAccount, IMSendUserModel sendUser, IIMBaseModel eventType) {
        return imService.dispatchEvent(isP2P, otherAccount, sendUser, eventType);
    }

    @Override
    public Observable<ImEventInfo> dispatchTargetedEvent(boolean isP2P, String otherAccount, IMSendUserModel fromUser, IIMBaseModel eventType, IMToUserModel toUser) {
        return imService.dispatchTargetedEvent(isP2P, otherAccount, fromUser, eventType, toUser);
    }
}
