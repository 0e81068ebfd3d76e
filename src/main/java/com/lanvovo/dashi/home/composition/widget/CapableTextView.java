package com.lanvovo.dashi.home.composition.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One label of the ability row on the synastry complaint page; a plain text view.
 */
public class CapableTextView extends AppCompatTextView {

    public CapableTextView(Context context) {
        super(context);
    }

    public CapableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CapableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
