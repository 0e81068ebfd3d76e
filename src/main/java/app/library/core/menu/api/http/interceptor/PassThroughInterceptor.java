package app.library.core.menu.api.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that forwards all requests to the next interceptor without modifying them.
 */
public class PassThroughInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Proceeds with the same request object, so URL, headers and body reach the next
        // interceptor unchanged.
        return chain.proceed(request);
    }
}
