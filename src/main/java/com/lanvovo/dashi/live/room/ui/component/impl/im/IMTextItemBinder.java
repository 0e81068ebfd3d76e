/*
 * Binds a chat text message to a list row, inflating the video-room or regular layout. In regular
 * rooms it loads the sender's bubble image asynchronously and turns it into a nine-patch
 * background for the message view. If the image is null or fails to load, it falls back to a
 * drawable chosen by whether the message is the user's own. The holder's boundModel makes late
 * image callbacks skip rows that were rebound in the meantime. In video rooms the text gets a
 * prefix sized by measureContentWidth. Each bind also sets a click handler and reloads corner
 * decorations.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.model.BubblesDecorativedModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.view.BaseBubbleFrameLayout;
import com.talvavan.lingjidashi.base.lib.view.SmartTextView;

import mmc.image.BitmapCallback;
import mmc.image.ImageLoader2;

import oms.mmc.lib.utils.UrlUtils;

import ua.anatolii.graphics.ninepatch.NinePatchChunk;

public class IMTextItemBinder extends BaseViewBinder<IMTextModel, IMTextItemBinder.TextItemViewHolder> {

    /**
     * Shared loader from ImageLoader2.getInstance(), used only for the regular-room bubble image.
     */
    private ImageLoader2 imageLoader;
    /**
     * Looked up by route path in the constructor; the click handler null-checks it before use.
     */
    private HomeService homeService;

    /**
     * 构造方法
     *
     * @param activity            上下文
     * @param clickAvatarListener 回调
     */
    public IMTextItemBinder(Activity activity, OnAvatarClickListener clickAvatarListener) {
        super(activity, clickAvatarListener);
        imageLoader = ImageLoader2.getInstance();
        homeService = (HomeService) ServiceRouter.getService("/homes/main");
    }

    @NonNull
    @Override
    protected TextItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The video-room layout is used when isVideoRoom() is true; otherwise the regular layout
        // is used.
        View view = inflater.inflate(isVideoRoom() ? R.layout.live_room_im_video_item_text : R.layout.live_room_im_item_text, parent, false);
        return new TextItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TextItemViewHolder holder, @NonNull final IMTextModel model) {
        super.onBindViewHolder(holder, model);
        String bubblesImage = model.getSendUser().getBubblesImageAndroid();
        // Records which model this holder currently shows, so the asynchronous callbacks below can
        // tell whether the row was reused.
        holder.boundModel = model;
        if (!isVideoRoom()) {
            imageLoader.loadBitmap(getActivity(), bubblesImage, new BitmapCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    // Rows are recycled: if the holder was rebound before the bitmap arrived,
                    // applying it would paint another message's bubble, so the callback returns.
                    if (holder.boundModel != model) {
                        return;
                    }
                    if (bitmap == null) {
                        setBubbleBackground(model, holder);
                    } else {
                        NinePatchDrawable drawable = NinePatchChunk.create9PatchDrawable(getActivity(),
                                bitmap, UrlUtils.getSrcName(bubblesImage));
                        holder.contentView.setBackground(drawable);
                    }
                }

                @Override
                public void onFailed() {
                    if (holder.boundModel != model) {
                        return;
                    }
                    setBubbleBackground(model, holder);
                }
            });
        }
        final String content = model.getText();
        // Video rooms get no bubble background here. The width of everything ahead of the text on
        // the first line is passed to contentView.ellipsize, and its result is put in front of the
        // message.
        if (isVideoRoom()) {
            holder.contentView.setText(String.format(
                    "%s%s",
                    holder.contentView.ellipsize(measureContentWidth(holder.levelIcon, holder.groupLevelText, holder.roleIcon, holder.newUserSymbol, holder.contentView, holder.svipIcon, holder.nameText.getText().toString()))
                    , content));
        } else {
            holder.contentView.setText(content);
        }
        holder.contentView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                if (homeService != null && content.startsWith("http")) {
                    homeService.routerUrl(content);
                } else {
                    mAvatarClickListener.onClick(model);
                }
            }
        });
        // The frame is cleared on every bind so a recycled row keeps no decorations from its
        // previous message.
        if (holder.bubbleFrame != null) {
            holder.bubbleFrame.clearBubbles();
            BubblesDecorativedModel bubblesDecoratived = model.getSendUser().getBubblesDecoratived();
            // Secret senders never get decorations. Loading needs at least one non-empty corner;
            // top or bottom alone does not trigger it.
            if (bubblesDecoratived != null && !model.getSendUser().isSecret()) {
                if (!TextUtils.isEmpty(bubblesDecoratived.getLeftTop()) ||
                        !TextUtils.isEmpty(bubblesDecoratived.getLeftBottom()) ||
                        !TextUtils.isEmpty(bubblesDecoratived.getRightTop()) ||
                        !TextUtils.isEmpty(bubblesDecoratived.getRightBottom())
                ) {
                    holder.bubbleFrame.loadBubbles(getActivity(), bubblesDecoratived.getLeftTop(), bubblesDecoratived.getLeftBottom(),
                            bubblesDecoratived.getRightTop(), bubblesDecoratived.getRightBottom(),
                            bubblesDecoratived.getTop(), bubblesDecoratived.getBottom());
                }

            }
        }
    }


    /**
     * Fallback used when the custom bubble image is null or fails: own messages get the tea
     * drawable, everyone else gets the normal one.
     */
    private void setBubbleBackground(@NonNull IMTextModel model, @NonNull TextItemViewHolder holder) {
        if (model.isSelf()) {
            holder.contentView.setBackgroundResource(R.drawable.live_user_tea_chat_content_bg);
        } else {
            holder.contentView.setBackgroundResource(R.drawable.live_user_nor_chat_content_bg);
        }
    }

    /**
     * 计算第一行内容的长度
     */
    private int measureContentWidth(ImageView levelIcon, TextView groupLevelIcon, ImageView roleIcon, ImageView newIcon, SmartTextView contentView, ImageView svipIcon, String nameText) {
        // Adds a fixed dp width for each visible icon (level 50, svip 70, role 32, new 40), plus
        // the measured group-level text with 8dp, plus the measured name. For example, with only
        // the level and role icons visible, the result is dp2px(50) + dp2px(32) + the name width.
        Context context = levelIcon.getContext();
        int width = 0;
        if (levelIcon.getVisibility() == View.VISIBLE) {
            width += DensityUtils.dp2px(context, 50);
        }
        if (svipIcon.getVisibility() == View.VISIBLE) {
            width += DensityUtils.dp2px(context, 70);
        }
        if (groupLevelIcon.getVisibility() == View.VISIBLE) {
            width += contentView.measureText(groupLevelIcon.getText().toString()) + DensityUtils.dp2px(context, 8);
        }
        if (roleIcon.getVisibility() == View.VISIBLE) {
            width += DensityUtils.dp2px(context, 32);
        }
        if (newIcon.getVisibility() == View.VISIBLE) {
            width += DensityUtils.dp2px(context, 40);
        }
        width += contentView.measureText(nameText);
        return width;
    }

    /**
     * Holds the content view and the optional bubble frame. It also holds boundModel, which the
     * image callbacks compare against to ignore stale results.
     */
    static class TextItemViewHolder extends BaseViewBinder.ViewHolder {

        private SmartTextView contentView;
        private BaseBubbleFrameLayout bubbleFrame;
        private IMTextModel boundModel;

        TextItemViewHolder(View itemView) {
            super(itemView);
            contentView = (SmartTextView) getView2(R.id.user_content);
            bubbleFrame = (BaseBubbleFrameLayout) getView2(R.id.bubble_frame_layout);
        }
    }

}
