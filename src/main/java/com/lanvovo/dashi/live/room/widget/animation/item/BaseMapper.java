/*
 * Base for animation items that registers itself with the given Mapper during construction, so the
 * Mapper later inflates, binds and feeds it a player.
 */
package com.lanvovo.dashi.live.room.widget.animation.item;

import android.view.View;

public abstract class BaseMapper implements AnimationItem {

    private Mapper manager;

    public BaseMapper(Mapper manager) {
        this.manager = manager;
        manager.addListener(this);
    }

    public void show(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hide(View... views) {
        for (View view : views) {
            // GONE rather than INVISIBLE, so hidden views take no layout space.
            view.setVisibility(View.GONE);
        }
    }
}
