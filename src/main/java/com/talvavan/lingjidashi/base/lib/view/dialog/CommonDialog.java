/*
 * Builds a two-button dialog on the base_confirm_dialog_2 layout. The constructor stores the
 * positive action and the cancel flag, onBindView looks up the four text views and wires the
 * close, negative and positive clicks, and the chained setters then fill in the texts. The setters
 * write straight into the views found in onBindView, so they only work once that binding has run.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import kotlin.jvm.functions.Function0;

/**
 * A two-button dialog with a title and a text. The positive button dismisses, runs the action given
 * to the constructor and then tells the confirm listener (with the positive button's text); the
 * negative button and the close icon only dismiss.
 */
public class CommonDialog extends BaseDialog {
    private TextView titleView;
    private TextView contentView;
    private TextView negativeView;
    private TextView positiveView;
    /**
     * Raw Function0; its return value is ignored and only the call matters.
     */
    private Function0<?> positiveAction;
    private OnConfirmListener onConfirmListener;

    /**
     * @param cancelable whether back and outside touches close the dialog
     */
    public CommonDialog(@NonNull Context context, LifecycleOwner lifecycleOwner, Function0<?> positiveAction, boolean cancelable) {
        super(context, lifecycleOwner);
        this.positiveAction = positiveAction;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_confirm_dialog_2;
    }

    @Override
    public void onBindView(View view) {
        titleView = view.findViewById(R.id.title);
        contentView = view.findViewById(R.id.content);
        negativeView = view.findViewById(R.id.left);
        positiveView = view.findViewById(R.id.right);
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());
        negativeView.setOnClickListener(v -> dismiss());
        // The order is fixed: dismiss, then the constructor's action, then the confirm listener,
        // each of the last two skipped when null.
        positiveView.setOnClickListener(v -> {
            dismiss();
            if (positiveAction != null) {
                positiveAction.invoke();
            }
            if (onConfirmListener != null) {
                // The text is read at click time, so a label set through setPositive is what the
                // listener receives.
                onConfirmListener.onConfirm(positiveView.getText().toString());
            }
        });
    }

    public CommonDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public CommonDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }

    public CommonDialog setNegative(String text) {
        negativeView.setText(text);
        return this;
    }

    public CommonDialog setPositive(String text) {
        positiveView.setText(text);
        return this;
    }

    /**
     * May be set after the dialog is shown, because the click reads this field only when it fires.
     */
    public CommonDialog setOnConfirm(OnConfirmListener listener) {
        this.onConfirmListener = listener;
        return this;
    }

    public interface OnConfirmListener {
        void onConfirm(String text);
    }
}
