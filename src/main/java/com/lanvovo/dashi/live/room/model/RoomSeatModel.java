/*
 * Represents one seat in the room's seat area: whether someone sits there and who, their id,
 * avatar and frame image, ranking, microphone status and a mystery-card flag. Most setters return
 * the instance for chaining, while a few return void. The constructor that takes a boolean makes
 * placeholder seats, and its other fields stay at their defaults.
 */
package com.lanvovo.dashi.live.room.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.live.room.enums.SeatUpMicStatusEnum;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;

import java.io.Serializable;

public class RoomSeatModel implements Serializable {

    private static final long serialVersionUID = 7490033399667916417L;

    /**
     * A seat reports CLOSE_MIC until setMicStatusEnum is called.
     */
    private SeatUpMicStatusEnum micStatusEnum = SeatUpMicStatusEnum.CLOSE_MIC;

    private boolean isSeatUp;

    private IMOutSitModel mSitUser;

    private String userId;

    private String avatar;

    /**
     * 头像挂件
     */
    private String frameImage;

    private int ranking;

    private boolean isEmptySeat;

    /**
     * Stored as an int read from the JSON key is_mystery_card, and isSecret treats only 1 as true,
     * so 0, 2 or any other value reads as not secret.
     */
    @SerializedName("is_mystery_card")
    private int isMysteryCard;

    public RoomSeatModel() {
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * getAvatarWear and setAvatarWear read and write frameImage, even though the accessor names
     * differ from the field name.
     */
    public String getAvatarWear() {
        return frameImage;
    }

    public int getIsMysteryCard() {
        return isMysteryCard;
    }

    public SeatUpMicStatusEnum getMicStatusEnum() {
        return micStatusEnum;
    }

    public int getRanking() {
        return ranking;
    }

    public IMOutSitModel getSitUser() {
        return mSitUser;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isEmptySeat() {
        return isEmptySeat;
    }

    public boolean isSeatUp() {
        return isSeatUp;
    }

    public boolean isSecret() {
        return isMysteryCard == 1;
    }

    public RoomSeatModel setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public RoomSeatModel setAvatarWear(String avatarWear) {
        this.frameImage = avatarWear;
        return this;
    }

    public void setEmptySeat(boolean emptySeat) {
        isEmptySeat = emptySeat;
    }


    public void setIsMysteryCard(int isSecret) {
        this.isMysteryCard = isSecret;
    }

    public void setMicStatusEnum(SeatUpMicStatusEnum micStatusEnum) {
        this.micStatusEnum = micStatusEnum;
    }

    public RoomSeatModel setRanking(int ranking) {
        this.ranking = ranking;
        return this;
    }

    public RoomSeatModel setSeatUp(boolean seatUp) {
        isSeatUp = seatUp;
        return this;
    }

    public void setSitUser(IMOutSitModel sitUser) {
        mSitUser = sitUser;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * For example, new RoomSeatModel(true) gives an empty seat with isSeatUp false, ranking 0, mic
     * CLOSE_MIC and a null user.
     */
    public RoomSeatModel(boolean isEmptySeat) {
        this.isEmptySeat = isEmptySeat;
    }
}
