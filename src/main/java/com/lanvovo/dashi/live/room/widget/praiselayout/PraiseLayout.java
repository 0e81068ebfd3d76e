package com.lanvovo.dashi.live.room.widget.praiselayout;

import android.content.Context;
import android.util.AttributeSet;

import android.graphics.Canvas;

import org.limlee.hipraiseanimationlib.HiPraise;
import org.limlee.hipraiseanimationlib.HiPraiseAnimationView;
import org.limlee.hipraiseanimationlib.IPraise;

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

    /**
     * Floats a heart up from (left, top) of this view; a negative left or top uses the default
     * spot (bottom centre).
     */
    public void addHeart(final HiPraise praise, final int left, final int top) {
        if (left < 0 || top < 0 || praise.getBitmap() == null) {
            addPraise(praise);
            return;
        }
        final int[] location = new int[2];
        getLocationOnScreen(location);
        addPraise(new IPraise() {
            @Override
            public boolean draw(Canvas canvas, float progress) {
                // The heart is drawn centred and rising from the bottom; moving the canvas puts
                // that start point on the given screen position.
                float startX = (canvas.getWidth() - praise.getBitmap().getWidth()) / 2f;
                float startY = canvas.getHeight() - praise.getBitmap().getHeight();
                int save = canvas.save();
                canvas.translate(left - location[0] - startX, top - location[1] - startY);
                boolean running = praise.draw(canvas, progress);
                canvas.restoreToCount(save);
                return running;
            }
        });
    }
}
