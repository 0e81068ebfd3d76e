/*
 * A SmartRefreshLayout TwoLevelHeader subclass that changes nothing; the three constructors
 * forward to the parent so the header can be created in code or inflated from XML with attributes
 * and a style.
 */
package com.lanvovo.dashi.home.recomm.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

/**
 * Two-level (second floor) header of the recommend list; behaves as TwoLevelHeader.
 */
public class MyTwoLevelHeader extends TwoLevelHeader {

    public MyTwoLevelHeader(Context context) {
        super(context);
    }

    public MyTwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTwoLevelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
