/*
 * Holds one IM event as a set of flags. The flags cover connection changes (force offline, expired
 * signature, connect, disconnect, wifi authentication), group tips, conversation refresh and
 * messages. Each of those kinds has an optional model payload, and there are also a result code, a
 * message text and a success flag. Setters return this for chaining onto one instance, and reset
 * clears every field so the instance can be reused. Unlike AudioRoomStatusInfo, it is not
 * Cloneable, so keeping an event past a reset means copying its fields by hand.
 */
package com.lanvovo.dashi.livestream.event;

import com.lanvovo.dashi.livestream.model.IMGroupTipsModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;
import com.talvavan.lingjidashi.base.lib.utils.cache.Resettable;

import java.io.Serializable;

/**
 * desc: 同步im聊天状态信息
 * </p>
 **/

public class ImEventInfo implements Resettable<ImEventInfo>, Serializable {

    private static final long serialVersionUID = -8681805491701156891L;

    private boolean empty;

    private boolean isForceOffline;

    private boolean isUserSigExpired;

    private boolean isConnected;

    private boolean isDisconnected;

    private boolean isWifiNeedAuth;

    private boolean isUpGroupTipsEvent;

    private IMGroupTipsModel mGroupTipsModel;

    private boolean isRefresh;

    private boolean isRefreshConversation;

    private IMSessionInfoModel mIMConversation;

    /**
     * isMsg and msg are distinct fields. setMsg(boolean) writes isMsg and setMsg(String) writes
     * msg, so the argument type picks which one a call changes; e.g. setMsg(true) leaves the msg
     * text untouched.
     */
    private boolean isMsg;

    /**
     * Defaults to 0 and reset restores 0, so a code of 0 cannot be told apart from one that was
     * never set.
     */
    private int code;

    private String msg;

    private boolean success;

    private IMMessageInfoModel mIMMessage;

    public int getCode() {
        return code;
    }

    public IMGroupTipsModel getGroupTipsModel() {
        return mGroupTipsModel;
    }

    public IMSessionInfoModel getIMConversation() {
        return mIMConversation;
    }

    public IMMessageInfoModel getIMMessage() {
        return mIMMessage;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isDisconnected() {
        return isDisconnected;
    }

    public boolean isEmpty() {
        return empty;
    }

    public boolean isForceOffline() {
        return isForceOffline;
    }

    public boolean isMsg() {
        return isMsg;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public boolean isRefreshConversation() {
        return isRefreshConversation;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isUpGroupTipsEvent() {
        return isUpGroupTipsEvent;
    }

    public boolean isUserSigExpired() {
        return isUserSigExpired;
    }

    public boolean isWifiNeedAuth() {
        return isWifiNeedAuth;
    }

    public ImEventInfo setCode(int code) {
        this.code = code;
        return this;
    }

    public ImEventInfo setConnected(boolean connected) {
        isConnected = connected;
        return this;
    }

    public ImEventInfo setDisconnected(boolean disconnected) {
        isDisconnected = disconnected;
        return this;
    }

    public ImEventInfo setEmpty(boolean empty) {
        this.empty = empty;
        return this;
    }

    public ImEventInfo setForceOffline(boolean forceOffline) {
        isForceOffline = forceOffline;
        return this;
    }

    /**
     * The three model setters store the reference they are given, so later changes to that model
     * object show through this event.
     */
    public ImEventInfo setGroupTipsModel(IMGroupTipsModel groupTipsModel) {
        mGroupTipsModel = groupTipsModel;
        return this;
    }

    public ImEventInfo setIMConversation(IMSessionInfoModel IMConversation) {
        mIMConversation = IMConversation;
        return this;
    }

    public ImEventInfo setIMMessage(IMMessageInfoModel IMMessage) {
        mIMMessage = IMMessage;
        return this;
    }

    /**
     * This overload writes the isMsg flag, not the msg text.
     */
    public ImEventInfo setMsg(boolean msg) {
        isMsg = msg;
        return this;
    }

    public ImEventInfo setRefresh(boolean refresh) {
        isRefresh = refresh;
        return this;
    }

    public ImEventInfo setRefreshConversation(boolean refreshConversation) {
        isRefreshConversation = refreshConversation;
        return this;
    }

    public ImEventInfo setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public ImEventInfo setUpGroupTipsEvent(boolean upGroupTipsEvent) {
        isUpGroupTipsEvent = upGroupTipsEvent;
        return this;
    }

    public ImEventInfo setUserSigExpired(boolean userSigExpired) {
        isUserSigExpired = userSigExpired;
        return this;
    }

    public ImEventInfo setWifiNeedAuth(boolean wifiNeedAuth) {
        isWifiNeedAuth = wifiNeedAuth;
        return this;
    }

    /**
     * Sets every flag to false, each model and msg to null and code to 0, and returns this so a
     * reused instance can be refilled in one chain.
     */
    @Override
    public ImEventInfo reset() {
        empty = false;
        isForceOffline = false;
        isUserSigExpired = false;
        isConnected = false;
        isDisconnected = false;
        isWifiNeedAuth = false;
        isUpGroupTipsEvent = false;
        mGroupTipsModel = null;
        isRefresh = false;
        isRefreshConversation = false;
        mIMConversation = null;
        isMsg = false;
        code = 0;
        msg = null;
        success = false;
        mIMMessage = null;
        return this;
    }

    /**
     * Writes the msg text; the boolean overload above writes isMsg instead. A null argument just
     * stores null, as reset does.
     */
    public ImEventInfo setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
