/*
 * Companion.init stores an application context in a static field, and each player builds its
 * SVGAParser from the given context or from that stored one. play and playAsset first put an
 * SVGACallback on the view, then start an asynchronous parse. On success, Completion shows the
 * view and starts the drawable; on failure, it hides the view. The caller's PlayCallback gets
 * onStart when parsing succeeds, onComplete when the animation finishes, and onError for a
 * malformed URL or a failed parse.
 */
package com.talvavan.lingjidashi.base.lib.utils.animation;

import android.content.Context;
import android.view.View;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Plays SVGA animations from a URL or from the app's assets in an SVGAImageView and reports start,
 * completion and errors to an optional callback. {@code Companion.init} is called once at
 * application start and keeps the application context that players fall back to.
 */
public class SVGAAnimationPlayer {

    public static final Companion Companion = new Companion();

    /**
     * Static, set only by Companion.init, and null until then, so a player built with a null
     * context before init hands null to SVGAParser.
     */
    private static Context appContext;

    private final SVGAParser parser;

    public SVGAAnimationPlayer(Context context) {
        // One parser per player, reused by every play and playAsset call on it.
        parser = new SVGAParser(context != null ? context : appContext);
    }

    public void play(String url, SVGAImageView imageView, PlayCallback callback) {
        URL svgaUrl;
        try {
            // A string that java.net.URL rejects, such as one without a scheme, hides the view and
            // reports an error without parsing; attach is not called.
            svgaUrl = new URL(url);
        } catch (MalformedURLException e) {
            imageView.setVisibility(View.GONE);
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        // The finish callback is set before decoding, so it is in place by the time Completion
        // starts the animation.
        attach(imageView, callback);
        // Parsing runs asynchronously; the Completion is called later with the result.
        parser.decodeFromURL(svgaUrl, new Completion(imageView, callback));
    }

    public void playAsset(String assetName, SVGAImageView imageView, PlayCallback callback) {
        attach(imageView, callback);
        parser.decodeFromAssets(assetName, new Completion(imageView, callback));
    }

    private void attach(SVGAImageView imageView, final PlayCallback callback) {
        // Each play sets the view's callback again, so only the most recent PlayCallback hears
        // about a finish.
        imageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                // Finishing is the only animation event forwarded; pause, repeat and step are
                // ignored.
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
    }

    private static final class Completion implements SVGAParser.ParseCompletion {
        private final SVGAImageView imageView;
        private final PlayCallback callback;

        Completion(SVGAImageView imageView, PlayCallback callback) {
            this.imageView = imageView;
            this.callback = callback;
        }

        @Override
        public void onComplete(SVGAVideoEntity videoItem) {
            // onStart fires before the view is made visible and the animation begins.
            if (callback != null) {
                callback.onStart();
            }
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(new SVGADrawable(videoItem));
            imageView.startAnimation();
        }

        @Override
        public void onError() {
            imageView.setVisibility(View.GONE);
            if (callback != null) {
                callback.onError();
            }
        }
    }

    public interface PlayCallback {
        void onStart();

        void onComplete();

        void onError();
    }

    public static final class Companion {
        private Companion() {
        }

        public void init(Context context) {
            // Prefers the application context, so the static field does not hold an activity; it
            // falls back to the given context when getApplicationContext returns null.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
