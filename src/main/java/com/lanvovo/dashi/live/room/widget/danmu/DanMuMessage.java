package com.lanvovo.dashi.live.room.widget.danmu;

/**
 * One danmu waiting in a queue of the anim component, holding the model its road view shows.
 *
 * @param <T> type of the model
 */
public class DanMuMessage<T> {
    private final T model;

    public DanMuMessage(T model) {
        this.model = model;
    }

    public T getModel() {
        return model;
    }
}
