/*
 * Shows a tarot guide image with an OK button that closes the dialog and, when a callback is set,
 * reports the tap and sends a tracking event. Each constructor path ends in the three-argument
 * constructor, which always uses the base dialog style and stores the context. loadImage puts a
 * remote image into the view found in onBindView, so it depends on that view being bound. The
 * window is 80% of the screen width and the full screen height.
 */
package com.lanvovo.dashi.home.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.callback.SimpleCallback;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import mmc.image.ImageLoader2;

public class TarotGuideDialog extends BaseDialog {

    private ImageView imageView;
    private SimpleCallback clickCallback;
    private Context context;

    /**
     * This path stores no callback, so the OK button here only dismisses and sends no tracking
     * event.
     */
    public TarotGuideDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        this(context,lifecycleOwner,0);
    }

    /**
     * Only this constructor stores the callback. loadImage uses the stored context as an
     * Activity.
     */
    public TarotGuideDialog(Context context,SimpleCallback clickCallBack){
        this(context,null,0);
        clickCallback = clickCallBack;
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    // The passed theme is ignored; the dialog always uses the base dialog style
    public TarotGuideDialog(@NonNull Context context, LifecycleOwner lifecycleOwner, int themeResId) {
        // The context is stored here because loadImage later casts it to Activity for the image
        // loader.
        super(context, lifecycleOwner, R.style.BaseDialog);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_tarotguide_dialog;
    }

    /**
     * Empty or null URLs are ignored; any other URL needs the stored context to be an Activity, or
     * the cast throws.
     */
    public void  loadImage(String url){
        if(TextUtils.isEmpty(url)){
            return;
        }
        ImageLoader2.getInstance().displayImage((Activity)context,url,imageView,0);
    }


    @Override
    protected int[] getDialogSize(int widthPixels, int heightPixels) {
        // Ignores the measured sizes passed in and asks DensityUtils for the screen size instead;
        // for example, a 1080-wide screen gives a width of 864.
        return new int[]{(int)(DensityUtils.getScreenWidth(getDialogContext())*0.8),DensityUtils.getScreenHeight(getDialogContext())};
    }


    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        imageView = view.findViewById(R.id.tarotguide_image);
        // The OK button is looked up on the dialog itself rather than on the bound view, unlike
        // the image above.
        View okView = findViewById(R.id.btn_ok);
        okView.setOnClickListener(new FragmentClickListener() {
            @Override
            public void onClickView(View view) {
                // The dialog is dismissed before the callback runs, and the tracking event is sent
                // only when a callback exists.
                dismiss();
                if(clickCallback != null){
                    clickCallback.onCallBack();
                    EventTracker.sendEventNoParams("homepage_treply_arrow_windows_check","智能回复塔罗弹窗_立即查看");
                }
            }
        });
    }
}
