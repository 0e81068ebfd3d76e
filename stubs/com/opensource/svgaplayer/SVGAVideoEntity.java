// Stand-in for SVGAPlayer's SVGAVideoEntity (not served): a decoded animation. The stand-in keeps
// only where it came from; it has one frame and no sprites to draw.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final String mSource;
    private final int mFrames = 1;
    private final int mFPS = 20;

    public SVGAVideoEntity(String source) {
        mSource = source;
    }

    public String getSource() {
        return mSource;
    }

    public int getFrames() {
        return mFrames;
    }

    public int getFPS() {
        return mFPS;
    }
}
