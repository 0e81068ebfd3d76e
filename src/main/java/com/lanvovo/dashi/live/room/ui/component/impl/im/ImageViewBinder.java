/*
 * Binds an image chat message. It sizes the image view from the thumbnail's dimensions, capped to
 * a maximum width, and loads the large image URL into it. Tapping the image opens a full preview
 * of the large image.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMImageModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.xpopup.XpopView;

import mmc.image.ImageLoader2;

/**
 * 图片消息视图
 */
public class ImageViewBinder extends BaseViewBinder<IMImageModel, ImageViewBinder.ImageViewHolder> {

    /**
     * 图片加载工具
     */
    private ImageLoader2 imageLoader = ImageLoader2.getInstance();

    public ImageViewBinder(Activity activity, OnAvatarClickListener clickAvatarListener) {
        super(activity, clickAvatarListener);
    }

    @NonNull
    @Override
    protected ImageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(isVideoRoom() ? R.layout.live_room_im_video_item_image : R.layout.live_room_im_item_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ImageViewHolder holder, @NonNull IMImageModel model) {
        super.onBindViewHolder(holder, model);
        IMImageModel.ImageInfo thumb = model.getThumb();
        // Maximum display width in pixels, resolved from the base_dimen_250 resource.
        int max = holder.getResources2().getDimensionPixelSize(R.dimen.base_dimen_250);
        long newWidth = thumb.getWidth();
        long newHeight = thumb.getHeight();
        long originalWidth = thumb.getWidth();
        // 宽度超过上限时按比例缩小
        if (originalWidth > max) {
            // Height is scaled by the same ratio in long arithmetic. For a 1000x600 thumb with a
            // 750 px cap, height becomes 600*750/1000 = 450 and width 750. Images narrower than
            // the cap keep their size and are never enlarged.
            newHeight = newHeight * max / newWidth;
            newWidth = max;
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.userImage.getLayoutParams();
        // Layout params are set on every bind because a recycled holder still carries the previous
        // message's size.
        params.width = (int) newWidth;
        params.height = (int) newHeight;
        holder.userImage.setLayoutParams(params);
        // The view is sized from the thumbnail's dimensions but displays the large image.
        imageLoader.displayImage(getActivity(), model.getLarge().getUrl(), holder.userImage, -1);

        holder.userImage.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                XpopView.showImagePreview(holder.userImage, model.getLarge().getUrl());
            }
        });
    }

    /**
     * 图片消息视图持有者
     */
    static
    class ImageViewHolder extends ViewHolder {
        /**
         * 图片容器
         */
        private ImageView userImage = (ImageView) getView(R.id.user_image);
        ImageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
