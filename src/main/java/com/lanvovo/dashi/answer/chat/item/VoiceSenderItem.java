/*
 * Shows a voice message sent by the current user, reusing the receiver item's holder, binding and
 * play-state logic with a sender layout. Binding runs the shared steps first and then applies the
 * bubble background and the avatar frame. Returning false from isReceiverSide turns on the
 * long-press withdraw menu.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.talvavan.lingjidashi.base.lib.view.BaseBubbleFrameLayout;

/**
 * desc: 语音消息的发送方UI
 *
 */
public class VoiceSenderItem extends VoiceReceiverItem {

    public VoiceSenderItem(Activity activity, ChatEventListener event) {
        super(activity, event);
    }

    @NonNull
    @Override
    protected VoiceReceiverHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The sender layout must hold every id that VoiceReceiverHolder looks up, plus the bubble,
        // content and avatar-frame views used in the bind below.
        return new VoiceReceiverHolder(inflater.inflate(R.layout.answer_chat_voice_sender_msg_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull VoiceReceiverHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        // The shared bind runs first so that the avatar, length, listeners and play state are set
        // before the sender-only styling is applied.
        super.onBindViewHolder(holder, itemModel);
        setBubble(activity, (BaseBubbleFrameLayout) holder.getView(R.id.chat_content_bg), (ViewGroup) holder.getView(R.id.chat_content));
        setFrameImage(activity, (ImageView) holder.getView(R.id.avatar_wear));
    }

    @Override
    protected boolean isReceiverSide() {
        return false;
    }

}
