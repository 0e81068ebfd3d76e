package com.talvavan.richeditor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A check box of the editor's tool bar. The user's taps reach the check-change listener;
 * {@link #updateCheckedState} mirrors the editor's state without calling it.
 */
public class RichEditorCheckBox extends AppCompatCheckBox {

    private OnCheckChangeListener listener;
    private boolean updating;

    public RichEditorCheckBox(Context context) {
        this(context, null);
    }

    public RichEditorCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!updating && listener != null) {
                listener.onCheckChanged(isChecked);
            }
        });
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.listener = listener;
    }

    public void updateCheckedState(boolean checked) {
        updating = true;
        setChecked(checked);
        updating = false;
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(boolean checked);
    }
}
