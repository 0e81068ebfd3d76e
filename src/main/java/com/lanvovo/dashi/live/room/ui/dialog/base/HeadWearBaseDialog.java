/*
 * Builds a dialog card around an avatar with a head-wear frame, leaving a content slot for
 * subclasses. onBindView gets the image loader, looks up the frame's views, wires the close button
 * to dismiss, and then hands the placeholder to onInflateContent and onContentViewCreated, in that
 * order. Subclasses later call setAvatar, which fills the avatar and then passes the frame view to
 * onAvatarLoaded.
 */
package com.lanvovo.dashi.live.room.ui.dialog.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog2;

import io.reactivex.functions.Consumer;
import mmc.image.ImageLoader;

/**
 * 头像框弹窗基类
 */
public abstract class HeadWearBaseDialog extends BaseDialog {
    private ImageView avatarView;
    private ImageView headWearView;
    private ViewGroup bgView;
    private FrameLayout contentPlaceholder;
    protected FrameLayout bgCloseLayout;
    protected ImageView closeView;
    /** The report button under the card, hidden until a card shows it. */
    protected TextView chatButton;
    /**
     * Set in onBindView; setAvatar uses it, so setAvatar must run after binding.
     */
    protected ImageLoader imageLoader;

    public HeadWearBaseDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_dialog_head_wear_base_frame;
    }

    public ImageView getHeadWearView() {
        return headWearView;
    }

    public ViewGroup getBgView() {
        return bgView;
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // A touch outside closes the dialog; the override below also hooks the bg_close area, but
        // only if that view has already been bound.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        // Width is 83% of the screen, truncated to an int, so a 1080 px screen gives 896. The -2
        // equals ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
        return new int[] { (int) (screenWidth * 0.83), -2 };
    }

    @Override
    public void onBindView(View view) {
        imageLoader = ImageLoader.getInstance();
        // Views must be bound before configureDialog, which reads closeView and
        // contentPlaceholder.
        bindViews(view);
        configureDialog();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // The click hook is added only when enabling, and only once bindViews has set
        // bgCloseLayout; while it is null, only the base behaviour changes.
        if (cancel && bgCloseLayout != null) {
            // Tied to the owner's lifecycle so the click subscription ends with it.
            RxViews.clicks(bgCloseLayout)
                    .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            dismiss();
                        }
                    });
        }
    }

    private void configureDialog() {
        RxViews.clicks(closeView)
                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });
        // Subclasses add their layout to the placeholder first; onContentViewCreated then receives
        // the placeholder itself, not the inflated child.
        onInflateContent(getLayoutInflater(), contentPlaceholder);
        onContentViewCreated(contentPlaceholder);
    }

    private void bindViews(View view) {
        bgView = view.findViewById(R.id.bg_view);
        avatarView = view.findViewById(R.id.avatar);
        headWearView = view.findViewById(R.id.head_wear);
        contentPlaceholder = view.findViewById(R.id.dialog_content_placeholder);
        closeView = view.findViewById(R.id.close);
        bgCloseLayout = view.findViewById(R.id.bg_close);
        chatButton = view.findViewById(R.id.chat_button);
    }

    /**
     * 设置头像
     * @param avatar 头像链接
     */
    protected void setAvatar(String avatar) {
        // A null or empty link falls back to the round default avatar, which also serves as the
        // placeholder while a link loads.
        if (TextUtils.isEmpty(avatar)) {
            avatarView.setImageResource(R.drawable.base_avatar_round);
        } else {
            imageLoader.loadImage(getActivity(), avatar, avatarView, R.drawable.base_avatar_round);
        }
        // Called right after the load is requested in either branch, not when the image arrives,
        // so subclasses can set the frame at once.
        onAvatarLoaded(headWearView);
    }

    /**
     * 填充自定义内容布局文件
     * @param layoutInflater LayoutInflater
     * @param placeholder 填充的布局父容器
     */
    protected abstract void onInflateContent(LayoutInflater layoutInflater, FrameLayout placeholder);

    /**
     * 从 xml 文件填充后的布局
     * @param rootView 填充的布局父容器
     */
    protected abstract void onContentViewCreated(View rootView);

    /**
     * 设置头像后调用
     * @param headWearView 头像框 ImageView
     */
    protected abstract void onAvatarLoaded(ImageView headWearView);
}
