/*
 * Renders the free-connect tip, a chat line made of the localized new-user message followed by a
 * highlighted "@name". In a video room it uses a dedicated layout and hides the avatar-wear and
 * new-user views. In any other room it uses the plain text layout and loads the sender's bubble
 * image, turning it into a nine-patch background. Each holder records the model it was last bound
 * to, so an image callback that arrives after the holder has been rebound is ignored.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMFreeConnectTipModel;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;

import mmc.image.ImageLoadListener;
import mmc.image.ImageLoader2;
import ua.anatolii.graphics.ninepatch.NinePatchChunk;

public class ImFreeConnectTipBinder extends BaseViewBinder<IMFreeConnectTipModel, ImFreeConnectTipBinder.FreeConnectTipViewHolder> {

    /**
     * A single loader instance, fetched once in the constructor and reused for every bind.
     */
    private ImageLoader2 imageLoader;

    public ImFreeConnectTipBinder(Activity activity, OnAvatarClickListener clickAvatarListener) {
        super(activity, clickAvatarListener);
        imageLoader = ImageLoader2.getInstance();
    }

    @Override
    @NonNull
    protected FreeConnectTipViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is picked when the holder is created, and onBindViewHolder branches on the
        // same isVideoRoom() check, so binding follows the same path the layout was chosen for.
        View view = inflater.inflate(isVideoRoom() ? R.layout.live_room_im_item_free_connect : R.layout.live_room_im_item_text, parent, false);
        return new FreeConnectTipViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull FreeConnectTipViewHolder holder, @NonNull IMFreeConnectTipModel text) {
        super.onBindViewHolder(holder, text);
        String bubbleUrl = text.getSendUser().getBubblesImageAndroid();
        if (!isVideoRoom()) {
            // The model is stored before the load starts, so the callbacks can tell whether the
            // holder has since been bound to another item. The check compares by reference, so
            // even an equal but different model object causes the result to be dropped.
            holder.boundItem = text;
            // Resets to the default bubble first, so a recycled holder does not show the previous
            // item's image while the load is running.
            applyBubbleBackground(holder);
            imageLoader.load(getActivity(), bubbleUrl, new ImageLoadListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (holder.boundItem != text) {
                        return;
                    }
                    // A null bitmap is handled like a failed load and keeps the default bubble.
                    if (bitmap == null) {
                        applyBubbleBackground(holder);
                        return;
                    }
                    // The bubble URL is also passed in, converted to a source name, when the
                    // nine-patch drawable is built.
                    NinePatchDrawable drawable = NinePatchChunk.create9PatchDrawable(getActivity(), bitmap, oms.mmc.lib.util.NameUtils.toSourceName(bubbleUrl));
                    holder.contentText.setBackground(drawable);
                }

                @Override
                public void onFail() {
                    if (holder.boundItem != text) {
                        return;
                    }
                    applyBubbleBackground(holder);
                }
            });
        } else {
            holder.avatarWearImage.setVisibility(View.GONE);
            holder.newUserSymbol.setVisibility(View.GONE);
        }
        // 高亮昵称
        String normalText = mActivity.getString(R.string.live_room_im_new_user, text.getName());
        // The highlighted part is appended to the end of the formatted message, so the displayed
        // text always ends with "@" followed by the name.
        String highlightText = "@".concat(text.getName());
        TextSpanUtils.highlightSubstring(mActivity, holder.contentText, normalText.concat(highlightText), highlightText, R.color.base_color_ffa719);
    }

    private void applyBubbleBackground(@NonNull FreeConnectTipViewHolder holder) {
        holder.contentText.setBackgroundResource(R.drawable.live_user_tea_chat_content_bg);
    }

    static class FreeConnectTipViewHolder extends ViewHolder {

        private TextView contentText;

        /**
         * The model bound most recently; the image callbacks compare against it by reference and
         * ignore results for any other model.
         */
        private IMFreeConnectTipModel boundItem;

        FreeConnectTipViewHolder(View itemView) {
            super(itemView);
            contentText = getView2(R.id.user_content);
        }
    }
}
