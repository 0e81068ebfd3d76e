/*
 * A Glide request manager whose methods return GlideRequest and GlideRequests rather than the base
 * types, so call chains keep the app's own builder type. The base manager creates its requests
 * through as(), which this class overrides to build a GlideRequest; that is why the casts in the
 * other overrides hold. Default options are stored as GlideOptions by wrapping any plain
 * RequestOptions when they are set.
 */
package com.talvavan.lingjidashi.base.lib.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;

import com.bumptech.glide.RequestManager;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {

    public GlideRequests(@androidx.annotation.NonNull com.bumptech.glide.Glide glide,
                         @androidx.annotation.NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
                         @androidx.annotation.NonNull com.bumptech.glide.manager.RequestManagerTreeNode requestManagerTreeNode,
                         @androidx.annotation.NonNull Context context) {
        // The lifecycle and tree node tie this manager's requests to the owner they were created
        // for.
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @CheckResult
    @androidx.annotation.NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@androidx.annotation.NonNull Class<ResourceType> resourceClass) {
		// glide and context are the base manager's fields; every typed load and as-method below
		// ends up here.
		return new GlideRequest<>(glide, this, resourceClass, context);
    }

	@androidx.annotation.NonNull
	@Override
	public GlideRequests setDefaultRequestOptions(@androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions options) {
		// The base method returns this manager, so the cast back to GlideRequests is safe for
		// chaining.
		return (GlideRequests) super.setDefaultRequestOptions(options);
	}

	@Override
	protected void setRequestOptions(@androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions toSet) {
		// Options that are already GlideOptions are kept as they are.
		if (toSet instanceof GlideOptions) {
			super.setRequestOptions(toSet);
		} else {
			// Plain RequestOptions are copied into a fresh GlideOptions through init, so the
			// stored defaults always have the app's type.
			super.setRequestOptions(new GlideOptions().init(toSet));
		}
	}

	@androidx.annotation.NonNull
	@Override
	public GlideRequests applyDefaultRequestOptions(@androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions options) {
		// Unlike setDefaultRequestOptions, which replaces the defaults, this merges the given
		// options into the current ones.
		return (GlideRequests) super.applyDefaultRequestOptions(options);
	}

	@CheckResult
	@androidx.annotation.NonNull
	@Override
	public GlideRequest<Drawable> load(@androidx.annotation.Nullable Bitmap bitmap) {
		// Loading a Bitmap still yields a Drawable request, because loads go through asDrawable.
		return (GlideRequest<Drawable>) super.load(bitmap);
	}

	@CheckResult
	@androidx.annotation.NonNull
	@Override
	public GlideRequest<Drawable> load(@androidx.annotation.Nullable Drawable drawable) {
		return (GlideRequest<Drawable>) super.load(drawable);
	}

	@CheckResult
	@androidx.annotation.NonNull
	@Override
	public GlideRequest<Drawable> load(@androidx.annotation.Nullable Uri uri) {
		return (GlideRequest<Drawable>) super.load(uri);
	}

	@CheckResult
	@androidx.annotation.NonNull
	@Override
	public GlideRequest<Drawable> load(@androidx.annotation.Nullable File file) {
		return (GlideRequest<Drawable>) super.load(file);
	}

	@CheckResult
	@androidx.annotation.NonNull
	@Override
	public GlideRequest<Drawable> load(@DrawableRes @androidx.annotation.Nullable @RawRes Integer resourceId) {
		// The Integer may name either a drawable or a raw resource, as the two annotations allow.
		return (GlideRequest<Drawable>) super.load(resourceId);
	}

	@CheckResult
	@androidx.annotation.NonNull
	@Override
	public GlideRequest<Drawable> load(@androidx.annotation.Nullable Object model) {
		// Glide chooses a model loader from the object's runtime class.
		return (GlideRequest<Drawable>) super.load(model);
	}

	@CheckResult
	@androidx.annotation.NonNull
	@Override
	public GlideRequest<Drawable> load(@androidx.annotation.Nullable String string) {
		return (GlideRequest<Drawable>) super.load(string);
	}

	@CheckResult
	@Deprecated
	@Override
	public GlideRequest<Drawable> load(@androidx.annotation.Nullable URL url) {
		// Deprecated in the base manager as well; the override only keeps the typed return.
		return (GlideRequest<Drawable>) super.load(url);
	}

	@CheckResult
	@androidx.annotation.NonNull
	@Override
	public GlideRequest<Drawable> load(@androidx.annotation.Nullable byte[] model) {
		return (GlideRequest<Drawable>) super.load(model);
	}

	@CheckResult
	@androidx.annotation.NonNull
	@Override
	public GlideRequest<File> downloadOnly() {
		// The result is a File request: the downloaded data ends in the disk cache instead of
		// being decoded.
		return (GlideRequest<File>) super.downloadOnly();
	}

	@CheckResult
	@androidx.annotation.NonNull
	@Override
	public GlideRequest<File> download(@androidx.annotation.Nullable Object model) {
		// Same as downloadOnly followed by load with this model.
		return (GlideRequest<File>) super.download(model);
	}

	@CheckResult
	@androidx.annotation.NonNull
	@Override
	public GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
		// Decoding fails if the data is not a GIF.
		return (GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
	}

	@CheckResult
	@androidx.annotation.NonNull
	@Override
	public GlideRequest<File> asFile() {
		return (GlideRequest<File>) super.asFile();
	}

	@CheckResult
	@androidx.annotation.NonNull
	@Override
	public GlideRequest<Drawable> asDrawable() {
		return (GlideRequest<Drawable>) super.asDrawable();
	}

	@CheckResult
	@androidx.annotation.NonNull
	@Override
	public GlideRequest<Bitmap> asBitmap() {
		// Decodes to a Bitmap instead of the default Drawable.
		return (GlideRequest<Bitmap>) super.asBitmap();
	}
}
