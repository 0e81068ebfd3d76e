package com.jakewharton.rxbinding2.internal;

import androidx.annotation.RestrictTo;

import io.reactivex.functions.Predicate;

import java.util.concurrent.Callable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {
  private Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2() {
    throw new AssertionError("No instances.");
  }

  /**
   * Returns the same stored value from both call() and test(), and test() ignores its argument, so
   * one instance can serve as both a Callable and a Predicate.
   */
  private static final class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_3 implements Callable<Boolean>, Predicate<Object> {
    private final Boolean Illll;

    Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_3(Boolean v) {
      Illll = v;
    }

    @Override public Boolean call() {
      return Illll;
    }

    @Override public boolean test(Object t) {
      return Illll;
    }
  }
  
  /**
   * A single shared instance holding true backs both public constants below.
   */
  private static final Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_3 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww =
      new Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_3(true);

  /** A {@link Callable} which returns boolean 'true'. */
  public static final Callable<Boolean> Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

  public static final Predicate<Object> Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww =
      (Predicate) Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
}
