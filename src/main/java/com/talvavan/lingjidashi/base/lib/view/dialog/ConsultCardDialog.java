/*
 * Reuses ConfirmDialog4's text and button handling on a layout that adds an image. getLayoutId
 * swaps in that layout, onBindView binds its views, keeps the image view and passes the rest to
 * bindViews, and setIcon fills the image.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.databinding.BaseDialogComfirm5Binding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * ConfirmDialog4 with an icon above the title (base_dialog_comfirm5), for the consult card offer.
 */
public class ConsultCardDialog extends ConfirmDialog4 {

    // Set from onBindView, which runs inside the super constructor: no initializer here.
    private ImageView iconView;

    public ConsultCardDialog(@NonNull Context context, LifecycleOwner lifecycleOwner, Function0<Unit> onConfirm, boolean cancelable) {
        super(context, lifecycleOwner, onConfirm, cancelable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_dialog_comfirm5;
    }

    @Override
    public void onBindView(View view) {
        // The binding class must match the layout returned by getLayoutId, since bind looks up
        // img, title, content, left and right in the inflated view.
        BaseDialogComfirm5Binding binding = BaseDialogComfirm5Binding.bind(view);
        iconView = binding.img;
        bindViews(binding.title, binding.content, binding.left, binding.right);
    }

    public ConsultCardDialog setIcon(@DrawableRes int iconRes) {
        iconView.setImageResource(iconRes);
        return this;
    }
}
