package com.lanvovo.dashi.home.composition.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/**
 * The ability block on the synastry complaint page; a plain view.
 */
public class CapableView extends View {

    public CapableView(Context context) {
        super(context);
    }

    public CapableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CapableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
