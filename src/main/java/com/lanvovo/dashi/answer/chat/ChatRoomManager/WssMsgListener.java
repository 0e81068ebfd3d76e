/*
 * Declares one callback per kind of incoming message. Each callback receives the message wrapped
 * in WssResponseModel, with the payload type matching that kind. A direct implementation must
 * supply all eighteen methods; extending WssMsgAdapter supplies empty bodies so only the needed
 * ones are overridden.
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

public interface WssMsgListener {

    void onUnreadNum(WssResponseModel<UnreadNumModel> model);

    /**
     * This payload type lives in the model package rather than model.response.
     */
    void onRoomClose(WssResponseModel<RoomCloseModel> model);

    /**
     * Takes the same payload type as onSendMsgLimitUpdate, so the method called, not the model,
     * tells the initial limit apart from an update.
     */
    void onSendMsgLimit(WssResponseModel<SendMsgLimitModel> model);

    void onSendVoiceMsg(WssResponseModel<SendVoiceMsgModel> model);

    void onPayServerOrderMsg(WssResponseModel<PayServerOrderMsgModel> model);

    void onSendMsgLimitUpdate(WssResponseModel<SendMsgLimitModel> model);

    void onErrorMsg(WssResponseModel<ErrorMsgModel> model);

    void onRecommendServerMsg(WssResponseModel<RecommendServerMsgModel> model);

    /**
     * The only callback whose payload is a plain String instead of a model class.
     */
    void onStringMsg(WssResponseModel<String> model);

    void onRewardMsg(WssResponseModel<RewardMsgModel> model);

    void onSendTextMsg(WssResponseModel<SendTextMsgModel<TextMsg>> model);

    void onWarningMsg(WssResponseModel<WarningMsgModel> model);

    void onRoomInfo(WssResponseModel<RoomInfoModel> model);

    void onSendImgMsg(WssResponseModel<SendImgMsgModel> model);

    void onToUserOnline(WssResponseModel<ToUserOnlineModel> model);

    void onPhraseList(WssResponseModel<PhraseListModel> model);

    void onMsgList(WssResponseModel<MsgListModel> model);

    void onRecommendGoodsMsg(WssResponseModel<RecommendGoodsMsgModel> model);
}
