/*
 * An OkHttp interceptor that passes each request on to the next link unchanged.
 */
package app.library.core.menu.api.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that forwards the request unchanged.
 */
public class ChainInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Any IOException from later links propagates to the caller.
        return chain.proceed(request);
    }
}
