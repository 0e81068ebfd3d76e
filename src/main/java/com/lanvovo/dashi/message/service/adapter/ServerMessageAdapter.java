/*
 * Shows server messages as list rows: onCreateViewHolder inflates the server item layout into a
 * ServerViewHolder, and onBindViewHolder fills the date, label, formatted title line and
 * read-state styling from each ServerMessageModel. Read state drives a text badge and its color,
 * the background, the watch-now color, a dot and the title width cap. Every click, read or not,
 * goes to the MessageCallback with the row's adapter position.
 */
package com.lanvovo.dashi.message.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.message.MessageCallback;
import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.service.model.ServerMessageModel;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

/**
 *
 * 类功能：  服务器消息
 */
public class ServerMessageAdapter extends MultiTypeLingAdapter<ServerMessageModel, ServerMessageAdapter.ServerViewHolder> {

    private MessageCallback<ServerMessageModel> listener;

    public ServerMessageAdapter(MessageCallback<ServerMessageModel> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ServerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.message_server_msg_item, parent, false);
        return new ServerViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ServerViewHolder holder, @NonNull final ServerMessageModel model) {
        final Context context = holder.itemView.getContext();
        // Multiplying by 1000L makes the product a long, so seconds become milliseconds without
        // int overflow even if getTime returns an int.
        String dateString = TimeFormatUtils.formatTime("MM/dd HH:mm", model.getTime() * 1000L);
        holder.dateView.setText(dateString);
        holder.contentView.setText(model.getLabel());
        // The title is inserted into the message_server_msg_type_desc format string rather than
        // shown raw.
        holder.typeView.setText(context.getString(R.string.message_server_msg_type_desc, model.getTitle()));

        // unreadDot is a TextView here showing a read or not-read string; the separate dot view is
        // the visual marker.
        holder.unreadDot.setText(model.isRead() ? R.string.message_has_read : R.string.message_not_read);

        // Each branch sets every styled property, so a recycled holder carries no styling from
        // another row.
        if (model.isRead()) {
            holder.root.setBackgroundResource(R.drawable.message_item_border_bg2);
            holder.watchNow.setTextColor(holder.getColor2(R.color.base_txt_color_hint2));
            holder.dot.setVisibility(View.GONE);
            holder.titleView.setMaxWidth(Integer.MAX_VALUE);
        } else {
            holder.root.setBackgroundResource(R.drawable.message_item_border_bg);
            holder.watchNow.setTextColor(holder.getColor2(R.color.base_txt_color_normal_second));
            holder.dot.setVisibility(View.VISIBLE);
            holder.titleView.setMaxWidth(holder.getDimensionPixelSize2(R.dimen.base_dimen_230));
        }

        // The badge uses the hint color when read and the accent color when unread.
        int color3 = context.getResources().getColor(R.color.base_txt_color_hint);
        int accent = context.getResources().getColor(R.color.base_color_accent);
        holder.unreadDot.setTextColor(model.isRead() ? color3 : accent);

        holder.itemView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                // The listener is called on every click; the position is read at click time, so it
                // reflects inserts or removals made after binding.
                listener.onItem(holder.getAdapterPosition(), model);
            }
        });
    }


    /**
     * Caches the row subviews by id once per holder; root is cast to ViewGroup, so the layout's
     * root view must be one.
     */
    static class ServerViewHolder extends RViewHolder {

        private final ViewGroup root;
        private TextView titleView;
        private TextView dateView;
        private TextView contentView;
        private TextView typeView;
        private TextView unreadDot;
        private final TextView watchNow;
        private final View dot;

        ServerViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            root = (ViewGroup) getView(R.id.root);
            titleView = (TextView) getView(R.id.type_title);
            dateView = (TextView) getView(R.id.type_date);
            contentView = (TextView) getView(R.id.type_content);
            typeView = (TextView) getView(R.id.type_type);
            unreadDot = (TextView) getView(R.id.unread_dot);
            watchNow = (TextView) getView(R.id.watch_now);
            dot = getView(R.id.dot);
        }
    }
}
