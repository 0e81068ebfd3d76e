// Stand-in for bytedance Scene's PushOptions (not served): the enter and exit animations a
// NavigationScene plays when it pushes a scene, built with PushOptions.Builder.
package com.bytedance.scene.interfaces;

import android.app.Activity;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;

public final class PushOptions {
    private final int mEnterAnim;
    private final int mExitAnim;

    private PushOptions(int enterAnim, int exitAnim) {
        mEnterAnim = enterAnim;
        mExitAnim = exitAnim;
    }

    /** The animation of the pushed scene's view, 0 for none. */
    public int getEnterAnim() {
        return mEnterAnim;
    }

    /** The animation of the view it covers, 0 for none. */
    public int getExitAnim() {
        return mExitAnim;
    }

    public static final class Builder {
        private int mEnterAnim;
        private int mExitAnim;

        @NonNull
        public Builder setAnimation(@NonNull Activity activity, @AnimRes int enterAnim, @AnimRes int exitAnim) {
            mEnterAnim = enterAnim;
            mExitAnim = exitAnim;
            return this;
        }

        @NonNull
        public PushOptions build() {
            return new PushOptions(mEnterAnim, mExitAnim);
        }
    }
}
