/*
 * Sender-side variant of the recommended-goods message. It keeps the receiver binder's binding,
 * inflates the sender layout and draws an avatar frame.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;

/**
 * <p>消息发送推荐商品</p>
 */
public class RecommendGoodsSenderViewBinder extends RecommendGoodsReceiverViewBinder {

    /**
     * Constructor.
     */
    public RecommendGoodsSenderViewBinder(FragmentActivity activity, ChatEventListener eventListener) {
        super(activity, eventListener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The inherited ViewHolder looks up all its view ids in this sender layout.
        return new ViewHolder(inflater.inflate(R.layout.answer_chat_recommend_goods_msg_sender_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        super.onBindViewHolder(holder, itemModel);
        // Runs after the parent bind, so the frame is applied once the avatar and goods content
        // are set.
        setFrameImage(activity, holder.getView2(R.id.avatar_wear));
    }

}
