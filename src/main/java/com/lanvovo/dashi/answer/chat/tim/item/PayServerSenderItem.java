/*
 * Shows a sent notice that a user bought a paid service. The pay time is formatted and merged with
 * the nickname and service name into one text. The enter button routes to the paid consulting
 * room. Unlike the image and recommend-ask binders, it uses no avatar or image loader. It also
 * hands the inflater's context to its holder.
 */
package com.lanvovo.dashi.answer.chat.tim.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.ConsultClickTracker;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.livestream.model.IMUserBuyServerModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

/**
 * 描述：用户购买服务消息体ViewBinder
 */
public class PayServerSenderItem extends BaseItemViewBinder<IMUserBuyServerModel, PayServerSenderItem.PayServerViewHolder> {

    @NonNull
    @Override
    protected PayServerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new PayServerViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_chat_pay_server_msg_sender_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull PayServerViewHolder holder, @NonNull IMUserBuyServerModel item) {
        // The pay time is in seconds and is scaled to milliseconds before formatting; for example,
        // 1 becomes 1000.
        String format = TimeFormatUtils.formatTime("yyyy-MM-dd HH:mm:ss", item.getPayTime() * 1000L);
        String content = holder.getString(R.string.answer_ask_teacher_pay_server_msg_tip2, item.getNickname(), format, item.getServerName());
        holder.contentView.setText(content);
        holder.enterPayRoomView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                //进入付费咨询房间
                AnswerService service = (AnswerService) RouterHelper.getService("/answers/main");
                if (service != null) {
                    // Tracking is recorded before routing, using the same room id that is passed
                    // to the router.
                    ConsultClickTracker.trackFreeConsultGoPayConsultClick(holder.getContext(), item.getRoomId());
                    service.routerPayConsultingRoom(item.getFromUid(), item.getRoomId());
                }
            }
        });
    }

    static class PayServerViewHolder extends RViewHolder {

        //内容
        private final TextView contentView;
        //进入付费房间
        private final TextView enterPayRoomView;

        /**
         * The context comes from the inflater that built the row, as passed in onCreateViewHolder.
         */
        PayServerViewHolder(Context context, View itemView) {
            super(context, itemView);
            contentView = getView(R.id.content);
            enterPayRoomView = getView(R.id.enter_pay_room);
        }
    }
}
