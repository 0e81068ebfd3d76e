/*
 * No-op base for WssMsgListener: a subclass overrides only the message kinds it handles, and every
 * other kind is dropped silently. Each callback receives a WssResponseModel whose type parameter
 * fixes the payload model for that message kind. Adding a method to WssMsgListener requires a
 * matching empty override here, or this class stops compiling as a concrete implementation.
 */
package com.lanvovo.dashi.answer.chat.ChatRoomManager;

import com.lanvovo.dashi.answer.chat.model.RoomCloseModel;
import com.lanvovo.dashi.answer.chat.model.response.ErrorMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.answer.chat.model.response.PayServerOrderMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.PhraseListModel;
import com.lanvovo.dashi.answer.chat.model.response.RecommendGoodsMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.RecommendServerMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.RewardMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomInfoModel;
import com.lanvovo.dashi.answer.chat.model.response.SendImgMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgLimitModel;
import com.lanvovo.dashi.answer.chat.model.response.SendTextMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.SendVoiceMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.ToUserOnlineModel;
import com.lanvovo.dashi.answer.chat.model.response.UnreadNumModel;
import com.lanvovo.dashi.answer.chat.model.response.WarningMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.WssResponseModel;
import com.lanvovo.dashi.answer.chat.model.response.msg.TextMsg;

/**
 * Empty implementation of {@link WssMsgListener}; subclasses override only what they need.
 */
public class WssMsgAdapter implements WssMsgListener {

    /**
     * Lets anonymous subclasses be created with no arguments.
     */
    public WssMsgAdapter() {
    }

    @Override
    public void onUnreadNum(WssResponseModel<UnreadNumModel> model) {

    }

    /**
     * RoomCloseModel comes from the model package, not model.response like the other payloads.
     */
    @Override
    public void onRoomClose(WssResponseModel<RoomCloseModel> model) {

    }

    /**
     * Shares its payload type with onSendMsgLimitUpdate, but the two are separate callbacks. A
     * subclass tracking send limits may need to override both.
     */
    @Override
    public void onSendMsgLimit(WssResponseModel<SendMsgLimitModel> model) {

    }

    @Override
    public void onSendVoiceMsg(WssResponseModel<SendVoiceMsgModel> model) {

    }

    @Override
    public void onPayServerOrderMsg(WssResponseModel<PayServerOrderMsgModel> model) {

    }

    @Override
    public void onSendMsgLimitUpdate(WssResponseModel<SendMsgLimitModel> model) {

    }

    @Override
    public void onErrorMsg(WssResponseModel<ErrorMsgModel> model) {

    }

    @Override
    public void onRecommendServerMsg(WssResponseModel<RecommendServerMsgModel> model) {

    }

    /**
     * The payload here is a raw String rather than a parsed model.
     */
    @Override
    public void onStringMsg(WssResponseModel<String> model) {

    }

    @Override
    public void onRewardMsg(WssResponseModel<RewardMsgModel> model) {

    }

    /**
     * The payload is nested: a SendTextMsgModel parameterised with TextMsg, wrapped in
     * WssResponseModel.
     */
    @Override
    public void onSendTextMsg(WssResponseModel<SendTextMsgModel<TextMsg>> model) {

    }

    @Override
    public void onWarningMsg(WssResponseModel<WarningMsgModel> model) {

    }

    @Override
    public void onRoomInfo(WssResponseModel<RoomInfoModel> model) {

    }

    @Override
    public void onSendImgMsg(WssResponseModel<SendImgMsgModel> model) {

    }

    @Override
    public void onToUserOnline(WssResponseModel<ToUserOnlineModel> model) {

    }

    @Override
    public void onPhraseList(WssResponseModel<PhraseListModel> model) {

    }

    @Override
    public void onMsgList(WssResponseModel<MsgListModel> model) {

    }

    @Override
    public void onRecommendGoodsMsg(WssResponseModel<RecommendGoodsMsgModel> model) {

    }
}
