/*
 * Binds received image messages. It loads the sender avatar and makes it open the user page. It
 * sizes the image view from the thumbnail dimensions, capped at a maximum width, then loads the
 * thumbnail URL into it. Tapping the image opens the large image in a photo viewer.
 * ImageSenderItem reuses all of this binding with a different layout.
 */
package com.lanvovo.dashi.answer.chat.tim.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.livestream.model.IMImageModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.PhotoUtils;

import java.util.Collections;

/**
 * 描述：图片消息自定义消息ViewBinder
 */
public class ImageReceiverItem extends BaseItemViewBinder<IMImageModel, ImageReceiverItem.ImageViewHolder> {
    private Activity activity;

    /**
     * 构造方法
     *
     * @param activity 上下文
     */
    public ImageReceiverItem(Activity activity) {
        // The activity is kept as the context for image loading and for launching the photo
        // viewer.
        this.activity = activity;
    }


    @NonNull
    @Override
    protected ImageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ImageViewHolder(inflater.inflate(R.layout.answer_chat_img_msg_receiver_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ImageViewHolder holder, @NonNull IMImageModel item) {
        IMSendUserModel sendUser = item.getSendUser();
        getImageLoader().loadAvatar(activity, sendUser.getAvatar(), holder.avatarView, -1);
        bindUserClick(holder.avatarView, item);
        IMImageModel.ImageInfo originInfo = item.getThumb();
        // Only the width is capped. The height follows the thumbnail's aspect ratio, and
        // thumbnails narrower than the cap keep their own size.
        int maxWidth = holder.getResources().getDimensionPixelSize(R.dimen.base_dimen_230);
        long width = originInfo.getWidth();
        long height = originInfo.getHeight();
        if (originInfo.getWidth() > maxWidth) {
            width = maxWidth;
            // This multiplies before dividing, in long arithmetic, to keep precision: a 1000x800
            // thumbnail with a 500px cap gives 500x400. The division runs only when the width
            // exceeds the cap, so with a non-negative cap a zero width never reaches it.
            height = originInfo.getHeight() * maxWidth / originInfo.getWidth();
        }
        // The cast requires the image view's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
        params.width = (int) width;
        params.height = (int) height;
        holder.imageView.setLayoutParams(params);
        getImageLoader()
                .loadImage(activity, item.getThumb().getUrl(), holder.imageView, -1);

        holder.imageView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                // Without a large image the tap does nothing; the thumbnail is not used as a
                // fallback.
                if (item.getLarge() == null) {
                    return;
                }
                PhotoUtils.startPhotoView(activity,
                        Collections.singletonList(item.getLarge().getUrl()));
            }
        });
    }

    static class ImageViewHolder extends RViewHolder {
        //头像
        private final ImageView avatarView;
        //图片
        private final ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            avatarView = getView(R.id.avatar);
            imageView = getView(R.id.image);
        }
    }
}
