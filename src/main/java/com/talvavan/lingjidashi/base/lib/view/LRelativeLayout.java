/*
 * A RelativeLayout subclass with no behaviour of its own: each constructor passes its arguments
 * straight to RelativeLayout, so it inflates and lays out exactly like one.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The RelativeLayout the app's layouts use as a card container.
 */
public class LRelativeLayout extends RelativeLayout {

    public LRelativeLayout(Context context) {
        super(context);
    }

    public LRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
