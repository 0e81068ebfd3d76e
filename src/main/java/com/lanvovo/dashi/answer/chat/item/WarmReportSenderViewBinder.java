/*
 * Shows the sending side of a warm report message. It inflates the sender layout, lets
 * WarmReportReceiverItem bind the shared content, and then draws a frame over the avatar. The
 * frame view is looked up on every bind instead of being cached in the holder.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;

public class WarmReportSenderViewBinder extends WarmReportReceiverItem {

    public WarmReportSenderViewBinder(Activity activity, ChatEventListener event) {
        super(activity, event);
    }

    @NonNull
    @Override
    protected WarmReportHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new WarmReportHolder(inflater.inflate(R.layout.answer_chat_warm_report_msg_sender_item,
                parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull WarmReportHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        // The parent binding runs first, so the frame is applied after the avatar it overlays has
        // been set.
        super.onBindViewHolder(holder, itemModel);
        ImageView frameView = holder.getView(R.id.avatar_wear);
        setFrameImage(activity, frameView);
    }
}
