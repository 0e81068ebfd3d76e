/*
 * Binds interaction entries to rows: the user's nickname, title, content, time and an unread dot.
 * A click handler is set on every bind and passes the entry to the listener given at construction,
 * so recycled views report their current entry.
 */
package com.lanvovo.dashi.message.interact.topic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.interact.model.InteractEntryModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * One interaction entry: who, what and when, with an unread dot. A tap hands the entry and its
 * position to the listener.
 */
public class InteractEntryAdapter extends BaseViewBinder2<InteractEntryModel, RViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, InteractEntryModel model);
    }

    private final Activity activity;
    /**
     * May be null, in which case taps do nothing.
     */
    private final OnItemClickListener listener;

    public InteractEntryAdapter(Activity activity, OnItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.message_interact_entry_item, parent, false);
        return new RViewHolder(view.getContext(), view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull InteractEntryModel item) {
        // The user can be null. The name view then gets null text and shows nothing, instead of
        // throwing.
        User user = item.getUser();
        ((TextView) holder.getView2(R.id.interact_entry_name)).setText(user != null ? user.getNickname() : null);
        ((TextView) holder.getView2(R.id.interact_entry_title)).setText(item.getTitle());
        ((TextView) holder.getView2(R.id.interact_entry_content)).setText(item.getContent());
        ((TextView) holder.getView2(R.id.interact_entry_time)).setText(item.getCreatedTime());
        // The dot follows isRead: it is visible while the entry is unread and GONE once read.
        // After marking an entry read, the row must be rebound for the dot to disappear.
        holder.getView2(R.id.interact_entry_unread).setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is taken at tap time, so it follows list changes since binding. It
                // is -1 (NO_POSITION) if the row was already removed.
                listener.onItemClick(holder.getAdapterPosition(), item);
            }
        });
    }
}
