/*
 * Sending-side variant of the warm-tool row. It reuses the receiver binding for the title, effect
 * text, avatar and tap handling, but inflates the sender layout. It then adds an avatar frame,
 * looked up by id on each bind, using the Activity kept by the parent.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;

public class WarmToolsSenderViewBinder extends WarmReportReceiverViewBinder {

    public WarmToolsSenderViewBinder(Activity activity, ChatEventListener event) {
        super(activity, event);
    }

    @NonNull
    @Override
    protected WarmToolsViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The receiver's WarmToolsViewHolder still works here because the sender layout supplies
        // the same avatar, tool_name and tool_effect_tip ids.
        return new WarmToolsViewHolder(inflater.inflate(R.layout.answer_chat_warm_tools_msg_sender_item,
                parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull WarmToolsViewHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        // Binds the shared content first. The frame is then layered onto the avatar view that was
        // just set.
        super.onBindViewHolder(holder, itemModel);
        ImageView frameView = holder.getView(R.id.avatar_wear);
        setFrameImage(activity, frameView);
    }
}
