package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.databinding.BaseDialogComfirm4Binding;
import com.talvavan.lingjidashi.base.lib.listener.BaseOnClickListener;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Title, text and two buttons (base_dialog_comfirm4). The right button confirms: the dialog closes,
 * the confirm action runs and the confirm listener hears the button's text; the left button closes
 * it and its listener hears the left text. The flag given at construction says whether back and
 * outside taps may close it.
 */
public class ConfirmDialog4 extends BaseDialog {

    /** Hears a button, with the text it showed. */
    public interface OnButtonClickListener {
        void onButtonClick(String text);
    }

    // Set from onBindView, which runs inside the super constructor: no initializers here.
    private TextView titleView;
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;

    private final Function0<Unit> onConfirm;
    private OnButtonClickListener confirmListener;
    private OnButtonClickListener leftClickListener;

    public ConfirmDialog4(@NonNull Context context, LifecycleOwner lifecycleOwner, Function0<Unit> onConfirm, boolean cancelable) {
        super(context, lifecycleOwner);
        this.onConfirm = onConfirm;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_dialog_comfirm4;
    }

    @Override
    public void onBindView(View view) {
        BaseDialogComfirm4Binding binding = BaseDialogComfirm4Binding.bind(view);
        bindViews(binding.title, binding.content, binding.left, binding.right);
    }

    /** The views the setters fill and the buttons react on; called from onBindView. */
    protected void bindViews(TextView title, TextView content, TextView left, TextView right) {
        titleView = title;
        contentView = content;
        leftButton = left;
        rightButton = right;
        leftButton.setText(R.string.base_cancel);
        rightButton.setText(R.string.base_confirm);
        titleView.setVisibility(View.GONE);
        rightButton.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                if (confirmListener != null) {
                    confirmListener.onButtonClick(rightButton.getText().toString());
                }
            }
        });
        leftButton.setOnClickListener(new BaseOnClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
                if (leftClickListener != null) {
                    leftClickListener.onButtonClick(leftButton.getText().toString());
                }
            }
        });
    }

    /** The title; empty hides it. */
    public ConfirmDialog4 setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ConfirmDialog4 setContent(CharSequence content) {
        contentView.setText(content);
        return this;
    }

    /** The right (confirm) button's text. */
    public ConfirmDialog4 setConfirmText(String text) {
        rightButton.setText(text);
        return this;
    }

    public ConfirmDialog4 setRightText(String text) {
        return setConfirmText(text);
    }

    public ConfirmDialog4 setLeftText(String text) {
        leftButton.setText(text);
        return this;
    }

    public ConfirmDialog4 setOnConfirm(OnButtonClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public ConfirmDialog4 setOnLeftClickListener(OnButtonClickListener listener) {
        this.leftClickListener = listener;
        return this;
    }
}
