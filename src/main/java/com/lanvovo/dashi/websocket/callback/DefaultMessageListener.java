/*
 * Implements every ApiTypes callback with an empty body. A push whose callback a subclass does not
 * override is therefore accepted and discarded, with no effect and no exception. The class holds
 * no fields, so an override has nothing to preserve and need not call super. Because the class is
 * concrete, it can also be instantiated as a listener that ignores every push. Each method carries
 * @Override, so if a signature in ApiTypes changes, this class stops compiling until the matching
 * method here is brought in line.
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
 * 空实现，子类只需重写关心的回调
 */
public class DefaultMessageListener implements ApiTypes {

    /**
     * The methods follow ApiTypes in the same order, one for one. Comparing the two files side by
     * side therefore shows at once whether a callback is missing or extra.
     */
    @Override
    public void onServiceReport(WssResponseModel<ServiceReportModel> response) {
    }

    @Override
    public void onTarotCard(WssResponseModel<TarotCardModel> response) {
    }

    @Override
    public void onSendWarmTools(WssResponseModel<SendWarmToolsModel> response) {
    }

    /**
     * The body never reads response, so a null argument passes through here without error. Only an
     * override that dereferences it can fail on null.
     */
    @Override
    public void onRoomClose(WssResponseModel<RoomCloseModel> response) {
    }

    @Override
    public void onSendAssessTools(WssResponseModel<SendAssessToolsModel> response) {
    }

    @Override
    public void onSetmealCallEnd(WssResponseModel<SetmealCallEndModel> response) {
    }

    @Override
    public void onGuessYouWantCard(WssResponseModel<GuessYouWantCardModel> response) {
    }

    @Override
    public void onRoomInfo(WssResponseModel<RoomInfoModel> response) {
    }

    /**
     * FreeConsultTip is imported from the msg subpackage, not from the response package that most
     * payloads here come from.
     */
    @Override
    public void onFreeConsultTip(WssResponseModel<FreeConsultTip> response) {
    }

    @Override
    public void onSendWarmReport(WssResponseModel<SendWarmReportModel> response) {
    }

    @Override
    public void onWarnTip(WssResponseModel<WarnTipModel> response) {
    }

    @Override
    public void onRemindFreeCallTime(WssResponseModel<RemindFreeCallTimeModel> response) {
    }

    @Override
    public void onPhraseList(WssResponseModel<PhraseListModel> response) {
    }

    @Override
    public void onSystemService(WssResponseModel<SystemServiceModel> response) {
    }

    @Override
    public void onRewardMsg(WssResponseModel<RewardMsgModel> response) {
    }

    @Override
    public void onSendImgMsg(WssResponseModel<SendImgMsgModel> response) {
    }

    /**
     * A subclass that overrides this method but not onRecommendServerMsgList still ignores the
     * list form. The two callbacks take different payload classes, and neither calls the other.
     */
    @Override
    public void onRecommendServerMsg(WssResponseModel<RecommendServerMsgModel> response) {
    }

    @Override
    public void onToUserOnline(WssResponseModel<ToUserOnlineModel> response) {
    }

    @Override
    public void onTarotCalculateMsg(WssResponseModel<TarotCalculateMsgModel> response) {
    }

    @Override
    public void onShareCardMsg(WssResponseModel<ShareCardMsg> response) {
    }

    @Override
    public void onToolCard(WssResponseModel<ToolCardModel> response) {
    }

    /**
     * The payload class comes from the request model package. An override reads the same
     * DeleteMsgModel type that package defines.
     */
    @Override
    public void onDeleteMsg(WssResponseModel<DeleteMsgModel> response) {
    }

    @Override
    public void onAdvisorMessage(WssResponseModel<AdvisorMessageModel> response) {
    }

    @Override
    public void onUnreadNum(WssResponseModel<UnreadNumModel> response) {
    }

    @Override
    public void onRecommendActivityMsg(WssResponseModel<RecommendActivityMsgModel> response) {
    }

    @Override
    public void onContentToCardMsg(WssResponseModel<ContentToCardMsgModel> response) {
    }

    @Override
    public void onDelayTimeMsg(WssResponseModel<DelayTimeMsgModel> response) {
    }

    @Override
    public void onKeywordPopup(WssResponseModel<KeywordPopupModel> response) {
    }

    @Override
    public void onReportCard(WssResponseModel<ReportCardModel> response) {
    }

    @Override
    public void onSendAssessResult(WssResponseModel<SendAssessResultModel> response) {
    }

    /**
     * Overriding this method alone leaves onSendTextMsg2 below empty. Pushes routed to the second
     * method are then dropped even though they carry the same SendTextMsgModel type.
     */
    @Override
    public void onSendTextMsg(WssResponseModel<SendTextMsgModel> response) {
    }

    /**
     * Second callback on SendTextMsgModel. Its no-op body is independent of onSendTextMsg.
     */
    @Override
    public void onSendTextMsg2(WssResponseModel<SendTextMsgModel> response) {
    }

    @Override
    public void onPayServerOrderMsg(WssResponseModel<PayServerOrderMsgModel> response) {
    }

    @Override
    public void onBaZiCard(WssResponseModel<BaZiCardModel> response) {
    }

    /**
     * Paired with onSendVoiceMsg2. Both must be overridden for a subclass to see every
     * SendVoiceMsgModel delivered through either method.
     */
    @Override
    public void onSendVoiceMsg(WssResponseModel<SendVoiceMsgModel> response) {
    }

    @Override
    public void onGuideTip(WssResponseModel<GuideTipModel> response) {
    }

    @Override
    public void onUserUsableCouponInfo(WssResponseModel<UserUsableCouponInfoModel> response) {
    }

    @Override
    public void onSendMsghighServiceInfo(WssResponseModel<SendMsghighServiceInfoModel> response) {
    }

    @Override
    public void onWarningMsg(WssResponseModel<WarningMsgModel> response) {
    }

    @Override
    public void onConsultantEnd(WssResponseModel<ConsultantEndModel> response) {
    }

    /**
     * A String payload is passed as is. The empty body does nothing with it, whether it is empty
     * or null.
     */
    @Override
    public void onStringMsg(WssResponseModel<String> response) {
    }

    @Override
    public void onReadMsg(WssResponseModel<ReadMsgModel> response) {
    }

    @Override
    public void onAutomaticResponse(WssResponseModel<AutomaticResponseModel> response) {
    }

    /**
     * The default discards error payloads as well. Nothing here logs or rethrows them, so a
     * subclass that needs to know about errors must override this method.
     */
    @Override
    public void onErrorMsg(WssResponseModel<ErrorMsgModel> response) {
    }

    /**
     * First of the two SendMsgLimitModel callbacks. Its body is independent of onSendMsgLimit2.
     */
    @Override
    public void onSendMsgLimit(WssResponseModel<SendMsgLimitModel> response) {
    }

    /**
     * Second SendMsgLimitModel callback. It stays a no-op unless it is overridden separately from
     * onSendMsgLimit.
     */
    @Override
    public void onSendMsgLimit2(WssResponseModel<SendMsgLimitModel> response) {
    }

    /**
     * Second SendVoiceMsgModel callback. It is independent of onSendVoiceMsg above.
     */
    @Override
    public void onSendVoiceMsg2(WssResponseModel<SendVoiceMsgModel> response) {
    }

    @Override
    public void onMsgList(WssResponseModel<MsgListModel> response) {
    }

    @Override
    public void onTeainCalling(WssResponseModel<TeainCallingModel> response) {
    }

    @Override
    public void onCouponMsg(WssResponseModel<CouponMsgModel> response) {
    }

    @Override
    public void onRecommendGoodsMsg(WssResponseModel<RecommendGoodsMsgModel> response) {
    }

    /**
     * The empty body treats an empty list and a full list the same way, by ignoring both. An
     * override should check the size before indexing into the list.
     */
    @Override
    public void onRecommendServerMsgList(WssResponseModel<List<RecommendServerMsg>> response) {
    }

    /**
     * Last override. Because the class is not abstract, any callback later added to ApiTypes must
     * also get a body here, or this class and every subclass fail to compile.
     */
    @Override
    public void onUpdateOverTime(WssResponseModel<UpdateOverTimeModel> response) {
    }

}
