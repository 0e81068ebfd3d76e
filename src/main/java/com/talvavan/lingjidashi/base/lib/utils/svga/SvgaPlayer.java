/*
 * Loads an SVGA animation from a URL into an SVGAImageView and reports progress through an
 * optional PlayCallback. The URL string is parsed first. A malformed one hides the view and
 * reports an error without any loading. Otherwise the parser decodes the file, the view is shown
 * and the animation starts. The end of playback reaches the callback through the view's
 * SVGACallback.
 */
package com.talvavan.lingjidashi.base.lib.utils.svga;

import android.content.Context;
import android.view.View;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class SvgaPlayer {
    private final SVGAParser parser;

    public SvgaPlayer(Context context) {
        parser = new SVGAParser(context);
    }

    public void play(String url, final SVGAImageView imageView) {
        play(url, imageView, null);
    }

    public void play(String url, final SVGAImageView imageView, final PlayCallback callback) {
        // The view callback is installed before decoding, so onFinished from this animation maps
        // to onComplete; step, repeat and pause events are ignored.
        imageView.setCallback(new SVGACallback() {
            @Override
            public void onStep(int i, double v) {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });
        java.net.URL svgaUrl;
        try {
            svgaUrl = new java.net.URL(url);
        } catch (java.net.MalformedURLException e) {
            imageView.setVisibility(View.GONE);
            if (null != callback) {
                callback.onError();
            }
            return;
        }
        // SVGAParser decodes the file and then calls exactly one of onComplete or onError.
        parser.decodeFromURL(svgaUrl, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                if (null != callback) {
                    // onStart fires before the view is made visible and the drawable is set.
                    callback.onStart();
                }
                imageView.setVisibility(View.VISIBLE);
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                imageView.setImageDrawable(drawable);
                imageView.startAnimation();
            }

            @Override
            public void onError() {
                // A decode failure hides the view, just like a malformed URL.
                imageView.setVisibility(View.GONE);
                if (null != callback) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * On success the callback sees onStart and later onComplete; on failure it sees only onError.
     */
    public interface PlayCallback {
        void onStart();

        void onComplete();

        void onError();
    }
}
