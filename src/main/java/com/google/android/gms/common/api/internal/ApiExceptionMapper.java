/*
 * Turns a Status into an Exception by handing the whole conversion to a shared helper, without
 * adding any mapping of its own.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

/**
 * Maps a {@link Status} to an {@link Exception}.
 */
@com.google.android.gms.common.annotation.KeepForSdk
public class ApiExceptionMapper implements Wwwwwwwwwwwwww {

  @Override
  public Exception Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Status status) {
    // The helper's exception is returned as is, and no status code is checked here.
    return com.google.android.gms.common.internal.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(status);
  }
}
