/*
 * Produces AutoDispose converters that tie an Rx stream's subscription to an Android lifecycle or
 * to another scope, so the stream is disposed without manual bookkeeping. Most public methods are
 * aliases that forward to bindToLifecycle, so they all end the stream at ON_DESTROY. Only the
 * ScopeProvider overload of autoDispose and bindUntilEvent choose a different end point.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class AutoDisposeUtils {
	/**
	 * Central factory: AndroidLifecycleScopeProvider is given ON_DESTROY explicitly, so a stream
	 * subscribed in onCreate or in onResume stays alive until the owner is destroyed. Changing the
	 * event here changes every alias below.
	 */
	public static <T> AutoDisposeConverter<T> bindToLifecycle(LifecycleOwner lifecycleOwner) {
		return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY));
	}

	public static <T> AutoDisposeConverter<T> bindLifecycle(LifecycleOwner lifecycleOwner) {
		return bindToLifecycle(lifecycleOwner);
	}

	/**
	 * This overload and the ScopeProvider overload share a name, and the compiler picks between
	 * them by the argument's declared type. An argument declared as LifecycleOwner lands here and
	 * ends at ON_DESTROY.
	 */
	public static <T> AutoDisposeConverter<T> autoDispose(LifecycleOwner lifecycleOwner) {
		return bindToLifecycle(lifecycleOwner);
	}

	public static <T> AutoDisposeConverter<T> bind(LifecycleOwner lifecycleOwner) {
		return bindToLifecycle(lifecycleOwner);
	}

	public static <T> AutoDisposeConverter<T> from(LifecycleOwner lifecycleOwner) {
		return bindToLifecycle(lifecycleOwner);
	}

	public static <T> AutoDisposeConverter<T> autoDisposable(LifecycleOwner lifecycleOwner) {
		return bindToLifecycle(lifecycleOwner);
	}

	public static <T> AutoDisposeConverter<T> autoDisposer(LifecycleOwner lifecycleOwner) {
		return bindToLifecycle(lifecycleOwner);
	}

	public static <T> AutoDisposeConverter<T> autoDisposeConverter(LifecycleOwner lifecycleOwner) {
		return bindToLifecycle(lifecycleOwner);
	}

	public static <T> AutoDisposeConverter<T> bindTo(LifecycleOwner lifecycleOwner) {
		return bindToLifecycle(lifecycleOwner);
	}

	public static <T> AutoDisposeConverter<T> provider(LifecycleOwner lifecycleOwner) {
		return bindToLifecycle(lifecycleOwner);
	}

	public static <T> AutoDisposeConverter<T> autoDisposeOn(LifecycleOwner lifecycleOwner) {
		return bindToLifecycle(lifecycleOwner);
	}

	public static <T> AutoDisposeConverter<T> bindAutoDispose(LifecycleOwner lifecycleOwner) {
		return bindToLifecycle(lifecycleOwner);
	}

	public static <T> AutoDisposeConverter<T> autoDisposeScope(LifecycleOwner lifecycleOwner) {
		return bindToLifecycle(lifecycleOwner);
	}

	public static <T> AutoDisposeConverter<T> scope(LifecycleOwner lifecycleOwner) {
		return bindToLifecycle(lifecycleOwner);
	}

	public static <T> AutoDisposeConverter<T> scopeFrom(LifecycleOwner lifecycleOwner) {
		return bindToLifecycle(lifecycleOwner);
	}

	public static <T> AutoDisposeConverter<T> scopeProvider(LifecycleOwner lifecycleOwner) {
		return bindToLifecycle(lifecycleOwner);
	}

	/** Disposal when the given scope ends. */
	public static <T> AutoDisposeConverter<T> autoDispose(ScopeProvider scopeProvider) {
		return AutoDispose.autoDisposable(scopeProvider);
	}

	/** Disposal when the owner reaches the given event. */
	public static <T> AutoDisposeConverter<T> bindUntilEvent(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
		// Passing ON_STOP, for example, disposes the stream when the owner stops rather than when
		// it is destroyed.
		return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, event));
	}
}
