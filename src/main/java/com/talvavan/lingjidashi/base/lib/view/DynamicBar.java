package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Adds nothing to TopBar except the XML inflation constructor.
 */
public class DynamicBar extends TopBar {
    public DynamicBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
