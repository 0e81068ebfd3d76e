package com.lanvovo.dashi.live.room.enums;

/**
 * The tools in the live-room tool box.
 */
public enum RoomToolTypeEnum {
    MIC,
    CAMERA,
    CHANGE_CAMERA,
    BEAUTIFY,
    TAKE_CAMERA,
    CHOOSE_GALLERY,
    SET_FORBID_TYPE,
    BIDDING_MODE,
    SERVER_RECOMMEND,
    FOLLOW_CARD,
    REWARD,
    SHARE,
    BA_ZI_PAI_PAN,
    ZI_WEI_PAI_PAN,
    TAROT,
    EMOTION
}
