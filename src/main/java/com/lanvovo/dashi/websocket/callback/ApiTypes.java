/*
 * Declares the set of push callbacks a listener implements, one void method per kind of payload.
 * Each method takes a WssResponseModel wrapper whose type argument is the payload class for that
 * kind. Nothing is returned, so an implementation reacts only through its own side effects. None
 * of the methods has a default body, so a direct implementor must write every one of them.
 * DefaultMessageListener supplies empty bodies for all of them, so a subclass can override only
 * the callbacks it handles.
 */
package com.lanvovo.dashi.websocket.callback;

import com.lanvovo.dashi.answer.chat.model.RoomCloseModel;
import com.lanvovo.dashi.websocket.model.request.DeleteMsgModel;
import com.lanvovo.dashi.websocket.model.request.ReadMsgModel;
import com.lanvovo.dashi.websocket.model.response.AdvisorMessageModel;
import com.lanvovo.dashi.websocket.model.response.AutomaticResponseModel;
import com.lanvovo.dashi.websocket.model.response.BaZiCardModel;
import com.lanvovo.dashi.websocket.model.response.ConsultantEndModel;
import com.lanvovo.dashi.websocket.model.response.ContentToCardMsgModel;
import com.lanvovo.dashi.websocket.model.response.CouponMsgModel;
import com.lanvovo.dashi.websocket.model.response.DelayTimeMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.ErrorMsgModel;
import com.lanvovo.dashi.websocket.model.response.GuessYouWantCardModel;
import com.lanvovo.dashi.websocket.model.response.GuideTipModel;
import com.lanvovo.dashi.websocket.model.response.KeywordPopupModel;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.answer.chat.model.response.PayServerOrderMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.PhraseListModel;
import com.lanvovo.dashi.websocket.model.response.RecommendActivityMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.RecommendGoodsMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.RecommendServerMsgModel;
import com.lanvovo.dashi.websocket.model.response.RemindFreeCallTimeModel;
import com.lanvovo.dashi.websocket.model.response.ReportCardModel;
import com.lanvovo.dashi.answer.chat.model.response.RewardMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomInfoModel;
import com.lanvovo.dashi.websocket.model.response.SendAssessResultModel;
import com.lanvovo.dashi.websocket.model.response.SendAssessToolsModel;
import com.lanvovo.dashi.answer.chat.model.response.SendImgMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgLimitModel;
import com.lanvovo.dashi.websocket.model.response.SendMsghighServiceInfoModel;
import com.lanvovo.dashi.answer.chat.model.response.SendTextMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.SendVoiceMsgModel;
import com.lanvovo.dashi.websocket.model.response.SendWarmReportModel;
import com.lanvovo.dashi.websocket.model.response.SendWarmToolsModel;
import com.lanvovo.dashi.websocket.model.response.ServiceReportModel;
import com.lanvovo.dashi.websocket.model.response.SetmealCallEndModel;
import com.lanvovo.dashi.websocket.model.response.SystemServiceModel;
import com.lanvovo.dashi.websocket.model.response.TarotCalculateMsgModel;
import com.lanvovo.dashi.websocket.model.response.TarotCardModel;
import com.lanvovo.dashi.websocket.model.response.TeainCallingModel;
import com.lanvovo.dashi.answer.chat.model.response.ToUserOnlineModel;
import com.lanvovo.dashi.websocket.model.response.ToolCardModel;
import com.lanvovo.dashi.answer.chat.model.response.UnreadNumModel;
import com.lanvovo.dashi.websocket.model.response.UpdateOverTimeModel;
import com.lanvovo.dashi.websocket.model.response.UserUsableCouponInfoModel;
import com.lanvovo.dashi.websocket.model.response.WarnTipModel;
import com.lanvovo.dashi.answer.chat.model.response.WarningMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.WssResponseModel;
import com.lanvovo.dashi.websocket.model.response.msg.FreeConsultTip;
import com.lanvovo.dashi.websocket.model.response.msg.RecommendServerMsg;
import com.lanvovo.dashi.websocket.model.response.msg.ShareCardMsg;

import java.util.List;

/**
 * 服务端推送消息的回调
 */
public interface ApiTypes {

    /**
     * Callbacks are told apart by method name, not by payload type. Several pairs below take the
     * same payload class, so for those pairs the method the caller picks is the only thing that
     * separates one kind from the other.
     */
    void onServiceReport(WssResponseModel<ServiceReportModel> response);

    void onTarotCard(WssResponseModel<TarotCardModel> response);

    void onSendWarmTools(WssResponseModel<SendWarmToolsModel> response);

    /**
     * RoomCloseModel is imported from the chat model package itself, not from a response
     * subpackage. Moving or renaming it means updating this import and the one in
     * DefaultMessageListener.
     */
    void onRoomClose(WssResponseModel<RoomCloseModel> response);

    void onSendAssessTools(WssResponseModel<SendAssessToolsModel> response);

    void onSetmealCallEnd(WssResponseModel<SetmealCallEndModel> response);

    void onGuessYouWantCard(WssResponseModel<GuessYouWantCardModel> response);

    void onRoomInfo(WssResponseModel<RoomInfoModel> response);

    void onFreeConsultTip(WssResponseModel<FreeConsultTip> response);

    void onSendWarmReport(WssResponseModel<SendWarmReportModel> response);

    void onWarnTip(WssResponseModel<WarnTipModel> response);

    void onRemindFreeCallTime(WssResponseModel<RemindFreeCallTimeModel> response);

    void onPhraseList(WssResponseModel<PhraseListModel> response);

    void onSystemService(WssResponseModel<SystemServiceModel> response);

    void onRewardMsg(WssResponseModel<RewardMsgModel> response);

    void onSendImgMsg(WssResponseModel<SendImgMsgModel> response);

    /**
     * Takes a single RecommendServerMsgModel. onRecommendServerMsgList near the end takes a List
     * of a different class, RecommendServerMsg, so the two are not interchangeable.
     */
    void onRecommendServerMsg(WssResponseModel<RecommendServerMsgModel> response);

    void onToUserOnline(WssResponseModel<ToUserOnlineModel> response);

    void onTarotCalculateMsg(WssResponseModel<TarotCalculateMsgModel> response);

    void onShareCardMsg(WssResponseModel<ShareCardMsg> response);

    void onToolCard(WssResponseModel<ToolCardModel> response);

    /**
     * DeleteMsgModel is imported from the request model package rather than a response package.
     * Any change to that class also changes what this callback receives.
     */
    void onDeleteMsg(WssResponseModel<DeleteMsgModel> response);

    void onAdvisorMessage(WssResponseModel<AdvisorMessageModel> response);

    void onUnreadNum(WssResponseModel<UnreadNumModel> response);

    void onRecommendActivityMsg(WssResponseModel<RecommendActivityMsgModel> response);

    void onContentToCardMsg(WssResponseModel<ContentToCardMsgModel> response);

    void onDelayTimeMsg(WssResponseModel<DelayTimeMsgModel> response);

    void onKeywordPopup(WssResponseModel<KeywordPopupModel> response);

    void onReportCard(WssResponseModel<ReportCardModel> response);

    void onSendAssessResult(WssResponseModel<SendAssessResultModel> response);

    /**
     * Shares SendTextMsgModel with onSendTextMsg2 below. Neither method delegates to the other, so
     * a listener that must react to both has to override both.
     */
    void onSendTextMsg(WssResponseModel<SendTextMsgModel> response);

    void onSendTextMsg2(WssResponseModel<SendTextMsgModel> response);

    void onPayServerOrderMsg(WssResponseModel<PayServerOrderMsgModel> response);

    void onBaZiCard(WssResponseModel<BaZiCardModel> response);

    /**
     * Shares SendVoiceMsgModel with onSendVoiceMsg2 further down, so the same two-method rule
     * applies.
     */
    void onSendVoiceMsg(WssResponseModel<SendVoiceMsgModel> response);

    void onGuideTip(WssResponseModel<GuideTipModel> response);

    void onUserUsableCouponInfo(WssResponseModel<UserUsableCouponInfoModel> response);

    void onSendMsghighServiceInfo(WssResponseModel<SendMsghighServiceInfoModel> response);

    void onWarningMsg(WssResponseModel<WarningMsgModel> response);

    void onConsultantEnd(WssResponseModel<ConsultantEndModel> response);

    /**
     * The only callback whose payload is a bare String rather than a model class or a list.
     */
    void onStringMsg(WssResponseModel<String> response);

    /**
     * Like DeleteMsgModel, ReadMsgModel comes from the request model package.
     */
    void onReadMsg(WssResponseModel<ReadMsgModel> response);

    void onAutomaticResponse(WssResponseModel<AutomaticResponseModel> response);

    void onErrorMsg(WssResponseModel<ErrorMsgModel> response);

    /**
     * Paired with onSendMsgLimit2 on the same SendMsgLimitModel payload. Overriding one leaves the
     * other with whatever body the implementor's base gives it.
     */
    void onSendMsgLimit(WssResponseModel<SendMsgLimitModel> response);

    void onSendMsgLimit2(WssResponseModel<SendMsgLimitModel> response);

    void onSendVoiceMsg2(WssResponseModel<SendVoiceMsgModel> response);

    void onMsgList(WssResponseModel<MsgListModel> response);

    void onTeainCalling(WssResponseModel<TeainCallingModel> response);

    void onCouponMsg(WssResponseModel<CouponMsgModel> response);

    void onRecommendGoodsMsg(WssResponseModel<RecommendGoodsMsgModel> response);

    /**
     * The only callback whose payload is a List. The interface sets no size rule, so an
     * implementor should not assume the list holds any elements.
     */
    void onRecommendServerMsgList(WssResponseModel<List<RecommendServerMsg>> response);

    /**
     * Because no method here has a default body, adding a callback to this interface stops
     * DefaultMessageListener and every other direct implementor from compiling until each adds a
     * matching method.
     */
    void onUpdateOverTime(WssResponseModel<UpdateOverTimeModel> response);
}
