package com.talvavan.lingjidashi.base.lib.common.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide event bus: {@link #post} sends a value under a key, and the observables of that key
 * deliver each later value of the asked type. getInstance, getDefault and get are the same bus, as
 * are toObservable, register and listen.
 */
public final class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Event> bus = PublishSubject.<Event>create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public static RxBus get() {
        return INSTANCE;
    }

    public void post(String key, Object value) {
        bus.onNext(new Event(key, value));
    }

    public <T> Observable<T> toObservable(final String key, final Class<T> type) {
        return bus.filter(event -> event.key.equals(key) && type.isInstance(event.value))
                .map(event -> type.cast(event.value));
    }

    public <T> Observable<T> register(String key, Class<T> type) {
        return toObservable(key, type);
    }

    public <T> Observable<T> listen(String key, Class<T> type) {
        return toObservable(key, type);
    }

    private static final class Event {
        final String key;
        final Object value;

        Event(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
