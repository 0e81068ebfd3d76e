package com.lanvovo.dashi.live.room.widget.animation.effect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovo.dashi.live.room.widget.animation.AnimationManager;
import com.talvavan.lingjidashi.base.lib.utils.animation.SVGAAnimationPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer over the room screen that holds the animation blocks: each registered block's views
 * are added to the given parent, and every block plays through the one animation player.
 */
public class EffectLayer implements AnimationManager.BlockRegistry {

    private final List<AnimationManager.AnimationBlock> blocks = new ArrayList<>();
    private SVGAAnimationPlayer player;

    @Override
    public void register(AnimationManager.AnimationBlock block) {
        blocks.add(block);
        if (player != null) {
            block.setPlayer(player);
        }
    }

    public void setAnimationPlayer(SVGAAnimationPlayer player) {
        this.player = player;
        for (AnimationManager.AnimationBlock block : blocks) {
            block.setPlayer(player);
        }
    }

    /**
     * Adds the views of every registered block to the parent, in registration order.
     */
    public void inflate(LayoutInflater inflater, ViewGroup parent) {
        for (AnimationManager.AnimationBlock block : blocks) {
            View view = block.createView(inflater, parent);
            parent.addView(view);
            block.bindView(view);
        }
    }
}
