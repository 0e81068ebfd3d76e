/*
 * Shows a centered popup holding one image loaded from imageUrl. Tapping the image dismisses the
 * popup and passes linkUrl to the router of the home service found under "/homes/main". The close
 * view only dismisses. The activity is kept so that it can be given to the image loader.
 */
package com.lanvovo.dashi.answer.dialog;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.lxj.xpopup.core.CenterPopupView;
import com.talvavan.lingjidashi.base.lib.RouterHelper;

import mmc.image.ImageLoader2;

/**
 * The free room's retain popup on leaving: the server's picture, whose tap opens its link.
 */
public class RetainDialog extends CenterPopupView {

    private final Activity activity;
    private final String imageUrl;
    private final String linkUrl;

    public RetainDialog(@NonNull Activity activity, String imageUrl, String linkUrl) {
        super(activity);
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.answer_retain_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Both ids below belong to answer_retain_dialog, the layout returned by getImplLayoutId.
        ImageView image = findViewById(R.id.answer_retain_image);
        ImageLoader2.getInstance().load(activity, imageUrl, image, 0);
        image.setOnClickListener(v -> {
            // The popup is dismissed before routing, so it does not stay open over whatever
            // routerUrl opens.
            dismiss();
            ((HomeService) RouterHelper.getService("/homes/main")).routerUrl(linkUrl);
        });
        findViewById(R.id.answer_retain_close).setOnClickListener(v -> dismiss());
    }
}
