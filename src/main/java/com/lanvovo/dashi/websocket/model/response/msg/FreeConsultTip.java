package com.lanvovo.dashi.websocket.model.response.msg;

import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;

/**
 * 免费咨询 / 礼物提示消息（msg_type 28）。推送的 data 就是这条消息本身，
 * 放进列表时整条作为 MsgItem 的礼物提示。
 */
public class FreeConsultTip extends SendMsgModel {

    private static final long serialVersionUID = 1290355371629064718L;
}
