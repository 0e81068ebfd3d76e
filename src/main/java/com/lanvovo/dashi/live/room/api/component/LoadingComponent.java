package com.lanvovo.dashi.live.room.api.component;

/**
 * The room's loading indicator while entering a room.
 */
public interface LoadingComponent {

    void showLoading();

    void dismissLoading();
}
