/*
 * Shared always-true functions: one Always instance acts as both Callable and Predicate, returning
 * its fixed Boolean whatever the input.
 */
package com.jakewharton.rxbinding2.internal;

import androidx.annotation.RestrictTo;

import io.reactivex.functions.Predicate;

import java.util.concurrent.Callable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class Functions {
  private Functions() {
    // Also throws when reached through reflection, so no instance is ever made.
    throw new AssertionError("No instances.");
  }

  private static final class Always implements Callable<Boolean>, Predicate<Object> {
    private final Boolean value;

    Always(Boolean v) {
      value = v;
    }

    @Override public Boolean call() {
      return value;
    }

    @Override public boolean test(Object t) {
      return value;
    }
  }
  
  private static final Always ALWAYS_TRUE =
      new Always(true);

  /** A {@link Callable} which returns boolean 'true'. */
  public static final Callable<Boolean> CALLABLE_ALWAYS_TRUE = ALWAYS_TRUE;

  /**
   * Same object as CALLABLE_ALWAYS_TRUE; test ignores its argument.
   */
  public static final Predicate<Object> PREDICATE_ALWAYS_TRUE =
      ALWAYS_TRUE;
}
