package com.talvavan.lingjidashi.base.lib.view.fortune;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The horizontal bar of one fortune score (career, love, wealth) out of 100.
 */
public class FortuneScoreBar extends ProgressBar {

    public FortuneScoreBar(Context context) {
        this(context, null);
    }

    public FortuneScoreBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
