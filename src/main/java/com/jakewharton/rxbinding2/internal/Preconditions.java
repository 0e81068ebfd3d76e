/*
 * Static guards: checkNotNull throws NullPointerException with the caller's message, while
 * checkMainThread reports a wrong-thread call to the observer and returns false instead of
 * throwing.
 */
package com.jakewharton.rxbinding2.internal;

import android.os.Looper;

import androidx.annotation.RestrictTo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class Preconditions {

  private Preconditions() {
    throw new AssertionError("No instances.");
  }

  public static void checkNotNull(Object o, String message) {
    if (o == null) {
      throw new NullPointerException(message);
    }
  }

  public static boolean checkMainThread(Observer<?> observer) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      // The observer gets an empty disposable before onError because an Observer must receive
      // onSubscribe before any other signal.
      observer.onSubscribe(Disposables.empty());
      observer.onError(new IllegalStateException(
          "Expected to be called on the main thread but was "
              + Thread.currentThread().getName()));
      return false;
    }
    return true;
  }
}
