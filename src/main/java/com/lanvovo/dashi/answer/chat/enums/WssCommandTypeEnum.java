/*
 * Lists the command names sent and received over the chat websocket, each held as its wire string.
 * toString() returns that string, so a constant can be written straight into a message and matched
 * against incoming command fields.
 */
package com.lanvovo.dashi.answer.chat.enums;

/**
 * wss命令类型枚举
 */
public enum WssCommandTypeEnum {

    /**
     * 系统消息
     */
    ERROR("error"),

    /**
     * 警告
     */
    WARNING("warning"),

    /**
     * 转换房间指令
     */
    BIND_ROOM("bind"),

    /**
     * 房间信息推送
     */
    ROOM_INFO("roomInfo"),

    /**
     * 消息未读条目数
     */
    MSG_UNREAD_NUM("msgNoReadNum"),

    /**
     * 接收服务器消息列表
     */
    MSG_LIST("msgList"),

    /**
     * 发送用户聊天消息
     */
    SEND_MSG("sendMsg"),

    /**
     * 发送心跳
     */
    HEART_BEAT("ping"),

    /**
     * 咨询短语列表
     */
    TEACHER_PHRASE_LIST("phraseList"),

    /**
     * 是否在线
     */
    IS_TO_USER_ONLINE("isToUserOnline"),

    /**
     * 语音是否全部下载完成 仅在线时需要通知
     */
    VOICE_COMPLETE("voiceComplete"),

    /**
     * 只通知老师
     * type order
     * 老师有新订单数量
     */
    ORDER("order"),

    /**
     * 用户在老师没回复之前，不能发消息
     * true有限制，false没有限制
     */
    SEND_MSG_LIMIT("sendMsgLimit"),

    /**
     * 关闭房间
     * 给老师和用户发
     */
    CLOSE_ROOM("closeRoom"),
    /**
     * 房间从退款状态切换到正常回答状态
     */
    RE_OPEN_ROOM("openRoom");


    /**
     * Wire string for the command; this value, not name(), is what the socket protocol uses.
     */
    private String mCode;

    WssCommandTypeEnum(String code) {
        this.mCode = code;
    }

    public String getCode() {
        return mCode;
    }

    /**
     * Returns the wire string, so for example HEART_BEAT prints as "ping" rather than its constant
     * name.
     */
    @Override
    public String toString() {
        return String.valueOf(mCode);
    }
}
