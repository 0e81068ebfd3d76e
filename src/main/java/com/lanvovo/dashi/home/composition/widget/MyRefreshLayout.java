/*
 * Adds nothing to SmartRefreshLayout: each constructor passes its arguments straight to the
 * matching superclass constructor, so it inflates from XML and behaves like SmartRefreshLayout
 * itself.
 */
package com.lanvovo.dashi.home.composition.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Refresh layout of the synastry message board; behaves as SmartRefreshLayout.
 */
public class MyRefreshLayout extends SmartRefreshLayout {

    public MyRefreshLayout(Context context) {
        super(context);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
