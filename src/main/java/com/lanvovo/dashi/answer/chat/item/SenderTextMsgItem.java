/*
 * Renders text messages sent by the user on top of ReceiverTextMsgItem. It swaps in the sender
 * layout and reuses the parent bind for text, links and long press. It then applies bubble and
 * avatar-frame decoration and returns false from isReceiver(), so the popup uses the send menu.
 * When the user has a frame image but the bubble has no corner decoration, the content is pushed
 * down.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.login.model.BubblesDecorativedModel;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

/**
 * 发送者的文本消息项
 */
public class SenderTextMsgItem extends ReceiverTextMsgItem {

    public SenderTextMsgItem(Activity activity, ChatEventListener event) {
        super(activity, event);
    }

    @NonNull
    @Override
    protected TextMsgViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TextMsgViewHolder(inflater.inflate(R.layout.answer_chat_text_msg_sender_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull TextMsgViewHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        // The parent bind runs first, so the text, link spans and long-press listener exist before
        // decoration is applied.
        super.onBindViewHolder(holder, itemModel);
        setBubble(activity, holder.getView(R.id.chat_content_bg), holder.getView(R.id.chat_content));
        ImageView imageView = holder.getView(R.id.avatar_wear);
        setFrameImage(activity, imageView);

        LinearLayout mChatContentLayout = holder.getView(R.id.chat_content);

        // Nothing is adjusted unless the event listener, its user frame image, and the bubble
        // decoration are all non-null.
        if (getEvent() != null &&
                getEvent().getUserFrameImage() != null &&
                getEvent().getUserFrameImage().getBubblesDecoratived() != null) {

            // The cast assumes chat_content sits inside a FrameLayout in the sender layout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mChatContentLayout.getLayoutParams();
            BubblesDecorativedModel decorativedModel = getEvent().getUserFrameImage().getBubblesDecoratived();

            // 有头像框但气泡没有任何装饰时，内容下移
            if (!TextUtils.isEmpty(getEvent().getUserFrameImage().getFrameImage()) &&
                    (decorativedModel == null || (TextUtils.isEmpty(decorativedModel.getLeftBottom()) &&
                            TextUtils.isEmpty(decorativedModel.getLeftTop()) &&
                            TextUtils.isEmpty(decorativedModel.getRightBottom()) &&
                            TextUtils.isEmpty(decorativedModel.getRightTop())))) {
                // The 10dp value is converted with DensityUtils for the current screen density and
                // written directly to the existing layout params.
                params.topMargin = DensityUtils.dp2px(activity, 10f);
            }
        }
    }

    @Override
    protected boolean isReceiver() {
        // Selects the send menu in showPopupMenu.
        return false;
    }
}
