/*
 * Plain serializable bean of the live held while minimised; every field is set by the caller, and
 * none is read from JSON. isAnchor compares the stored host uid with the signed-in uid from
 * UserLoginStore at call time. Its answer can therefore change after a login or logout without the
 * model being touched.
 */
package com.lanvovo.dashi.service.home;

import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

import java.io.Serializable;

/**
 * The live the user is in while it is minimized to the floating window: room, host and the
 * camera / seat state the window restores.
 */
public class LiveCurrentModel implements Serializable {

    private String id;
    private String title;
    private String liveId;
    private String imGroupId;
    private String uid;
    private String username;
    private String avatar;
    private String cover;
    /**
     * Video flag kept as text, as in LiveInfoModel, where "1" means video.
     */
    private String isVideo;
    private boolean enableCamera;
    private boolean seatUpUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public boolean isEnableCamera() {
        return enableCamera;
    }

    public void setEnableCamera(boolean enableCamera) {
        this.enableCamera = enableCamera;
    }

    public boolean isSeatUpUser() {
        return seatUpUser;
    }

    public void setSeatUpUser(boolean seatUpUser) {
        this.seatUpUser = seatUpUser;
    }

    /**
     * The signed-in user hosts this live.
     */
    public boolean isAnchor() {
        // An empty or null uid never counts as the host, even when the store's uid is also empty
        // or null. For example, uid "42" with signed-in uid "42" gives true, and a null uid gives
        // false.
        return !TextUtils.isEmpty(uid) && TextUtils.equals(uid, UserLoginStore.getUid());
    }
}
