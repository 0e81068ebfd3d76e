package com.lanvovo.dashi.answer.chat;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.WebSocketCommand;
import com.lanvovo.dashi.comment.CommentApi;
import com.lanvovo.dashi.service.answer.BindOrderTypeEnum;
import com.lanvovo.dashi.service.answer.model.AutoSendMsgModel;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.websocket.WebSocketInfo;
import com.lanvovo.dashi.websocket.WebSocketConnector;
import com.lanvovo.dashi.websocket.WebSocketClientBuilder;
import com.lanvovo.dashi.websocket.RxWebSocket;
import com.lanvovo.dashi.websocket.HeartBeatProvider;
import com.lanvovo.dashi.websocket.model.ConsultRoomStatusModel;
import com.lanvovo.dashi.answer.chat.model.request.HeartBeatMsgRequestModel;
import com.lanvovo.dashi.websocket.type.MsgType;
import com.lanvovo.dashi.websocket.type.WssCommandType;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.lzy.okgo.OkGo;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import io.reactivex.functions.Action;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Wraps one consulting-room websocket session for the chat page. Every send reads the stored
 * socket, url, room id and uid, so bindWebSocket (or getWebSocketInfo) and setRoomInfo must run
 * before any send. Until then, or after onCleared, those values are null.
 */
public class ConsultingRoomViewModel extends ViewModel {

    /** 咨询室 id */
    private String roomId;

    /** 聊天 uid */
    private String fromUid;

    /** websocket url */
    private String webSocketUrl;

    /** websocket 连接操作实例 */
    private RxWebSocket rxWebSocket;

    /**
     * 撤回.
     *
     * @param msgId 消息 id.
     */
    public void recallMessage(String msgId) {
        // Fire-and-forget: the result goes to RxViews.emptyConsumer() and nothing is returned,
        // so callers cannot see whether the recall was sent.
        ChatMessageSender.sendWithdrawMsg(getRxWebSocket(), getWebSocketUrl(),
                roomId, fromUid, msgId)
                .compose(SchedulerUtils.mainThread())
                .subscribe(RxViews.emptyConsumer());
    }

    /**
     * 绑定 websocket 数据.
     */
    public void bindWebSocket(RxWebSocket rxWebSocket, String url) {
        // The socket and url are replaced together so sends never pair a socket with the url of a
        // different connection.
        this.rxWebSocket = rxWebSocket;
        this.webSocketUrl = url;
    }

    /**
     * 获取 websocket url.
     *
     * @return websocket url.
     */
    public String getWebSocketUrl() {
        return webSocketUrl;
    }

    /**
     * 设置房间信息.
     *
     * @param fromUid 用户 ID
     * @param roomId 房间 id
     */
    public void setRoomInfo(String fromUid, String roomId) {
        this.fromUid = fromUid;
        this.roomId = roomId;
    }

    /**
     * 发送撤回全部消息.
     *
     * @return 结果
     */
    public Observable<Boolean> sendWithdrawAll() {
        // Unlike the other send methods, this stream is handed back on SchedulerUtils.mainThread()
        // before it is returned.
        return ChatMessageSender.sendWithdrawAllMsg(getRxWebSocket(), getWebSocketUrl(), roomId, fromUid)
                .compose(SchedulerUtils.mainThread());
    }

    /**
     * 发送工具消息.
     *
     * @param toolType 工具类型.
     * @return 结果
     */
    public Observable<Boolean> sendWarmTool(String toolType) {
        return ChatMessageSender.sendWarmToolsMsg(getRxWebSocket(), getWebSocketUrl(), roomId, fromUid,
                toolType);
    }

    /**
     * 发送工具使用结果.
     * @param toolType 工具类型.
     * @param duration 时长.
     * @param score 分数.
     * @param num 数量.
     * @return 结果
     */
    public Observable<Boolean> sendToolUseMsg(String toolType, String duration, String score, String num) {
        return ChatMessageSender.sendWarmReportMsg(getRxWebSocket(), getWebSocketUrl(),
                roomId, fromUid, toolType, duration, score, num);
    }

    /**
     * 发送消息.
     *
     * @param text 消息内容.
     * @return 结果
     */
    public Observable<Boolean> sendText(String text) {
        return ChatMessageSender.sendTextMsg(getRxWebSocket(), getWebSocketUrl(), roomId, fromUid,
                text);
    }

    /**
     * 点击推荐导诊关键词.
     *
     * @return 结果
     */
    public Observable<Boolean> sendRecommendCall() {
        // Fixed event "recommend_call" with button "confirm" and an empty message id.
        return ChatMessageSender.sendKeywordGuideClick(getRxWebSocket(), getWebSocketUrl(),
                roomId, fromUid, "recommend_call", "confirm", "");
    }

    /**
     * 点击暖心弹窗按钮.
     *
     * @param button 按钮.
     * @return 结果
     */
    public Observable<Boolean> sendWarmHeart(String button) {
        // The event is always "warm_heart_popup"; only the button label varies.
        return ChatMessageSender.sendKeywordGuideClick(getRxWebSocket(), getWebSocketUrl(),
                roomId, fromUid, "warm_heart_popup", button, "");
    }

    /**
     * 发送图片.
     *
     * @param imgUrl      图片 url
     * @param thumbUrl    图片缩略图 url
     * @param imageTag    图片标记
     * @param thumbWidth  缩略图宽
     * @param thumbHeight 缩略图高
     * @return 结果
     */
    public Observable<Boolean> sendImage(String imgUrl, String thumbUrl, String imageTag, int thumbWidth,
            int thumbHeight) {
        return ChatMessageSender.sendImageMsg(getRxWebSocket(), getWebSocketUrl(), roomId, fromUid,
                imgUrl, thumbUrl, imageTag, thumbWidth, thumbHeight);
    }

    /**
     * 发送心跳包, 每 6 秒一次.
     */
    public Observable<Boolean> startHeartBeat() {
        // The interval is 6 seconds and is independent of the 5-second connect timeout set in
        // getWebSocketInfo.
        return getRxWebSocket().heartBeat(getWebSocketUrl(), 6, TimeUnit.SECONDS,
                new HeartBeatProvider() {
                    @Override
                    public String buildHeartBeat(long timestamp) {
                        // 时间戳以秒为单位
                        return GsonUtils.toJson(new HeartBeatMsgRequestModel(
                                WssCommandType.HEART_BEAT.getCode(),
                                String.valueOf(timestamp / 1000L)));
                    }
                });
    }

    /**
     * 提交八字排盘.
     *
     * @param birthday 出生时间
     * @param isMale   性别
     * @return 返回结果
     */
    public Observable<Boolean> sendEightTray(long birthday, int isMale) {
        // The message type is always MsgType.EIGHT_TRAY. Gender is passed as an int, not a
        // boolean.
        return ChatMessageSender.sendEightTrayMsg(
                getRxWebSocket(), getWebSocketUrl(), roomId, fromUid,
                MsgType.EIGHT_TRAY.getCode(), birthday, isMale);
    }

    /**
     * 触发关键词事件确认行为.
     *
     * @param event 触发事件.
     * @param msg_id 消息 id.
     * @return 返回结果
     */
    public Observable<Boolean> sendEventConfirm(String event, String msg_id) {
        return ChatMessageSender.sendKeywordGuideClick(getRxWebSocket(), getWebSocketUrl(),
                roomId, fromUid, event, "confirm", msg_id);
    }

    /**
     * 触发关键词事件确认行为.
     *
     * @param event 触发事件.
     * @return 返回结果
     */
    public Observable<Boolean> sendEvent(String event) {
        // Same as sendEventConfirm but with an empty message id.
        return ChatMessageSender.sendKeywordGuideClick(getRxWebSocket(), getWebSocketUrl(),
                roomId, fromUid, event, "confirm", "");
    }

    /**
     * 购买咨询室服务.
     *
     * @param teacherUid 老师 uid
     * @param amount     金额
     * @param source     来源
     * @return 返回结果
     */
    public Observable<HttpModel<PayConsultRoomServerModel>> payConsultRoom(Context context, String tag,
            String teacherUid, String amount, String source) {
        return ChatMessageSender.payConsultRoom(context, tag, teacherUid, amount, source);
    }

    /**
     * 获取解读室状态.
     *
     * @return 结果.
     */
    public Observable<HttpModel<ConsultRoomStatusModel>> getConsultRoomStatus(Context context, String tag,
            String roomId) {
        // Uses the roomId argument, not the room stored by setRoomInfo.
        return AnswerHttpApi.getConsultRoomStatus(context, tag, roomId);
    }

    /**
     * 提交咨询室评价.
     *
     * @param roomId  房间 id
     * @param score   评分
     * @param content 评价内容
     * @return 结果.
     */
    public Observable<HttpModel> submitRoomEvaluation(Context context, String tag, String roomId, int score,
            String content) {
        return CommentApi.submitRoomEvaluate(context, tag, roomId, score, content)
                .map(model -> (HttpModel) model);
    }

    /**
     * 提交问题评价.
     *
     * @param questionId 问题 id
     * @param score      评分
     * @param content    评价内容
     * @return 结果.
     */
    public Observable<HttpModel> submitQuestionEvaluation(Context context, String tag, String questionId,
            int score, String content) {
        return CommentApi.submitEvaluateQuestion(context, tag, questionId, score, content)
                .map(model -> (HttpModel) model);
    }

    /**
     * 清空系统消息.
     *
     * @param msgId 消息 id
     */
    public void clearMessage(String msgId) {
        ChatMessageSender.deleteMsg(getRxWebSocket(), getWebSocketUrl(), roomId, fromUid, msgId)
                .compose(SchedulerUtils.mainThread())
                .subscribe(RxViews.emptyConsumer());
    }

    /**
     * 获取 websocket 链接.
     *
     * @param context 上下文
     * @param url     url
     * @return 返回结果
     */
    public Observable<WebSocketInfo> getWebSocketInfo(Context context, String url) {
        WebSocketConnector connector = new WebSocketConnector();
        // The client identifies itself with the uid from AppConfig, not with fromUid.
        return connector.connect(context, url, new WebSocketClientBuilder(context)
                .withUid(AppConfig.getInstance().getUid())
                .withHeartBeat(new WebSocketCommand())
                .timeout(5L, TimeUnit.SECONDS)
                .withLogger(OkGo.getInstance().getOkHttpClient()))
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        // When this action runs, the stored socket is cleared, so later sends get
                        // null instead of an old connection.
                        rxWebSocket = null;
                    }
                }).map(new Function<RxWebSocket, RxWebSocket>() {
                    @Override
                    public RxWebSocket apply(RxWebSocket rxWebSocket) throws Exception {
                        // The new socket is stored before get(url) is subscribed, so sends made
                        // once messages arrive use this connection.
                        bindWebSocket(rxWebSocket, url);
                        return rxWebSocket;
                    }
                }).flatMap(new Function<RxWebSocket, ObservableSource<WebSocketInfo>>() {
                    @Override
                    public ObservableSource<WebSocketInfo> apply(RxWebSocket rxWebSocket) throws Exception {
                        // Messages are read from the same url that was just stored.
                        return rxWebSocket.get(url);
                    }
                }).share();
    }

    /**
     * 绑定订单.
     *
     * @param orderId       订单号.
     * @param orderTypeEnum 订单类型.
     * @return 绑定结果
     */
    public Observable<Boolean> bindOrder(String orderId, BindOrderTypeEnum orderTypeEnum) {
        return ChatMessageSender.bindPayOrder(getRxWebSocket(), getWebSocketUrl(),
                roomId, fromUid, orderId, orderTypeEnum);
    }

    /**
     * 绑定房间.
     *
     * @param roomId  房间 id
     * @param fromUid uid
     * @return 发送结果
     */
    public Observable<Boolean> bindRoom(String roomId, String fromUid) {
        // Sends the given room and uid rather than the stored ones, and does not update them; call
        // setRoomInfo separately to keep later sends in the same room.
        return ChatMessageSender.bindRoom(getRxWebSocket(), getWebSocketUrl(), roomId, fromUid);
    }

    /**
     * 发送自动消息.
     *
     * @param autoSendMsgList 消息列表
     * @return 发送结果
     */
    public Observable<Boolean> sendAutoMsgs(ArrayList<AutoSendMsgModel> autoSendMsgList) {
        // Each entry is sent as a plain text message through sendText.
        return Observable.fromIterable(autoSendMsgList)
                .flatMap(new Function<AutoSendMsgModel, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(AutoSendMsgModel model) throws Exception {
                        return sendText(model.getMsg());
                    }
                }).filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean isSuccess) throws Exception {
                        // Only true results pass, so failed sends are dropped.
                        return isSuccess;
                    }
                }).hide();
    }

    /**
     * 请求消息记录.
     *
     * @param prevId 消息开始 ID
     * @return 请求结果
     */
    public Observable<Boolean> fetchMsgList(int prevId) {
        return ChatMessageSender.fetchMsgList(getRxWebSocket(), getWebSocketUrl(), roomId, fromUid,
                prevId);
    }

    /**
     * 获取 websocket 实例.
     *
     * @return websocket.
     */
    public RxWebSocket getRxWebSocket() {
        return rxWebSocket;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // After clearing, any send issued by a lingering subscriber receives null socket, url and
        // ids.
        fromUid = null;
        roomId = null;
        webSocketUrl = null;
        rxWebSocket = null;
    }
}
