package com.lanvovo.dashi.live.interpolators;

import android.animation.TimeInterpolator;

/**
 * An ease-out curve: fast at the start, slowing to the end. The factor sets how strongly it slows
 * (1 is a quadratic ease-out; smaller is gentler).
 */
public class Ease implements TimeInterpolator {

    private final double factor;

    public Ease() {
        this(1.0);
    }

    public Ease(double factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (1.0 - Math.pow(1.0 - input, 2.0 * factor));
    }
}
