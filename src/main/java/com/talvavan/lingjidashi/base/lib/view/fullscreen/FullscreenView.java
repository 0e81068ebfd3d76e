package com.talvavan.lingjidashi.base.lib.view.fullscreen;

/**
 * A view laid over the whole screen that can be shown and hidden.
 */
public interface FullscreenView {
    void show();

    void hide();
}
