/*
 * Binds a notice model into the shared notice row. The content goes through HtmlUtil, and a "watch
 * now" marker shows only for notices whose action does something. The home service is resolved
 * once per binder and shared by all its rows. A tap first calls the page's callback with the
 * position, then passes the action and its content to the home service, but only when the notice
 * has an action.
 */
package com.lanvovo.dashi.message.ui.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.message.MessageCallback;
import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.service.model.NoticeMessageModel;
import com.lanvovo.dashi.message.util.HtmlUtil;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

/**
 * A notice of the service message tab: time, text and an unread dot. A tap reports the row
 * to the page (which marks it read) and then opens what the notice's action points at; notices
 * whose action is "do nothing" (101) open nothing.
 */
public class NoticeMessageBinder extends BaseViewBinder2<NoticeMessageModel, RViewHolder> {

    private final Context context;
    private final MessageCallback<NoticeMessageModel> listener;
    /**
     * It may be null, and then taps only report to the callback.
     */
    private final HomeService homeService;

    public NoticeMessageBinder(Context context, MessageCallback<NoticeMessageModel> listener) {
        this.context = context;
        this.listener = listener;
        // Looked up once in the constructor rather than on each tap.
        homeService = (HomeService) RouterHelper.getService("/homes/main");
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.message_notice_msg_item, parent, false);
        // The holder gets the inflater's context, not the stored context field.
        return new RViewHolder(inflater.getContext(), itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull final RViewHolder holder, @NonNull final NoticeMessageModel model) {
        // The content is set through HtmlUtil's highlighted-HTML helper rather than plain setText,
        // so the text is treated as HTML markup.
        HtmlUtil.setHighlightedHtml(holder.getView2(R.id.type_content), model.getContent());
        ((TextView) holder.getView2(R.id.type_date)).setText(model.getCreatedTime());
        holder.getView2(R.id.unread_dot).setVisibility(model.isRead() ? View.GONE : View.VISIBLE);
        // This uses the same doNothing test as the tap, so the marker appears exactly on the rows
        // that open something.
        holder.getView2(R.id.watch_now).setVisibility(model.doNothing() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    // The callback runs before navigation, so the page can update the row before
                    // another screen opens.
                    listener.onItem(holder.getAdapterPosition(), model);
                }
                if (!model.doNothing() && homeService != null) {
                    homeService.msgHandle(model.getAction(), model.getActionContent());
                }
            }
        });
    }
}
