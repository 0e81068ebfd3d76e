package com.lanvovo.dashi.answer.chat.page;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.AskTeacherPrefs;
import com.lanvovo.dashi.answer.chat.ChatSession;
import com.lanvovo.dashi.answer.dialog.TaroCardDrawDialog;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
import com.lanvovo.dashi.consultservice.code.FreeChatLimitParams;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.model.FreeChatLimitModel;
import com.lanvovo.dashi.service.answer.model.AutoSendMsgModel;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.login.model.UserFrameImageModel;
import com.lanvovo.dashi.websocket.callback.ConnectionListener;
import com.lanvovo.dashi.websocket.LocalBinder;
import com.lanvovo.dashi.websocket.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.RoomInfoModel;
import com.lanvovo.dashi.websocket.model.response.RoomUserModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.ErrorConsumers;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public abstract class AbstractChatPage implements ChatRoomPage, ConnectionListener, LocalBinder, ChatBottomView.ChatBottomEvent {
    private boolean hasMore = true;
    private List<MsgListModel.MsgItem> msgItems = new ArrayList<>();
    private int msgCursor = 0;
    private ChatSession.ChatState presenter;
    private FragmentActivity activity;
    private CallService callService;
    private ArrayList<AutoSendMsgModel> autoMsgs;
    private RoomInfoModel roomInfo;
    private boolean isPending;
    private boolean fromLiving;
    private String roomId2;

    private UserFrameImageModel userFrameImage;
    private RAdapter adapter;

    public AbstractChatPage(boolean needTopBar, boolean fromLiving, ArrayList<AutoSendMsgModel> autos) {
        this.isPending = needTopBar;
        this.fromLiving = fromLiving;
        this.autoMsgs = autos;
    }

    /**
     * Asks the server to cancel the free chat and passes its result to onSendDone; the request is
     * tied to the activity's lifecycle, and errors go to the default handler.
     */
    private void cancelFreeChat() {
        presenter.getChatApi().requestAction("cancel")
                .Illllllllllllllllll(RxUtil.schedulers())
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwww(AutoDisposeUtils.bindToLifecycle(activity))
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
                        b -> onSendDone(b),
                        ErrorConsumers.defaultHandler());
    }

    /**
     * Opens the relax page only after the server confirms; on error no navigation happens.
     */
    private void confirmAndGoRelax() {
        presenter.getChatApi().requestAction("confirm")
                .Illllllllllllllllll(RxUtil.schedulers())
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwww(AutoDisposeUtils.bindToLifecycle(activity))
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
                        aBoolean -> RouterHelper.open("/relax/index"),
                        ErrorConsumers.defaultHandler());
    }

    /**
     * The send-message flag is set only after the event call emits a result.
     */
    private Unit sendEvent(String event, String id) {
        tooYoung();
        presenter.getChatApi().sendEvent(event, id)
                .Illllllllllllllllll(RxUtil.schedulers())
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwww(AutoDisposeUtils.bindToLifecycle(activity))
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(aBoolean -> AskTeacherPrefs.markSendMessage());
        // Returns null instead of Unit.INSTANCE, so callers must not use the return value.
        return null;
    }

    private Unit showTaroCardDialog(String orderId) {
        new XPopup.Builder(getActivity())
                .dismissOnBackPressed(false)
                .asCustom(new TaroCardDrawDialog(getActivity(), "", new RoomStringAction(this, orderId)))
                .show();
        return null;
    }

    private void openSetmeal() {
        RoomUserModel user = getTeacher();
        // Without a call service or a teacher, nothing is opened.
        if (null != callService && null != user) {
            callService.routerSetmeal(user.getId(), 1);
        }

    }

    private void handleFrameImage(HttpModel<UserFrameImageModel> model) throws Exception {
        // On a failed response the previous frame image stays in place.
        if (HttpResultUtils.isSuccess(model)) {
            userFrameImage = model.getData();
            // Every row is redrawn, since the frame image is held by the page rather than by each
            // item.
            adapter.notifyDataSetChanged();
        }
    }

    private void handleFreeChatLimit(HttpModel<FreeChatLimitModel> model) throws Exception {
        if (HttpResultUtils.isSuccess(model)) {
            FreeChatLimitModel data = model.getData();
            PayParams payParams = PayParams.genPayParams(data.getThirdOrderId(), 10);
            FreeChatLimitParams params = new FreeChatLimitParams();
            params.setAmount(data.getAmount());
            params.setFinalAmount(data.getFinalAmount());
            params.setFree(data.isFree());
            params.setOutTradeNo(data.getOutTradeNo());
            params.setPayUrl(data.getPayUrl());
            params.setThirdOrderId(data.getThirdOrderId());
            // Only the first target user's message price and tip are used; with no target users
            // those fields stay unset.
            if (roomInfo != null && roomInfo.getToUsers() != null && roomInfo.getToUsers().size() > 0) {
                params.setChatMsgMoney(roomInfo.getToUsers().get(0).getChatMsgMoney());
                params.setChatMsgTip(roomInfo.getToUsers().get(0).getChatMsgTip());
            }
            // The room, order details and teacher are all attached before the payment starts.
            payParams.setRoomId(roomId2);
            payParams.setFreeChatLimitParams(params);
            payParams.setTeacherUid(getTeacher().getId());
            PayParams.startPay(getActivity(), payParams);
        }
    }
}
