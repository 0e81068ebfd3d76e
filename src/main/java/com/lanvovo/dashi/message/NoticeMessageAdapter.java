/*
 * Binds system-message entries into rows of a multitype list. onCreateViewHolder inflates the
 * notice row, and onBindViewHolder fills title, date and content, sets the unread dot and replaces
 * the click handler each time a view is reused. A reused row therefore always reports its current
 * entry.
 */
package com.lanvovo.dashi.message;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.message.main.model.SystemMsgListModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * A system message entry of the Message tab: title, date, text and an unread dot. A tap hands
 * the entry and its position to the listener.
 */
public class NoticeMessageAdapter extends BaseViewBinder2<SystemMsgListModel.MsgModel, RViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, SystemMsgListModel.MsgModel model);
    }

    private final Activity activity;
    private final LifecycleOwner owner;
    /**
     * May be null, in which case taps do nothing.
     */
    private final OnItemClickListener listener;

    public NoticeMessageAdapter(Activity activity, LifecycleOwner owner, OnItemClickListener listener) {
        this.activity = activity;
        this.owner = owner;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.message_notice_msg_item, parent, false);
        return new RViewHolder(view.getContext(), view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull SystemMsgListModel.MsgModel item) {
        ((TextView) holder.getView2(R.id.type_title)).setText(item.getTitle());
        ((TextView) holder.getView2(R.id.type_date)).setText(item.getCreatedAt());
        ((TextView) holder.getView2(R.id.type_content)).setText(item.getContent());
        // Shown only for an unread count above zero: 2 shows the dot, while 0 hides it. GONE also
        // frees the dot's space in the layout.
        holder.getView2(R.id.unread_dot).setVisibility(item.getUnread() > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the row is tapped, not when it was bound, so it
                // follows later inserts and removals. It is -1 (NO_POSITION) if the row was
                // removed in the meantime.
                listener.onItemClick(holder.getAdapterPosition(), item);
            }
        });
    }
}
