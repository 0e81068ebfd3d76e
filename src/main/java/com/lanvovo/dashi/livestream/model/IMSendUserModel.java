/*
 * Holds the profile of a message sender in a live room, filled by Gson from the server's JSON keys
 * and also Java-serializable. Most members only store and return values. The logic sits in the
 * role helpers, which match the role string against the ROLE_ constants, and in isNormalGroup,
 * isSecret and teacher, which turn int codes into booleans. setSecret keeps isMysteryCard in step
 * so that isSecret() follows it. The offline-push model travels with the object but stays outside
 * both JSON and Java serialization.
 */
package com.lanvovo.dashi.livestream.model;

import android.text.TextUtils;

import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.model.BubblesDecorativedModel;

import java.io.Serializable;

public class IMSendUserModel extends IIMBaseModel implements Serializable {
    /**
     * Keep this fixed so serialized instances stay readable; changing it breaks reading data
     * written under the old id.
     */
    private static final long serialVersionUID = 8088963593501231482L;

    /**
     * 管理员角色名称
     */
    public static final String ROLE_ADMIN = "admin";

    /**
     * 普通角色
     */
    public static final String ROLE_NORMAL = "normal";

    /**
     * 主持角色
     */
    public static final String ROLE_HOST = "host";

    /**
     * 主播
     */
    public static final String ROLE_SPEAKER = "speaker";

    /**
     * 禁言角色名称
     */
    public static final String ROLE_FORBID = "forbid";
    /**
     * Read by isOperation. Speaker, forbid and visitor have no helper here, so callers compare
     * getRole() with those constants themselves.
     */
    public static final String ROLE_OPERATION = "operation";

    /**
     * 访客
     */
    public static final String ROLE_VISITOR = "visitor";

    /**
     * 用户头像
     */
    @SerializedName("avatar")
    @Expose
    private String avatar;

    /**
     * Read as a number from the JSON, and 0 when the key is absent.
     */
    @SerializedName("birthday")
    @Expose
    private long birthday;

    /**
     * Gson parses this nested object into BubblesDecorativedModel; it is null when the key is
     * missing.
     */
    @SerializedName("bubbles_decoratived")
    @Expose
    private BubblesDecorativedModel bubblesDecoratived;

    /**
     * 聊天气泡 android
     */
    @SerializedName("bubbles_image_android")
    @Expose
    private String bubblesImageAndroid;

    /**
     * 聊天气泡 ios
     */
    @SerializedName("bubbles_image_iOS")
    @Expose
    private String bubblesImageiOS;

    @SerializedName("fan_title")
    @Expose
    private String fanTitle;

    /**
     * The colour is kept as the raw fan_title_color string, with no parsing here.
     */
    @SerializedName("fan_title_color")
    @Expose
    private String fanTitleColor;

    /**
     * The fan_level key lands here as text, not as an int.
     */
    @SerializedName("fan_level")
    @Expose
    private String fanTitleLevel;

    @SerializedName("frame_image")
    @Expose
    private String frameImage;

    /**
     * Only isNormalGroup reads it, and there is no getter. An absent key leaves 0, which counts as
     * a normal group.
     */
    @SerializedName("group_type")
    @Expose
    private int groupType;

    /**
     * This JSON key is camelCase, unlike the snake_case keys around it, so the name must match the
     * server's exactly.
     */
    @SerializedName("isHasManagerAuthority")
    @Expose
    private boolean hasManagerAuthority;

    @SerializedName("is_follow")
    @Expose
    private boolean isFollow;

    /**
     * Mapped from freeze, not from is_freeze.
     */
    @SerializedName("freeze")
    @Expose
    private boolean isFreeze;


    /**
     * 是否是神秘人
     */
    @SerializedName("is_mystery_card")
    private int isMysteryCard;

    @SerializedName("job_title")
    @Expose
    private String jobTitle;

    /**
     * 等级
     */
    @SerializedName("level")
    @Expose
    private int level;

    /**
     * 等级图标
     */
    @SerializedName("level_image")
    @Expose
    private String levelImage;

    @SerializedName("lid")
    @Expose
    private String lid;

    /**
     * Kept as the received string; nothing here parses it into a time.
     */
    @SerializedName("msg_send_time")
    @Expose
    private String msgSendTime;

    /**
     * 昵称
     */
    @SerializedName("nickname")
    @Expose
    private String nickname;
    /**
     * The role helpers compare this case-sensitively, so "Admin" or a null role matches none of
     * them.
     */
    @SerializedName("role")
    @Expose
    private String role;

    @SerializedName("room_id")
    @Expose
    private String roomId;

    /**
     * 性别
     */
    @SerializedName("sex")
    @Expose
    private int sex;

    @SerializedName("sign")
    @Expose
    private String sign;

    @SerializedName("system_msg")
    @Expose
    private boolean systemMsg;
    /**
     * 用户id
     */
    @SerializedName("uid")
    @Expose
    private String uid;

    /**
     * Only teacher() reads it, and treats 2 as a teacher.
     */
    @SerializedName("user_type")
    @Expose
    private int userType;

    @SerializedName("is_svip")
    @Expose
    @Ignore
    private boolean isSVip;

    @SerializedName("is_default_avatar")
    @Expose
    @Ignore
    private boolean isDefaultAvatar;

    @SerializedName("user_is_first_consume")
    @Expose
    private boolean userIsFirstConsume;


    /**
     * Starts as an empty string, but a JSON null for enter_svga_url still overwrites it with null.
     */
    @SerializedName("enter_svga_url")
    @Expose
    private String enterSvgaUrl = "";

    /**
     * 是否是神秘人
     */
    private boolean isSecret = true;

    public String getAvatar() {
        return avatar;
    }

    public long getBirthday() {
        return birthday;
    }

    public BubblesDecorativedModel getBubblesDecoratived() {
        return bubblesDecoratived;
    }

    public String getBubblesImageAndroid() {
        return bubblesImageAndroid;
    }

    public String getBubblesImageiOS() {
        return bubblesImageiOS;
    }

    /**
     * Returns "" when the key was absent, or null when the key was sent as null.
     */
    public String getEnterSvgaUrl() {
        return enterSvgaUrl;
    }

    public String getFanTitle() {
        return fanTitle;
    }

    public String getFanTitleColor() {
        return fanTitleColor;
    }

    public String getFanTitleLevel() {
        return fanTitleLevel;
    }

    public String getFrameImage() {
        return frameImage;
    }

    public int getIsMysteryCard() {
        return isMysteryCard;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelImage() {
        return levelImage;
    }

    public String getLid() {
        return lid;
    }

    public String getMsgSendTime() {
        return msgSendTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRole() {
        return role;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getSex() {
        return sex;
    }

    public String getSign() {
        return sign;
    }

    public String getUid() {
        return uid;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * TextUtils.equals accepts a null role and returns false for it.
     */
    public boolean isAdminRole() {
        return TextUtils.equals(role, ROLE_ADMIN);
    }

    public boolean isDefaultAvatar() {
        return isDefaultAvatar;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isFreeze() {
        return isFreeze;
    }

    public boolean isHasManagerAuthority() {
        return hasManagerAuthority;
    }

    /**
     * The same null-tolerant, case-sensitive match as isAdminRole, against host.
     */
    public boolean isHostRole() {
        return TextUtils.equals(role, ROLE_HOST);
    }

    /**
     * A groupType of 0 gives true; 1 or -1 give false.
     */
    public boolean isNormalGroup() {
        return groupType == 0;
    }

    public boolean isNormalRole() {
        return TextUtils.equals(role, ROLE_NORMAL);
    }

    /**
     * 是否为运维角色
     */
    public boolean isOperation() {
        return TextUtils.equals(role, ROLE_OPERATION);
    }

    public boolean isSVip() {
        return isSVip;
    }

    /**
     * Derived from isMysteryCard, not from the isSecret field: a code of 1 gives true and 2 gives
     * false.
     */
    public boolean isSecret() {
        return isMysteryCard == 1;
    }

    public boolean isSystemMsg() {
        return systemMsg;
    }

    public boolean isUserIsFirstConsume() {
        return userIsFirstConsume;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    /**
     * Returns this for chaining; the other setters return void.
     */
    public IMSendUserModel setBubblesDecoratived(BubblesDecorativedModel bubblesDecoratived) {
        this.bubblesDecoratived = bubblesDecoratived;
        return this;
    }

    public void setBubblesImageAndroid(String bubblesImageAndroid) {
        this.bubblesImageAndroid = bubblesImageAndroid;
    }

    public void setBubblesImageiOS(String bubblesImageiOS) {
        this.bubblesImageiOS = bubblesImageiOS;
    }

    public void setDefaultAvatar(boolean defaultAvatar) {
        isDefaultAvatar = defaultAvatar;
    }

    public void setEnterSvgaUrl(String enterSvgaUrl) {
        this.enterSvgaUrl = enterSvgaUrl;
    }

    public void setFanTitle(String fanTitle) {
        this.fanTitle = fanTitle;
    }

    public void setFanTitleColor(String fanTitleColor) {
        this.fanTitleColor = fanTitleColor;
    }

    public void setFanTitleLevel(String fanTitleLevel) {
        this.fanTitleLevel = fanTitleLevel;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setFrameImage(String frameImage) {
        this.frameImage = frameImage;
    }

    public void setFreeze(boolean freeze) {
        isFreeze = freeze;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setHasManagerAuthority(boolean hasManagerAuthority) {
        this.hasManagerAuthority = hasManagerAuthority;
    }

    public void setIsMysteryCard(int isMysteryCard) {
        this.isMysteryCard = isMysteryCard;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelImage(String levelImage) {
        this.levelImage = levelImage;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public void setMsgSendTime(String msgSendTime) {
        this.msgSendTime = msgSendTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSVip(boolean SVip) {
        isSVip = SVip;
    }

    /**
     * Writes both flags so isSecret() agrees: setSecret(true) stores 1 and setSecret(false) stores
     * 0.
     */
    public void setSecret(boolean secret) {
        isSecret = secret;
        isMysteryCard = secret ? 1 : 0;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSystemMsg(boolean systemMsg) {
        this.systemMsg = systemMsg;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserIsFirstConsume(boolean userIsFirstConsume) {
        this.userIsFirstConsume = userIsFirstConsume;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * 是否是老师
     */
    public boolean teacher() {
        // A userType of 2 gives true; an absent user_type leaves 0, which gives false.
        return getUserType() == 2;
    }

    /**
     * The offline-push content sent along with this user's message; not part of the message JSON.
     */
    private transient com.lanvovo.dashi.livestream.thirdpush.TimOffLineModel timOffLineModel;

    /**
     * Null until setTimOffLineModel is called, and null again after Java serialization, since the
     * field is transient.
     */
    public com.lanvovo.dashi.livestream.thirdpush.TimOffLineModel getTimOffLineModel() {
        return timOffLineModel;
    }

    public void setTimOffLineModel(com.lanvovo.dashi.livestream.thirdpush.TimOffLineModel timOffLineModel) {
        this.timOffLineModel = timOffLineModel;
    }
}
