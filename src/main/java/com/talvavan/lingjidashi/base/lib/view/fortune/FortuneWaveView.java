package com.talvavan.lingjidashi.base.lib.view.fortune;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The place of the daily fortune curve on the fortune card.
 */
public class FortuneWaveView extends View {

    public FortuneWaveView(Context context) {
        super(context);
    }

    public FortuneWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FortuneWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
