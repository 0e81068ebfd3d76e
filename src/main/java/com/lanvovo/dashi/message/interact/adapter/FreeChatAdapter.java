/*
 * Binds free chat rooms to rows. Each row shows nickname, last content, time, an unread badge and
 * the avatar loaded through ImageLoader2. A tap passes the room to the listener given at
 * construction. Every bind replaces the row's click handler, so a recycled view always reports the
 * room it currently shows.
 */
package com.lanvovo.dashi.message.interact.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.main.model.FreeChatRoomModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import mmc.image.ImageLoader2;

/**
 * A row of "everyone's chat rooms": the other party, the last message, the time and the unread
 * count. A tap hands the room and its position to the listener.
 */
public class FreeChatAdapter extends BaseViewBinder2<FreeChatRoomModel, RViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, FreeChatRoomModel model);
    }

    private final Activity activity;
    private final LifecycleOwner owner;
    /**
     * May be null, in which case taps do nothing.
     */
    private final OnItemClickListener listener;

    public FreeChatAdapter(Activity activity, LifecycleOwner owner, OnItemClickListener listener) {
        this.activity = activity;
        this.owner = owner;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.message_free_chat_item, parent, false);
        return new RViewHolder(view.getContext(), view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull FreeChatRoomModel item) {
        ((TextView) holder.getView2(R.id.free_chat_name)).setText(item.getNickname());
        ((TextView) holder.getView2(R.id.free_chat_content)).setText(item.getContent());
        ((TextView) holder.getView2(R.id.free_chat_time)).setText(item.getTime());
        TextView unread = holder.getView2(R.id.free_chat_unread);
        // The badge is visible only for a positive notice count. For example, 3 shows "3", while 0
        // hides the badge.
        unread.setVisibility(item.getNotice() > 0 ? View.VISIBLE : View.GONE);
        // The text is set even when the badge is hidden, so a recycled row never keeps an earlier
        // room's count.
        unread.setText(String.valueOf(item.getNotice()));
        // The image is loaded with the activity given at construction as its context, not with the
        // row view's context.
        ImageLoader2.getInstance().load(activity, item.getAvatar(), (ImageView) holder.getView2(R.id.free_chat_avatar), 0);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // getAdapterPosition is read at tap time, so it reflects list changes made since
                // binding. It is -1 (NO_POSITION) for a row that has already been removed.
                listener.onItemClick(holder.getAdapterPosition(), item);
            }
        });
    }
}
