package com.lanvovo.dashi.websocket.model.response.msg;

import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;

/**
 * 内容分享卡片消息（msg_type 33）。推送的 data 就是这条消息本身，
 * 放进列表时整条作为 MsgItem 的分享卡片。
 */
public class ShareCardMsg extends SendMsgModel {

    private static final long serialVersionUID = -6023378417102294135L;
}
