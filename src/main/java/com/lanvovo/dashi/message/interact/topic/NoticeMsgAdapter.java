/*
 * Draws an interaction entry with the notice row layout (the same layout NoticeMessageBinder
 * inflates), showing its title, creation time, content and an unread dot from its read flag. The
 * binder never changes read state itself. A tap only hands the entry and its position to the
 * callback, which decides what marking as read and opening mean.
 */
package com.lanvovo.dashi.message.interact.topic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.message.MessageCallback;
import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.interact.model.InteractEntryModel;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * An invitation to answer, drawn as a notice row: title, time, text and an unread dot. A tap
 * hands the entry and its position to the page.
 */
public class NoticeMsgAdapter extends BaseViewBinder2<InteractEntryModel, RViewHolder> {

    /**
     * May be null, in which case taps do nothing.
     */
    private final MessageCallback<InteractEntryModel> listener;

    public NoticeMsgAdapter(MessageCallback<InteractEntryModel> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.message_notice_msg_item, parent, false);
        return new RViewHolder(view.getContext(), view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final RViewHolder holder, @NonNull final InteractEntryModel item) {
        ((TextView) holder.getView2(R.id.type_title)).setText(item.getTitle());
        ((TextView) holder.getView2(R.id.type_date)).setText(item.getCreatedTime());
        ((TextView) holder.getView2(R.id.type_content)).setText(item.getContent());
        // The dot is driven only by isRead, so it changes only when the model is updated and the
        // row is rebound.
        holder.getView2(R.id.unread_dot).setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    // The position is taken at tap time, so it matches the row's place after any
                    // inserts or removals.
                    listener.onItem(holder.getAdapterPosition(), item);
                }
            }
        });
    }
}
