package com.talvavan.lingjidashi.base.lib.config.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 应用内事件总线：post(key, value) 发出一条事件，toObservable(key, type) 收到之后发出的、键相同且类型相符的值。
 * getInstance、getDefault、get 取同一个实例；register、listen 同 toObservable。
 */
public class RxBus {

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
        return bus.filter(event -> key.equals(event.key) && type.isInstance(event.value))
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
