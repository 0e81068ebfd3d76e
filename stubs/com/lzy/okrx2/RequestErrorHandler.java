// Stand-in for the maker fork's global request-error hook in OkRx2 (not served): one listener, told of
// every request that an OkRx2 adapter ends with an error (network failure, HTTP error or a body that
// failed to convert), with the OkGo response and the cause.
package com.lzy.okrx2;

import com.lzy.okgo.model.Response;

public final class RequestErrorHandler {

    /** Receives each failed request. */
    public interface ErrorListener {
        void onError(Response<?> response, Throwable e);
    }

    private static final RequestErrorHandler INSTANCE = new RequestErrorHandler();

    private volatile ErrorListener errorListener;

    private RequestErrorHandler() {
    }

    public static RequestErrorHandler getInstance() {
        return INSTANCE;
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    /** Passes a failure to the listener; a listener's own failure never reaches the request. */
    public void report(Response<?> response, Throwable e) {
        ErrorListener listener = errorListener;
        if (listener == null) return;
        try {
            listener.onError(response, e);
        } catch (RuntimeException ignored) {
        }
    }
}
