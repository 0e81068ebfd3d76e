/*
 * Routes the messages of one consulting-room web socket stream to registered WssMsgListener
 * objects, and connection-state events to a ChatStateCallback. subscribeAll gets the stream from
 * ConsultingRoomViewModel, subscribes on an io thread and binds the subscription to the lifecycle
 * owner. It then attaches one connection observer and one BaseMapper per message kind. Each mapper
 * picks its frames by the top-level type field and, for chat messages, by data.msg_type. It turns
 * the frame into a typed WssResponseModel through Gson and a TypeToken and hands it to each
 * listener. Listeners come in through addListener; the callback comes in through setStateCallback.
 */
package com.lanvovo.dashi.answer.chat.ChatRoomManager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.answer.util.GsonUtils;
import com.lanvovo.dashi.answer.chat.ConsultingRoomViewModel;
import com.lanvovo.dashi.answer.chat.enums.MsgLimitEnum;
import com.lanvovo.dashi.answer.chat.enums.MsgTypeEnum;
import com.lanvovo.dashi.answer.chat.enums.WssCommandTypeEnum;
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
import com.lanvovo.dashi.answer.chat.model.response.msg.ImageMsg;
import com.lanvovo.dashi.answer.chat.model.response.msg.TextMsg;
import com.lanvovo.dashi.answer.chat.model.response.msg.VoiceMsg;
import com.lanvovo.dashi.websocket.BaseMapper;
import com.lanvovo.dashi.websocket.BaseObservableMapper;
import com.lanvovo.dashi.websocket.WebSocketInfo;
import com.google.gson.reflect.TypeToken;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.ThreadUtils;
import com.talvavan.lingjidashi.base.lib.utils.ViewModelUtils;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.WebSocket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc : 消息分发
 */

public class WssMessageDispatcher {

    /**
     * Key of the integer message kind inside the nested data object; isMsgType and isVoiceComplete
     * read it only after the top-level type has matched.
     */
    private static final String MSG_TYPE_KEY = "msg_type";

    /**
     * Key of the payload object. The Gson models receive it as the data of WssResponseModel, and
     * the check helpers read msg_type out of it.
     */
    private static final String DATA_KEY = "data";

    /**
     * Top-level key holding the command code. isCommand and isVoiceComplete compare it against
     * WssCommandTypeEnum codes.
     */
    private static final String TYPE_KEY = "type";

    /**
     * Passed to getWebSocketInfo in subscribeAll to pick the stream for this room; also returned
     * by getRoomId.
     */
    private String roomId;

    /**
     * Used twice: its ViewModel provider supplies the view model, and AutoDispose binds every
     * subscription to its lifecycle, so the subscriptions end when this owner is destroyed.
     */
    private LifecycleOwner lifecycleOwner;

    /**
     * Handed to getWebSocketInfo together with roomId when subscribeAll runs.
     */
    private Context context;

    private ConsultingRoomViewModel viewModel;

    /**
     * Shared by the handle loop of every mapper. It stays null until addListener first runs, so
     * listeners are expected to be registered before any frame reaches a handle method.
     */
    private ArrayList<WssMsgListener> listeners;

    /**
     * Only stores its arguments and resolves the view model; nothing is subscribed until
     * subscribeAll is called.
     */
    public WssMessageDispatcher(Context context, String roomId, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.roomId = roomId;
        this.lifecycleOwner = lifecycleOwner;
        // The view model is looked up once, from the provider of the given lifecycle owner.
        // getWebSocketInfo is called on that instance each time subscribeAll runs.
        this.viewModel = ViewModelUtils.getProvider(lifecycleOwner).get(ConsultingRoomViewModel.class);
    }

    public ConsultingRoomViewModel getViewModel() {
        return viewModel;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Read each time a connection event arrives rather than captured at subscribe time, so setting
     * or replacing it after subscribeAll still takes effect; while it is null, connection events
     * are not forwarded.
     */
    private ChatStateCallback stateCallback;

    public void setStateCallback(ChatStateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    /**
     * 订阅所有消息
     */
    public void subscribeAll() {
        //所有的 Response都会进到此处，
        //AutoDisposeUtils.bindLifecycle是绑定当前生命周期，当前对象被销毁，就解除订阅，防止内存泄漏
        ObservableSubscribeProxy<WebSocketInfo> observable = viewModel.getWebSocketInfo(context, roomId)
                .subscribeOn(ThreadUtils.io())  //将订阅事件切在子线程中执行
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner));
        //分发各种类型消息，提供细粒度扩展能力
        subscribeConnection(observable);
        // Each call below adds its own subscription to the same proxy. Within a mapper, check
        // selects the frames it accepts, so a frame whose type matches no selector is passed to no
        // listener.
        subscribeError(observable);
        subscribeWarning(observable);
        subscribeRoomInfo(observable);
        subscribeToUserOnline(observable);
        subscribeTeacherPhraseList(observable);
        subscribeUnreadNum(observable);
        subscribeMsgList(observable);
        subscribeSendText(observable);
        subscribeSendImg(observable);
        subscribeSendVoice(observable);
        subscribeRecommendServer(observable);
        subscribeRecommendGoods(observable);
        subscribePayServer(observable);
        subscribeSendMsgLimit(observable);
        subscribeRoomClose(observable);
        subscribeReOpenRoom(observable);
        subscribeReward(observable);
    }

    /**
     * 订阅连接相关状态回调
     */
    private void subscribeConnection(ObservableSubscribeProxy<WebSocketInfo> observable) {
        // Observes events of the connection itself rather than message frames. Each override calls
        // super first and then forwards to the matching ChatStateCallback method.
        observable.subscribe(new BaseObservableMapper() {
            @Override
            public void onOpen(@NonNull WebSocket webSocket) {
                super.onOpen(webSocket);
                if (stateCallback != null) {
                    stateCallback.onOpened();
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                if (stateCallback != null) {
                    stateCallback.onSubscribed();
                }
            }

            // The mapping goes by method: onStart is reported as onConnecting, onComplete as
            // onConnected and onRetry as onRetrying. A callback that needs a different meaning has
            // to change these pairs here.
            @Override
            public void onStart() {
                super.onStart();
                if (stateCallback != null) {
                    stateCallback.onConnecting();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (stateCallback != null) {
                    stateCallback.onConnected();
                }
            }

            @Override
            public void onRetry() {
                super.onRetry();
                if (stateCallback != null) {
                    stateCallback.onRetrying();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The throwable goes to the callback unchanged, after the base class has handled
                // it.
                super.onError(e);
                if (stateCallback != null) {
                    stateCallback.onError(e);
                }
            }
        });
    }

    /**
     * 订阅并解析 warning 消息
     */
    private void subscribeWarning(ObservableSubscribeProxy<WebSocketInfo> observable) {
        //Type解析json时候，保留json的泛型类信息，就不会被擦除掉
        observable.subscribe(new BaseMapper<WssResponseModel<WarningMsgModel>>() {
            //parseResponse 会返回被observable包裹的 WssResponseModel<T>，逻辑里面就是将json转换成相应的model
            @Override
            protected ObservableSource<WssResponseModel<WarningMsgModel>> parse(String json) {
                // The anonymous TypeToken subclass is what carries WarningMsgModel into Gson as
                // the data type. Every mapper below has this same parse, check and handle shape
                // and differs only in model type, selector and listener method.
                return parseResponse(json, new TypeToken<WssResponseModel<WarningMsgModel>>() {
                }.getType());
            }

            @Override
            protected boolean check(String json) {
                //判断此次解析是否是警告类的模型
                return isCommand(json, WssCommandTypeEnum.WARNING);
            }

            @Override
            protected void handle(WssResponseModel<WarningMsgModel> data) {
                // Listeners are called in the order they were added. This class switches no
                // threads after the io subscribe, so listener code runs on the thread that
                // delivers handle.
                for (WssMsgListener listener : listeners) {
                    //处理在外部添加的监听器
                    listener.onWarningMsg(data);
                }
            }
        });
    }

    /**
     * 语音消息分发
     */
    private void subscribeSendVoice(ObservableSubscribeProxy<WebSocketInfo> observable) {
        observable.subscribe(new BaseMapper<WssResponseModel<SendVoiceMsgModel>>() {
            @Override
            protected ObservableSource<WssResponseModel<SendVoiceMsgModel>> parse(String json) {
                return parseResponse(json, new TypeToken<WssResponseModel<SendVoiceMsgModel>>() {
                }.getType());
            }

            @Override
            protected boolean check(String json) {
                // Voice frames are chosen by the VOICE_COMPLETE command rather than SEND_MSG. A
                // SEND_MSG frame carrying the voice msg_type is therefore not handled by this
                // mapper.
                return isVoiceComplete(json);
            }

            @Override
            protected void handle(WssResponseModel<SendVoiceMsgModel> data) {
                //没有 media 的时候特殊处理，将 getMediaSrc 赋值到 media内
                if (data.getData().getMedia() == null) {
                    // The flat mediaSrc and mediaTime fields are copied into a new VoiceMsg so
                    // listeners find getMedia filled; a media object that is already present is
                    // left untouched.
                    VoiceMsg voiceMsg = new VoiceMsg();
                    voiceMsg.setMediaSrc(data.getData().getMediaSrc());
                    voiceMsg.setMediaTime(data.getData().getMediaTime());
                    data.getData().setMedia(voiceMsg);
                }
                // Every listener gets the same mutated model instance, so a change one listener
                // makes to it is visible to the next.
                for (WssMsgListener listener : listeners) {
                    listener.onSendVoiceMsg(data);
                }
            }
        });
    }

    /**
     * 对方上下线消息
     */
    private void subscribeToUserOnline(ObservableSubscribeProxy<WebSocketInfo> observable) {
        observable.subscribe(new BaseMapper<WssResponseModel<ToUserOnlineModel>>() {
            @Override
            protected ObservableSource<WssResponseModel<ToUserOnlineModel>> parse(String json) {
                return parseResponse(json, new TypeToken<WssResponseModel<ToUserOnlineModel>>() {
                }.getType());
            }

            @Override
            protected boolean check(String json) {
                // Presence of the other party is routed by command alone, with no msg_type check.
                return isCommand(json, WssCommandTypeEnum.IS_TO_USER_ONLINE);
            }

            @Override
            protected void handle(WssResponseModel<ToUserOnlineModel> data) {
                for (WssMsgListener listener : listeners) {
                    listener.onToUserOnline(data);
                }
            }
        });
    }

    /**
     * 聊天室未读消息
     */
    private void subscribeUnreadNum(ObservableSubscribeProxy<WebSocketInfo> observable) {
        observable.subscribe(new BaseMapper<WssResponseModel<UnreadNumModel>>() {
            @Override
            protected ObservableSource<WssResponseModel<UnreadNumModel>> parse(String json) {
                return parseResponse(json, new TypeToken<WssResponseModel<UnreadNumModel>>() {
                }.getType());
            }

            @Override
            protected boolean check(String json) {
                // Selected by the MSG_UNREAD_NUM command only; the count itself is left for
                // listeners to read.
                return isCommand(json, WssCommandTypeEnum.MSG_UNREAD_NUM);
            }

            @Override
            protected void handle(WssResponseModel<UnreadNumModel> data) {
                for (WssMsgListener listener : listeners) {
                    listener.onUnreadNum(data);
                }

            }
        });
    }

    /**
     * 文本消息分发
     */
    private void subscribeSendText(ObservableSubscribeProxy<WebSocketInfo> observable) {
        observable.subscribe(new BaseMapper<WssResponseModel<SendTextMsgModel<TextMsg>>>() {
            //我们的WssResponseModel是一个泛型，而SendTextMsgModel<TextMsg>，也是一个泛型，当我们利用 TypeToken 指定时，在json解析的时候就能解析到此处的 变量类型
            @Override
            protected ObservableSource<WssResponseModel<SendTextMsgModel<TextMsg>>> parse(String json) {
                return parseResponse(json, new TypeToken<WssResponseModel<SendTextMsgModel<TextMsg>>>() {
                }.getType());
            }

            @Override
            protected boolean check(String json) {
                // Matches only when type equals the SEND_MSG code and data.msg_type equals the
                // TEXT code; see isMsgType.
                return isMsgType(json, MsgTypeEnum.TEXT);
            }

            @Override
            protected void handle(WssResponseModel<SendTextMsgModel<TextMsg>> data) {
                for (WssMsgListener listener : listeners) {
                    listener.onSendTextMsg(data);
                }
            }
        });
    }

    /**
     * 咨询室相关信息
     */
    private void subscribeRoomInfo(ObservableSubscribeProxy<WebSocketInfo> observable) {
        observable.subscribe(new BaseMapper<WssResponseModel<RoomInfoModel>>() {
            @Override
            protected ObservableSource<WssResponseModel<RoomInfoModel>> parse(String json) {
                return parseResponse(json, new TypeToken<WssResponseModel<RoomInfoModel>>() {
                }.getType());
            }

            @Override
            protected boolean check(String json) {
                // ROOM_INFO frames are matched by command only and passed on without any change.
                return isCommand(json, WssCommandTypeEnum.ROOM_INFO);
            }

            @Override
            protected void handle(WssResponseModel<RoomInfoModel> data) {
                for (WssMsgListener listener : listeners) {
                    listener.onRoomInfo(data);
                }
            }
        });
    }

    /**
     * 打赏消息
     */
    private void subscribeReward(ObservableSubscribeProxy<WebSocketInfo> observable) {
        observable.subscribe(new BaseMapper<WssResponseModel<RewardMsgModel>>() {
            @Override
            protected ObservableSource<WssResponseModel<RewardMsgModel>> parse(String json) {
                return parseResponse(json, new TypeToken<WssResponseModel<RewardMsgModel>>() {
                }.getType());
            }

            @Override
            protected boolean check(String json) {
                // Rewards arrive as SEND_MSG frames, so only the integer msg_type tells them apart
                // from text, image, recommendation and payment messages.
                return isMsgType(json, MsgTypeEnum.REWARD);
            }

            @Override
            protected void handle(WssResponseModel<RewardMsgModel> data) {
                for (WssMsgListener listener : listeners) {
                    listener.onRewardMsg(data);
                }
            }
        });
    }

    /**
     * 推荐服务
     */
    private void subscribeRecommendServer(ObservableSubscribeProxy<WebSocketInfo> observable) {
        observable.subscribe(new BaseMapper<WssResponseModel<RecommendServerMsgModel>>() {
            @Override
            protected ObservableSource<WssResponseModel<RecommendServerMsgModel>> parse(String json) {
                return parseResponse(json, new TypeToken<WssResponseModel<RecommendServerMsgModel>>() {
                }.getType());
            }

            @Override
            protected boolean check(String json) {
                // Like the other chat kinds, this needs both the SEND_MSG command and the
                // RECOMMEND_SERVER msg_type.
                return isMsgType(json, MsgTypeEnum.RECOMMEND_SERVER);
            }

            @Override
            protected void handle(WssResponseModel<RecommendServerMsgModel> data) {
                for (WssMsgListener listener : listeners) {
                    listener.onRecommendServerMsg(data);
                }
            }
        });
    }

    /**
     * 推荐商品
     */
    private void subscribeRecommendGoods(ObservableSubscribeProxy<WebSocketInfo> observable) {
        observable.subscribe(new BaseMapper<WssResponseModel<RecommendGoodsMsgModel>>() {
            @Override
            protected ObservableSource<WssResponseModel<RecommendGoodsMsgModel>> parse(String json) {
                return parseResponse(json, new TypeToken<WssResponseModel<RecommendGoodsMsgModel>>() {
                }.getType());
            }

            @Override
            protected boolean check(String json) {
                // Recommended goods are selected the same way, with the RECOMMEND_GOODS msg_type.
                return isMsgType(json, MsgTypeEnum.RECOMMEND_GOODS);
            }

            @Override
            protected void handle(WssResponseModel<RecommendGoodsMsgModel> data) {
                for (WssMsgListener listener : listeners) {
                    listener.onRecommendGoodsMsg(data);
                }
            }
        });
    }

    /**
     * 咨询室重开
     */
    private void subscribeReOpenRoom(ObservableSubscribeProxy<WebSocketInfo> observable) {
        // Here the payload is parsed as a plain String, so data is expected to be a JSON string
        // value. An object in that place makes Gson throw, and parseResponse turns that into
        // onError instead of a listener call.
        observable.subscribe(new BaseMapper<WssResponseModel<String>>() {
            @Override
            protected ObservableSource<WssResponseModel<String>> parse(String json) {
                return parseResponse(json, new TypeToken<WssResponseModel<String>>() {
                }.getType());
            }

            @Override
            protected boolean check(String json) {
                return isCommand(json, WssCommandTypeEnum.RE_OPEN_ROOM);
            }

            @Override
            protected void handle(WssResponseModel<String> data) {
                for (WssMsgListener listener : listeners) {
                    // Reopen notices use the generic onStringMsg callback; no dedicated reopen
                    // method is called.
                    listener.onStringMsg(data);
                }
            }
        });
    }

    /**
     * 老师常用短语列表
     */
    private void subscribeTeacherPhraseList(ObservableSubscribeProxy<WebSocketInfo> observable) {
        observable.subscribe(new BaseMapper<WssResponseModel<PhraseListModel>>() {
            @Override
            protected ObservableSource<WssResponseModel<PhraseListModel>> parse(String json) {
                return parseResponse(json, new TypeToken<WssResponseModel<PhraseListModel>>() {
                }.getType());
            }

            @Override
            protected boolean check(String json) {
                // The phrase list is selected by the TEACHER_PHRASE_LIST command alone.
                return isCommand(json, WssCommandTypeEnum.TEACHER_PHRASE_LIST);
            }

            @Override
            protected void handle(WssResponseModel<PhraseListModel> data) {
                for (WssMsgListener listener : listeners) {
                    listener.onPhraseList(data);
                }
            }
        });
    }

    /**
     * 服务下单消息
     */
    private void subscribePayServer(ObservableSubscribeProxy<WebSocketInfo> observable) {
        observable.subscribe(new BaseMapper<WssResponseModel<PayServerOrderMsgModel>>() {
            @Override
            protected ObservableSource<WssResponseModel<PayServerOrderMsgModel>> parse(String json) {
                return parseResponse(json, new TypeToken<WssResponseModel<PayServerOrderMsgModel>>() {
                }.getType());
            }

            @Override
            protected boolean check(String json) {
                // Payment-order messages are also SEND_MSG frames, told apart by the PAY_SERVER
                // msg_type.
                return isMsgType(json, MsgTypeEnum.PAY_SERVER);
            }

            @Override
            protected void handle(WssResponseModel<PayServerOrderMsgModel> data) {
                for (WssMsgListener listener : listeners) {
                    listener.onPayServerOrderMsg(data);
                }
            }
        });
    }

    /**
     * 聊天消息列表
     */
    private void subscribeMsgList(ObservableSubscribeProxy<WebSocketInfo> observable) {
        observable.subscribe(new BaseMapper<WssResponseModel<MsgListModel>>() {
            @Override
            protected ObservableSource<WssResponseModel<MsgListModel>> parse(String json) {
                return parseResponse(json, new TypeToken<WssResponseModel<MsgListModel>>() {
                }.getType());
            }

            @Override
            protected boolean check(String json) {
                // The message history comes as a MSG_LIST command frame, not as a SEND_MSG chat
                // message, so isCommand selects it.
                return isCommand(json, WssCommandTypeEnum.MSG_LIST);
            }

            @Override
            protected void handle(WssResponseModel<MsgListModel> data) {
                for (WssMsgListener listener : listeners) {
                    listener.onMsgList(data);
                }
            }
        });
    }

    /**
     * 图片消息分发
     */
    private void subscribeSendImg(ObservableSubscribeProxy<WebSocketInfo> observable) {
        observable.subscribe(new BaseMapper<WssResponseModel<SendImgMsgModel>>() {
            @Override
            protected ObservableSource<WssResponseModel<SendImgMsgModel>> parse(String json) {
                return parseResponse(json, new TypeToken<WssResponseModel<SendImgMsgModel>>() {
                }.getType());
            }

            @Override
            protected boolean check(String json) {
                // Unlike voice, images arrive as SEND_MSG frames selected by the IMAGE msg_type.
                return isMsgType(json, MsgTypeEnum.IMAGE);
            }

            @Override
            protected void handle(WssResponseModel<SendImgMsgModel> data) {
                //没有 img 的时候，将 getImgUrl 赋值到 img内
                if (data.getData().getImg() == null) {
                    // Works like the voice case: when data carries only imgUrl, an ImageMsg is
                    // built around it so listeners can always read the image through getImg.
                    ImageMsg msg = new ImageMsg();
                    msg.setImgUrl(data.getData().getImgUrl());
                    data.getData().setImg(msg);
                }
                for (WssMsgListener listener : listeners) {
                    listener.onSendImgMsg(data);
                }
            }
        });
    }

    /**
     * 咨询室关闭提示
     */
    private void subscribeRoomClose(ObservableSubscribeProxy<WebSocketInfo> observable) {
        observable.subscribe(new BaseMapper<WssResponseModel<RoomCloseModel>>() {
            @Override
            protected ObservableSource<WssResponseModel<RoomCloseModel>> parse(String json) {
                return parseResponse(json, new TypeToken<WssResponseModel<RoomCloseModel>>() {
                }.getType());
            }

            @Override
            protected boolean check(String json) {
                // CLOSE_ROOM frames are matched by command and handed to onRoomClose unchanged.
                return isCommand(json, WssCommandTypeEnum.CLOSE_ROOM);
            }

            @Override
            protected void handle(WssResponseModel<RoomCloseModel> data) {
                for (WssMsgListener listener : listeners) {
                    listener.onRoomClose(data);
                }
            }
        });
    }

    /**
     * 发送消息限制
     */
    private void subscribeSendMsgLimit(ObservableSubscribeProxy<WebSocketInfo> observable) {
        observable.subscribe(new BaseMapper<WssResponseModel<SendMsgLimitModel>>() {
            @Override
            protected ObservableSource<WssResponseModel<SendMsgLimitModel>> parse(String json) {
                return parseResponse(json, new TypeToken<WssResponseModel<SendMsgLimitModel>>() {
                }.getType());
            }

            @Override
            protected boolean check(String json) {
                return isCommand(json, WssCommandTypeEnum.SEND_MSG_LIMIT);
            }

            @Override
            protected void handle(WssResponseModel<SendMsgLimitModel> data) {
                for (WssMsgListener listener : listeners) {
                    // isLimit picks the callback. The LIMIT code calls onSendMsgLimit, the
                    // REMOVE_LIMIT code calls onSendMsgLimitUpdate, and any other value calls
                    // neither. For example, a frame whose isLimit equals the REMOVE_LIMIT code
                    // reaches only onSendMsgLimitUpdate on each listener. This loop, unlike the
                    // others, skips null entries.
                    if (listener != null) {
                        //判断是不是需要限制
                        if (MsgLimitEnum.LIMIT.getCode() == data.getData().getIsLimit()) {
                            listener.onSendMsgLimit(data);
                        } else if (MsgLimitEnum.REMOVE_LIMIT.getCode() == data.getData().getIsLimit()) {
                            listener.onSendMsgLimitUpdate(data);
                        }
                    }
                }
            }
        });
    }

    /**
     * socket逻辑返回异常
     */
    private void subscribeError(ObservableSubscribeProxy<WebSocketInfo> observable) {
        observable.subscribe(new BaseMapper<WssResponseModel<ErrorMsgModel>>() {
            @Override
            protected ObservableSource<WssResponseModel<ErrorMsgModel>> parse(String json) {
                return parseResponse(json, new TypeToken<WssResponseModel<ErrorMsgModel>>() {
                }.getType());
            }

            @Override
            protected boolean check(String json) {
                // Server-side errors come as ordinary frames with the ERROR command and reach
                // listeners through onErrorMsg. They are separate from stream errors, which go to
                // stateCallback.onError.
                return isCommand(json, WssCommandTypeEnum.ERROR);
            }

            @Override
            protected void handle(WssResponseModel<ErrorMsgModel> data) {
                for (WssMsgListener listener : listeners) {
                    listener.onErrorMsg(data);
                }
            }
        });
    }

    //判断指定一个json指定type的tag
    protected boolean isCommand(String json, WssCommandTypeEnum type) {
        // If the frame is not a JSON object or has no type key, the parser throws JSONException;
        // it is swallowed and the frame simply does not match. For example, a type equal to the
        // ROOM_INFO code matches ROOM_INFO and no other command.
        try {
            JSONObject obj = new JSONObject(json);
            String value = obj.getString(TYPE_KEY);

            // equals is called on the code of the enum, so the frame's value must match it
            // exactly, character for character.
            return type.getCode().equals(value);
        } catch (JSONException ignored) {
        }
        return false;
    }

    //判断指定json指定类型的消息的tag
    protected boolean isMsgType(String json, MsgTypeEnum msgType) {
        // Two levels must match. isCommand first requires the SEND_MSG command, then data.msg_type
        // is read as an int and compared with the enum code. Another command, a missing data
        // object or a msg_type that cannot be read as an int all give false.
        boolean ret;
        try {
            // The frame string is parsed once inside isCommand and again below; both parses read
            // the same text, so their results agree.
            if (isCommand(json, WssCommandTypeEnum.SEND_MSG)) {
                ret = new JSONObject(json).getJSONObject(DATA_KEY).getInt(MSG_TYPE_KEY) == msgType.getCode();
            } else {
                ret = false;
            }
        } catch (JSONException e) {
            ret = false;
        }
        return ret;
    }

    //判断是否为语音完成的语音消息
    private boolean isVoiceComplete(String json) {
        // Starts false, so a parse failure, a missing key or a different command all leave the
        // frame unmatched.
        boolean result = false;
        try {
            JSONObject obj = new JSONObject(json);
            String command = obj.getString(TYPE_KEY);

            // Both conditions must hold: the VOICE_COMPLETE command, and a data.msg_type equal to
            // the VOICE code.
            if (WssCommandTypeEnum.VOICE_COMPLETE.getCode().equals(command)) {
                result = obj.getJSONObject(DATA_KEY).getInt(MSG_TYPE_KEY) == MsgTypeEnum.VOICE.getCode();
            }
        } catch (JSONException e) {
            //ignore
        }

        return result;
    }

    /**
     * 将 json 按指定类型解析
     */
    private static <T> Observable<T> parseResponse(String json, Type type) {
        //根据json将解析得到数据交由model类进行处理
        return Observable.<T>create(emitter -> {
            // The create block runs once per subscription and parses the captured json. Because of
            // subscribeOn(ThreadUtils.io()) below, the parsing happens on the io scheduler rather
            // than on the subscribing thread.
            try {
                //json解析器，指定解析到哪个类型
                T obj = GsonUtils.getInstance().fromJson(json, type);
                // Gson can return null, for example for a JSON null. RxJava does not accept null
                // in onNext, so this case becomes an IllegalStateException naming the target type
                // and fails like any other parse error.
                if (obj != null) {
                    // Emits exactly one value and then completes, so the returned Observable acts
                    // as a one-shot result.
                    emitter.onNext(obj);
                    emitter.onComplete();
                } else {
                    emitter.onError(new IllegalStateException("parseResponse 解析出错 type : " + type));
                }
            } catch (Exception e) {
                // Any exception from Gson, such as a mismatch between the frame and the model
                // type, is printed and sent through onError rather than thrown to the caller.
                e.printStackTrace();
                emitter.onError(e);
            }
        }).subscribeOn(ThreadUtils.io());
    }

    /**
     * Appends without checking for duplicates, so a listener added twice is called twice for every
     * message.
     */
    public void addListener(WssMsgListener listener) {
        // The list is created on first use and then kept for the whole life of the dispatcher.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

}
