package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout holding a floating panel (message reminder, goods entry) over a screen.
 */
public class ScrollHideLayout extends FrameLayout {

    public ScrollHideLayout(Context context) {
        super(context);
    }

    public ScrollHideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollHideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
