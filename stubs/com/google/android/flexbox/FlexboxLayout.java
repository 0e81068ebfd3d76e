// Stand-in for Flexbox's FlexboxLayout (not served): lays its children out left to right, wrapping
// onto a new line when a child does not fit (flexWrap="wrap", the only mode the app uses); the app's
// own FlowLayout does exactly that.
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;

import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;

public class FlexboxLayout extends FlowLayout {
    public FlexboxLayout(Context context) {
        super(context);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
