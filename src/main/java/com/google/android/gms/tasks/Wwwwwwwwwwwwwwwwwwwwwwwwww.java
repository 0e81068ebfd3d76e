/*
 * Declares a final, memberless class that only its own code can instantiate.
 */
package com.google.android.gms.tasks;

public final class Wwwwwwwwwwwwwwwwwwwwwwwwww {
  private Wwwwwwwwwwwwwwwwwwwwwwwwww() {}
}
