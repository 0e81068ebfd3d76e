/*
 * Draws a five-bar sound meter: setLevel stores the level and asks for a redraw, and onDraw turns
 * the stored level into a count of lit bars, each bar taller than the one before.
 */
package com.lanvovo.dashi.live.room.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A speaker's sound level beside the question: five bars, lit up to the level (0 to 100, as the
 * audio engine reports it).
 */
public class SoundLevelView extends View {

    private static final int BAR_COUNT = 5;
    private static final float MAX_LEVEL = 100f;

    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float level;

    public SoundLevelView(Context context) {
        this(context, null);
    }

    public SoundLevelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onPaint.setColor(Color.parseColor("#FFA719"));
        offPaint.setColor(Color.parseColor("#33FFFFFF"));
    }

    /**
     * The new level; values outside 0 to 100 are held at the nearest end.
     */
    public void setLevel(float level) {
        this.level = Math.max(0f, Math.min(MAX_LEVEL, level));
        invalidate();
    }

    /** Draws the current level again. */
    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Before layout the view has no size, so there is nothing to draw.
        if (width == 0 || height == 0) {
            return;
        }
        float slot = width / (float) BAR_COUNT;
        float barWidth = slot * 0.6f;
        // Rounds to the nearest bar: level 50 gives 2.5, so 3 bars are lit; level 9 gives 0.45, so
        // none.
        int lit = Math.round(level / MAX_LEVEL * BAR_COUNT);
        for (int i = 0; i < BAR_COUNT; i++) {
            // Bar i is (i + 1) fifths of the height, so the first bar is 20% tall and the last
            // fills the view.
            float barHeight = height * (i + 1) / (float) BAR_COUNT;
            // Each bar takes 60% of its slot and is centred in it: at width 100 a slot is 20 and a
            // bar 12, so the first bar starts at 4.
            float left = i * slot + (slot - barWidth) / 2f;
            canvas.drawRect(left, height - barHeight, left + barWidth, height, i < lit ? onPaint : offPaint);
        }
    }
}
