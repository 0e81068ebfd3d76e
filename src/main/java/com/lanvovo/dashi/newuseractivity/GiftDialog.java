/*
 * Shows a dialog holding one image loaded from a path, and tapping the image closes it and reports
 * onClose(true) to the listener. showGift sets the content view, starts the image load, attaches
 * the click handler and shows the dialog. onStart then sizes the window to 83% of the screen width
 * and the full screen height.
 */
package com.lanvovo.dashi.newuseractivity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import mmc.image.ImageLoader;
import mmc.image.LoadListener;
import oms.mmc.fileutil.OnSingleClickListener;

public class GiftDialog extends Dialog {
    /**
     * May be null; the click handler checks it before calling.
     */
    private OnCloseListener listener;
    private Activity activity;

    public GiftDialog(Activity context, OnCloseListener listener) {
        super(context, R.style.newuseractivity_dialog);
        this.activity = context;
        this.listener = listener;
    }

    private ImageView imageView;

    public interface OnCloseListener {
        void onClose(boolean confirm);
    }

    @Override
    protected void onStart() {
        super.onStart();
        final DisplayMetrics metric = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int widthPixels = metric.widthPixels;
        int heightPixels = metric.heightPixels;
        //设置窗口大小
        int[] size = calculateSize(widthPixels, heightPixels);
        // Runs in onStart, which runs each time the dialog is shown, so the size is worked out
        // again from the current display metrics.
        getWindow().setLayout(size[0], size[1]);

    }

    /**
     * 根据实际的宽高(w,h)得到对应的期望值
     */
    protected int[] calculateSize(int w, int h) {

        int[] size = new int[2];
        // The cast truncates: a width of 1080 gives 1080 * 0.83 = 896.4, stored as 896, and the
        // height passes through unchanged.
        size[0] = (int) (w * 0.83);
        size[1] = h;
        return size;
    }

    /**
     * 展示窗口
     */
    public void showGift(String resPath) {
        setContentView(R.layout.newuseractivity_gift);
        imageView = findViewById(R.id.mmc_launch_img_main);
        // The load is asynchronous; on failure a default placeholder image is shown instead of the
        // bitmap.
        ImageLoader.getInstance().display(activity, resPath, new LoadListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onFailure() {
                imageView.setImageResource(R.drawable.base_def_img_rect);
            }
        });
        imageView.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Dismisses first and then notifies with confirm set to true; no path in this
                // class reports false.
                GiftDialog.this.dismiss();
                if (listener != null) {
                    listener.onClose(true);
                }
            }
        });
        show();
    }

}
