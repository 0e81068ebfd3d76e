/*
 * Owns one token; only its first cancel runs the token's listeners.
 */
package com.google.android.gms.tasks;

public class CancellationTokenSource {

  private final CancellationTokenImpl token = new CancellationTokenImpl();

  public CancellationToken getToken() {
    return token;
  }

  public void cancel() {
    token.cancel();
  }
}
