/*
 * Shows a call result sent by the other party as a text row with the sender's avatar; tapping the
 * text reports onContentClick to the listener. The view holder looks up the avatar and content
 * views once, and CallResultSenderItem reuses this binding with its own layout.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.answer.chat.model.response.msg.TextMsg;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 来电结果 (对方发出)
 *
 */
public class CallResultReceiverItem extends BaseChatItem<MsgListModel.MsgItem, CallResultReceiverItem.ReceiverViewHolder> {

    /**
     * Kept for the base helpers and readable by the sender subclass, which passes it to
     * setFrameImage.
     */
    protected Activity activity;

    public CallResultReceiverItem(Activity activity, ChatEventListener event) {
        super(event);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ReceiverViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ReceiverViewHolder(layoutInflater.inflate(R.layout.answer_chat_callresult_msg_receiver_item, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ReceiverViewHolder holder, @NonNull MsgListModel.MsgItem msgItem) {
        TextMsg textMsg = msgItem.getText();
        // A message without a TextMsg shows empty text rather than keeping an earlier row's
        // content.
        holder.contentView.setText(textMsg != null ? textMsg.getContent() : "");
        setAvatar(activity, holder.avatarView, msgItem);
        holder.contentView.setOnClickListener(new LoginClickListener(500) {
            @Override
            public void onValidClick(View v) {
                ChatEventListener listener = getEvent();
                // Taps are reported only when a listener exists and the message carried text;
                // textMsg is the value captured at bind time.
                if (listener != null && textMsg != null) {
                    listener.onContentClick();
                }
            }
        });
    }

    /**
     * Resolves both views once at creation so binding does no lookups.
     */
    static class ReceiverViewHolder extends RViewHolder {

        private final ImageView avatarView;
        private final TextView contentView;

        public ReceiverViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) getView2(R.id.avatar);
            contentView = (TextView) getView2(R.id.content);
        }
    }
}
