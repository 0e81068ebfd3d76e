/*
 * Holds one room status change delivered through observeRoomStatus, as flags saying which kind of
 * change happened plus the ids, names and counts that go with it. Every setter returns this, so an
 * event is built by chaining setters on one instance. reset returns every field to its default, so
 * one instance can carry event after event. clone gives a field copy that survives a later reset
 * of the original.
 */
package com.lanvovo.dashi.livestream.event;

import com.talvavan.lingjidashi.base.lib.utils.cache.Resettable;

import java.io.Serializable;

/**
 * desc: 同步语音房间状态信息
 * </p>
 **/

public class AudioRoomStatusInfo implements Resettable<AudioRoomStatusInfo>, Serializable, Cloneable {

    /**
     * Fixed so that serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = -1758033934868208332L;

    private String roomId;

    /**
     * These explicit false initializers match what reset restores, and the other booleans take
     * Java's default false, so a new instance and a reset instance are identical.
     */
    private boolean isUpdateMic = false;

    private boolean isUpdateCamera = false;

    private boolean enableMic;

    private boolean enableCamera;

    private boolean isKickOut;

    private boolean isAddStream;

    private boolean isAddUser;

    private boolean isDisconnect;

    private String userId;

    private String userName;

    private String streamId;

    private boolean isRemoveStream;

    private boolean isRemoveUser;

    /**
     * onlineCount and virtualNum are separate ints: nothing here combines them, and reset sets
     * both to 0.
     */
    private int onlineCount;

    private int virtualNum;

    private boolean isUpdateOnlineCount;

    private boolean isUpdateStreamExtraInfo;

    public int getOnlineCount() {
        return onlineCount;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getVirtualNum() {
        return virtualNum;
    }

    public boolean isAddStream() {
        return isAddStream;
    }

    public boolean isAddUser() {
        return isAddUser;
    }

    public boolean isDisconnect() {
        return isDisconnect;
    }

    public boolean isEnableCamera() {
        return enableCamera;
    }

    public boolean isEnableMic() {
        return enableMic;
    }

    public boolean isKickOut() {
        return isKickOut;
    }

    public boolean isRemoveStream() {
        return isRemoveStream;
    }

    public boolean isRemoveUser() {
        return isRemoveUser;
    }

    public boolean isUpdateCamera() {
        return isUpdateCamera;
    }

    public boolean isUpdateMic() {
        return isUpdateMic;
    }

    public boolean isUpdateOnlineCount() {
        return isUpdateOnlineCount;
    }

    public boolean isUpdateStreamExtraInfo() {
        return isUpdateStreamExtraInfo;
    }

    /**
     * Setters store without validation and return this, so one chain can set several fields, e.g.
     * setAddStream(true).setStreamId(id). Nothing stops opposing flags such as add and remove from
     * being set together.
     */
    public AudioRoomStatusInfo setAddStream(boolean addStream) {
        isAddStream = addStream;
        return this;
    }

    public AudioRoomStatusInfo setAddUser(boolean addUser) {
        isAddUser = addUser;
        return this;
    }

    public AudioRoomStatusInfo setDisconnect(boolean disconnect) {
        isDisconnect = disconnect;
        return this;
    }

    public AudioRoomStatusInfo setEnableCamera(boolean enableCamera) {
        this.enableCamera = enableCamera;
        return this;
    }

    public AudioRoomStatusInfo setEnableMic(boolean enableMic) {
        this.enableMic = enableMic;
        return this;
    }

    public AudioRoomStatusInfo setKickOut(boolean kickOut) {
        isKickOut = kickOut;
        return this;
    }

    public AudioRoomStatusInfo setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
        return this;
    }

    public AudioRoomStatusInfo setRemoveStream(boolean removeStream) {
        isRemoveStream = removeStream;
        return this;
    }

    public AudioRoomStatusInfo setRemoveUser(boolean removeUser) {
        isRemoveUser = removeUser;
        return this;
    }

    public AudioRoomStatusInfo setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public AudioRoomStatusInfo setStreamId(String streamId) {
        this.streamId = streamId;
        return this;
    }

    public AudioRoomStatusInfo setUpdateCamera(boolean updateCamera) {
        isUpdateCamera = updateCamera;
        return this;
    }

    public AudioRoomStatusInfo setUpdateMic(boolean updateMic) {
        isUpdateMic = updateMic;
        return this;
    }

    public AudioRoomStatusInfo setUpdateOnlineCount(boolean updateOnlineCount) {
        isUpdateOnlineCount = updateOnlineCount;
        return this;
    }

    public AudioRoomStatusInfo setUpdateStreamExtraInfo(boolean updateStreamExtraInfo) {
        isUpdateStreamExtraInfo = updateStreamExtraInfo;
        return this;
    }

    public AudioRoomStatusInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public AudioRoomStatusInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public AudioRoomStatusInfo setVirtualNum(int virtualNum) {
        this.virtualNum = virtualNum;
        return this;
    }

    /**
     * Object.clone copies each field. The Strings are shared but immutable, so the copy is
     * unaffected by later setter calls or a reset on the original. CloneNotSupportedException
     * cannot actually arise here because the class implements Cloneable.
     */
    @Override
    public AudioRoomStatusInfo clone() throws CloneNotSupportedException {
        return (AudioRoomStatusInfo) super.clone();
    }

    /**
     * Returns this so a reused instance can be cleared and refilled in one chain, e.g.
     * reset().setKickOut(true).
     */
    @Override
    public AudioRoomStatusInfo reset() {
        isUpdateMic = false;
        enableMic = false;
        isUpdateCamera = false;
        enableCamera = false;
        roomId = null;
        isKickOut = false;
        isDisconnect = false;
        isAddStream = false;
        isRemoveStream = false;
        isAddUser = false;
        streamId = null;
        isRemoveUser = false;
        userId = null;
        userName = null;
        isUpdateOnlineCount = false;
        onlineCount = 0;
        virtualNum = 0;
        isUpdateStreamExtraInfo = false;
        return this;
    }
}
