/*
 * Shows one recommended service by name. A tap copies the service's id, name and price into an
 * IMServerCardModel and passes it to the chat listener's onRecommendServer. This is the same entry
 * point the master's service card uses for ordering.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.websocket.model.response.msg.AutomaticResponseMsg;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * One service of the room's limit notice (RecommendServerItem): its name; a tap orders it as the master's service
 * card does (onRecommendServer: its price, the order, the pay sheet).
 */
public class RecommendServerServiceItem extends BaseChatItem<AutomaticResponseMsg.ServiceBean, RViewHolder> {

    /**
     * The activity argument is not kept, and only the listener reaches the base item.
     */
    public RecommendServerServiceItem(BaseLingJiActivity activity, ChatEventListener listener) {
        super(listener);
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RViewHolder(inflater.inflate(R.layout.answer_chat_recommend_server_service_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull AutomaticResponseMsg.ServiceBean service) {
        holder.setText(R.id.tv_title, service.getServiceName());
        // The click goes through LoginClickListener, whose onLoginClick receives the tap in place
        // of a plain onClick.
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // When no listener is set the tap does nothing; the card is built only when there
                // is an event to take it.
                if (getEvent() != null) {
                    // The card is filled with only the id, name and price that the service bean
                    // carries.
                    IMServerCardModel card = new IMServerCardModel();
                    card.setId(service.getId());
                    card.setName(service.getServiceName());
                    card.setPrice(service.getPrice());
                    getEvent().onRecommendServer(card);
                }
            }
        });
    }
}
