/*
 * Wraps ConfirmDialog2 with setters that return this type so calls chain, naming its left button
 * cancel and its right button confirm. Cancel-button visibility is kept in a field and applied
 * both when it is set and when the view is bound, so a value set before or after the view exists
 * takes effect.
 */
package com.lanvovo.dashi.live.room.ui.dialog.rx;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog2;

/**
 * The room's confirm dialog: a ConfirmDialog2 whose left button cancels and right button confirms,
 * answered through showForResult.
 */
public class RxConfirmDialog extends ConfirmDialog2 {

    /**
     * Shown by default; only setCancelButtonVisible changes it.
     */
    private boolean cancelButtonVisible = true;

    public RxConfirmDialog(Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public RxConfirmDialog setTitleText(Context context, @StringRes int titleResId) {
        super.setTitleText(context, titleResId);
        return this;
    }

    @Override
    public RxConfirmDialog setContentText(Context context, @StringRes int contentResId, Object... args) {
        super.setContentText(context, contentResId, args);
        return this;
    }

    public RxConfirmDialog setCancelText(Context context, @StringRes int resId) {
        setLeftButtonText(context, resId);
        return this;
    }

    public RxConfirmDialog setConfirmText(Context context, @StringRes int resId) {
        setRightButtonText(context, resId);
        return this;
    }

    public RxConfirmDialog setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public RxConfirmDialog setCancelButtonVisible(boolean visible) {
        cancelButtonVisible = visible;
        // When no left button is found, the null check skips it, and onBindView applies the stored
        // value later.
        applyCancelButton(findViewById(R.id.left));
        return this;
    }

    public RxConfirmDialog setCloseIconVisible(boolean visible) {
        setShowClose(visible);
        return this;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        applyCancelButton(view.findViewById(R.id.left));
    }

    private void applyCancelButton(View cancelButton) {
        if (cancelButton != null) {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            cancelButton.setVisibility(cancelButtonVisible ? View.VISIBLE : View.GONE);
        }
    }
}
