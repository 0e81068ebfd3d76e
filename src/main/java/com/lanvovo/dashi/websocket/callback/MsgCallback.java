/*
 * Maps the push callbacks declared by ApiTypes onto the chat page's own callback names. Each
 * default method overrides one ApiTypes callback and passes the very same response object, with no
 * check or change, to the page callback of the same payload type. A dispatcher calling an ApiTypes
 * method therefore lands in the page method, while a page that overrides one of these defaults
 * itself skips its page callback. Text, voice and send-limit pushes come in pairs that share a
 * payload type and differ only in which ApiTypes method is called.
 */
package com.lanvovo.dashi.websocket.callback;

import com.lanvovo.dashi.answer.chat.model.response.ErrorMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.PayServerOrderMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.RecommendGoodsMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.RecommendServerMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.RewardMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.SendImgMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgLimitModel;
import com.lanvovo.dashi.answer.chat.model.response.SendTextMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.SendVoiceMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.WarningMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.WssResponseModel;
import com.lanvovo.dashi.websocket.model.response.ContentToCardMsgModel;
import com.lanvovo.dashi.websocket.model.response.CouponMsgModel;
import com.lanvovo.dashi.websocket.model.response.DelayTimeMsgModel;
import com.lanvovo.dashi.websocket.model.response.GuessYouWantCardModel;
import com.lanvovo.dashi.websocket.model.response.RecommendActivityMsgModel;
import com.lanvovo.dashi.websocket.model.response.SendAssessResultModel;
import com.lanvovo.dashi.websocket.model.response.SendAssessToolsModel;
import com.lanvovo.dashi.websocket.model.response.SendMsghighServiceInfoModel;
import com.lanvovo.dashi.websocket.model.response.SendWarmReportModel;
import com.lanvovo.dashi.websocket.model.response.SendWarmToolsModel;
import com.lanvovo.dashi.websocket.model.response.TarotCalculateMsgModel;
import com.lanvovo.dashi.websocket.model.response.TeainCallingModel;
import com.lanvovo.dashi.websocket.model.response.UpdateOverTimeModel;
import com.lanvovo.dashi.websocket.model.response.UserUsableCouponInfoModel;
import com.lanvovo.dashi.websocket.model.response.msg.RecommendServerMsg;
import com.lanvovo.dashi.websocket.model.response.msg.ShareCardMsg;

import java.util.List;

/**
 * 聊天室页面接收推送消息的回调，按页面自己的叫法命名。
 * <p>
 * 分发方按 {@link ApiTypes} 的方法推送；这里为名字不同的那些 ApiTypes 回调给出默认实现，
 * 转给对应的页面回调，所以页面只需实现下面的页面回调（同名的 ApiTypes 回调仍由页面自己实现）。
 */
public interface MsgCallback extends ApiTypes {

    /**
     * 暖心工具
     */
    void onWarmTools(WssResponseModel<SendWarmToolsModel> response);

    /**
     * 测试评估工具
     */
    void onAssessTools(WssResponseModel<SendAssessToolsModel> response);

    /**
     * 猜您想咨询卡片
     */
    void onGuessYouWant(WssResponseModel<GuessYouWantCardModel> response);

    /**
     * 暖心报告
     */
    void onWarmReport(WssResponseModel<SendWarmReportModel> response);

    /**
     * 打赏
     */
    void onReward(WssResponseModel<RewardMsgModel> response);

    /**
     * 图片消息（含自己上传中的图片回执）
     */
    void onSendImg(WssResponseModel<SendImgMsgModel> response);

    /**
     * 推荐服务
     */
    void onRecommendServer(WssResponseModel<RecommendServerMsgModel> response);

    /**
     * 塔罗牌测算推荐卡片
     */
    void onTarotCalculate(WssResponseModel<TarotCalculateMsgModel> response);

    /**
     * 内容分享卡片
     */
    void onShareCard(WssResponseModel<ShareCardMsg> response);

    /**
     * 会员套餐推荐
     */
    void onRecommendActivity(WssResponseModel<RecommendActivityMsgModel> response);

    /**
     * 内容跳转测算卡片
     */
    void onContentToCard(WssResponseModel<ContentToCardMsgModel> response);

    /**
     * 咨询续期
     */
    void onDelayTime(WssResponseModel<DelayTimeMsgModel> response);

    /**
     * 测试评估报告
     */
    void onAssessResult(WssResponseModel<SendAssessResultModel> response);

    /**
     * 文字消息
     */
    void onTextMsg(WssResponseModel<SendTextMsgModel> response);

    /**
     * 首条文字消息（发出后再发等待中的图片）
     */
    void onFirstTextMsg(WssResponseModel<SendTextMsgModel> response);

    /**
     * 下单消息
     */
    void onOrder(WssResponseModel<PayServerOrderMsgModel> response);

    /**
     * 语音消息（没有地址时先放占位行）
     */
    void onVoice(WssResponseModel<SendVoiceMsgModel> response);

    /**
     * 语音转好后的消息，替换同 id 的占位行
     */
    void onReceiveSendingVoice(WssResponseModel<SendVoiceMsgModel> response);

    /**
     * 用户可用优惠券
     */
    void onCouponInfo(WssResponseModel<UserUsableCouponInfoModel> response);

    /**
     * 在线等待（已购服务）信息
     */
    void onServiceInfo(WssResponseModel<SendMsghighServiceInfoModel> response);

    /**
     * 警告，带标签时移除上传中的消息
     */
    void onWarning(WssResponseModel<WarningMsgModel> response);

    /**
     * 纯文本状态
     */
    void onStatusText(WssResponseModel<String> response);

    /**
     * 错误
     */
    void onError(WssResponseModel<ErrorMsgModel> response);

    /**
     * 发送条数受限
     */
    void onReceiveSendMsgLimitMsg(WssResponseModel<SendMsgLimitModel> response);

    /**
     * 发送限制解除
     */
    void onReceiveSendMsgRemoveLimitMsg(WssResponseModel<SendMsgLimitModel> response);

    /**
     * 老师通话中
     */
    void onTeachingCalling(WssResponseModel<TeainCallingModel> response);

    /**
     * 优惠券
     */
    void onReceiveCoupon(WssResponseModel<CouponMsgModel> response);

    /**
     * 商品推荐
     */
    void onReceiveRecommendGoods(WssResponseModel<RecommendGoodsMsgModel> response);

    /**
     * 系统推荐服务列表
     */
    void onRecommendServers(WssResponseModel<List<RecommendServerMsg>> response);

    /**
     * 更新过期时间
     */
    void onOverTimeUpdate(WssResponseModel<UpdateOverTimeModel> response);

    // ------------------------------ ApiTypes -> 页面回调 ------------------------------

    @Override
    default void onSendWarmTools(WssResponseModel<SendWarmToolsModel> response) {
        // The response is handed on as is, null included, so any null check belongs in
        // onWarmTools.
        onWarmTools(response);
    }

    /**
     * A page that overrides onSendAssessTools itself no longer reaches onAssessTools through this
     * default.
     */
    @Override
    default void onSendAssessTools(WssResponseModel<SendAssessToolsModel> response) {
        onAssessTools(response);
    }

    /**
     * The tag list travels untouched, so onGuessYouWant sees the same GuessYouWantCardModel the
     * dispatcher parsed.
     */
    @Override
    default void onGuessYouWantCard(WssResponseModel<GuessYouWantCardModel> response) {
        onGuessYouWant(response);
    }

    /**
     * Warm-report pushes reach onWarmReport with the same SendWarmReportModel instance.
     */
    @Override
    default void onSendWarmReport(WssResponseModel<SendWarmReportModel> response) {
        onWarmReport(response);
    }

    /**
     * Reward pushes arrive as onRewardMsg and are renamed to onReward here.
     */
    @Override
    default void onRewardMsg(WssResponseModel<RewardMsgModel> response) {
        onReward(response);
    }

    /**
     * Image pushes go to onSendImg with their SendImgMsgModel.
     */
    @Override
    default void onSendImgMsg(WssResponseModel<SendImgMsgModel> response) {
        onSendImg(response);
    }

    /**
     * The single-server push maps here; the list form goes through onRecommendServerMsgList
     * instead.
     */
    @Override
    default void onRecommendServerMsg(WssResponseModel<RecommendServerMsgModel> response) {
        onRecommendServer(response);
    }

    /**
     * Tarot pushes go to onTarotCalculate, and the model type stays the same across the hop.
     */
    @Override
    default void onTarotCalculateMsg(WssResponseModel<TarotCalculateMsgModel> response) {
        onTarotCalculate(response);
    }

    @Override
    default void onShareCardMsg(WssResponseModel<ShareCardMsg> response) {
        onShareCard(response);
    }

    /**
     * The activity card keeps its raw JsonObject content all the way to onRecommendActivity.
     */
    @Override
    default void onRecommendActivityMsg(WssResponseModel<RecommendActivityMsgModel> response) {
        onRecommendActivity(response);
    }

    /**
     * The card body, kept as a raw JsonObject, reaches onContentToCard unchanged.
     */
    @Override
    default void onContentToCardMsg(WssResponseModel<ContentToCardMsgModel> response) {
        onContentToCard(response);
    }

    /**
     * Pushes that carry a new end time go to onDelayTime.
     */
    @Override
    default void onDelayTimeMsg(WssResponseModel<DelayTimeMsgModel> response) {
        onDelayTime(response);
    }

    /**
     * Assessment reports go to onAssessResult, separately from the assessment-tool pushes above.
     */
    @Override
    default void onSendAssessResult(WssResponseModel<SendAssessResultModel> response) {
        onAssessResult(response);
    }

    /**
     * Ordinary text pushes; the same model type also arrives through onSendTextMsg2 below.
     */
    @Override
    default void onSendTextMsg(WssResponseModel<SendTextMsgModel> response) {
        onTextMsg(response);
    }

    /**
     * Same payload type as onSendTextMsg, distinguished only by the ApiTypes method called, and
     * routed to onFirstTextMsg.
     */
    @Override
    default void onSendTextMsg2(WssResponseModel<SendTextMsgModel> response) {
        onFirstTextMsg(response);
    }

    @Override
    default void onPayServerOrderMsg(WssResponseModel<PayServerOrderMsgModel> response) {
        onOrder(response);
    }

    /**
     * First of two voice callbacks sharing SendVoiceMsgModel; this one maps to onVoice.
     */
    @Override
    default void onSendVoiceMsg(WssResponseModel<SendVoiceMsgModel> response) {
        onVoice(response);
    }

    /**
     * Second voice callback with the same payload type, routed to onReceiveSendingVoice instead of
     * onVoice.
     */
    @Override
    default void onSendVoiceMsg2(WssResponseModel<SendVoiceMsgModel> response) {
        onReceiveSendingVoice(response);
    }

    /**
     * Usable-coupon info goes to onCouponInfo, apart from the coupon push handled by
     * onReceiveCoupon.
     */
    @Override
    default void onUserUsableCouponInfo(WssResponseModel<UserUsableCouponInfoModel> response) {
        onCouponInfo(response);
    }

    @Override
    default void onSendMsghighServiceInfo(WssResponseModel<SendMsghighServiceInfoModel> response) {
        onServiceInfo(response);
    }

    @Override
    default void onWarningMsg(WssResponseModel<WarningMsgModel> response) {
        onWarning(response);
    }

    /**
     * The payload here is a bare String rather than a model object.
     */
    @Override
    default void onStringMsg(WssResponseModel<String> response) {
        onStatusText(response);
    }

    @Override
    default void onErrorMsg(WssResponseModel<ErrorMsgModel> response) {
        onError(response);
    }

    /**
     * The limit pushes share SendMsgLimitModel; this first variant maps to the limit-applied
     * callback.
     */
    @Override
    default void onSendMsgLimit(WssResponseModel<SendMsgLimitModel> response) {
        onReceiveSendMsgLimitMsg(response);
    }

    /**
     * The second variant with the same payload maps to the limit-removed callback.
     */
    @Override
    default void onSendMsgLimit2(WssResponseModel<SendMsgLimitModel> response) {
        onReceiveSendMsgRemoveLimitMsg(response);
    }

    /**
     * onTeainCalling is renamed to onTeachingCalling; both take TeainCallingModel.
     */
    @Override
    default void onTeainCalling(WssResponseModel<TeainCallingModel> response) {
        onTeachingCalling(response);
    }

    /**
     * Coupon pushes go to onReceiveCoupon, not to onCouponInfo.
     */
    @Override
    default void onCouponMsg(WssResponseModel<CouponMsgModel> response) {
        onReceiveCoupon(response);
    }

    @Override
    default void onRecommendGoodsMsg(WssResponseModel<RecommendGoodsMsgModel> response) {
        onReceiveRecommendGoods(response);
    }

    /**
     * The list variant carries List<RecommendServerMsg> and maps to onRecommendServers.
     */
    @Override
    default void onRecommendServerMsgList(WssResponseModel<List<RecommendServerMsg>> response) {
        onRecommendServers(response);
    }

    @Override
    default void onUpdateOverTime(WssResponseModel<UpdateOverTimeModel> response) {
        // Over-time updates go to onOverTimeUpdate with their UpdateOverTimeModel.
        onOverTimeUpdate(response);
    }
}
