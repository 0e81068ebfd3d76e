/*
 * A dialog base that fills a shared layout of avatar, optional head wear, close button and content
 * frame, then hands the frame to the subclass. onBindView wires the fixed parts first and only
 * then calls inflateContent and onContentInflated, so the subclass hooks run with the avatar view
 * already found. loadAvatar reads the view cached during binding.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;

import mmc.image.ImageLoader2;

/**
 * 顶部带圆形头像（可加头饰）和关闭按钮的弹窗：子类把自己的内容放进 inflateContent 给的容器，在 onContentInflated 里找控件，
 * 用 loadAvatar 显示头像。关闭按钮默认关闭弹窗。
 */
public abstract class BaseAvatarDialog extends BaseDialog {

    /**
     * Set in onBindView, so loadAvatar must not run before that or it passes a null view to the
     * loader.
     */
    private ImageView avatarView;

    public BaseAvatarDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_avatar_dialog;
    }

    @Override
    public void onBindView(View contentView) {
        avatarView = contentView.findViewById(R.id.base_avatar_dialog_avatar);
        setupHeadWear(contentView.findViewById(R.id.base_avatar_dialog_head_wear));
        setupCloseView(contentView.findViewById(R.id.base_avatar_dialog_close));
        // Inflation has to come before onContentInflated, otherwise findViewById there cannot see
        // the subclass's views.
        inflateContent(getLayoutInflater(), contentView.findViewById(R.id.base_avatar_dialog_content));
        onContentInflated(contentView);
    }

    /**
     * 头饰（默认不显示）
     */
    protected void setupHeadWear(@NonNull ImageView headWear) {
    }

    /**
     * 关闭按钮，默认点击关闭弹窗
     */
    protected void setupCloseView(@NonNull ImageView close) {
        close.setOnClickListener(v -> dismiss());
    }

    /**
     * 把内容布局放进 rootView
     */
    protected abstract void inflateContent(@NonNull LayoutInflater inflater, @NonNull FrameLayout rootView);

    /**
     * 内容已放入，rootView 为整个弹窗的视图
     */
    protected void onContentInflated(@NonNull View rootView) {
    }

    /**
     * 显示圆形头像
     */
    public void loadAvatar(String avatarUrl) {
        // Without a hosting Activity the round-image call is skipped and the plain Context load is
        // used, with the same round placeholder.
        Activity activity = getActivity();
        if (activity != null) {
            ImageLoader2.getInstance().loadUrlImageToRound(activity, avatarView, avatarUrl, R.drawable.base_avatar_round);
        } else {
            ImageLoader2.getInstance().load(getContext(), avatarUrl, avatarView, R.drawable.base_avatar_round);
        }
    }
}
