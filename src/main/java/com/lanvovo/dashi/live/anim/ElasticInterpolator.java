/*
 * Maps animation progress to a decaying sine wave that overshoots and settles near 1.
 */
package com.lanvovo.dashi.live.anim;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {
    private double period = 0.55;

    public ElasticInterpolator(){

    }

    public ElasticInterpolator(double p) {
        this.period = p;
    }

    @Override
    public float getInterpolation(float input) {
        // At input 0 the sine term is sin(-π/2), so the output is exactly 0.
        return (float) (Math.pow(2, -10 * input)
                * Math.sin((input - period / 4) * (2 * Math.PI) / period) + 1);
    }
}
