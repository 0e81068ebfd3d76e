/*
 * Binds the user's own voice messages with the same avatar, duration, click-download and animation
 * logic as VoiceMessageViewBinder, but inflates answer_chat_voice_sender_msg_item.
 */
package com.lanvovo.dashi.answer.chat.tim.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;

public class VoiceSenderViewBinder extends VoiceMessageViewBinder{

    public VoiceSenderViewBinder(Activity activity, OnVoiceClickListener listener) {
        super(activity, listener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.answer_chat_voice_sender_msg_item, parent, false));
    }
}
