package com.lanvovo.dashi.home.composition.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/**
 * The chart area at the head of the synastry detail page; a plain view.
 */
public class XCompositionView extends View {

    public XCompositionView(Context context) {
        super(context);
    }

    public XCompositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCompositionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
