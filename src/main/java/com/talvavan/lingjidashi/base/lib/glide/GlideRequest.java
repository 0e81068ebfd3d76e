/*
 * Extends Glide's RequestBuilder so that every chained call keeps returning GlideRequest, and
 * routes option settings through GlideOptions. The option setters share one pattern: they check
 * whether the builder's current options, read through getMutableOptions, are already a
 * GlideOptions. If so, they call the setter on them directly; if not, they build a GlideOptions
 * seeded with the existing requestOptions. Either way the result is written back to requestOptions
 * and the method returns this. The load, listener, error, thumbnail, transition, apply and clone
 * overrides instead call RequestBuilder and cast the result, so chaining keeps the subtype.
 */
package com.talvavan.lingjidashi.base.lib.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * A {@link RequestBuilder} whose option methods apply their settings through {@link GlideOptions}.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copies an existing builder's state under a new transcode class; getDownloadOnlyRequest uses
     * this to turn the current request into one that yields a File.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Builds a fresh request bound to a Glide instance, its RequestManager, the output class and a
     * Context, all handed straight to RequestBuilder.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Template for every option setter below. On a new builder holding plain RequestOptions, the
     * first call fails the instanceof test, so a GlideOptions is created, the old settings are
     * merged in and the size is set. A second option call on the same builder then finds
     * GlideOptions and takes the direct branch with no copy.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> overrideSize(int size) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).overrideSize(size);
        } else {
            // Merging requestOptions into the new GlideOptions first keeps settings made earlier,
            // such as a placeholder or cache strategy. Calling the setter on an empty GlideOptions
            // alone would drop them.
            requestOptions = new GlideOptions().apply(requestOptions).overrideSize(size);
        }
        // Returns the same builder rather than a copy, so any other reference to this builder sees
        // the change as well; use clone first when the original must stay untouched.
        return this;
    }

    /**
     * The type parameter ties the Transformation to the class it is registered for, so a
     * Transformation<T> can only be paired with Class<T>. Both arguments pass to GlideOptions
     * unchanged.
     */
    @NonNull
    @CheckResult
    public <T> GlideRequest<TranscodeType> transformWithClass(@NonNull Class<T> clazz, @NonNull Transformation<T> transformation) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).transformWithClass(clazz, transformation);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).transformWithClass(clazz, transformation);
        }
        return this;
    }

    /**
     * Accepts only a Bitmap transformation; for any other resource type, transformWithClass or
     * transformWith take the class explicitly.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transformBitmap(@NonNull Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).transformBitmap(transformation);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).transformBitmap(transformation);
        }
        return this;
    }

    /**
     * This and the next three scaling calls take no arguments and differ only in which
     * GlideOptions method they forward to. Each can chain directly after a load call.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).centerCrop();
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).centerCrop();
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fitCenter() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).fitCenter();
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).fitCenter();
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerInside() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).centerInside();
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).centerInside();
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> circleCrop() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).circleCrop();
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).circleCrop();
        }
        return this;
    }

    /**
     * The flag is forwarded as given; false reaches GlideOptions just as true does, it is not
     * treated as a no-op here.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setAnimated(boolean flag) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).setAnimated(flag);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).setAnimated(flag);
        }
        return this;
    }

    /**
     * Each load overload delegates to RequestBuilder and casts the result. The cast holds because
     * RequestBuilder's load methods return the builder itself, whose runtime class is
     * GlideRequest.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable byte[] bytes) {
        return (GlideRequest<TranscodeType>) super.load(bytes);
    }

    /**
     * Carries the deprecation marker, yet still forwards like the other overloads. Unlike them,
     * its return is not annotated NonNull.
     */
    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    /**
     * Overload choice happens at compile time from the argument's static type. A String held in an
     * Object variable therefore arrives here, not at load(String).
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Object o) {
        return (GlideRequest<TranscodeType>) super.load(o);
    }

    /**
     * The boxed Integer is annotated as either a drawable or a raw resource id, and may be null.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable @DrawableRes @RawRes Integer id) {
        return (GlideRequest<TranscodeType>) super.load(id);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    /**
     * Separate from addListener further down; each forwards to the superclass method of the same
     * name and casts the result.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    /**
     * Overrides the protected hook so download requests also come back as GlideRequest. The copy
     * constructor carries this builder's state over under File. The apply override then adds
     * DOWNLOAD_ONLY_OPTIONS and already returns GlideRequest<File>, so no extra cast is needed.
     */
    @NonNull
    @Override
    @CheckResult
    protected GlideRequest<File> getDownloadOnlyRequest() {
        return new GlideRequest<>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * The IntRange annotation asks for zero or more, but it is only a lint hint; this method
     * forwards any long without checking it.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> setFrameTime(@IntRange(from = 0) long value) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).setFrameTime(value);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).setFrameTime(value);
        }
        return this;
    }

    /**
     * Requires a non-null DecodeFormat, which is forwarded without inspection.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> decodeFormat(@NonNull DecodeFormat format) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).decodeFormat(format);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).decodeFormat(format);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).disallowHardwareConfig();
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).disallowHardwareConfig();
        }
        return this;
    }

    /**
     * Takes a Drawable object that may be null, while fallbackResource below takes a drawable
     * resource id instead; each forwards to its own GlideOptions method.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallbackDrawable(@Nullable Drawable drawable) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).fallbackDrawable(drawable);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).fallbackDrawable(drawable);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallbackResource(@DrawableRes int id) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).fallbackResource(id);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).fallbackResource(id);
        }
        return this;
    }

    /**
     * This error overload takes a whole RequestBuilder and goes to the superclass. error(Drawable)
     * and errorResource further down go through GlideOptions instead. It is also the only override
     * here without CheckResult.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> builder) {
        return (GlideRequest<TranscodeType>) super.error(builder);
    }

    /**
     * Same split as the fallback pair: a nullable Drawable here, a resource id in
     * placeholderResource below.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).placeholder(drawable);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).placeholder(drawable);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholderResource(@DrawableRes int id) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).placeholderResource(id);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).placeholderResource(id);
        }
        return this;
    }

    /**
     * The annotation limits the value to 0 through 100 inclusive. For example, 85 goes straight to
     * GlideOptions, and no clamping happens here if a caller ignores the hint and passes 150.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int value) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).encodeQuality(value);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).encodeQuality(value);
        }
        return this;
    }

    /**
     * Takes one of Android's Bitmap.CompressFormat values and forwards it with no check.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).encodeFormat(format);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).encodeFormat(format);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).downsample(strategy);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).downsample(strategy);
        }
        return this;
    }

    /**
     * The optional variants forward to their own GlideOptions methods, separate from centerCrop
     * and fitCenter above.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).optionalCenterCrop();
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).optionalCenterCrop();
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalFitCenter() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).optionalFitCenter();
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).optionalFitCenter();
        }
        return this;
    }

    /**
     * The wildcard class accepts any Class object; no relation to TranscodeType is enforced here.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> setResourceClass(@NonNull Class<?> clazz) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).setResourceClass(clazz);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).setResourceClass(clazz);
        }
        return this;
    }

    /**
     * Requires a non-null strategy from Glide's DiskCacheStrategy, forwarded as given.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).diskCacheStrategy(strategy);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).diskCacheStrategy(strategy);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> onlyRetrieveFromCache() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).onlyRetrieveFromCache();
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).onlyRetrieveFromCache();
        }
        return this;
    }

    /**
     * Unlike the option setters, this returns a separate builder. super.clone keeps the runtime
     * class, so the cast to GlideRequest holds.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    /**
     * Despite its name, this follows the option-setter pattern: it replaces this builder's
     * requestOptions and returns this, not a copy.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> autoClone() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).autoClone();
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).autoClone();
        }
        return this;
    }

    /**
     * Takes no arguments and forwards through the same instanceof branch as the setters above.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontTransition() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).dontTransition();
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).dontTransition();
        }
        return this;
    }

    /**
     * Takes no arguments; the settings it applies are defined entirely in GlideOptions.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> applyPresetOption() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).applyPresetOption();
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).applyPresetOption();
        }
        return this;
    }

    /**
     * Overridden only to narrow the return type, so option setters can be chained after merging a
     * RequestOptions. getDownloadOnlyRequest relies on this to avoid a cast.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> apply(@NonNull RequestOptions options) {
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.addListener(listener);
    }

    /**
     * The multiplier form of thumbnail; the two builder-based overloads sit at the end.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * The theme may be null and is forwarded as given.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).theme(theme);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).theme(theme);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).skipMemoryCache(skip);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).skipMemoryCache(skip);
        }
        return this;
    }

    /**
     * The FloatRange annotation limits the value to 0 through 1, for example 0.5. As with the
     * other range hints, nothing here rejects values outside it.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0, to = 1) float value) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).sizeMultiplier(value);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).sizeMultiplier(value);
        }
        return this;
    }

    /**
     * The Key is passed to GlideOptions unchanged; the builder keeps whatever GlideOptions
     * returns.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> signature(@NonNull Key key) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).signature(key);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).signature(key);
        }
        return this;
    }

    /**
     * The type parameter makes the value match the Option's declared type, so an Option<Boolean>
     * only accepts a Boolean value.
     */
    @NonNull
    @CheckResult
    public <T> GlideRequest<TranscodeType> setOption(@NonNull Option<T> option, @NonNull T t) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).setOption(option, t);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).setOption(option, t);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).priority(priority);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).priority(priority);
        }
        return this;
    }

    /**
     * The nullable Drawable form of error, routed through GlideOptions, not through RequestBuilder
     * like error(RequestBuilder) above.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).error(drawable);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).error(drawable);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> errorResource(@DrawableRes int id) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).errorResource(id);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).errorResource(id);
        }
        return this;
    }

    /**
     * Width and height are passed separately, while overrideSize above takes a single value.
     * Neither method here checks for zero or negative numbers.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> overrideDimensions(int width, int height) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).overrideDimensions(width, height);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).overrideDimensions(width,
                    height);
        }
        return this;
    }

    /**
     * Both this and dontAnimate take a flag that is forwarded as given, including false.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontTransform(boolean flag) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).dontTransform(flag);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).dontTransform(flag);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontAnimate(boolean flag) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).dontAnimate(flag);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).dontAnimate(flag);
        }
        return this;
    }

    /**
     * Delegates to RequestBuilder; the wildcard bounds accept TransitionOptions for TranscodeType
     * or any supertype of it.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequest<TranscodeType>) super.transition(options);
    }

    /**
     * The varargs arrive as one array and go to GlideOptions as is. A call with no arguments
     * passes an empty array, and that case is left to GlideOptions.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).transforms(transformations);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).transforms(transformations);
        }
        return this;
    }

    /**
     * Same signature as transformWithClass above, but it forwards to a different GlideOptions
     * method.
     */
    @NonNull
    @CheckResult
    public <T> GlideRequest<TranscodeType> transformWith(@NonNull Class<T> clazz, @NonNull Transformation<T> transformation) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).transformWith(clazz, transformation);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).transformWith(clazz, transformation);
        }
        return this;
    }

    /**
     * A Bitmap-only transformation setter, distinct from transformBitmap, with its own
     * GlideOptions method.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transformOnly(@NonNull Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).transformOnly(transformation);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).transformOnly(transformation);
        }
        return this;
    }

    /**
     * The IntRange annotation asks for zero or more milliseconds; the value is forwarded without a
     * check.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> timeoutMillis(@IntRange(from = 0) int value) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).timeoutMillis(value);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).timeoutMillis(value);
        }
        return this;
    }

    /**
     * Java allows SafeVarargs only on methods that cannot be overridden, so this overload must
     * stay final.
     */
    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... builders) {
        return (GlideRequest<TranscodeType>) super.thumbnail(builders);
    }

    /**
     * The single-builder thumbnail overload, distinct from the varargs form above; both return
     * this builder cast to GlideRequest.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> builder) {
        return (GlideRequest<TranscodeType>) super.thumbnail(builder);
    }
}
