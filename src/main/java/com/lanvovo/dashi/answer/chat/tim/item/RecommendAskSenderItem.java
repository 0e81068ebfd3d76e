/*
 * Shows an outgoing recommended-question card. It inherits the binding and the question click
 * listener from RecommendAskReceiverItem and changes only the layout it inflates.
 */
package com.lanvovo.dashi.answer.chat.tim.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;

/**
 * 推荐问句卡项
 *
 */
public class RecommendAskSenderItem extends RecommendAskReceiverItem {
    public RecommendAskSenderItem(Activity activity, OnQuestionClickListener listener) {
        super(activity, listener);
    }

    @NonNull
    @Override
    protected RecommendAskViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return new RecommendAskViewHolder(inflater.inflate(R.layout.answer_chat_recommend_ask_msg_sender_item, root, false));
    }

}
