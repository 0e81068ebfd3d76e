/*
 * Shows an image message on the sender side by reusing ImageReceiverBinder's binding with a sender
 * layout. It adds a loading animation that is visible while the item is uploading, and an avatar
 * frame.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;

import me.drakeet.multitype.Items;

/**
 * <pre>
 * desc   : 右侧图片
 * </pre>
 */
public class ImageSenderViewBinder extends ImageReceiverBinder {

    public ImageSenderViewBinder(Activity activity, Items items, ChatEventListener chatEventListener) {
        super(activity, items, chatEventListener);
    }

    @NonNull
    @Override
    protected ImageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ImageViewHolder(inflater.inflate(R.layout.answer_chat_img_msg_sender_item, parent, false));
    }

    @Override
    protected boolean isLongClickEnabled() {
        // false lets the parent open the long-press menu (withdraw) on the sender's own images.
        return false;
    }

    @Override
    protected void onBindViewHolder(@NonNull ImageViewHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        // The parent bind runs first so the shared image content is in place before the
        // sender-only views are adjusted.
        super.onBindViewHolder(holder, itemModel);
        LottieAnimationView loadingProgress = holder.getView2(R.id.loading_progress);
        // Visibility is set on every bind because holders are recycled; a holder reused from an
        // uploading item would otherwise keep showing the animation.
        loadingProgress.setVisibility(itemModel.isUpload() ? View.VISIBLE : View.GONE);
        setFrameImage(activity, holder.getView2(R.id.avatar_wear));
    }
}
