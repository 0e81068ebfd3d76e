/*
 * Shows the end-of-service notice. When the message carries a ServiceEnd, the text names the
 * service through a format string. The evaluate button then hands that ServiceEnd object to the
 * listener's onServiceEnd. The listener is fetched when the button is clicked, and a click with no
 * listener does nothing. A message without a ServiceEnd leaves both the text and the button as
 * they were.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.msg.ServiceEnd;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 服务结束
 *
 */
public class ServiceEndItem extends BaseChatItem<MsgListModel.MsgItem, ServiceEndItem.ServiceEndHolder> {

    public ServiceEndItem(ChatEventListener event) {
        super(event);
    }

    @Override
    protected ServiceEndHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.answer_chat_service_end_item, viewGroup, false);
        return new ServiceEndHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ServiceEndHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        ServiceEnd serviceEnd = itemModel.getServiceEnd();
        if (serviceEnd != null) {
            holder.content.setText(holder.getString4(R.string.answer_chat_service_end, serviceEnd.getServiceName()));
            // The listener captures this bind's serviceEnd, so each rebind replaces the button's
            // listener with one for the new message.
            holder.evaluate.setOnClickListener(new ViewClickUtil.LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    ChatEventListener event = getEvent();
                    if (event != null) {
                        event.onServiceEnd(serviceEnd);
                    }
                }
            });

        }
    }

    /**
     * Both views are looked up once in field initializers, which run after super(itemView)
     * returns.
     */
    static class ServiceEndHolder extends RViewHolder {

        private final TextView content = getView2(R.id.content);

        private final TextView evaluate = getView2(R.id.evaluate);

        public ServiceEndHolder(View itemView) {
            super(itemView);
        }
    }
}
