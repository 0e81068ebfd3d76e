/*
 * Shows a reward image that the user can tap to claim, or dismiss with back or an outside touch.
 * The constructor stores the model and loads its activity image into the cover view only when the
 * model is non-null. onBindView makes the whole background view the tap target, and a tap
 * dismisses the dialog before notifying the listener set through setCallback.
 */
package com.lanvovo.dashi.home.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.core.RewardReceiveModel;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import mmc.image.ImageLoader2;

public class RewardReceiveDialog extends BaseDialog {

    private ImageView coverImage;

    private RewardReceiveModel model;
    private RewardReceiveListener callback;

    public RewardReceiveDialog(@NonNull Context context, LifecycleOwner lifecycleOwner,RewardReceiveModel model) {
        super(context, lifecycleOwner);
        this.model = model;
        if(this.model != null){
            ImageLoader2.getInstance().displayImage(getDialogContext(),this.model.getActivityImg(),coverImage,0);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_reward_receive_dialog;
    }

    public void setCallback(RewardReceiveListener callback) {
        this.callback = callback;
    }

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so both width and height take the size of the
     * layout instead of a share of the screen.
     */
    @Override
    protected int[] getDialogSize(int widthPixels, int heightPixels) {
        return new int[]{-2,-2};
    }

    /**
     * The listener goes on the background view rather than the cover image, so a tap anywhere on
     * the background counts as claiming.
     */
    @Override
    public void onBindView(View view) {
        View bgView = view.findViewById(R.id.reward_receive_bg_view);
        bgView.setOnClickListener(this::onReceiveClick);
        coverImage = bgView.findViewById(R.id.cover_iv);
    }

    /**
     * Without a callback set, a tap still closes the dialog and nothing else happens.
     */
    private void onReceiveClick(View view) {
        dismiss();
        if(callback != null){
            callback.onReceive();
        }
    }

    public interface RewardReceiveListener{
        void onReceive();
    }
}
