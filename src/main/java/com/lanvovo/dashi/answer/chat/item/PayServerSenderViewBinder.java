/*
 * Binds the paid-service order message in the chat list: it fills a tip sentence from the order's
 * nickname, pay time and service name, and makes a button route into the paid consultation room.
 * The AnswerService is looked up once when the binder is built. Each bind replaces the holder's
 * click subscription, and the subscription drops taps when the service or order is missing. It
 * routes only when both the sender id and the room id are non-empty.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.answer.chat.model.response.msg.PayServerOrderMsg;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.BaseLib;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class PayServerSenderViewBinder extends BaseChatItem<MsgListModel.MsgItem, PayServerSenderViewBinder.PayServerViewHolder> {
    private BaseLingJiActivity activity;

    /**
     * Looked up by route path in the constructor and may be null; the click filter checks it
     * before any routing call.
     */
    private AnswerService answerService;

    public PayServerSenderViewBinder(BaseLingJiActivity activity) {
        this.activity = activity;
        answerService = (AnswerService) BaseLib.getService("/answers/main");
    }

    @NonNull
    @Override
    protected PayServerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
        return new PayServerViewHolder(inflater.inflate(R.layout.answer_chat_pay_server_msg_sender_item, parent,
                false));
    }

    @Override
    protected void onBindViewHolder(@NonNull PayServerViewHolder holder, @NonNull MsgListModel.MsgItem item) {
        PayServerOrderMsg order = item.getOrder();

        // A recycled holder gets its text cleared when the order is missing, so it never shows the
        // previous item's tip.
        if (order != null){
            String payTime = order.getPayTime();
            String tip = holder.getString(R.string.answer_ask_teacher_pay_server_msg_tip2, order.getNickname(), payTime, order.getServiceName());
            holder.contentView.setText(tip);
        } else {
            holder.contentView.setText("");
        }

        // Disposing the previous subscription keeps a reused holder from routing with an older
        // item's order as well.
        if (holder.clickDisposable != null) {
            holder.clickDisposable.dispose();
        }
        holder.clickDisposable = RxViews.clicks(holder.enterPayRoomView)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        // Taps with no service or no order are dropped here, which keeps the
                        // consumer below from dereferencing null.
                        return answerService != null && order != null;
                    }
                })
                .map(new Function<Object, PayServerOrderMsg>() {
                    @Override
                    public PayServerOrderMsg apply(Object o) throws Exception {
                        // Replaces the click event with the order captured at bind time, so the
                        // consumer gets the order this row showed.
                        return order;
                    }
                })
                .compose(RxLifecycle.<PayServerOrderMsg>bind(activity))
                .subscribe(new Consumer<PayServerOrderMsg>() {
                    @Override
                    public void accept(PayServerOrderMsg msg) throws Exception {
                        // Both ids must be non-empty; otherwise the tap does nothing, with no
                        // message or fallback.
                        if (!TextUtils.isEmpty(msg.getFromUid()) && !TextUtils.isEmpty(msg.getRoomId())){
                            answerService.routerPayConsultingRoom(msg.getFromUid(), msg.getRoomId());
                        }
                    }
                });
    }

    static class PayServerViewHolder extends RViewHolder {

        private final TextView contentView;
        private final TextView enterPayRoomView;
        /**
         * Tap subscription for the current item, disposed on rebind.
         */
        private Disposable clickDisposable;

        public PayServerViewHolder(View itemView) {
            super(itemView);
            contentView = getView(R.id.content);
            enterPayRoomView = getView(R.id.enter_pay_room);
        }
    }
}
