/*
 * Names the commands carried over the websocket, each tied to the string sent on the wire, such as
 * "ping" for the heartbeat or "bind" for joining a room; getCode and toString both return that
 * string.
 */
package com.lanvovo.dashi.websocket.type;

/**
 * <p>Description  : Websocket命令类型</p>
 */
public enum WssCommandType {

    /**
     * 错误
     */
    ERROR("error"),

    /**
     * 警告
     */
    WARNING("warning"),

    /**
     * 绑定房间
     */
    BIND_ROOM("bind"),

    /**
     * 获取房间信息
     */
    ROOM_INFO("roomInfo"),

    /**
     * 聊天-xx条未读消息
     */
    MSG_UNREAD_NUM("msgNoReadNum"),

    /**
     * 首次提醒
     */
    GUIDE_TIPS("guideTips"),

    /**
     * 剩余N次免费提问
     */
    USER_REMIND_FREE_CALL_TIME("userRemindFreeCallTime"),

    /**
     * 获取历史记录
     */
    MSG_LIST("msgList"),

    /**
     * 发送消息
     */
    SEND_MSG("sendMsg"),

    /**
     * 心跳
     */
    HEART_BEAT("ping"),

    /**
     * 获取老师端快捷短语
     */
    TEACHER_PHRASE_LIST("phraseList"),

    /**
     * 添加老师端快捷短语
     */
    ADD_TEACHER_PHRASE("setPhrase"),

    /**
     * 删除老师端快捷短语
     */
    DELETE_TEACHER_PHRASE("delPhrase"),

    /**
     * 删除消息
     */
    DELETE_MSG("delMsg"),

    /**
     * 已读消息
     */
    READ_MSG("readMsg"),

    /**
     * 撤回消息
     */
    WITHDRAW_MSG("withdrawMsg"),

    /**
     * 查看用户在线状态
     */
    IS_TO_USER_ONLINE("isToUserOnline"),

    /**
     * 语音转文字
     */
    VOICE_COMPLETE("voiceComplete"),

    /**
     * 下单
     */
    ORDER("order"),

    /**
     * 是否允许发送消息
     */
    SEND_MSG_LIMIT("sendMsgLimit"),

    /**
     * 系统推荐服务列表
     */
    GET_RECOMMEND_SERVICE_LIST("recommendServiceList"),

    /**
     * 关闭房间
     */
    CLOSE_ROOM("closeRoom"),

    /**
     * 重启房间
     */
    RE_OPEN_ROOM("openRoom"),

    /**
     * 关键词拦截
     */
    KEYWORD_POPUP("popup"),

    /**
     * 关键词拦截点击事件
     */
    KEYWORD_POPUP_CLICK("click"),

    /**
     * 更新在线等待信息
     */
    HIGH_SERVICE_INFO("highServiceInfo"),

    /**
     * 聊天室 - 用户可用优惠券
     */
    USER_USABLE_COUPON("userUsableCoupon"),

    /**
     * 八字请求结果
     */
    BA_ZI_CARD("bazi_card"),

    /**
     * 塔罗牌请求结果
     */
    TAROT_CARD("tarot_card"),

    /**
     * 更新过期时间
     */
    UPDATE_OVER_TIME("update_over_time"),

    /**
     * 猜您想咨询
     */
    GUESS_YOU_WANT_CARD("guessYouWantCard");

    /**
     * Holds the wire string; spellings are mixed (camelCase like "msgNoReadNum" and snake_case
     * like "bazi_card"), so each has to be matched exactly as written.
     */
    private String mCode;

    /**
     * Every constant passes a non-null string literal, so mCode is never null.
     */
    WssCommandType(String code) {
        mCode = code;
    }

    /**
     * Returns the exact wire string, e.g. "delMsg" for DELETE_MSG.
     */
    public String getCode() {
        return mCode;
    }

    /**
     * Prints the wire string, not the constant name, so HEART_BEAT becomes "ping" in logging or
     * concatenation; since mCode is never null, String.valueOf returns it unchanged.
     */
    @Override
    public String toString() {
        return String.valueOf(mCode);
    }
}
