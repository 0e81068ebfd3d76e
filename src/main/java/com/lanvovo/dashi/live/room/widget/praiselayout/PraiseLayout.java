package com.lanvovo.dashi.live.room.widget.praiselayout;

import android.content.Context;
import android.util.AttributeSet;

import org.limlee.hipraiseanimationlib.HiPraiseAnimationView;

/**
 * 点赞动画的layout
 */
public class PraiseLayout extends HiPraiseAnimationView {
    /**
     * Thin subclass of HiPraiseAnimationView used by PraiseLayoutLifecycleObserver.
     */
    public PraiseLayout(Context context) {
        super(context);
    }

    public PraiseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
