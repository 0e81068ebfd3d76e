package com.talvavan.lingjidashi.base.lib.xpopup;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Full-screen preview of an image opened from a thumbnail: the image at the given address is
 * shown whole on a black screen, and a tap closes it.
 */
public final class XpopView {

    private XpopView() {
    }

    public static void showImage(ImageView source, String url) {
        if (source == null) {
            return;
        }
        Dialog dialog = new Dialog(source.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(source.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackground(new ColorDrawable(Color.BLACK));
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(source.getContext()).load(url).into(imageView);
        dialog.show();
    }

    public static void showImagePreview(ImageView source, String url) {
        showImage(source, url);
    }
}
