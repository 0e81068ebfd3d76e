/*
 * Binds a chat row for a RecevingVoiceModel into a voice layout, loading only the sender's avatar;
 * the rest of the row is whatever the layout itself shows.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.websocket.model.response.RecevingVoiceModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class VoiceReceivingViewBinder extends BaseChatItem<RecevingVoiceModel, VoiceReceivingViewBinder.VoiceViewHolder> {

    private Activity activity;

    public VoiceReceivingViewBinder(Activity activity, ChatEventListener eventListener) {
        super(eventListener);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected VoiceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VoiceViewHolder(inflater.inflate(R.layout.answer_chat_voice_receiving_msg_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull VoiceViewHolder holder, @NonNull RecevingVoiceModel itemModel) {
        // base_avatar_round is the drawable passed alongside the URL to the avatar loader.
        getImageLoader().loadAvatarImage(
                activity,
                itemModel.getAvatar(),
                holder.avatar,
                R.drawable.base_avatar_round
        );
    }

    static class VoiceViewHolder extends RViewHolder {

        /**
         * Java runs field initializers after super(itemView) returns, so getView2 can already use
         * the item view here.
         */
        private ImageView avatar = getView2(R.id.avatar);

        public VoiceViewHolder(View itemView) {
            super(itemView);
        }
    }
}
