/*
 * Shows a dialog whose only image comes from a CommandModel. Tapping the image forwards to the
 * caller's ActionListener, and a separate close view dismisses the dialog. onBindView must have
 * assigned both views before show(data, listener) binds the image and sets the click handlers.
 */
package com.lanvovo.dashi.dailyactivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.dailyactivity.model.CommandModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import mmc.image.ImageLoader2;

public class CommandDialog extends BaseDialog {

    private ImageView topImage;
    private ImageView closeView;
    private ImageLoader2 imageLoader;

    public CommandDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        // Outside taps do not dismiss the dialog, so the close view is the dismiss path this class
        // provides.
        setCanceledOnTouchOutside(false);
        imageLoader = ImageLoader2.getInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dailyactivity_command;
    }

    /**
     * Loads the image from data into the top view and sets both click handlers. Tapping the image
     * does not dismiss the dialog, and with a null listener the tap does nothing.
     */
    public void show(final CommandModel data, final ActionListener listener) {
        imageLoader.display(getActivity(), data.getImg(), topImage, -1);
        closeView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });
        topImage.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    listener.onAction();
                }
            }
        });
    }

    @Override
    public void onBindView(View view) {
        topImage = view.findViewById(R.id.top_img);
        closeView = view.findViewById(R.id.close);

    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        // The width is 70% of the screen width, truncated to an int, so 1080 px gives 756. The
        // height wraps the content.
        return new int[]{(int) (screenWidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT};
    }


    /**
     * 动作监听
     */
    public interface ActionListener {
        /**
         * 点击事件
         */
        void onAction();
    }


}
