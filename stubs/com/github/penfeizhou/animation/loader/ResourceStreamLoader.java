// Stand-in for the APNG library's ResourceStreamLoader (not served): reads an animation from a raw
// or drawable resource.
package com.github.penfeizhou.animation.loader;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class ResourceStreamLoader implements Loader {
    private final Context mContext;
    private final int mResId;

    public ResourceStreamLoader(Context context, int resId) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mResId = resId;
    }

    @Override
    public InputStream obtain() throws IOException {
        return mContext.getResources().openRawResource(mResId);
    }
}
