/*
 * Manages WebSocket connections keyed by url with RxJava: connect builds one shared stream per
 * url, and its source, SocketOnSubscribe, dials OkHttp and turns the listener callbacks into
 * WebSocketInfo events. Three maps hold the shared state: observables (the stream of each url),
 * sockets (the socket of each url while it is open) and closing (urls being shut on purpose). The
 * send methods write only to a socket found in sockets, so they report false until that url's
 * stream has seen onOpen. A failure or a close from the server makes the source fail, and
 * retryWhen waits and subscribes again unless the url is closing; closeSocket sets that flag
 * first, so its close ends the stream instead.
 */
package com.lanvovo.dashi.websocket;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okio.ByteString;

/**
 * Rx WebSocket over OkHttp: one shared event stream per url (open, messages, reconnect, close),
 * sends on the open socket of a url, heart beats, and reconnection after a failure or a close
 * from the server, waiting the configured timeout between tries. A stream ends (and its socket is
 * closed) when its last subscriber disposes or the url is disconnected.
 */
public class RxWebSocket implements WebSocketApi {

    private static final String TAG = "RxWebSocket";

    /**
     * Derived in the constructor from the builder's client, so every socket shares that client's
     * settings plus the connect timeout and the ping interval set here.
     */
    private final OkHttpClient client;
    private final long timeout;
    private final TimeUnit timeUnit;
    private final String uid;
    private final HeartBeatProvider heartBeat;

    /**
     * A url has an entry from its first connect until its stream's doFinally runs; later connect
     * calls reuse that entry.
     */
    private final Map<String, Observable<WebSocketInfo>> observables = new ConcurrentHashMap<>();
    /**
     * Holds a socket only between onOpen and its close, failure or cancel; isConnected and every
     * send read this map.
     */
    private final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();
    /**
     * Set by closeSocket and cleared in doFinally; while it is true, close and failure events
     * complete the stream and no retry is made.
     */
    private final Map<String, Boolean> closing = new ConcurrentHashMap<>();

    RxWebSocket(WebSocketClientBuilder builder) {
        OkHttpClient base = builder.client != null ? builder.client : new OkHttpClient();
        // Example: a builder timeout of 0 and no unit give 5 seconds, used both as the connect
        // timeout and, through get, as the wait between reconnect tries.
        this.timeout = builder.timeout <= 0 ? 5L : builder.timeout;
        this.timeUnit = builder.timeUnit == null ? TimeUnit.SECONDS : builder.timeUnit;
        // OkHttp also pings the server every 30 seconds on each socket made by this client.
        this.client = base.newBuilder()
                .connectTimeout(timeout, timeUnit)
                .pingInterval(30, TimeUnit.SECONDS)
                .build();
        this.uid = builder.uid;
        this.heartBeat = builder.heartBeat;
    }

    /** The url actually dialled: pointed at the stand-in server when dashi.server is set. */
    static String resolveUrl(String url) {
        // With the dashi.server system property set, the dialled url is rewritten, while every map
        // stays keyed by the url the caller passed.
        if (System.getProperty("dashi.server") != null) {
            return standin.net.ServerRedirect.rewrite(url);
        }
        return url;
    }

    @Override
    public Observable<WebSocketInfo> connect(final String url, long timeout, TimeUnit timeUnit) {
        // Callers share one stream per url, so the timeout and timeUnit arguments only matter for
        // the call that creates it.
        Observable<WebSocketInfo> observable = observables.get(url);
        if (observable == null) {
            // Counts the subscriptions of this stream's source so that a retry can tell itself
            // from the first try; a new stream starts again at 0.
            final AtomicInteger attempts = new AtomicInteger();
            observable = Observable.create(new SocketOnSubscribe(url, attempts))
                    .retryWhen(errors -> errors.flatMap(error -> {
                        if (Boolean.TRUE.equals(closing.get(url))) {
                            return Observable.error(error);
                        }
                        Logger.w(TAG, "reconnect %s after %s", url, error.toString());
                        // Example: timeout 5 with SECONDS waits five seconds before dialling
                        // again; if closing is set during that wait, takeWhile completes the
                        // handler, which completes the stream instead of retrying.
                        return Observable.timer(timeout, timeUnit);
                    }).takeWhile(tick -> !Boolean.TRUE.equals(closing.get(url))))
                    .doFinally(() -> {
                        // Runs once the stream completes, fails or loses its last subscriber;
                        // clearing the entries lets the next connect build a fresh stream, and any
                        // socket still held is closed.
                        observables.remove(url);
                        closing.remove(url);
                        WebSocket webSocket = sockets.remove(url);
                        if (webSocket != null) {
                            webSocket.close(1000, "disposed");
                        }
                    })
                    .share();
            // share makes all subscribers use one source, which opens the socket on the first
            // subscription and is disposed after the last one leaves.
            observables.put(url, observable);
            return observable;
        }
        // A later subscriber first hears that the socket is already open.
        WebSocket webSocket = sockets.get(url);
        // Subscribers that join after onOpen have missed that event on the shared stream, so they
        // get an open event for the current socket first; while the socket is still connecting
        // there is nothing to repeat.
        return webSocket != null ? observable.startWith(WebSocketInfo.open(webSocket)) : observable;
    }

    @Override
    public Observable<WebSocketInfo> get(String url) {
        // Uses the constructor's timeout as the wait between reconnect tries.
        return connect(url, timeout, timeUnit);
    }

    @Override
    public Observable<Boolean> disconnect(final String url) {
        // Deferred: nothing is closed until the result is subscribed, and it then emits what
        // closeSocket returns.
        return Observable.fromCallable(() -> closeSocket(url));
    }

    @Override
    public void disconnectAll() {
        // Iterates a snapshot of the urls that have a stream.
        for (String url : new ArrayList<>(observables.keySet())) {
            closeSocket(url);
        }
    }

    /** Closes every socket; WebSocketService calls it when it is destroyed. */
    public void close() {
        disconnectAll();
    }

    private boolean closeSocket(String url) {
        // The flag is set before the close so that onOpen, onClosed, onFailure and the retry
        // handler all treat this close as wanted and end the stream.
        closing.put(url, true);
        WebSocket webSocket = sockets.remove(url);
        // Returns false when no socket is open yet, for example while still connecting; onOpen
        // then closes the socket as soon as it opens.
        return webSocket != null && webSocket.close(1000, "disconnect");
    }

    @Override
    public boolean isConnected(String url) {
        // True only while an opened socket is held, not while connecting or while waiting to
        // retry.
        return sockets.containsKey(url);
    }

    @Override
    public Observable<Boolean> send(final String url, final String text) {
        // Runs on the subscribing thread at subscribe time; with no open socket for the url it
        // emits false and logs that.
        return Observable.fromCallable(() -> {
            WebSocket webSocket = sockets.get(url);
            // OkHttp's send also returns false when the socket is closing or its outgoing queue is
            // full.
            boolean sent = webSocket != null && webSocket.send(text);
            Logger.d(TAG, "send %s %s: %s", url, sent, text);
            return sent;
        });
    }

    @Override
    public Observable<Boolean> send(final String url, final ByteString data) {
        return Observable.fromCallable(() -> {
            WebSocket webSocket = sockets.get(url);
            return webSocket != null && webSocket.send(data);
        });
    }

    @Override
    public Observable<Boolean> sendAsync(String url, String text) {
        // Same as send, but subscribed on the io scheduler so the caller's thread doesn't do the
        // lookup and the enqueue.
        return send(url, text).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> sendAsync(String url, ByteString data) {
        return send(url, data).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> sendWithTimeout(final String url, int timeout, TimeUnit unit, final MessageFilter msgFilter) {
        // Listens on the url's stream for the first text message the filter accepts; if none comes
        // within the timeout, the stream switches to one that emits false.
        Observable<Boolean> answer = get(url)
                .filter(info -> info.getStringMsg() != null && msgFilter.accept(info.getStringMsg()))
                .map(info -> true)
                .take(1)
                .timeout(timeout, unit, Observable.just(false));
        // merge subscribes to the answer first, so the listener is in place before the message
        // goes out, and the send only adds an item when it fails. Example with 3 seconds: a failed
        // send, such as one made with no open socket, gives false at once; an accepted reply
        // within 3 seconds gives true; otherwise the result is false after 3 seconds.
        return Observable.merge(answer,
                send(url, msgFilter.getMessage()).filter(sent -> !sent))
                .take(1);
    }

    @Override
    public Observable<List<Boolean>> getConnectStates() {
        // Returns one Boolean per url that has a stream, in the map's iteration order; the list
        // holds no urls.
        return Observable.fromCallable(() -> {
            List<Boolean> states = new ArrayList<>();
            for (String url : observables.keySet()) {
                states.add(isConnected(url));
            }
            return states;
        });
    }

    /**
     * Sends a heart beat on the socket of url every period; each emission tells whether that beat
     * went out.
     */
    public Observable<Boolean> heartBeat(final String url, long period, TimeUnit unit, final HeartBeatProvider provider) {
        // A provider passed here wins over the builder's; with neither, every tick emits false and
        // nothing is sent.
        final HeartBeatProvider beat = provider != null ? provider : heartBeat;
        // interval waits one period before the first beat, and each tick builds its frame from the
        // current time.
        return Observable.interval(period, unit)
                .flatMap(tick -> beat == null ? Observable.just(false)
                        : send(url, beat.buildHeartBeat(System.currentTimeMillis())));
    }

    /**
     * Source of one connection attempt per subscription; retryWhen subscribes it again for each
     * retry.
     */
    private final class SocketOnSubscribe implements ObservableOnSubscribe<WebSocketInfo> {

        private final String url;
        private final AtomicInteger attempts;

        SocketOnSubscribe(String url, AtomicInteger attempts) {
            this.url = url;
            this.attempts = attempts;
        }

        @Override
        public void subscribe(ObservableEmitter<WebSocketInfo> source) {
            // OkHttp calls the listener on its own threads, so every emission goes through a
            // serialized emitter, which keeps them in order with the reconnected event sent from
            // here.
            final ObservableEmitter<WebSocketInfo> emitter = source.serialize();
            // Example: the first subscription reads 0 and emits nothing extra; a retry reads 1 or
            // more and first emits a reconnected event.
            if (attempts.getAndIncrement() > 0) {
                emitter.onNext(WebSocketInfo.reconnected());
            }
            Request.Builder request = new Request.Builder().url(resolveUrl(url));
            // The uid header is added only when the builder set a uid.
            if (uid != null) {
                request.header("uid", uid);
            }
            final WebSocket webSocket = client.newWebSocket(request.build(), new okhttp3.WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    // Released while this attempt was connecting: close it, which ends the stream.
                    if (Boolean.TRUE.equals(closing.get(url))) {
                        webSocket.close(1000, "disconnect");
                        return;
                    }
                    // Only from this point does the url count as connected and accept sends.
                    sockets.put(url, webSocket);
                    Logger.d(TAG, "open %s", url);
                    emitter.onNext(WebSocketInfo.open(webSocket));
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    emitter.onNext(WebSocketInfo.message(webSocket, text));
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    emitter.onNext(WebSocketInfo.message(webSocket, bytes));
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    // Answers the server's close with the same code and reason so the closing
                    // handshake finishes and onClosed follows.
                    webSocket.close(code, reason);
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    // Removes the entry only while it still maps to this socket, so a socket from
                    // a newer attempt is kept.
                    sockets.remove(url, webSocket);
                    emitter.onNext(WebSocketInfo.closed());
                    // A wanted close completes the stream, which runs doFinally.
                    if (Boolean.TRUE.equals(closing.get(url))) {
                        emitter.onComplete();
                    } else {
                        // Closed by the server: try again.
                        emitter.onNext(WebSocketInfo.prepareReconnect());
                        // The error goes to retryWhen; tryOnError drops it instead of passing it
                        // to RxJava's global handler when the emitter is already disposed.
                        emitter.tryOnError(new IllegalStateException("closed " + code + " " + reason));
                    }
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    // Same handling as onClosed: a failure during a wanted close ends the stream,
                    // and any other failure is retried with OkHttp's error.
                    sockets.remove(url, webSocket);
                    emitter.onNext(WebSocketInfo.closed());
                    if (Boolean.TRUE.equals(closing.get(url))) {
                        emitter.onComplete();
                    } else {
                        emitter.onNext(WebSocketInfo.prepareReconnect());
                        emitter.tryOnError(t);
                    }
                }
            });
            // Runs when this attempt ends by error or completion, or when the stream is disposed,
            // so a socket never outlives its subscription; the two-argument remove leaves a newer
            // socket in place.
            emitter.setCancellable(() -> {
                sockets.remove(url, webSocket);
                webSocket.close(1000, "disposed");
            });
        }
    }
}
