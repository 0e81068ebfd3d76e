/*
 * Renders a chat text message received from the other side and serves as the base for the sender
 * variant. On bind it fills the content text and avatar, turns links into clickable spans, and
 * attaches a long-press listener. A long press opens a popup menu whose layout depends on
 * isReceiver(). Picking copy puts the text on the clipboard, and picking withdraw forwards the
 * message id to the event listener. The ignoreNextClick field links the long press to the
 * following link tap: the long press sets it when the text has a link, and the next
 * routeByHomeService call consumes and clears it.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.answer.chat.model.response.msg.TextMsg;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.TextLinkUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import kotlin.Unit;

/**
 * 接收者的文本消息项
 */
public class ReceiverTextMsgItem extends BaseChatItem<MsgListModel.MsgItem, ReceiverTextMsgItem.TextMsgViewHolder> {

    /**
     * Protected so SenderTextMsgItem can pass the same activity to its bubble, frame and
     * dp-conversion calls.
     */
    protected Activity activity;

    /**
     * Belongs to this item binder, not to a holder, so one flag is shared by every row this binder
     * binds.
     */
    private boolean ignoreNextClick = false;

    public ReceiverTextMsgItem(Activity activity, ChatEventListener event) {
        super(event);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected TextMsgViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TextMsgViewHolder(inflater.inflate(R.layout.answer_chat_text_msg_receiver_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull TextMsgViewHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        TextMsg textMsg = itemModel.getText();

        // A missing TextMsg shows an empty string instead of leaving the recycled holder's old
        // text.
        holder.contentView.setText(textMsg != null ? textMsg.getContent() : "");
        setAvatar(activity, holder.avatarView, itemModel);
        // Set again on each bind so a recycled holder long-presses with the current itemModel's
        // id.
        holder.contentView.setOnLongClickListener(view -> onItemLongClick(holder, itemModel, view));

        // Reads the text back from the view, so the null-payload case gives "" rather than null.
        String text = holder.contentView.getText().toString();
        if (TextLinkUtils.hasLink(text)) {
            // Only text that TextLinkUtils reports as holding a link gets spans, and taps go
            // through a LinkClickListener holding this item.
            TextLinkUtils.bindLinks(holder.contentView, text, new LinkClickListener(this));
        } else {
            holder.contentView.setText(text);
        }
    }

    /**
     * Delegates to routeByHomeService and always returns null.
     */
    public Unit openUrl(String url) {
        routeByHomeService(url);
        return null;
    }

    /**
     * 撤回消息
     */
    private void withdrawMessage(String messageId) {
        ChatEventListener listener = getEvent();
        if (listener != null) {
            listener.onWithdraw(messageId);
        }
    }

    /**
     * 通过首页服务打开链接，长按后的那次点击不处理
     *
     * @param url 要打开的链接
     */
    private Unit routeByHomeService(String url) {
        // The home service is looked up by its "/homes/main" path on every call; when it is null
        // no link opens.
        HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");

        if (homeService != null && !ignoreNextClick) {
            homeService.routerUrl(url);
        }
        // Cleared on every call, whether or not it routed, so a long press suppresses exactly one
        // link tap.
        ignoreNextClick = false;

        return null;
    }

    /**
     * 根据事件发送者，判断展示哪一种菜单
     *
     * @return 是否是接收者
     */
    protected boolean isReceiver() {
        // This base returns true and gets the receiver menu; SenderTextMsgItem returns false and
        // gets the send menu.
        return true;
    }

    /**
     * 显示弹出的菜单
     *
     * @param view      显示菜单的视图
     * @param content   文本消息
     * @param messageId 消息id
     */
    private void showPopupMenu(View view, String content, String messageId) {
        // Anchored to the text view, since the long-press listener is set on the content view.
        PopupMenu popup = new PopupMenu(activity, view);
        if (isReceiver()) {
            popup.getMenuInflater().inflate(R.menu.answer_msg_receiver_menu, popup.getMenu());
        } else {
            popup.getMenuInflater().inflate(R.menu.answer_msg_send_menu, popup.getMenu());
        }
        popup.setOnMenuItemClickListener(item -> onMenuItemClick(content, messageId, item));
        popup.show();
    }

    /**
     * 菜单项的点击
     *
     * @param content   消息的文本
     * @param messageId 消息id
     * @param item      点击的菜单项
     */
    private boolean onMenuItemClick(final String content, final String messageId, MenuItem item) {
        // Only the copy and withdraw ids act; any other menu id does nothing, and false is
        // returned in every case.
        if (item.getItemId() == R.id.copy) {
            copyText(content);
        } else if (item.getItemId() == R.id.withdraw) {
            withdrawMessage(messageId);
        }
        return false;
    }

    /**
     * 长按菜单
     *
     * @param holder    封装此item视图的holder
     * @param itemModel 此item
     * @param view      点击的View
     */
    private boolean onItemLongClick(final TextMsgViewHolder holder, final MsgListModel.MsgItem itemModel, View view) {
        // Copies what the view displays, which is "" when the payload was missing, and withdraws
        // by the model's id.
        showPopupMenu(holder.contentView, holder.contentView.getText().toString(), itemModel.getId());
        // Set after the menu is shown, only when this text has a link, so the tap ending this long
        // press skips opening it.
        ignoreNextClick = TextLinkUtils.hasLink(holder.contentView.getText().toString());
        // Returning true consumes the long press.
        return true;
    }

    /**
     * 复制文本
     *
     * @param text 要复制的文本内容
     */
    private void copyText(String text) {
        // Shows a toast with the base copied-text string after setting the clip.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", text);
        clipboard.setPrimaryClip(clip);
        ToastUtils.show(activity, activity.getResources().getString(R.string.base_text_copied));
    }

    /**
     * The field initializers run after super(itemView) returns, so getView looks up the avatar and
     * content views once per holder.
     */
    static class TextMsgViewHolder extends RViewHolder {

        private final ImageView avatarView = getView(R.id.avatar);
        private final TextView contentView = getView(R.id.content);

        public TextMsgViewHolder(View itemView) {
            super(itemView);
        }
    }
}
