/*
 * Static entry points whose with() overloads cast what Glide.with returns to the app's
 * GlideRequests. The other methods forward to Glide unchanged. Each cast succeeds only while Glide
 * builds GlideRequests as its request managers; otherwise it throws ClassCastException.
 */
package com.talvavan.lingjidashi.base.lib.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * Static entry points that hand out the app's {@link GlideRequests}.
 */
public final class GlideApp {
    /**
     * Holds only static methods; the private constructor blocks instances.
     */
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        // Requests started from the result follow this activity's lifecycle.
        return (GlideRequests) com.bumptech.glide.Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) com.bumptech.glide.Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // Glide picks the scope from the context's type; an application context ties requests to
        // the whole app's lifetime.
        return (GlideRequests) com.bumptech.glide.Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        // Glide resolves the view to its enclosing fragment or activity for the lifecycle.
        return (GlideRequests) com.bumptech.glide.Glide.with(view);
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Drops the Glide singleton so tests can build a new one.
        com.bumptech.glide.Glide.tearDown();
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(com.bumptech.glide.Glide glide) {
        com.bumptech.glide.Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {
        // Must run before the first get or with call, or the singleton already exists.
        com.bumptech.glide.Glide.init(context, builder);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @androidx.annotation.NonNull String cacheName) {
        // Null, per the annotation, when the named cache directory cannot be obtained.
        return com.bumptech.glide.Glide.getPhotoCacheDir(context, cacheName);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return com.bumptech.glide.Glide.getPhotoCacheDir(context);
    }

    @androidx.annotation.NonNull
    public static com.bumptech.glide.Glide get(@androidx.annotation.NonNull Context context) {
        return com.bumptech.glide.Glide.get(context);
    }
}
