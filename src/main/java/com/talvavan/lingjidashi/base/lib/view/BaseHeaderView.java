/*
 * A header card built entirely in code: a vertical column holds a top row over a content frame,
 * with a 48dp avatar centred in the row and a 32dp close icon at its top end. The constructor
 * builds this tree and then calls the three abstract hooks, so subclasses fill and wire everything
 * from within super(). initAvatar later loads an image into the avatar kept in a field.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.image.LingJiImageLoader;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

/**
 * A header card: an avatar and a close button above a content area that the subclass fills and
 * binds.
 */
public abstract class BaseHeaderView extends FrameLayout {
    /**
     * Kept because initAvatar passes this activity, not a plain Context, to the image loader.
     */
    private final FragmentActivity activity;
    private final LifecycleOwner lifecycleOwner;
    private final ImageView avatarView;

    public BaseHeaderView(@NonNull FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        super(activity);
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;

        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        FrameLayout topRow = new FrameLayout(activity);
        column.addView(topRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int avatarSize = DensityUtils.dp2px(activity, 48);
        avatarView = new ImageView(activity);
        topRow.addView(avatarView, new LayoutParams(avatarSize, avatarSize, Gravity.CENTER_HORIZONTAL));
        int closeSize = DensityUtils.dp2px(activity, 32);
        ImageView closeButton = new ImageView(activity);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        topRow.addView(closeButton, new LayoutParams(closeSize, closeSize, Gravity.END | Gravity.TOP));

        FrameLayout contentView = new FrameLayout(activity);
        column.addView(contentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // These hooks run inside the superclass constructor, before any subclass field
        // initializers, so they must not rely on subclass fields. The content comes first so that
        // bindView can find the inflated views; bindView receives the content frame, not the whole
        // card.
        inflateContent(LayoutInflater.from(activity), contentView);
        // The close icon gets no click listener here, so it does nothing unless bindCloseButton
        // sets one.
        bindCloseButton(closeButton);
        bindView(contentView);
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Shows the round avatar at the top. */
    protected void initAvatar(String avatarUrl) {
        LingJiImageLoader.getInstance().loadUrlImageToRound(activity, avatarView, avatarUrl, R.drawable.base_avatar_round);
    }

    protected abstract void bindCloseButton(ImageView closeButton);

    protected abstract void inflateContent(LayoutInflater inflater, FrameLayout contentView);

    protected abstract void bindView(View view);
}
