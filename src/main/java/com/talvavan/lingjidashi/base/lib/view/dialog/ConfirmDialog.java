/*
 * Adds a cancel button to the single-button confirm dialog. The cancel text and listener can come
 * from setters or from an option object, and each view refresh rewrites the button's text and
 * click handler. The cancel button reference is looked up after the parent binds the view, and
 * refreshes rely on it being set.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;

public class ConfirmDialog extends ConfirmSingleDialog {
    private TextView cancelButton;
    private CharSequence cancelText;
    private CancelListener cancelListener;

    public ConfirmDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_confirm_dialog;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setCancelText(CharSequence text) {
        this.cancelText = text;
        updateViews();
    }

    @Override
    public void updateViews() {
        super.updateViews();
        // An empty or null text leaves whatever label the layout already shows.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        cancelButton.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                // Dismisses before notifying, and with no listener set a click only closes the
                // dialog.
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    @Override
    public void applyOption(ConfirmOption dialogOption) {
        // Stored before the parent applies the option, so any refresh the parent runs already uses
        // the new cancel text.
        this.cancelText = dialogOption.getCancelText();
        super.applyOption(dialogOption);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        cancelButton = view.findViewById(R.id.cancel);
    }

    public interface CancelListener {
        void onCancel();
    }
}
