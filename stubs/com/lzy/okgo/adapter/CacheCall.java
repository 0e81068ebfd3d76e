// Stand-in for OkGo's CacheCall (OkGo is not served): runs a request through OkHttp, honouring its cache
// mode and retry count, converts the body with the request's converter (or the callback), and delivers
// callback steps on the main thread. 404 and 5xx answers are errors (HttpException).
package com.lzy.okgo.adapter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cache.CacheStore;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

public class CacheCall<T> implements Call<T> {

    private final Request<T, ? extends Request> request;
    private volatile boolean canceled;
    private boolean executed;
    private volatile okhttp3.Call rawCall;

    public CacheCall(Request<T, ? extends Request> request) {
        this.request = request;
    }

    private CacheMode mode() {
        return request.getCacheMode() == null ? CacheMode.NO_CACHE : request.getCacheMode();
    }

    private String cacheKey() {
        return request.getCacheKey() != null ? request.getCacheKey() : request.getUrl();
    }

    private boolean storesBodies() {
        CacheMode mode = mode();
        return mode != CacheMode.NO_CACHE && mode != CacheMode.DEFAULT;
    }

    private CacheStore.Entry freshEntry() {
        CacheStore.Entry entry = CacheStore.get(cacheKey());
        return entry != null && entry.isFresh(request.getCacheTime(), System.currentTimeMillis()) ? entry : null;
    }

    private Converter<T> converter(Callback<T> callback) {
        if (request.getConverter() != null) return request.getConverter();
        return callback;
    }

    /** Converts a stored body as though it had just come from the network. */
    private Response<T> fromCache(CacheStore.Entry entry, Converter<T> converter) {
        okhttp3.Request raw = request.generateRequest();
        MediaType type = entry.contentType == null ? null : MediaType.parse(entry.contentType);
        okhttp3.Response response = new okhttp3.Response.Builder()
                .request(raw).protocol(Protocol.HTTP_1_1).code(entry.code).message("cache")
                .body(ResponseBody.create(type, entry.body)).build();
        try {
            return Response.success(true, converter.convertResponse(response), null, response);
        } catch (Throwable t) {
            return Response.error(true, null, response, t);
        }
    }

    private okhttp3.Response callNetwork() throws IOException {
        IOException last = null;
        int attempts = Math.max(0, request.getRetryCount()) + 1;
        for (int i = 0; i < attempts && !canceled; i++) {
            rawCall = OkGo.getInstance().getOkHttpClient().newCall(request.generateRequest());
            try {
                return rawCall.execute();
            } catch (IOException e) {
                last = e;
            }
        }
        throw last != null ? last : new IOException("Canceled");
    }

    /** Sends the request and converts the answer; never throws. */
    private Response<T> network(Converter<T> converter) {
        okhttp3.Response raw;
        try {
            raw = callNetwork();
        } catch (IOException e) {
            return Response.error(false, rawCall, null, e);
        }
        int code = raw.code();
        if (code == 404 || code >= 500) {
            raw.close();
            Response<T> failed = Response.error(false, rawCall, raw, null);
            failed.setException(new HttpException(failed));
            return failed;
        }
        try {
            okhttp3.Response toConvert = raw;
            if (storesBodies() && raw.isSuccessful() && raw.body() != null) {
                ResponseBody body = raw.body();
                MediaType type = body.contentType();
                String text = body.string();
                // OkGo caches the converted object in its database; this stub stores only the raw
                // body text with its code and content type, so every cache hit goes through the
                // converter again in fromCache.
                CacheStore.put(cacheKey(), code, type == null ? null : type.toString(), text);
                toConvert = raw.newBuilder().body(ResponseBody.create(type, text)).build();
            }
            return Response.success(false, converter.convertResponse(toConvert), rawCall, toConvert);
        } catch (Throwable t) {
            return Response.error(false, rawCall, raw, t);
        }
    }

    @Override
    public Response<T> execute() throws Exception {
        synchronized (this) {
            if (executed) throw new IllegalStateException("Already executed.");
            executed = true;
        }
        Converter<T> converter = converter(null);
        if (converter == null) throw new IllegalStateException("The request has no converter.");
        CacheMode mode = mode();
        if (mode == CacheMode.LING_JI_CACHE || mode == CacheMode.IF_NONE_CACHE_REQUEST || mode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
            CacheStore.Entry entry = freshEntry();
            if (entry != null) return fromCache(entry, converter);
        }
        Response<T> response = network(converter);
        if (!response.isSuccessful() && mode == CacheMode.REQUEST_FAILED_READ_CACHE) {
            CacheStore.Entry entry = freshEntry();
            if (entry != null) return fromCache(entry, converter);
        }
        return response;
    }

    @Override
    public void execute(final Callback<T> callback) {
        synchronized (this) {
            if (executed) throw new IllegalStateException("Already executed.");
            executed = true;
        }
        final Converter<T> converter = converter(callback);
        final CacheMode mode = mode();
        OkGo.getInstance().getDelivery().post(() -> callback.onStart(request));
        final CacheStore.Entry entry = mode == CacheMode.NO_CACHE || mode == CacheMode.DEFAULT ? null : freshEntry();
        if (entry != null && (mode == CacheMode.LING_JI_CACHE || mode == CacheMode.IF_NONE_CACHE_REQUEST)) {
            final Response<T> cached = fromCache(entry, converter);
            OkGo.getInstance().getDelivery().post(() -> {
                if (canceled) return;
                if (!cached.isSuccessful()) {
                    callback.onError(cached);
                } else if (mode == CacheMode.LING_JI_CACHE) {
                    callback.onSuccess(cached);
                } else {
                    callback.onCacheSuccess(cached);
                }
                callback.onFinish();
            });
            return;
        }
        if (entry != null && mode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
            final Response<T> cached = fromCache(entry, converter);
            OkGo.getInstance().getDelivery().post(() -> {
                if (!canceled && cached.isSuccessful()) callback.onCacheSuccess(cached);
            });
        }
        // OkGo starts an asynchronous call with OkHttp's enqueue; this stub instead runs each one
        // on a new daemon thread that makes blocking calls, retries there too, and posts the
        // outcome to the main-thread handler.
        Thread worker = new Thread(() -> {
            final Response<T> response = network(converter);
            OkGo.getInstance().getDelivery().post(() -> {
                if (canceled) return;
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else if (mode == CacheMode.REQUEST_FAILED_READ_CACHE && entry != null) {
                    Response<T> cached = fromCache(entry, converter);
                    if (cached.isSuccessful()) callback.onCacheSuccess(cached); else callback.onError(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            });
        }, "OkGo " + request.getUrl());
        worker.setDaemon(true);
        worker.start();
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        canceled = true;
        okhttp3.Call call = rawCall;
        if (call != null) call.cancel();
    }

    @Override
    public boolean isCanceled() {
        okhttp3.Call call = rawCall;
        return canceled || (call != null && call.isCanceled());
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public Call<T> clone() {
        return new CacheCall<>(request);
    }

    @Override
    public Request getRequest() {
        return request;
    }
}
