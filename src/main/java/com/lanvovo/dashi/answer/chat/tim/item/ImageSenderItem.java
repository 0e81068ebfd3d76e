/*
 * Sender-side image row. All binding, sizing and click handling come from ImageReceiverItem, and
 * only the inflated layout differs.
 */
package com.lanvovo.dashi.answer.chat.tim.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;

/**
 * 描述：图片消息自定义消息ViewBinder
 */
public class ImageSenderItem extends ImageReceiverItem {

    /**
     * 构造方法
     *
     * @param activity 上下文
     */
    public ImageSenderItem(Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    protected ImageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The sender layout must carry the same avatar and image ids that ImageViewHolder looks
        // up.
        return new ImageViewHolder(inflater.inflate(R.layout.answer_chat_img_msg_sender_item, parent, false));
    }

}
