/*
 * A ConstraintLayout subclass that adds no behaviour; its three constructors pass everything to
 * the parent so the view can be built in code or inflated from layout XML, with or without a style
 * attribute.
 */
package com.lanvovo.dashi.home.recomm.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Second-floor panel of the recommend list; a plain ConstraintLayout.
 */
public class MyConstraintLayout extends ConstraintLayout {

    public MyConstraintLayout(Context context) {
        super(context);
    }

    public MyConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
