/*
 * Binds an incoming image message by sizing the holder's ImageView from the thumbnail's dimensions
 * and loading the large image into it. A click opens the large image in a popup viewer. bindData
 * runs the inherited binding first, then applies this sizing and loading. ImageSendViewBinder
 * reuses the same logic with another layout.
 */
package com.lanvovo.dashi.association.chat.room.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.association.R;
import com.lanvovo.dashi.livestream.model.IMImageModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.xpopup.XpopView;

public class ImageReceiveViewBinder extends BaseViewBinder<IMImageModel, ImageReceiveViewBinder.ImageReceiveViewHolder> {

    public ImageReceiveViewBinder(Activity activity, OnClickMsgItemEvent clickAvatarListener) {
        super(activity, clickAvatarListener);
    }

    @Override
    @NonNull
    protected ImageReceiveViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.association_room_im_item_img_receive, parent, false);
        return new ImageReceiveViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ImageReceiveViewHolder holder, @NonNull IMImageModel model) {
        super.bindData(holder, model);
        IMImageModel.ImageInfo thumb = model.getThumb();
        // Width cap in pixels, taken from base_dimen_230. Images narrower than this keep their own
        // size and are never scaled up.
        int maxWidth = holder.getResources2().getDimensionPixelSize(R.dimen.base_dimen_230);
        long w = thumb.getWidth();
        long h = thumb.getHeight();
        // Scale the thumbnail down to the max width, keeping its aspect ratio
        if (thumb.getWidth() > maxWidth) {
            // Height is scaled first, while w still holds the original width, and in long
            // arithmetic. For example, with a 460 px cap a 920x600 thumb becomes 460x300.
            h = h * maxWidth / w;
            w = maxWidth;
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.imageView.getLayoutParams();
        params.width = (int)w;
        params.height = (int)h;
        holder.imageView.setLayoutParams(params);
        // Only the large URL is loaded; the thumbnail supplies nothing but the box size.
        imageLoader.loadImage(getContext(), model.getLarge().getUrl(), holder.imageView, -1);

        holder.imageView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                XpopView.showImage(holder.imageView, model.getLarge().getUrl());
            }
        });
    }

    static class ImageReceiveViewHolder extends BaseViewBinder.ViewHolder {
        private ImageView imageView;

        ImageReceiveViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = findViewById(R.id.user_content);
        }
    }
}
