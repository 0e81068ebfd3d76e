// Stand-in for HiPraiseAnimation's IPraise (not served): one floating praise item.
package org.limlee.hipraiseanimationlib;

import android.graphics.Canvas;

public interface IPraise {
    /** Draws the item at its current progress (0..1); false once it has finished. */
    boolean draw(Canvas canvas, float progress);
}
