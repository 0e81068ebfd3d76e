/*
 * Shows an outgoing recommended-service card. It keeps the parent's binding, listener and holder
 * and changes only the layout it inflates.
 */
package com.lanvovo.dashi.answer.chat.tim.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;

/**
 * 推荐服务卡项
 *
 */
public class RecommendServerSenderItem extends RecommendServerReceiverItem {
    public RecommendServerSenderItem(FragmentActivity activity, OnServerClickListener listener) {
        super(activity, listener);
    }

    @NonNull
    @Override
    protected RecommendServerHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // The holder resolves all of its views in this layout by id, so the layout has to define
        // each id the receiver layout does.
        return new RecommendServerHolder(inflater.getContext(), inflater.inflate(R.layout.answer_chat_recommend_server_msg_sender_item, root, false));
    }

}
