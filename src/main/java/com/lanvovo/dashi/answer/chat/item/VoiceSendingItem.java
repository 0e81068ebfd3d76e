/*
 * Shows a row for a voice message that is still being sent. It binds a SendingVoiceModel instead
 * of a chat message and fills only the avatar. The model's avatar is loaded through the base
 * class's image loader, with a round default avatar drawable.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.websocket.model.response.SendingVoiceModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 发送语音布局
 *
 */
public class VoiceSendingItem extends BaseChatItem<SendingVoiceModel, VoiceSendingItem.VoiceSendingHolder> {

    /**
     * Passed to the image loader as the context on every bind.
     */
    private Activity activity;

    public VoiceSendingItem(Activity activity, ChatEventListener event) {
        super(event);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected VoiceSendingHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.answer_chat_voice_sending_sender_msg_item, viewGroup, false);
        return new VoiceSendingHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull VoiceSendingHolder holder, @NonNull SendingVoiceModel itemModel) {
        // base_avatar_round is handed to the loader as the default image for this avatar view.
        getImageLoader().display(activity, itemModel.getAvatar(), holder.avatar, R.drawable.base_avatar_round);
    }

    static class VoiceSendingHolder extends RViewHolder {

        private ImageView avatar = getView2(R.id.avatar);

        public VoiceSendingHolder(View itemView) {
            super(itemView);
        }
    }

}
