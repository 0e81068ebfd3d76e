/*
 * Shows a banner image in a non-cancelable dialog styled with home_recommend_dialog. Tapping the
 * close image dismisses the dialog. Tapping the main image dismisses it and passes the banner to
 * an optional OnRecommendClickListener. onCreate inflates the layout and finds both images before
 * initViews loads the cover and wires the clicks. onStart sizes the window to 70% by 60% of the
 * display each time the dialog starts.
 */
package com.lanvovo.dashi.home.newuser;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import mmc.image.ImageLoader;

public class RecommendDialog extends Dialog {
    private Activity activity;
    private ImageView closeImage;
    private ImageView mainImage;
    private BannerModel.Banner banner;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private OnRecommendClickListener listener;

    public RecommendDialog(Activity activity,BannerModel.Banner banner,OnRecommendClickListener listener) {
        super(activity, R.style.home_recommend_dialog);
        this.listener = listener;
        this.activity = activity;
        this.banner = banner;
    }

    /**
     * This needs closeImage and mainImage already found, and it needs a non-null banner because
     * its cover is read.
     */
    private void initViews() {

        imageLoader.displayImage(activity,banner.getCover(), mainImage, R.drawable.oms_mmc_transparent);
        closeImage.setOnClickListener(v -> {
            dismiss();
        });

        mainImage.setOnClickListener(v -> {
            // The dialog is dismissed before the callback, and the callback is skipped when no
            // listener was given.
            dismiss();
            if (listener != null) {
                listener.onRecommendClick(banner);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_recommend_alert);
        // initViews must follow these lookups, since it attaches listeners to both images.
        closeImage = (ImageView) findViewById(R.id.mmc_launch_img_close);
        mainImage = (ImageView) findViewById(R.id.mmc_launch_img_main);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        DisplayMetrics d = new DisplayMetrics();
        // The display size is read through the window's manager, so the layout follows the current
        // screen.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(d);

        int[] rect = computeWindowSize(d.widthPixels, d.heightPixels);
        getWindow().setLayout(rect[0], rect[1]);
    }

    /**
     * The float fractions are truncated by the int cast, so a 1080x1920 screen gives 756x1152.
     */
    protected int[] computeWindowSize(int screenWidth, int screenHeight) {
        return new int[]{(int) (screenWidth * 0.7f),(int)(screenHeight * 0.6f)};
    }

    public interface OnRecommendClickListener {
        void onRecommendClick(BannerModel.Banner banner);
    }
}
