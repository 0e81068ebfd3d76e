/*
 * Binds one summary row per interaction category, with a title chosen from the row's type string,
 * the latest entry's content and an unread badge. Tapping a row zeroes the count on the model and
 * hides the badge right away instead of waiting for a rebind. It then passes the row's current
 * position to the page's listener and asks the router's message service to open that type's sub
 * list. titleOf holds the mapping from type to title.
 */
package com.lanvovo.dashi.message.interact.topic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.interact.model.InteractMainModel;
import com.lanvovo.dashi.service.message.InteractType;
import com.lanvovo.dashi.service.message.MessageService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

/**
 * A summary row of the interaction page (likes, comments, topic replies, invitations): its name,
 * the latest entry and the unread count. A tap clears the count, reports the row and opens that
 * category's list.
 */
public class InteractMainAdapter extends BaseViewBinder2<InteractMainModel.InteractData, RViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, InteractMainModel.InteractData data);
    }

    /**
     * Stored from the constructor but not read by any code in this class.
     */
    private final BaseLingJiActivity activity;
    private final OnItemClickListener listener;

    public InteractMainAdapter(BaseLingJiActivity activity, OnItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.message_interact_main_item, parent, false);
        return new RViewHolder(view.getContext(), view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull InteractMainModel.InteractData item) {
        ((TextView) holder.getView2(R.id.interact_main_title)).setText(titleOf(item.getType()));
        ((TextView) holder.getView2(R.id.interact_main_content)).setText(item.getData() != null ? item.getData().getContent() : null);
        TextView count = holder.getView2(R.id.interact_main_count);
        // A badge shows only for a positive count, so zero or a negative count hides it.
        count.setVisibility(item.getCount() > 0 ? View.VISIBLE : View.GONE);
        count.setText(String.valueOf(item.getCount()));
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not at bind time, so it follows rows that
            // moved after binding.
            int position = holder.getAdapterPosition();
            // Zeroing the model keeps the badge hidden when this row is bound again later; hiding
            // the view alone would not last.
            item.setCount(0);
            count.setVisibility(View.GONE);
            if (listener != null) {
                listener.onItemClick(position, item);
            }
            // The service is looked up on every tap. If it is absent, the count is still cleared
            // and the listener is still called, but nothing opens.
            MessageService messageService = ServiceRouter.getService("/messages/main");
            if (messageService != null) {
                messageService.routerInteractMessageSub(item.getType());
            }
        });
    }

    /**
     * Each comparison calls equals on the constant, so a null type is safe and falls through to
     * the comment-or-reply title, like any unknown type.
     */
    private static int titleOf(String type) {
        if (InteractType.LIKE.getType().equals(type)) {
            return R.string.message_interact_type_like;
        } else if (InteractType.REPLY_TOPIC.getType().equals(type)) {
            return R.string.message_interact_type_topic_reply;
        } else if (InteractType.INVITE.getType().equals(type)) {
            return R.string.message_interact_type_topic_invitation;
        }
        return R.string.message_interact_type_comment_or_reply;
    }
}
