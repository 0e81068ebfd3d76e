// Stand-in support (not a library): points the app's HTTP and WebSocket traffic at the local stand-in
// server when the system property "dashi.server" is set (e.g. http://127.0.0.1:8080). Every request keeps
// its path and query; scheme, host and port become the server's, and the original host goes along in
// the header X-Original-Host so the server can tell the app's hosts apart.
package standin.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ServerRedirect implements Interceptor {

    public static final String PROPERTY = "dashi.server";
    public static final String ORIGINAL_HOST_HEADER = "X-Original-Host";

    private ServerRedirect() {
    }

    /** The server address from the system property, or null when traffic goes where the code says. */
    public static HttpUrl server() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return HttpUrl.parse(value.trim());
    }

    /** Adds the redirecting interceptor to the builder when the property is set (once per builder). */
    public static OkHttpClient.Builder apply(OkHttpClient.Builder builder) {
        if (server() == null) {
            return builder;
        }
        for (Interceptor interceptor : builder.interceptors()) {
            if (interceptor instanceof ServerRedirect) {
                return builder;
            }
        }
        builder.interceptors().add(0, new ServerRedirect());
        return builder;
    }

    /** Rewrites an http(s) or ws(s) URL to the server, keeping path and query; unchanged when unset. */
    public static String rewrite(String url) {
        HttpUrl target = server();
        if (target == null || url == null) {
            return url;
        }
        String lower = url.toLowerCase();
        boolean socket = lower.startsWith("ws://") || lower.startsWith("wss://");
        String asHttp = socket ? "http" + url.substring(url.indexOf(':')) : url;
        HttpUrl parsed = HttpUrl.parse(asHttp);
        if (parsed == null) {
            return url;
        }
        String moved = redirect(parsed, target).toString();
        return socket ? "ws" + moved.substring(moved.indexOf(':')) : moved;
    }

    private static HttpUrl redirect(HttpUrl url, HttpUrl target) {
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl target = server();
        if (target == null || (request.url().host().equals(target.host()) && request.url().port() == target.port())) {
            return chain.proceed(request);
        }
        Request moved = request.newBuilder()
                .url(redirect(request.url(), target))
                .header(ORIGINAL_HOST_HEADER, request.url().host())
                .build();
        return chain.proceed(moved);
    }
}
