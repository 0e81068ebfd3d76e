package com.lanvovo.dashi.message.interact.topic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.message.MessageCallback;
import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.interact.model.InteractEntryModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * The general row of an interaction sub list (likes, comments, replies): who, what they did, the
 * quoted content, when, and an unread dot. A tap hands the entry and its position to the page.
 */
public class InteractMultiTypeAdapter extends BaseViewBinder2<InteractEntryModel, RViewHolder> {

    private final MessageCallback<InteractEntryModel> listener;

    public InteractMultiTypeAdapter(MessageCallback<InteractEntryModel> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.message_interact_entry_item, parent, false);
        return new RViewHolder(view.getContext(), view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final RViewHolder holder, @NonNull final InteractEntryModel item) {
        User user = item.getUser();
        ((TextView) holder.getView2(R.id.interact_entry_name)).setText(user != null ? user.getNickname() : null);
        // The label says what was done ("liked your answer"); the title is the content it was done to.
        ((TextView) holder.getView2(R.id.interact_entry_title)).setText(item.getLabel());
        ((TextView) holder.getView2(R.id.interact_entry_content)).setText(item.getTitle());
        ((TextView) holder.getView2(R.id.interact_entry_time)).setText(item.getCreatedTime());
        holder.getView2(R.id.interact_entry_unread).setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    listener.onItem(holder.getAdapterPosition(), item);
                }
            }
        });
    }
}
