// Stand-in for SVGAPlayer's SVGACallback (not served): told when an animation pauses, repeats,
// steps and finishes.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
