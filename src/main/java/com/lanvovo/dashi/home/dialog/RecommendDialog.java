/*
 * Shows a non-cancelable promotional dialog for one banner and hands the banner back to the caller
 * when its image is tapped. The constructor stores the activity, banner and listener; onCreate
 * inflates the layout, finds the two image views and wires them through setupViews; onStart sizes
 * the window each time the dialog is shown. Tapping the close image only dismisses, while tapping
 * the main image dismisses and then notifies the listener.
 */
package com.lanvovo.dashi.home.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import mmc.image.ImageLoader2;

/**
 * Because back and outside touches are both disabled in onCreate, the two image taps are the only
 * ways to close this dialog.
 */
public class RecommendDialog extends Dialog {
    private ImageView closeImage;
    private ImageView mainImage;
    private ImageLoader2 imageLoader = ImageLoader2.getInstance();

    private BannerClickListener callback;

    private Activity activity;
    private BannerModel.Banner banner;

    public interface BannerClickListener {
        void onBannerClick(BannerModel.Banner model);
    }

    public RecommendDialog(Activity context, BannerModel.Banner data, BannerClickListener listener) {
        super(context, R.style.home_recommend_dialog);
        this.callback = listener;
        this.activity = context;
        this.banner = data;
    }

    /**
     * Dismisses before calling the listener, so a listener that opens another screen does so after
     * this dialog is closed; a null listener just closes the dialog.
     */
    private void onConfirmClick(View view) {
        dismiss();
        if (callback != null) {
            callback.onBannerClick(banner);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Must run after the views are found in onCreate, since it loads the cover into mainImage and
     * attaches listeners to both images.
     */
    private void setupViews() {
        imageLoader.displayImage(activity, banner.getCover(), this.mainImage, R.drawable.oms_mmc_transparent);
        closeImage.setOnClickListener(view -> onCloseClick(view));
        mainImage.setOnClickListener(view -> onConfirmClick(view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_recommend_alert);
        closeImage = findViewById(R.id.mmc_launch_img_close);
        mainImage = findViewById(R.id.mmc_launch_img_main);
        this.setCanceledOnTouchOutside(false);
        setCancelable(false);
        setupViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reads the current display metrics at every start, so the 70% by 60% size follows the
        // screen as it is when the dialog is shown.
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int[] size = getDialogSize(dm.widthPixels, dm.heightPixels);
        getWindow().setLayout(size[0], size[1]);
    }

    /**
     * Example: a 1080x1920 screen gives 756x1152, with each product truncated toward zero by the
     * int cast.
     */
    protected int[] getDialogSize(int widthPixels, int heightPixels) {

        return new int[]{(int) (widthPixels * 0.7F), (int) (heightPixels * 0.6F)};
    }
}
