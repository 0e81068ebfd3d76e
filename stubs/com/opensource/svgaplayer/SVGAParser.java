// Stand-in for SVGAPlayer's SVGAParser (not served): "decodes" an animation by checking that its
// source is there (an asset that opens, a well-formed URL, a readable stream) and answers with an
// SVGAVideoEntity for it, or onError.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Nothing is downloaded or parsed: the entity holds only the URL text, "asset:" plus the name, or
 * the cache key, whereas SVGAPlayer's parser decodes the animation data itself. Results always
 * arrive on a later main-looper turn.
 */
public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        final boolean ok = url != null && url.getProtocol() != null;
        final String source = url == null ? null : url.toString();
        mHandler.post(() -> {
            if (ok) {
                callback.onComplete(new SVGAVideoEntity(source));
            } else {
                callback.onError();
            }
        });
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        boolean ok = false;
        if (mContext != null && name != null) {
            try (InputStream in = mContext.getAssets().open(name)) {
                ok = in != null;
            } catch (IOException e) {
                ok = false;
            }
        }
        final boolean found = ok;
        mHandler.post(() -> {
            if (found) {
                callback.onComplete(new SVGAVideoEntity("asset:" + name));
            } else {
                callback.onError();
            }
        });
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        boolean ok = inputStream != null;
        if (closeInputStream && inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
                // nothing more to read either way
            }
        }
        final boolean found = ok;
        mHandler.post(() -> {
            if (found) {
                callback.onComplete(new SVGAVideoEntity(cacheKey));
            } else {
                callback.onError();
            }
        });
    }
}
