package com.lanvovo.dashi.live.room.api.component;

/**
 * The room's loading indicator while entering a room.
 */
public interface LoadingComponent extends com.lanvovo.dashi.live.room.core.component.LoadingController {

    void showLoading();

    void dismissLoading();

    @Override
    default void show() {
        showLoading();
    }

    @Override
    default void hide() {
        dismissLoading();
    }
}
