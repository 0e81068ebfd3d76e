/*
 * Binds ChatInfoModel items to the consult-room row layout and reports row actions through an
 * OrderActionListener. onBindViewHolder fills teacher, service, status text, price and time, and
 * shows priority, complete and delete from the item's flags. A row tap stores the item in
 * clickedItem and then opens the room. getClickedItem and updateItem let the owning list find that
 * item again and redraw its row. After release, priority, complete and delete clicks do nothing.
 */
package com.lanvovo.dashi.answer.order.normalquick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.answer.AnswerRouter;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.order.OrderActionListener;
import com.lanvovo.dashi.answer.order.model.ChatInfoModel;
import com.lanvovo.dashi.service.answer.ConsultRoomTypeEnum;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import mmc.image.ImageLoader2;

/**
 * 咨询室订单: one consult-room order row (teacher, service, status, price, time) with its actions
 * (priority, complete, delete) passed to the list's OrderActionListener. Tapping the row opens the
 * room and remembers the row, so the list can mark it finished when the room ends.
 */
public class ChatInfoViewBinder extends BaseViewBinder2<ChatInfoModel, ChatInfoViewBinder.ViewHolder> {

    private FragmentActivity activity;
    private LifecycleOwner owner;
    private OrderActionListener listener;
    /**
     * The last row the user tapped. It is set only by the row click handler or setClickedItem and
     * cleared by release.
     */
    private ChatInfoModel clickedItem;

    public ChatInfoViewBinder(FragmentActivity activity, LifecycleOwner owner, OrderActionListener listener) {
        this.activity = activity;
        this.owner = owner;
        this.listener = listener;
    }

    public ChatInfoModel getClickedItem() {
        return clickedItem;
    }

    public void setClickedItem(ChatInfoModel clickedItem) {
        this.clickedItem = clickedItem;
    }

    /**
     * Redraws the row that holds this item.
     */
    public void updateItem(ChatInfoModel item) {
        // indexOf matches with equals, which ChatInfoModel does not override, so only the same
        // instance is found. After a reload with new objects it returns -1 and nothing is redrawn.
        int index = getAdapter().getItems().indexOf(item);
        if (index >= 0) {
            getAdapter().notifyItemChanged(index);
        }
    }

    /**
     * The list's view is gone: drop the references to it.
     */
    public void release() {
        // The listener null checks in the action handlers turn those clicks into no-ops after
        // this.
        clickedItem = null;
        listener = null;
        owner = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.answer_order_chat_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ChatInfoModel item) {
        Context context = holder.itemView.getContext();
        final User user = item.getUser();
        if (user != null) {
            ImageLoader2.getInstance().loadImage(context, user.getAvatar(), holder.avatar, R.drawable.base_avatar_round);
            holder.name.setText(user.getNickname());
        } else {
            holder.name.setText("");
        }
        holder.service.setText(item.getServiceName());
        // The checks run in order, so a waiting or rejected status wins over the evaluate flag.
        // For example, a rejected room with evaluate true shows rejected, and any other status
        // without evaluate shows finished.
        int statusText;
        if (item.waitAnswer()) {
            statusText = R.string.answer_order_chat_status_waiting;
        } else if (item.isRejected()) {
            statusText = R.string.answer_order_chat_status_rejected;
        } else if (item.isEvaluate()) {
            statusText = R.string.answer_order_chat_status_evaluated;
        } else {
            statusText = R.string.answer_order_chat_status_finished;
        }
        holder.status.setText(statusText);
        // The final price is filled into the reward-coin string resource as its argument.
        holder.price.setText(context.getString(R.string.answer_ask_reward_coin, item.getFinalPrice()));
        // update_time is in seconds and is scaled to milliseconds for Date; the default locale
        // supplies the formatting symbols.
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                .format(new Date(item.getUpdateTime() * 1000L)));

        // Priority only while the room still serves and the benefit is not used on it yet.
        holder.priority.setVisibility(item.waitAnswer() && !item.isPriority() ? View.VISIBLE : View.GONE);
        // Complete follows only the server's show_complete flag, regardless of status.
        holder.complete.setVisibility(item.isShowComplete() ? View.VISIBLE : View.GONE);
        // Delete is hidden while the room waits for an answer and shown for every other status.
        holder.delete.setVisibility(item.waitAnswer() ? View.GONE : View.VISIBLE);

        // The lambdas read the position at click time, so it stays correct after rows above are
        // inserted or removed.
        holder.priority.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPriority(holder.getAdapterPosition());
            }
        });
        holder.complete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onComplete(holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (listener != null) {
                // Delete passes the room id, not an order id, in the qId parameter.
                listener.onDelete(holder.getAdapterPosition(), item.getRoomId());
            }
        });
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            protected void onViewClick(View view) {
                // Stored before the room opens so the list can find this item again later. A tap
                // on another row replaces it.
                clickedItem = item;
                // A missing user sends a null teacher id, and the room type here is always PAY.
                AnswerRouter.openChatRoom(user != null ? user.getId() : null, item.getRoomId(), ConsultRoomTypeEnum.PAY, null);
            }
        });
    }

    static class ViewHolder extends RViewHolder {
        ImageView avatar;
        TextView name;
        TextView service;
        TextView status;
        TextView price;
        TextView time;
        TextView priority;
        TextView complete;
        TextView delete;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            service = itemView.findViewById(R.id.answer_order_service);
            status = itemView.findViewById(R.id.status);
            price = itemView.findViewById(R.id.price);
            time = itemView.findViewById(R.id.time);
            priority = itemView.findViewById(R.id.answer_order_priority);
            complete = itemView.findViewById(R.id.answer_order_complete);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
