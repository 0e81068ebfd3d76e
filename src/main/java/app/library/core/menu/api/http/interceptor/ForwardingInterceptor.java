package app.library.core.menu.api.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor that forwards the request to the next item in the chain with no modifications.
 */
public class ForwardingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // IOException from later interceptors or the network is not caught here.
        return chain.proceed(chain.request());
    }
}
