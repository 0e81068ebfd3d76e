/*
 * Keeps the group's single checked button in checkedButton, which both onViewAdded and check
 * update. Buttons added already checked are reconciled so only the last of them stays checked, and
 * every added button's click is routed to check.
 */
package com.talvavan.richeditor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of {@link RichEditorRadioButton}s of which at most one is checked. A tap on a button checks
 * it, unchecks the one checked before, and tells the listener both.
 */
public class RichEditorRadioGroup extends LinearLayout {

    private OnCheckedChangeListener listener;
    private RichEditorRadioButton checkedButton;

    public RichEditorRadioGroup(Context context) {
        super(context);
    }

    public RichEditorRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RichEditorRadioButton) {
            final RichEditorRadioButton button = (RichEditorRadioButton) child;
            // Example: adding A checked and then B checked unchecks A and leaves B in
            // checkedButton; the listener is not called for this.
            if (button.isChecked()) {
                if (checkedButton != null) {
                    checkedButton.setChecked(false);
                }
                checkedButton = button;
            }
            button.setOnClickListener(v -> check(button));
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public RichEditorRadioButton getCheckedButton() {
        return checkedButton;
    }

    public void check(RichEditorRadioButton button) {
        RichEditorRadioButton previous = checkedButton;
        // A tap on the button already checked leaves it checked and, by the test further down,
        // does not reach the listener.
        if (previous != null && previous != button) {
            previous.setChecked(false);
        }
        button.setChecked(true);
        checkedButton = button;
        // On the first check previous is null, so the listener receives null as the unchecked
        // button.
        if (previous != button && listener != null) {
            listener.onCheckedChanged(this, button, previous);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RichEditorRadioGroup group, RichEditorRadioButton checked, RichEditorRadioButton unchecked);
    }
}
