/*
 * A LinearLayout subclass that adds no behavior of its own.
 */
package com.lanvovo.dashi.live.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 申请上麦
 */
public class ApplySeatView extends LinearLayout {

    /**
     * Each constructor only forwards its arguments to the matching LinearLayout constructor.
     */
    public ApplySeatView(Context context) {
        super(context);
    }

    public ApplySeatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ApplySeatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
