/*
 * Sender-side chat row for the recommended-service message. It inflates its own layout, leaves the
 * binding to RecommendServerMsgAdapter, and then passes the avatar_wear image view to
 * setFrameImage.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;

public class RecommendServerSenderItem extends RecommendServerMsgAdapter {

    public RecommendServerSenderItem(FragmentActivity activity, BaseChatItem.ChatEventListener listener) {
        super(activity, listener);
    }

    @NonNull
    @Override
    protected RecommendServerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RecommendServerViewHolder(inflater.inflate(R.layout.answer_chat_recommend_server_msg_sender_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecommendServerViewHolder holder, @NonNull MsgListModel.MsgItem model) {
        // The parent binding runs first, so setFrameImage works on avatar_wear only after the rest
        // of the row is filled.
        super.onBindViewHolder(holder, model);
        setFrameImage(activity, ((ImageView) holder.getView(R.id.avatar_wear)));
    }
}
