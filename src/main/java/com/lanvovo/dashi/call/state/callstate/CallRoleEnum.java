package com.lanvovo.dashi.call.state.callstate;

/**
 * 通话角色：谁拨出、谁接听
 */
public enum CallRoleEnum {
    /**
     * 用户拨给老师
     */
    ROLE_USER_CALLER,
    /**
     * 老师接听用户来电
     */
    ROLE_TEA_RECEIVER,
    /**
     * 老师拨给用户
     */
    ROLE_TEA_CALLER,
    /**
     * 用户接听老师来电
     */
    ROLE_USER_RECEIVER
}
