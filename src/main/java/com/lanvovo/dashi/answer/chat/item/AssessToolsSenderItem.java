/*
 * Renders an assessment-tools message sent by the current side. It keeps all of
 * AssessToolsReceiverItem's binding but inflates the sender layout, and then adds the avatar frame
 * overlay taken from the listener's frame settings.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;

public class AssessToolsSenderItem extends AssessToolsReceiverItem {

    public AssessToolsSenderItem(Activity activity, ChatEventListener event) {
        super(activity, event);
    }

    @NonNull
    @Override
    protected AssessToolsHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new AssessToolsHolder(layoutInflater.inflate(R.layout.answer_chat_assess_tools_msg_sender_item, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull AssessToolsHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        super.onBindViewHolder(holder, itemModel);
        // Runs after the parent bind so the frame overlay is set last; with no listener or no
        // frame URL the avatar_wear view is hidden.
        setFrameImage(activity, (ImageView) holder.getView2(R.id.avatar_wear));
    }
}
