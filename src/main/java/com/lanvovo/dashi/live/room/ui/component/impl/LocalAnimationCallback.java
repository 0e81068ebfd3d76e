package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.room.widget.animation.LocalAnimationBlock;

/**
 * Clears the danmu and the pending effects of the room while a local animation runs.
 */
class LocalAnimationCallback implements LocalAnimationBlock.Callback {

    private final AnimComponent animComponent;

    LocalAnimationCallback(AnimComponent animComponent) {
        this.animComponent = animComponent;
    }

    @Override
    public void onLocalAnimationStart(int techType) {
        animComponent.hide();
    }

    @Override
    public void onLocalAnimationStop(int techType) {
    }
}
