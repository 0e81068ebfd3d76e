/*
 * Binds notice messages into list rows: onCreateViewHolder inflates the notice item layout and
 * caches its subviews in NoticeViewHolder, and onBindViewHolder fills them from a
 * NoticeMessageModel. Read state chooses the unread dot, title width cap, background and watch-now
 * color, while the NoticeType fixed at construction hides the bottom line and watch-now label for
 * coupons. A click reports unread items to the MessageCallback, then hands the model's action to
 * the home service fetched from the router.
 */
package com.lanvovo.dashi.message.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.message.MessageCallback;
import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.notice.enums.NoticeType;
import com.lanvovo.dashi.message.notice.model.NoticeMessageModel;
import com.lanvovo.dashi.message.util.HtmlUtil;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

/**
 *
 * 类功能：  通知
 */
public class NoticeItemBinder extends MultiTypeLingAdapter<NoticeMessageModel, NoticeItemBinder.NoticeViewHolder> {

    private MessageCallback<NoticeMessageModel> listener;
    private NoticeType noticeType;
    private HomeService homeService;

    public NoticeItemBinder(NoticeType noticeType, MessageCallback<NoticeMessageModel> listener) {
        this.noticeType = noticeType;
        this.listener = listener;
        // Looked up once per binder; the click handler checks it for null before use.
        homeService = (HomeService) RouterHelper.getService("/homes/main");
    }

    @NonNull
    @Override
    protected NoticeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.message_notice_msg_item, parent, false);
        return new NoticeViewHolder(inflater.getContext(), itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull final NoticeViewHolder holder, @NonNull final NoticeMessageModel model) {
        holder.titleView.setText(model.getTitle());
        String content = model.getContent();
        // Content may carry <# #> highlight markers, which HtmlUtil turns into colored HTML before
        // display.
        HtmlUtil.setHighlightedHtml(holder.contentView, content);

        // The model time is treated as seconds and scaled to milliseconds, e.g. 1700000000 becomes
        // 1700000000000.
        String dateString = TimeFormatUtils.formatTime("MM/dd HH:mm", model.getTime() * 1000L);
        holder.dateView.setText(dateString);

        // Both branches set every styled property, since a recycled holder keeps the previous
        // row's styling.
        if (model.isRead()) {
            holder.unreadDot.setVisibility(View.GONE);
            holder.titleView.setMaxWidth(Integer.MAX_VALUE);
            holder.root.setBackground(holder.getResources2().getDrawable(R.drawable.message_item_border_bg2));
            holder.watchNow.setTextColor(holder.getColor2(R.color.base_txt_color_hint2));
        } else {
            holder.unreadDot.setVisibility(View.VISIBLE);
            // Unread titles are capped at the base_dimen_230 width; read titles are left uncapped.
            holder.titleView.setMaxWidth(holder.getDimensionPixelSize2(R.dimen.base_dimen_230));
            holder.root.setBackground(holder.getResources2().getDrawable(R.drawable.message_item_border_bg));
            holder.watchNow.setTextColor(holder.getColor2(R.color.base_txt_color_normal_second));
        }
        // Coupon lists hide the separator with INVISIBLE, which keeps its space, and drop the
        // watch-now label with GONE.
        if (NoticeType.COUPON == noticeType) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
            holder.watchNow.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.watchNow.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                // Only unread items reach the listener; the action handling below runs on every
                // click regardless of read state.
                if (!model.isRead()) {
                    listener.onItem(holder.getAdapterPosition(), model);
                }
                if (homeService != null) {
                    // getActionContent() must be non-null here, since toString() is called on it.
                    homeService.msgHandle(model.getAction(), model.getActionContent().toString());
                }
            }
        });
    }

    /**
     * Holds the row's subviews, fetched once by id in the constructor through RViewHolder.getView
     * and reused on every bind.
     */
    static class NoticeViewHolder extends RViewHolder {

        private final View root;
        private TextView titleView;
        private TextView dateView;
        private TextView contentView;
        private final View bottomLine;
        private final TextView watchNow;
        private ImageView unreadDot;

        NoticeViewHolder(Context context, View itemView) {
            super(context, itemView);

            root = getView(R.id.root);
            titleView = (TextView) getView(R.id.type_title);
            dateView = (TextView) getView(R.id.type_date);
            contentView = (TextView) getView(R.id.type_content);
            unreadDot = (ImageView) getView(R.id.unread_dot);
            bottomLine = getView(R.id.bottom_line);
            watchNow = (TextView) getView(R.id.watch_now);
        }
    }
}
