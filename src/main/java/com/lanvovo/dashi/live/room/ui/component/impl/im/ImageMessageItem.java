/*
 * Renders an image message in the live-room chat as a thumbnail sized to fit the row, and opens
 * the large image's URL in the image previewer when tapped. Each bind first runs the base user
 * binding. It then computes the thumbnail's on-screen size from its reported dimensions, applies
 * that size to the ImageView's layout params, and loads the thumbnail URL through the ImageLoader.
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
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.utils.ImagePreviewUtil;

import java.util.Collections;

import mmc.image.ImageLoader;

public class ImageMessageItem extends BaseImUserAdapter<IMImageModel, ImageMessageItem.ImageViewHolder> {
    /**
     * Taken once per adapter from ImageLoader.getInstance and reused for every bind.
     */
    private ImageLoader imageLoader;

    public ImageMessageItem(Activity context, OnMessageClickListener onMessageClickListener) {
        super(context, onMessageClickListener);
        imageLoader = ImageLoader.getInstance();
    }

    @NonNull
    @Override
    protected ImageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.live_room_im_item_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ImageViewHolder viewHolder, @NonNull IMImageModel info) {
        super.onBindViewHolder(viewHolder, info);
        IMImageModel.ImageInfo thumb = info.getThumb();
        int defaultWidth = viewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.base_dimen_230);

        // Wider images are scaled down to the default width, keeping the aspect ratio
        long realWidth = thumb.getWidth();
        // Sizes are long, so realHeight * defaultWidth is computed without int overflow. Narrower
        // images keep their own size and are never enlarged. Example: a 460x300 thumbnail with a
        // 230 px default width becomes 230x150, since 300*230/460 = 150, and the division
        // truncates. The division only runs when the width exceeds defaultWidth, so the width is
        // positive there.
        long realHeight = thumb.getHeight();
        if (thumb.getWidth() > defaultWidth) {
            realWidth = defaultWidth;
            realHeight = (realHeight * defaultWidth) / (thumb.getWidth());
        }

        ConstraintLayout.LayoutParams imageLayoutParams = (ConstraintLayout.LayoutParams) viewHolder.userImage.getLayoutParams();
        imageLayoutParams.width = (int) realWidth;
        imageLayoutParams.height = (int) realHeight;
        viewHolder.userImage.setLayoutParams(imageLayoutParams);

        imageLoader.loadImage(getActivity(), info.getThumb().getUrl(), viewHolder.userImage, -1);

        viewHolder.userImage.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                ImagePreviewUtil.previewImages(getActivity(), Collections.singletonList(info.getLarge().getUrl()));
            }
        });

    }


    static class ImageViewHolder extends UserViewHolder {

        private ImageView userImage;

        ImageViewHolder(View itemView) {
            super(itemView);
            userImage = getView(R.id.user_image);

        }
    }
}
