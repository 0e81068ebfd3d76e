/*
 * Keeps the registered animation items in insertion order and passes each call on to all of them.
 * inflate adds one full-size child view per item to the parent and then binds it. setPlayer hands
 * the same player instance to every item.
 */
package com.lanvovo.dashi.live.room.widget.animation.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvavan.lingjidashi.base.lib.utils.svga.SvgaPlayer;

import java.util.ArrayList;

public class Mapper {

    private ArrayList<AnimationItem> listeners = new ArrayList<>();

    public void removeListener(AnimationItem listener) {
        listeners.remove(listener);
    }

    public void addListener(AnimationItem listener) {
        listeners.add(listener);
    }

    public void setPlayer(SvgaPlayer player) {
        for (AnimationItem listener : listeners) {
            listener.setPlayer(player);
        }
    }

    public void inflate(LayoutInflater inflater, ViewGroup parent) {
        View view;
        for (AnimationItem listener : listeners) {
            view = listener.createView(inflater, parent);
            // The view is attached to the parent before bindView runs, so binding sees it already
            // in the hierarchy.
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            listener.bindView(view);
        }
    }
}
