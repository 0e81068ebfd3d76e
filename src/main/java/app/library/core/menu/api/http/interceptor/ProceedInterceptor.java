package app.library.core.menu.api.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor that forwards the request to the next item in the chain with no modifications.
 */
public class ProceedInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Adds nothing to the request and returns the downstream response without wrapping it.
        return chain.proceed(chain.request());
    }
}
