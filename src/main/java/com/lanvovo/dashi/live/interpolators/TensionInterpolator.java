package com.lanvovo.dashi.live.interpolators;

import android.animation.TimeInterpolator;

/**
 * Moves past the end and settles back; the tension sets how far it overshoots.
 */
public class TensionInterpolator implements TimeInterpolator {

    private final float tension;

    public TensionInterpolator(float tension) {
        this.tension = tension;
    }

    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * ((tension + 1) * t + tension) + 1.0f;
    }
}
