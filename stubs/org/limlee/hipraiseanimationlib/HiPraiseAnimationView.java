// Stand-in for HiPraiseAnimation's HiPraiseAnimationView (not served): a plain View that animates
// the praise items added to it while started (each lasts two seconds).
package org.limlee.hipraiseanimationlib;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HiPraiseAnimationView extends View {
    private static final long DURATION = 2000;
    private final List<IPraise> mPraises = new ArrayList<>();
    private final List<Long> mStarts = new ArrayList<>();
    private boolean mStarted;

    public HiPraiseAnimationView(Context context) {
        super(context);
    }

    public HiPraiseAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        mStarted = true;
        invalidate();
    }

    public void stop() {
        mStarted = false;
        mPraises.clear();
        mStarts.clear();
        invalidate();
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void addPraise(IPraise praise) {
        if (!mStarted || praise == null) {
            return;
        }
        mPraises.add(praise);
        mStarts.add(SystemClock.uptimeMillis());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        Iterator<IPraise> praises = mPraises.iterator();
        Iterator<Long> starts = mStarts.iterator();
        while (praises.hasNext()) {
            IPraise praise = praises.next();
            long start = starts.next();
            if (!praise.draw(canvas, Math.min(1f, (now - start) / (float) DURATION))) {
                praises.remove();
                starts.remove();
            }
        }
        if (mStarted && !mPraises.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
