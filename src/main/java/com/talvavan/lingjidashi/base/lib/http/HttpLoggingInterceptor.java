/*
 * Logs each request and its response through a java.util.logging Logger named by the tag, every
 * line at colorLevel. When the body is logged, the response body is read whole and replaced by a
 * copy so later code can still read it. A failed call is logged and then rethrown.
 */
package com.talvavan.lingjidashi.base.lib.http;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 请求日志：按 printLevel 打印请求与响应（NONE 不打印，BASIC 只打印请求行与状态行，HEADERS 加上请求头，
 * BODY 再加上文本形式的请求体与响应体），日志级别为 colorLevel。
 */
public class HttpLoggingInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    /**
     * Volatile, so a level set on one thread is seen by requests on others. Starting at NONE means
     * nothing is logged until a level is set.
     */
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;
    private final Logger logger;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        if (level == null) {
            // Null is rejected because intercept compares against it; NONE switches logging off.
            throw new NullPointerException("printLevel == null. Use Level.NONE instead.");
        }
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            // NONE passes the request through with no logging and no timing.
            return chain.proceed(request);
        }
        boolean logBody = printLevel == Level.BODY;
        // BODY implies HEADERS. BODY logs headers and bodies, HEADERS logs only headers, and BASIC
        // logs neither.
        boolean logHeaders = logBody || printLevel == Level.HEADERS;

        log("--> " + request.method() + ' ' + request.url());
        if (logHeaders) {
            logHeaders(request.headers());
        }
        RequestBody requestBody = request.body();
        // Only text-like bodies are written out; a multipart or image body is skipped.
        if (logBody && requestBody != null && isPlaintext(requestBody.contentType())) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            log("\tbody:" + buffer.readString(charsetOf(requestBody.contentType())));
        }
        log("--> END " + request.method());

        // The timing covers only chain.proceed, not the request logging before it.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        // For example, 250000000 ns gives 250 ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url() + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
        }
        if (logBody) {
            ResponseBody responseBody = response.body();
            if (responseBody != null && isPlaintext(responseBody.contentType())) {
                // string() reads the whole body into memory and consumes it, so the copy built
                // from the text must replace it in the returned response.
                String bodyText = responseBody.string();
                log("\tbody:" + bodyText);
                ResponseBody copy = ResponseBody.create(responseBody.contentType(), bodyText);
                response = response.newBuilder().body(copy).build();
            }
        }
        log("<-- END HTTP");
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            log("\t" + headers.name(i) + ": " + headers.value(i));
        }
    }

    private static Charset charsetOf(MediaType contentType) {
        // No content type, or one without a charset, falls back to UTF-8; the second check guards
        // a null result.
        Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
        return charset != null ? charset : UTF8;
    }

    private static boolean isPlaintext(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        if ("text".equals(mediaType.type())) {
            return true;
        }
        String subtype = mediaType.subtype().toLowerCase();
        return subtype.contains("x-www-form-urlencoded") || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html");
    }
}
