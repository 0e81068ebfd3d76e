package com.google.android.gms.common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Wwwwwwwwwwwwwwwwwww;
import com.google.android.gms.common.api.Wwwwwwwwwwwwwwwwwwwwwwwwww;
import com.google.android.gms.common.internal.Kkkkkkkkkkkkkkkkkkkkkkkkkk;
import com.google.android.gms.common.internal.Wwwwwww;

/**
 * Holds the base implementation of API method calls.
 */
@com.google.android.gms.common.annotation.KeepForSdk
public class BaseImplementation {
  /**
   * Receives the outcome of an API call.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  public interface ResultHolder<R> {
    /**
     * Sets the result of the API call.
     */
    @com.google.android.gms.common.annotation.KeepForSdk void setResult(R result);

    /**
     * Sets a failed result for the given status.
     */
    @com.google.android.gms.common.annotation.KeepForSdk void setFailedResult(Status status);
  }

  /**
   * A base class for API methods that run against a client.
   *
   * @param <R> the Result type of this API method.
   * @param <A> the client type used by this API method.
   */
  @com.google.android.gms.common.annotation.KeepForSdk
  public abstract static class ApiMethodImpl<R extends Wwwwwwwwwwwwwwwwwww, A extends com.google.android.gms.common.api.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2> extends BasePendingResult<R> implements ResultHolder<R> {
    /**
     * The API this call was built for. It is null when the deprecated client-key constructor or
     * the test constructor is used, so callers of the API getter must handle null.
     */
    @com.google.android.gms.common.annotation.KeepForSdk
    private final com.google.android.gms.common.api.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<?> mApi;

    /**
     * The client key. It is null only when the test constructor is used.
     */
    @com.google.android.gms.common.annotation.KeepForSdk
    private final com.google.android.gms.common.api.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<A> mClientKey;

    /**
     * Creates the call for the given client key.
     *
     * @deprecated Provide an Api instead of a client key.
     */
    @Deprecated
    @com.google.android.gms.common.annotation.KeepForSdk
    protected ApiMethodImpl(@NonNull com.google.android.gms.common.api.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<A> clientKey, @NonNull Wwwwwwwwwwwwwwwwwwwwwwwwww client) {
      // The client is checked for null before anything else. The API is left null, so the API
      // getter returns null for calls built this way.
      super(Wwwwwww.Wwwwwwwwwwwwwwwwwwwwwww(client, "GoogleApiClient must not be null"));
      this.mClientKey = Wwwwwww.Wwwwwwwwwwwwwwwwwwwwwwww(clientKey);
      this.mApi = null;
    }

    /**
     * Creates the call for the given API.
     */
    @com.google.android.gms.common.annotation.KeepForSdk
    protected ApiMethodImpl(@NonNull com.google.android.gms.common.api.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<?> api, @NonNull Wwwwwwwwwwwwwwwwwwwwwwwwww client) {
      super(Wwwwwww.Wwwwwwwwwwwwwwwwwwwwwww(client, "GoogleApiClient must not be null"));
      Wwwwwww.Wwwwwwwwwwwwwwwwwwwwwww(api, "Api must not be null");
      // The key comes from the API itself. The unchecked cast holds only if that API's key is for
      // client type A.
      this.mClientKey = (com.google.android.gms.common.api.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<A>) api.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
      this.mApi = api;
    }

    /**
     * Creates the call with the given callback handler and no client key or API.
     * Meant for tests.
     */
    @VisibleForTesting
    @com.google.android.gms.common.annotation.KeepForSdk
    protected ApiMethodImpl(@NonNull BasePendingResult.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<R> callbackHandler) {
      // Neither a key nor an API is set, so both getters return null.
      super(callbackHandler);
      this.mClientKey = null;
      this.mApi = null;
    }

    /**
     * Called after a failed result has been set. Does nothing by default.
     */
    @com.google.android.gms.common.annotation.KeepForSdk
    protected void onSetFailedResult(@NonNull R result) {
    }

    /**
     * Sets a failed result for the given status.
     */
    @Override
    @com.google.android.gms.common.annotation.KeepForSdk
    public final void setFailedResult(@NonNull Status status) {
      // Only non-success statuses are accepted; a success status fails this check before any
      // result is set. The result is set before the hook runs, so the hook always sees a result
      // that has already been delivered.
      Wwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(!status.Kkkkkkkkk(), "Failed result must not be success");
      R failedResult = Wwwwwwwwwwwwwwwwwwwwwww(status);
      setResult(failedResult);
      onSetFailedResult(failedResult);
    }

    @com.google.android.gms.common.annotation.KeepForSdk
    private void setFailedResult(@NonNull RemoteException exception) {
      // The remote error's localized message becomes the status message with code 8. That message
      // may be null.
      setFailedResult(new Status(8, exception.getLocalizedMessage(), null));
    }

    /**
     * Runs this call on the given client. Remote errors are reported as a failed result.
     *
     * @param client the client on which execution is performed.
     */
    @com.google.android.gms.common.annotation.KeepForSdk
    public final void run(@NonNull A client) throws DeadObjectException {
      // A client of type Kkkkkkkkkkkkkkkkkkkkkkkkkk is not used directly. The call runs on the
      // object its Illllllllllllllllll() returns, cast unchecked to A.
      com.google.android.gms.common.api.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 clientToUse = client instanceof Kkkkkkkkkkkkkkkkkkkkkkkkkk ? ((Kkkkkkkkkkkkkkkkkkkkkkkkkk) client).Illllllllllllllllll() : client;
      try {
        doExecute((A) clientToUse);
      } catch (DeadObjectException exception) {
        // Report the failure, then rethrow.
        setFailedResult(exception);
        // DeadObjectException is a subclass of RemoteException, so this catch must stay before the
        // general one. The caller gets the exception only after the failed result is set.
        throw exception;
      } catch (RemoteException exception) {
        // Other remote errors only fail the call.
        setFailedResult(exception);
      }
    }

    /**
     * Performs the call on the given client.
     *
     * @param client the client on which execution is performed.
     * @throws RemoteException when a service exception occurs.
     */
    @com.google.android.gms.common.annotation.KeepForSdk
    protected abstract void doExecute(@NonNull A client) throws RemoteException;

    /**
     * Returns the client key, or null when none was given.
     */
    @com.google.android.gms.common.annotation.KeepForSdk
    public final com.google.android.gms.common.api.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<A> getClientKey() {
      return mClientKey;
    }

    /**
     * Returns the API, or null when none was given.
     */
    @com.google.android.gms.common.annotation.KeepForSdk
    public final com.google.android.gms.common.api.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2<?> getApi() {
      return mApi;
    }
  }
}
